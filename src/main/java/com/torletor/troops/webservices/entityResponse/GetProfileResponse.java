/*
 * Holds one user's profile as a single DataBean beside a success flag and an error pair. DataBean
 * mixes String, int, boolean and Object fields. The Object ones, such as AuthToken, ImageBase64
 * and password, accept any value and must be cast by readers. Every getter returns the stored
 * value unchanged and every setter overwrites it with no validation, so null, empty or negative
 * values pass straight through.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetProfileResponse {

    /**
     * Data : {"AadharCardNumber":"string","AboutMe":"string","Address":"string","AuthToken":"string","ClientIPAddress":"string","ClientMachineName":"string","Designation":"string","EmailId":"string","FirstName":"string","Followers_Count":0,"Following_Count":0,"ImageBase64":"string","ImageName":"string","IsFollowing":true,"LastName":"string","Phone":"string","Post_Count":0,"UserId":0,"UserImage":"string","User_CoverImage":"string","Username":"string","password":"string"}
     * ErrorDetail : {"ErrorDetails":"string","ErrorMessage":"string"}
     * Result : true
     */

    private DataBean Data;
    /**
     * Null until setErrorDetail is called; its presence is not linked to Result.
     */
    private ErrorDetailBean ErrorDetail;
    /**
     * Primitive, so an unset value reads false.
     */
    private boolean Result;

    /**
     * Null when no profile was set, so guard before reading fields.
     */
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
     * Profile record; counts and ids default to 0, strings and objects to null, and IsFollowing to
     * false.
     */
    public static class DataBean {
        /**
         * AadharCardNumber : string
         * AboutMe : string
         * Address : string
         * AuthToken : string
         * ClientIPAddress : string
         * ClientMachineName : string
         * Designation : string
         * EmailId : string
         * FirstName : string
         * Followers_Count : 0
         * Following_Count : 0
         * ImageBase64 : string
         * ImageName : string
         * IsFollowing : true
         * LastName : string
         * Phone : string
         * Post_Count : 0
         * UserId : 0
         * UserImage : string
         * User_CoverImage : string
         * Username : string
         * password : string
         */

        private String AadharCardNumber;
        private String AboutMe;
        private String Address;
        /**
         * Object-typed though the sample shows a string, as are the client address and machine
         * name fields below.
         */
        private Object AuthToken;
        private Object ClientIPAddress;
        private Object ClientMachineName;
        private String Designation;
        /**
         * String stored as given, with no format check.
         */
        private String EmailId;
        private String FirstName;
        /**
         * Followers_Count and Following_Count are separate ints set independently; neither is
         * derived from other data here.
         */
        private int Followers_Count;
        private int Following_Count;
        /**
         * Object despite a string sample, so code decoding it must first cast it to String; no
         * decoding happens in this class.
         */
        private Object ImageBase64;
        /**
         * Object-typed like ImageBase64, while UserImage and User_CoverImage below are String.
         */
        private Object ImageName;
        /**
         * Read through isIsFollowing; false when unset.
         */
        private boolean IsFollowing;
        private String LastName;
        private String Phone;
        /**
         * Int, 0 when unset, which reads the same as a real count of zero.
         */
        private int Post_Count;
        /**
         * An int, so an id outside the int range cannot be held; 0 is the unset value.
         */
        private int UserId;
        private String UserImage;
        private String User_CoverImage;
        /**
         * String here, unlike the Object-typed Username of the other response classes.
         */
        private String Username;
        /**
         * Object-typed, so any value can be stored, and getPassword returns it unchanged.
         */
        private Object password;

        /**
         * Returned as the raw String; no format or length check is applied anywhere in this class.
         */
        public String getAadharCardNumber() {
            return AadharCardNumber;
        }

        public String getAboutMe() {
            return AboutMe;
        }

        public String getAddress() {
            return Address;
        }

        /**
         * Returns the stored Object as is; callers needing text must cast or call toString after a
         * null check.
         */
        public Object getAuthToken() {
            return AuthToken;
        }

        public Object getClientIPAddress() {
            return ClientIPAddress;
        }

        public Object getClientMachineName() {
            return ClientMachineName;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getEmailId() {
            return EmailId;
        }

        public String getFirstName() {
            return FirstName;
        }

        public int getFollowers_Count() {
            return Followers_Count;
        }

        public int getFollowing_Count() {
            return Following_Count;
        }

        /**
         * Returns whatever was stored; a cast to String fails with ClassCastException if something
         * else was set.
         */
        public Object getImageBase64() {
            return ImageBase64;
        }

        public Object getImageName() {
            return ImageName;
        }

        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public String getLastName() {
            return LastName;
        }

        public String getPhone() {
            return Phone;
        }

        public int getPost_Count() {
            return Post_Count;
        }

        public int getUserId() {
            return UserId;
        }

        public String getUserImage() {
            return UserImage;
        }

        public String getUser_CoverImage() {
            return User_CoverImage;
        }

        public String getUsername() {
            return Username;
        }

        public Object getPassword() {
            return password;
        }

        public void setAadharCardNumber(String AadharCardNumber) {
            this.AadharCardNumber = AadharCardNumber;
        }

        public void setAboutMe(String AboutMe) {
            this.AboutMe = AboutMe;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public void setClientIPAddress(Object ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public void setClientMachineName(Object ClientMachineName) {
            this.ClientMachineName = ClientMachineName;
        }

        public void setDesignation(String Designation) {
            this.Designation = Designation;
        }

        public void setEmailId(String EmailId) {
            this.EmailId = EmailId;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public void setFollowers_Count(int Followers_Count) {
            this.Followers_Count = Followers_Count;
        }

        public void setFollowing_Count(int Following_Count) {
            this.Following_Count = Following_Count;
        }

        /**
         * Accepts any object, so nothing guarantees the value is a String.
         */
        public void setImageBase64(Object ImageBase64) {
            this.ImageBase64 = ImageBase64;
        }

        public void setImageName(Object ImageName) {
            this.ImageName = ImageName;
        }

        /**
         * Overwrites the flag; there is no toggle helper, so callers set the new state directly.
         */
        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setPost_Count(int Post_Count) {
            this.Post_Count = Post_Count;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setUserImage(String UserImage) {
            this.UserImage = UserImage;
        }

        public void setUser_CoverImage(String User_CoverImage) {
            this.User_CoverImage = User_CoverImage;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        /**
         * Stores the reference given, with no transformation.
         */
        public void setPassword(Object password) {
            this.password = password;
        }
    }

    /**
     * A separate type from the other responses' error classes, despite identical fields.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorDetails : string
         * ErrorMessage : string
         */

        private String ErrorDetails;
        /**
         * Defaults to null and is set independently of ErrorDetails.
         */
        private String ErrorMessage;

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }
    }
}
