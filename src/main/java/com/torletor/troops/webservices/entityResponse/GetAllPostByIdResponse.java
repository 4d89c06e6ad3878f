/*
 * Holds the reply for a single post looked up by id: a Result flag, an ErrorDetailBean, and one
 * DataBean rather than a list. DataBean starts its String fields at an empty string, so text
 * fields that are never set read as "" instead of null, while its int and boolean fields start at
 * 0 and false. Comment and like lists are held as List<?>, so their element type is not fixed here
 * and a reader must cast each element.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetAllPostByIdResponse {
    /**
     * Data is a single DataBean and stays null until setData is called. The empty-string defaults
     * inside DataBean only take effect once a DataBean exists.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    private boolean Result;

    public DataBean getData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * The field set closely matches GetAllPostResponse.DataBean, but the two are separate types.
     * This one has no ViewType or thumbnail fields and types PostedDateString as Object.
     */
    public static class DataBean {
        private int Row_Number;
        private int PostId;
        private int UserId;
        /**
         * The "" default lasts only until a setter runs: setHeading(null) stores null, so a reader
         * cannot count on getting a non-null value.
         */
        private String Heading = "";
        private String ImageURL = "";
        private String Post_CreatedDate = "";
        /**
         * PostedDateString has no default and is typed Object, so it starts as null even though
         * the neighbouring String fields start as "".
         */
        private Object PostedDateString;
        private String VideoURL = "";
        private String PersonName = "";
        private String PersonImage = "";
        private String PersonEmailId = "";
        private int SubConst_Id;
        private String SubConst_Name = "";
        private boolean IsLikeByMe;
        private int LikeCount;
        private int DisLikeCount;
        /**
         * Comment, CommentDateString, Comment_Creator_Name, Comment_Creator_ImageURL and
         * CommentDate are Object fields without defaults, so they start as null. Among the comment
         * fields, only CommentId is an int, and it starts at 0.
         */
        private Object Comment;
        private int PostCreatedBy;
        private Object CommentDateString;
        private int CommentId;
        private Object Comment_Creator_Name;
        private Object Comment_Creator_ImageURL;
        private Object CommentDate;
        /**
         * IsApproved is an int, not a boolean, so any int value can be stored, and this class
         * gives no meaning to particular values.
         */
        private int IsApproved;
        private int AbuseCount;
        /**
         * Post_creator_IsFollowingMe starts false and Post_creator_LastActivity starts at 0 when
         * never set.
         */
        private boolean Post_creator_IsFollowingMe;
        private int Post_creator_LastActivity;
        /**
         * lstComment and LstLikedBy differ in the case of their first letter, but their getters
         * are getLstComment and getLstLikedBy, both with a capital L. Both lists start as null,
         * not empty.
         */
        private List<?> lstComment;
        private List<?> LstLikedBy;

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

        public Object getPostedDateString() {
            return PostedDateString;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public String getPersonName() {
            return PersonName;
        }

        public String getPersonImage() {
            return PersonImage;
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
         * isIsLikeByMe reads the IsLikeByMe flag; the doubled "is" comes from putting the prefix
         * in front of the field name.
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
         * Returns the held list reference, whose elements come out as an unknown type. Nothing
         * except null can be added through a List<?>.
         */
        public List<?> getLstComment() {
            return lstComment;
        }

        public List<?> getLstLikedBy() {
            return LstLikedBy;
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

        public void setPostedDateString(Object PostedDateString) {
            this.PostedDateString = PostedDateString;
        }

        public void setVideoURL(String VideoURL) {
            this.VideoURL = VideoURL;
        }

        public void setPersonName(String PersonName) {
            this.PersonName = PersonName;
        }

        public void setPersonImage(String PersonImage) {
            this.PersonImage = PersonImage;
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

        public void setLstComment(List<?> lstComment) {
            this.lstComment = lstComment;
        }

        public void setLstLikedBy(List<?> LstLikedBy) {
            this.LstLikedBy = LstLikedBy;
        }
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
}
