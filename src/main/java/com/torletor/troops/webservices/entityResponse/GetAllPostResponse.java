/*
 * Holds the reply of a post-list call: a Result flag, an ErrorDetailBean and a list of DataBean
 * posts. Each DataBean carries a post's own fields plus two typed nested lists, LstCommentBean for
 * comments and LstLikedByBean for likes. A reader can walk Data and then each post's lstComment
 * and LstLikedBy without casting. Every accessor at every level stores or returns the value as
 * given, with no checks, no copies and no defaults beyond Java's own.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetAllPostResponse {
    private ErrorDetailBean ErrorDetail;
    private boolean Result;
    /**
     * Data is null until set, so code that iterates getData() must handle null separately from an
     * empty list.
     */
    private List<DataBean> Data;

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    /**
     * Returns the held list, so a caller that adds or removes posts changes the list this response
     * holds.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * This ErrorDetailBean is a separate nested type with the same two String fields as the other
     * responses' error beans, so instances cannot be assigned across those classes.
     */
    public static class ErrorDetailBean {
        private String ErrorMessage;
        private String ErrorDetails;

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }
    }

    /**
     * One post in the list. Unlike GetAllPostByIdResponse.DataBean, its String fields have no ""
     * defaults and start as null, PostedDateString is a String, and the comment and like lists
     * have typed elements.
     */
    public static class DataBean {
        /**
         * ViewType is an int that this class gives no meaning to. It is only set and read through
         * its accessors and starts at 0.
         */
        private int ViewType;
        /**
         * video_thumbnail and video_thumbnailURL are separate Strings, so setting one does not
         * fill in the other.
         */
        private String video_thumbnail;
        private String video_thumbnailURL;
        /**
         * Row_Number, PostId and UserId are ints that start at 0 when never set, so 0 cannot be
         * told apart from an unset value.
         */
        private int Row_Number;
        private int PostId;
        private int UserId;
        private String Heading;
        private String ImageURL;
        private String Post_CreatedDate;
        /**
         * PostedDateString and Post_CreatedDate are two independent Strings, and nothing here
         * derives one from the other.
         */
        private String PostedDateString;
        private String VideoURL;
        private String PersonImage;
        private String PersonName;
        private String PersonEmailId;
        private int SubConst_Id;
        private String SubConst_Name;
        /**
         * IsLikeByMe, LikeCount and DisLikeCount are stored separately. Setting the flag does not
         * change the counts, so keeping them in step is up to the caller.
         */
        private boolean IsLikeByMe;
        private int LikeCount;
        private int DisLikeCount;
        /**
         * These single comment fields are typed Object and start as null. They are separate from
         * the LstCommentBean entries in lstComment, whose matching fields are typed String or int.
         */
        private Object Comment;
        private int PostCreatedBy;
        private Object CommentDateString;
        private int CommentId;
        private Object Comment_Creator_Name;
        private Object Comment_Creator_ImageURL;
        private Object CommentDate;
        /**
         * IsApproved is an int rather than a boolean, so any int can be stored; like AbuseCount,
         * it starts at 0.
         */
        private int IsApproved;
        private int AbuseCount;
        private boolean Post_creator_IsFollowingMe;
        private int Post_creator_LastActivity;
        /**
         * lstComment and LstLikedBy differ in the case of their first letter, but both sets of
         * accessors use "Lst". Both lists start as null rather than empty.
         */
        private List<LstCommentBean> lstComment;
        private List<LstLikedByBean> LstLikedBy;

        public int getViewType() {
            return ViewType;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_thumbnailURL() {
            return video_thumbnailURL;
        }

        public int getRow_Number() {
            return Row_Number;
        }

        public int getPostId() {
            return PostId;
        }

        public int getUserId() {
            return UserId;
        }

        public String getHeading() {
            return Heading;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public String getPost_CreatedDate() {
            return Post_CreatedDate;
        }

        public String getPostedDateString() {
            return PostedDateString;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public String getPersonImage() {
            return PersonImage;
        }

        public String getPersonName() {
            return PersonName;
        }

        public String getPersonEmailId() {
            return PersonEmailId;
        }

        public int getSubConst_Id() {
            return SubConst_Id;
        }

        public String getSubConst_Name() {
            return SubConst_Name;
        }

        /**
         * isIsLikeByMe has a doubled "is" because the prefix is put in front of the field name
         * IsLikeByMe.
         */
        public boolean isIsLikeByMe() {
            return IsLikeByMe;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public int getDisLikeCount() {
            return DisLikeCount;
        }

        public Object getComment() {
            return Comment;
        }

        public int getPostCreatedBy() {
            return PostCreatedBy;
        }

        public Object getCommentDateString() {
            return CommentDateString;
        }

        public int getCommentId() {
            return CommentId;
        }

        public Object getComment_Creator_Name() {
            return Comment_Creator_Name;
        }

        public Object getComment_Creator_ImageURL() {
            return Comment_Creator_ImageURL;
        }

        public Object getCommentDate() {
            return CommentDate;
        }

        public int getIsApproved() {
            return IsApproved;
        }

        public int getAbuseCount() {
            return AbuseCount;
        }

        public boolean isPost_creator_IsFollowingMe() {
            return Post_creator_IsFollowingMe;
        }

        public int getPost_creator_LastActivity() {
            return Post_creator_LastActivity;
        }

        /**
         * Returns the held typed list, so elements come back as LstCommentBean without a cast, and
         * any change to the list is shared with this DataBean.
         */
        public List<LstCommentBean> getLstComment() {
            return lstComment;
        }

        public List<LstLikedByBean> getLstLikedBy() {
            return LstLikedBy;
        }

        public void setViewType(int ViewType) {
            this.ViewType = ViewType;
        }

        public void setVideo_thumbnail(String video_thumbnail) {
            this.video_thumbnail = video_thumbnail;
        }

        public void setVideo_thumbnailURL(String video_thumbnailURL) {
            this.video_thumbnailURL = video_thumbnailURL;
        }

        public void setRow_Number(int Row_Number) {
            this.Row_Number = Row_Number;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setHeading(String Heading) {
            this.Heading = Heading;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public void setPost_CreatedDate(String Post_CreatedDate) {
            this.Post_CreatedDate = Post_CreatedDate;
        }

        public void setPostedDateString(String PostedDateString) {
            this.PostedDateString = PostedDateString;
        }

        public void setVideoURL(String VideoURL) {
            this.VideoURL = VideoURL;
        }

        public void setPersonImage(String PersonImage) {
            this.PersonImage = PersonImage;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public void setPersonEmailId(String PersonEmailId) {
            this.PersonEmailId = PersonEmailId;
        }

        public void setSubConst_Id(int SubConst_Id) {
            this.SubConst_Id = SubConst_Id;
        }

        public void setSubConst_Name(String SubConst_Name) {
            this.SubConst_Name = SubConst_Name;
        }

        public void setIsLikeByMe(boolean IsLikeByMe) {
            this.IsLikeByMe = IsLikeByMe;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public void setDisLikeCount(int DisLikeCount) {
            this.DisLikeCount = DisLikeCount;
        }

        public void setComment(Object Comment) {
            this.Comment = Comment;
        }

        public void setPostCreatedBy(int PostCreatedBy) {
            this.PostCreatedBy = PostCreatedBy;
        }

        public void setCommentDateString(Object CommentDateString) {
            this.CommentDateString = CommentDateString;
        }

        public void setCommentId(int CommentId) {
            this.CommentId = CommentId;
        }

        public void setComment_Creator_Name(Object Comment_Creator_Name) {
            this.Comment_Creator_Name = Comment_Creator_Name;
        }

        public void setComment_Creator_ImageURL(Object Comment_Creator_ImageURL) {
            this.Comment_Creator_ImageURL = Comment_Creator_ImageURL;
        }

        public void setCommentDate(Object CommentDate) {
            this.CommentDate = CommentDate;
        }

        public void setIsApproved(int IsApproved) {
            this.IsApproved = IsApproved;
        }

        public void setAbuseCount(int AbuseCount) {
            this.AbuseCount = AbuseCount;
        }

        public void setPost_creator_IsFollowingMe(boolean Post_creator_IsFollowingMe) {
            this.Post_creator_IsFollowingMe = Post_creator_IsFollowingMe;
        }

        public void setPost_creator_LastActivity(int Post_creator_LastActivity) {
            this.Post_creator_LastActivity = Post_creator_LastActivity;
        }

        /**
         * Stores the caller's list reference as given, so later changes the caller makes to that
         * list show through getLstComment.
         */
        public void setLstComment(List<LstCommentBean> lstComment) {
            this.lstComment = lstComment;
        }

        public void setLstLikedBy(List<LstLikedByBean> LstLikedBy) {
            this.LstLikedBy = LstLikedBy;
        }

        /**
         * LstCommentBean is one comment in a post's lstComment list. It keeps its own int PostId,
         * and nothing here checks that this matches the PostId of the DataBean holding the list.
         */
        public static class LstCommentBean {
            private String Comment;
            private int PostId;
            /**
             * Comment_CreatorId and CommentId are ints, so a comment without them reads 0. The
             * name, image URL and both date fields are Strings that start as null.
             */
            private int Comment_CreatorId;
            private int CommentId;
            private String Comment_Creator_Name;
            private String Comment_Creator_ImageURL;
            /**
             * CommentDate and CommentDateString are independent, and neither is computed from the
             * other.
             */
            private String CommentDate;
            private String CommentDateString;

            public String getComment() {
                return Comment;
            }

            public int getPostId() {
                return PostId;
            }

            public int getComment_CreatorId() {
                return Comment_CreatorId;
            }

            public int getCommentId() {
                return CommentId;
            }

            public String getComment_Creator_Name() {
                return Comment_Creator_Name;
            }

            public String getComment_Creator_ImageURL() {
                return Comment_Creator_ImageURL;
            }

            public String getCommentDate() {
                return CommentDate;
            }

            public String getCommentDateString() {
                return CommentDateString;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public void setPostId(int PostId) {
                this.PostId = PostId;
            }

            public void setComment_CreatorId(int Comment_CreatorId) {
                this.Comment_CreatorId = Comment_CreatorId;
            }

            public void setCommentId(int CommentId) {
                this.CommentId = CommentId;
            }

            public void setComment_Creator_Name(String Comment_Creator_Name) {
                this.Comment_Creator_Name = Comment_Creator_Name;
            }

            public void setComment_Creator_ImageURL(String Comment_Creator_ImageURL) {
                this.Comment_Creator_ImageURL = Comment_Creator_ImageURL;
            }

            public void setCommentDate(String CommentDate) {
                this.CommentDate = CommentDate;
            }

            public void setCommentDateString(String CommentDateString) {
                this.CommentDateString = CommentDateString;
            }
        }

        /**
         * LstLikedByBean is one entry in a post's LstLikedBy list. It pairs the LikedBy int and
         * its own PostId with the UserName, FirstName, UserImage and post_LikedDate Strings.
         */
        public static class LstLikedByBean {
            private String UserImage;
            private int PostId;
            /**
             * LikedBy and PostId start at 0 when never set, and nothing ties PostId to the
             * enclosing post's PostId.
             */
            private int LikedBy;
            private String UserName;
            private String FirstName;
            /**
             * post_LikedDate starts with a lowercase p, while its accessors are named
             * getPost_LikedDate and setPost_LikedDate.
             */
            private String post_LikedDate;

            public String getUserImage() {
                return UserImage;
            }

            public int getPostId() {
                return PostId;
            }

            public int getLikedBy() {
                return LikedBy;
            }

            public String getUserName() {
                return UserName;
            }

            public String getFirstName() {
                return FirstName;
            }

            public String getPost_LikedDate() {
                return post_LikedDate;
            }

            public void setUserImage(String UserImage) {
                this.UserImage = UserImage;
            }

            public void setPostId(int PostId) {
                this.PostId = PostId;
            }

            public void setLikedBy(int LikedBy) {
                this.LikedBy = LikedBy;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public void setFirstName(String FirstName) {
                this.FirstName = FirstName;
            }

            public void setPost_LikedDate(String post_LikedDate) {
                this.post_LikedDate = post_LikedDate;
            }
        }
    }
}
