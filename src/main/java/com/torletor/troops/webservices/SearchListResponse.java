/*
 * Holds one search reply as plain mutable state: a success flag, a two-string error block, and a
 * list of post records, each with its own list of comment records. Each member is a getter or
 * setter that reads or writes one field directly, with no checks, copies or derived values. The
 * object is filled field by field and then read back. Field names, capitals and underscores
 * included, mirror the keys in the sample in the class comment. Nothing ties the flag to the other
 * fields, so a reader decides for itself which to trust.
 */
package com.torletor.troops.webservices;

import java.util.List;

public class SearchListResponse {

    /**
     * ErrorDetail : {"ErrorMessage":"","ErrorDetails":""}
     * Result : true
     */

    private ErrorDetailBean ErrorDetail;
    /**
     * Defaults to false until setResult runs, so an object that was never filled reads as a
     * failure rather than a success.
     */
    private boolean Result;
    /**
     * Null until set and never replaced by an empty list here, so a caller iterating it must check
     * for null first.
     */
    private List<DataBean> Data;

    /**
     * Returns the stored bean itself, which is null when no error block was set.
     */
    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Hands back the same list instance held in the field, so adding to or removing from it
     * changes this response.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list reference as given, so later edits the caller makes to that list
     * show through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Two-string error block; both fields stay null until their setters run.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorMessage :
         * ErrorDetails :
         */

