/*
 * Holds one user profile rather than a list, together with a success flag and an error record, as
 * plain mutable beans. The outer object owns a single DataBean and an ErrorDetailBean. Every
 * getter returns the stored value as is and every setter replaces it without checks. Nothing links
 * Result to Data or ErrorDetail, so Data can be null whatever Result says, and callers must test
 * it before reading its fields.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetFriendsProfileResponse {

    /**
     * A single record, unlike the list-valued Data in the sibling responses. It is null until
     * setData is called.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * Defaults to false when never set.
     */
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
     * One profile. Compared with GetAllUsersListResponse.DataBean, several fields are typed String
     * here instead of Object, including AadharCardNumber, AboutMe, Address, EmailId, Phone and
     * Username. Copying values from that type into this one therefore needs a type check and cast.
     */
    public static class DataBean {

        private String AadharCardNumber;
        private String AboutMe;
        private String Address;
        private Object AuthToken;
        private Object ClientIPAddress;
        private Object ClientMachineName;
        /**
         * The cover image payload and name are kept as Object alongside the String
         * User_CoverImage, and no code here links them.
         */
        private Object CoverImageBase64;
        private Object CoverImageName;
        private String Designation;
        private String EmailId;
        private Object FacebookId;
        private String FirstName;
        /**
         * Both counts default to 0 when unset and are stored as given, so negative values are not
         * rejected.
         */
        private int Followers_Count;
        private int Following_Count;
        /**
         * The profile image payload and name are Object-typed alongside the String UserImage, and
         * nothing derives one from the other.
         */
        private Object ImageBase64;
        private Object ImageName;
        private boolean IsFollowing;
        private boolean IsBlockedByMe;
        private String LastName;
        private String Phone;
        private int Post_Count;
        private Object TwitterId;
        private int UserId;
        /**
         * Unlike the list version, UserImage and User_CoverImage have no initializer, so they read
         * as null until set.
         */
        private String UserImage;
        private String User_CoverImage;
        private String Username;
        /**
         * Unlike its neighbours, this field is typed as Object and named in lowercase, yet its
         * accessors are still getPassword and setPassword.
         */
        private Object password;

        public String getAadharCardNumber() {
            return AadharCardNumber;
        }

        public void setAadharCardNumber(String AadharCardNumber) {
            this.AadharCardNumber = AadharCardNumber;
        }

        public String getAboutMe() {
            return AboutMe;
        }

        public void setAboutMe(String AboutMe) {
            this.AboutMe = AboutMe;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public Object getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public Object getClientIPAddress() {
            return ClientIPAddress;
        }

        public void setClientIPAddress(Object ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public Object getClientMachineName() {
            return ClientMachineName;
        }

        public void setClientMachineName(Object ClientMachineName) {
            this.ClientMachineName = ClientMachineName;
        }

        public Object getCoverImageBase64() {
            return CoverImageBase64;
        }

        public void setCoverImageBase64(Object CoverImageBase64) {
            this.CoverImageBase64 = CoverImageBase64;
        }

        public Object getCoverImageName() {
            return CoverImageName;
        }

        public void setCoverImageName(Object CoverImageName) {
            this.CoverImageName = CoverImageName;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String Designation) {
            this.Designation = Designation;
        }

        public String getEmailId() {
            return EmailId;
        }

        public void setEmailId(String EmailId) {
            this.EmailId = EmailId;
        }

        public Object getFacebookId() {
            return FacebookId;
        }

        public void setFacebookId(Object FacebookId) {
            this.FacebookId = FacebookId;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public int getFollowers_Count() {
            return Followers_Count;
        }

        public void setFollowers_Count(int Followers_Count) {
            this.Followers_Count = Followers_Count;
        }

        public int getFollowing_Count() {
            return Following_Count;
        }

        public void setFollowing_Count(int Following_Count) {
            this.Following_Count = Following_Count;
        }

        public Object getImageBase64() {
            return ImageBase64;
        }

        public void setImageBase64(Object ImageBase64) {
            this.ImageBase64 = ImageBase64;
        }

        public Object getImageName() {
            return ImageName;
        }

        public void setImageName(Object ImageName) {
            this.ImageName = ImageName;
        }

        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        /**
         * Named isIsBlockedByMe, keeping the doubled prefix, whereas
         * GetAllUsersListResponse.DataBean exposes isBlockedByMe for the same field.
         */
        public boolean isIsBlockedByMe() {
            return IsBlockedByMe;
        }

        public void setIsBlockedByMe(boolean IsBlockedByMe) {
            this.IsBlockedByMe = IsBlockedByMe;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getPost_Count() {
            return Post_Count;
        }

        public void setPost_Count(int Post_Count) {
            this.Post_Count = Post_Count;
        }

        public Object getTwitterId() {
            return TwitterId;
        }

        public void setTwitterId(Object TwitterId) {
            this.TwitterId = TwitterId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String UserImage) {
            this.UserImage = UserImage;
        }

        public String getUser_CoverImage() {
            return User_CoverImage;
        }

        public void setUser_CoverImage(String User_CoverImage) {
            this.User_CoverImage = User_CoverImage;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }
    }

    /**
     * A static nested type with the same two strings as the sibling responses' ErrorDetailBean,
     * yet a separate type, so instances cannot be shared across those classes.
     */
    public static class ErrorDetailBean {

        private String ErrorDetails;
        private String ErrorMessage;

        /**
         * Both strings are null until set, and the getters apply no fallback.
         */
        public String getErrorDetails() {
            return ErrorDetails;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }
    }
}
