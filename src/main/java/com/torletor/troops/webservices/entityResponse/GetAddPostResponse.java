/*
 * Holds the outcome of a post-add call in three parts: a Result flag, an ErrorDetailBean with
 * message and details text, and a DataBean with the post's fields. Each part is reached through a
 * plain getter and setter, and none of them checks or converts a value. A field that was never set
 * therefore reads as false, 0 or null.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetAddPostResponse {
    /**
     * Data and ErrorDetail are set independently of each other and of Result, and nothing here
     * keeps them consistent, so a caller must check each one for null on its own.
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
     * DataBean carries the post fields exactly as given. SubConst_Id and PostId are int, so an id
     * that was never set reads as 0 rather than null.
     */
    public static class DataBean {
        private int SubConst_Id;
        private String Heading;
        private String ImageName;
        private int PostId;
        /**
         * ImageBase64, ImageURL and ImageName are separate fields with no link between them, so
         * setting one leaves the others unchanged.
         */
        private String ImageBase64;
        private String VideoURL;
        private String ImageURL;
        private String AuthToken;
        private String Username;

        public int getSubConst_Id() {
            return SubConst_Id;
        }

        public String getHeading() {
            return Heading;
        }

        public String getImageName() {
            return ImageName;
        }

        public int getPostId() {
            return PostId;
        }

        public String getImageBase64() {
            return ImageBase64;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public String getAuthToken() {
            return AuthToken;
        }

        public String getUsername() {
            return Username;
        }

        public void setSubConst_Id(int SubConst_Id) {
            this.SubConst_Id = SubConst_Id;
        }

        public void setHeading(String Heading) {
            this.Heading = Heading;
        }

        public void setImageName(String ImageName) {
            this.ImageName = ImageName;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public void setImageBase64(String ImageBase64) {
            this.ImageBase64 = ImageBase64;
        }

        public void setVideoURL(String VideoURL) {
            this.VideoURL = VideoURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public void setAuthToken(String AuthToken) {
            this.AuthToken = AuthToken;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }
    }

    /**
     * This ErrorDetailBean is its own nested type. Its fields match the error beans of the other
     * response classes, but objects cannot be assigned from one of those types to another.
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
