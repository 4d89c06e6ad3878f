/*
 * Holds one reply to a like or unlike request: a success flag, an error part, and a data part that
 * names a user, a post and related media values. There is no logic beyond getters and setters.
 * None of its types implement Serializable, and a new instance has null Data and ErrorDetail and a
 * false Result.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetLikeUnlikeResponse {

    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    private boolean Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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
     * Despite the shared simple name, this is a different class from the DataBean in the other
     * response types, so imports or qualified names must pick GetLikeUnlikeResponse.DataBean
     * explicitly.
     */
    public static class DataBean {

        private String Username;
        private String AuthToken;
        /**
         * These three ids are int, so each reads 0 when never set and cannot signal that a value
         * was absent.
         */
        private int LoggedInUserId;
        private int SubConst_Id;
        private int PostId;
        /**
         * The heading and media fields are Object, so a caller expecting text must check the
         * runtime type before casting. ImageBase64 is stored as given, with no decoding here.
         */
        private Object Heading;
        private Object ImageURL;
        private Object VideoURL;
        private Object ImageName;
        private Object ImageBase64;

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public String getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(String AuthToken) {
            this.AuthToken = AuthToken;
        }

        public int getLoggedInUserId() {
            return LoggedInUserId;
        }

        public void setLoggedInUserId(int LoggedInUserId) {
            this.LoggedInUserId = LoggedInUserId;
        }

        public int getSubConst_Id() {
            return SubConst_Id;
        }

        public void setSubConst_Id(int SubConst_Id) {
            this.SubConst_Id = SubConst_Id;
        }

        public int getPostId() {
            return PostId;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public Object getHeading() {
            return Heading;
        }

        public void setHeading(Object Heading) {
            this.Heading = Heading;
        }

        public Object getImageURL() {
            return ImageURL;
        }

        public void setImageURL(Object ImageURL) {
            this.ImageURL = ImageURL;
        }

        public Object getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(Object VideoURL) {
            this.VideoURL = VideoURL;
        }

        public Object getImageName() {
            return ImageName;
        }

        public void setImageName(Object ImageName) {
            this.ImageName = ImageName;
        }

        public Object getImageBase64() {
            return ImageBase64;
        }

        public void setImageBase64(Object ImageBase64) {
            this.ImageBase64 = ImageBase64;
        }
    }

    /**
     * This class has the same shape as the error types in the other responses but is separate from
     * them, so values cannot be passed between them without copying field by field.
     */
    public static class ErrorDetailBean {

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
}
