/*
 * Holds a list of user records together with a success flag and an error record, as plain mutable
 * beans with no logic of their own. The outer object owns the three top-level fields, each
 * DataBean describes one user, and ErrorDetailBean carries two message strings. Every getter hands
 * back the stored reference unchanged and every setter overwrites it without checks, so nulls,
 * duplicate entries and odd counts pass straight through. Nothing ties Result to ErrorDetail or to
 * Data, so callers must read each one on its own.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetAllUsersListResponse {

    /**
     * Stays null until setErrorDetail is called, and nothing here fills it when Result changes.
     */
    private ErrorDetailBean ErrorDetail;
    /**
     * Defaults to false when never set, so a caller cannot tell an unset flag from an explicit
     * false.
     */
    private boolean Result;
    /**
     * May be null or empty, and callers must handle both, since no code here creates the list.
     */
    private List<DataBean> Data;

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
     * Returns the very list that was stored, not a copy, so adding or removing through the result
     * changes this response.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * A static nested type, so it is created without an outer instance. It is a separate type from
     * the ErrorDetailBean nested in the other response classes even though the fields match, so
     * instances cannot be passed between them.
     */
    public static class ErrorDetailBean {

        private String ErrorDetails;
        private String ErrorMessage;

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

    /**
     * One user entry. Fields typed as Object accept any value and come back as Object, so callers
     * must check and cast before use. The int counts default to 0 and the booleans to false when
     * unset.
     */
    public static class DataBean {

        private Object AadharCardNumber;
        private Object AboutMe;
        private Object AuthToken;
        private Object ClientIPAddress;
        private Object ClientMachineName;
        private String Designation;
        private Object EmailId;
        private int Followers_Count;
        private int Following_Count;
        private Object FacebookId;
        private String FirstName;
        private boolean IsFollowing;
        private String LastName;
        private Object Phone;
        private Object TwitterId;
        private int UserId;
        private Object Username;
        private Object password;
        private int Post_Count;
        private boolean IsBlockedByMe;
        /**
         * Starts as an empty string rather than null, so getUserImage returns "" until a value is
         * set, though setUserImage(null) can still make it null.
         */
        private String UserImage = "";
        /**
         * Has the same empty-string default as UserImage, so an unset cover image reads as ""
         * unless null is assigned explicitly.
         */
        private String User_CoverImage = "";

        private Object Address;
        private Object ImageBase64;
        private Object ImageName;

        public Object getAadharCardNumber() {
            return AadharCardNumber;
        }

        public void setAadharCardNumber(Object AadharCardNumber) {
            this.AadharCardNumber = AadharCardNumber;
        }

        public Object getAboutMe() {
            return AboutMe;
        }

        public void setAboutMe(Object AboutMe) {
            this.AboutMe = AboutMe;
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

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String Designation) {
            this.Designation = Designation;
        }

        public Object getEmailId() {
            return EmailId;
        }

        public void setEmailId(Object EmailId) {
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

        /**
         * The accessor name keeps the doubled Is prefix taken directly from the field name.
         */
        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public Object getPhone() {
            return Phone;
        }

        public void setPhone(Object Phone) {
            this.Phone = Phone;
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


        public Object getUsername() {
            return Username;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public int getPost_Count() {
            return Post_Count;
        }

        public void setPost_Count(int Post_Count) {
            this.Post_Count = Post_Count;
        }

        /**
         * Unlike the other boolean getter here, this one drops the doubled Is prefix.
         * GetFriendsProfileResponse names its matching getter isIsBlockedByMe, so code that reads
         * both types cannot rely on one accessor name.
         */
        public boolean isBlockedByMe() {
            return IsBlockedByMe;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier.
         */
        public void setIsBlockedByMe(boolean blockedByMe) {
            IsBlockedByMe = blockedByMe;
        }

        public String getUserImage() {
            return UserImage;
        }

        public void setUserImage(String userImage) {
            UserImage = userImage;
        }

        public String getUser_CoverImage() {
            return User_CoverImage;
        }

        public void setUser_CoverImage(String user_CoverImage) {
            User_CoverImage = user_CoverImage;
        }

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object address) {
            Address = address;
        }

        public Object getImageBase64() {
            return ImageBase64;
        }

        public void setImageBase64(Object imageBase64) {
            ImageBase64 = imageBase64;
        }

        public Object getImageName() {
            return ImageName;
        }

        public void setImageName(Object imageName) {
            ImageName = imageName;
        }


    }
}