        private String ErrorMessage;
        private String ErrorDetails;

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }
    }

    /**
     * One post in the result list, mixing post fields, author fields, reaction counts and a single
     * flattened comment alongside the nested comment list.
     */
    public static class DataBean {

        /**
         * The int counters here start at zero, which cannot be told apart from a zero that was set
         * on purpose.
         */
        private int AbuseCount;
        /**
         * Typed as Object, so any value fits; reading it as text needs an instanceof check or a
         * cast, unlike the String Comment in LstCommentBean.
         */
        private Object Comment;
        private Object CommentDate;
        private Object CommentDateString;
        private int CommentId;
        /**
         * Typed as Object here, while the nested comment bean types the same name as String, so
         * values moved between the two need a conversion.
         */
        private Object Comment_Creator_ImageURL;
        private Object Comment_Creator_Name;
        private int DisLikeCount;
        private String Heading;
        private String ImageURL;
        /**
         * The getter keeps the field's own prefix, which gives the doubled name isIsLikeByMe.
         */
        private boolean IsLikeByMe;
        private int LikeCount;
        private String PersonEmailId;
        private String PersonImage;
        private String PersonName;
        private int PostCreatedBy;
        private int PostId;
        /**
         * A date held as plain text; no parsing or format check happens in this class.
         */
        private String Post_CreatedDate;
        private boolean Post_creator_IsFollowingMe;
        /**
         * Stored as a bare int with no unit or range check.
         */
        private int Post_creator_LastActivity;
        /**
         * Object-typed like the comment dates above, so it may hold whatever was assigned.
         */
        private Object PostedDateString;
        private int Row_Number;
        private int SubConst_Id;
        private String SubConst_Name;
        private String VideoURL;
        private int ViewType;
        /**
         * Starts with a lower-case letter, unlike the other fields of DataBean, so its accessors
         * are getLstComment and setLstComment. It is null until set.
         */
        private List<LstCommentBean> lstComment;

        public int getAbuseCount() {
            return AbuseCount;
        }

        public void setAbuseCount(int AbuseCount) {
            this.AbuseCount = AbuseCount;
        }

        public Object getComment() {
            return Comment;
        }

        public void setComment(Object Comment) {
            this.Comment = Comment;
        }

        public Object getCommentDate() {
            return CommentDate;
        }

        public void setCommentDate(Object CommentDate) {
            this.CommentDate = CommentDate;
        }

        public Object getCommentDateString() {
            return CommentDateString;
        }

        public void setCommentDateString(Object CommentDateString) {
            this.CommentDateString = CommentDateString;
        }

        public int getCommentId() {
            return CommentId;
        }

        public void setCommentId(int CommentId) {
            this.CommentId = CommentId;
        }

        public Object getComment_Creator_ImageURL() {
            return Comment_Creator_ImageURL;
        }

        public void setComment_Creator_ImageURL(Object Comment_Creator_ImageURL) {
            this.Comment_Creator_ImageURL = Comment_Creator_ImageURL;
        }

        public Object getComment_Creator_Name() {
            return Comment_Creator_Name;
        }

        public void setComment_Creator_Name(Object Comment_Creator_Name) {
            this.Comment_Creator_Name = Comment_Creator_Name;
        }

        public int getDisLikeCount() {
            return DisLikeCount;
        }

        public void setDisLikeCount(int DisLikeCount) {
            this.DisLikeCount = DisLikeCount;
        }

        public String getHeading() {
            return Heading;
        }

        public void setHeading(String Heading) {
            this.Heading = Heading;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public boolean isIsLikeByMe() {
            return IsLikeByMe;
        }

        public void setIsLikeByMe(boolean IsLikeByMe) {
            this.IsLikeByMe = IsLikeByMe;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public String getPersonEmailId() {
            return PersonEmailId;
        }

        public void setPersonEmailId(String PersonEmailId) {
            this.PersonEmailId = PersonEmailId;
        }

        public String getPersonImage() {
            return PersonImage;
        }

        public void setPersonImage(String PersonImage) {
            this.PersonImage = PersonImage;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public int getPostCreatedBy() {
            return PostCreatedBy;
        }

        public void setPostCreatedBy(int PostCreatedBy) {
            this.PostCreatedBy = PostCreatedBy;
        }

        public int getPostId() {
            return PostId;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public String getPost_CreatedDate() {
            return Post_CreatedDate;
        }

        public void setPost_CreatedDate(String Post_CreatedDate) {
            this.Post_CreatedDate = Post_CreatedDate;
        }

        public boolean isPost_creator_IsFollowingMe() {
            return Post_creator_IsFollowingMe;
        }

        public void setPost_creator_IsFollowingMe(boolean Post_creator_IsFollowingMe) {
            this.Post_creator_IsFollowingMe = Post_creator_IsFollowingMe;
        }

        public int getPost_creator_LastActivity() {
            return Post_creator_LastActivity;
        }

        public void setPost_creator_LastActivity(int Post_creator_LastActivity) {
            this.Post_creator_LastActivity = Post_creator_LastActivity;
        }

        public Object getPostedDateString() {
            return PostedDateString;
        }

        public void setPostedDateString(Object PostedDateString) {
            this.PostedDateString = PostedDateString;
        }

        public int getRow_Number() {
            return Row_Number;
        }

        public void setRow_Number(int Row_Number) {
            this.Row_Number = Row_Number;
        }

        public int getSubConst_Id() {
            return SubConst_Id;
        }

        public void setSubConst_Id(int SubConst_Id) {
            this.SubConst_Id = SubConst_Id;
        }

        public String getSubConst_Name() {
            return SubConst_Name;
        }

        public void setSubConst_Name(String SubConst_Name) {
            this.SubConst_Name = SubConst_Name;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(String VideoURL) {
            this.VideoURL = VideoURL;
        }

        public int getViewType() {
            return ViewType;
        }

        public void setViewType(int ViewType) {
            this.ViewType = ViewType;
        }

        /**
         * Returns the stored list itself, so changes made through it reach this post.
         */
        public List<LstCommentBean> getLstComment() {
            return lstComment;
        }

        public void setLstComment(List<LstCommentBean> lstComment) {
            this.lstComment = lstComment;
        }

        /**
         * One comment on a post. Its PostId repeats the parent post's field name, but nothing here
         * checks that the two values match.
         */
        public static class LstCommentBean {

            /**
             * A String here, while the outer DataBean holds a field of the same name as Object.
             */
            private String Comment;
            /**
             * Object-typed, so its content is whatever was assigned; no date handling happens
             * here.
             */
            private Object CommentDate;
            private Object CommentDateString;
            private int CommentId;
            private String Comment_Creator_ImageURL;
            private String Comment_Creator_Name;
            private int PostId;

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public Object getCommentDate() {
                return CommentDate;
            }

            public void setCommentDate(Object CommentDate) {
                this.CommentDate = CommentDate;
            }

            public Object getCommentDateString() {
                return CommentDateString;
            }

            public void setCommentDateString(Object CommentDateString) {
                this.CommentDateString = CommentDateString;
            }

            public int getCommentId() {
                return CommentId;
            }

            public void setCommentId(int CommentId) {
                this.CommentId = CommentId;
            }

            public String getComment_Creator_ImageURL() {
                return Comment_Creator_ImageURL;
            }

            public void setComment_Creator_ImageURL(String Comment_Creator_ImageURL) {
                this.Comment_Creator_ImageURL = Comment_Creator_ImageURL;
            }

            public String getComment_Creator_Name() {
                return Comment_Creator_Name;
            }

            public void setComment_Creator_Name(String Comment_Creator_Name) {
                this.Comment_Creator_Name = Comment_Creator_Name;
            }

            public int getPostId() {
                return PostId;
            }

            public void setPostId(int PostId) {
                this.PostId = PostId;
            }
        }
    }
}
