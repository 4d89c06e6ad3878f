/*
 * Holds the outcome of a profile update with the same three-part layout as the signup response: a
 * Result flag, a DataBean wrapping UserDetailsBean and RoleDetailsBean, and an ErrorDetailBean.
 * Its nested classes carry more profile fields, and many fields are typed Object where the signup
 * classes use String or int. Each level is read and written only through get, is and set methods.
 * Callers must check the runtime type of each Object field before casting.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetUpdateProfileResponse {

    /**
     * Null until setData; as with Result below, nothing checks that Data and the flag agree.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * A new instance reads false, so an unfilled response cannot be told apart from a failed
     * update.
     */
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

    public static class DataBean {

        private String AuthToken;
        private Object ClientIPAddress;
        private Object ClientMachineName;
        private UserDetailsBean UserDetails;
        private int UserId;
        private String Username;
        /**
         * Typed Object here, unlike the String password in GetSignupResponse.DataBean, so code
         * shared between the two responses cannot treat it as a String without a check.
         */
        private Object password;

        public String getAuthToken() {
            return AuthToken;
        }

        public Object getClientIPAddress() {
            return ClientIPAddress;
        }

        public Object getClientMachineName() {
            return ClientMachineName;
        }

        public Object getPassword() {
            return password;
        }

        public UserDetailsBean getUserDetails() {
            return UserDetails;
        }

        public int getUserId() {
            return UserId;
        }

        public String getUsername() {
            return Username;
        }

        public void setAuthToken(String AuthToken) {
            this.AuthToken = AuthToken;
        }

        public void setClientIPAddress(Object ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public void setClientMachineName(Object ClientMachineName) {
            this.ClientMachineName = ClientMachineName;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setUserDetails(UserDetailsBean UserDetails) {
            this.UserDetails = UserDetails;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        /**
         * Adds AboutMe, Address, CoverImage and Designation to the fields found in the signup user
         * details, and is its own type, so the two cannot be assigned to each other.
         */
        public static class UserDetailsBean {

            private String AadharCardNumber;
            private String AboutMe;
            private String Address;
            private Object ClientIPAddress;
            private Object ClientMachineName;
            private String CoverImage;
            private Object Designation;
            /**
             * Object rather than String, so reading an email address needs an instanceof check or
             * a cast.
             */
            private Object EmailId;
            private Object FacebookId;
            private String FirstName;
            private Object GoogleId;
            /**
             * ID and UserId are independent ints that read 0 until set; nothing keeps them equal
             * to each other or to DataBean's UserId.
             */
            private int ID;
            private boolean IsActive;
            private String LastLoginTime;
            private String LastName;
            /**
             * Password and PasswordModificationDate are both Object here and are returned exactly
             * as stored.
             */
            private Object Password;
            private Object PasswordModificationDate;
            private String Phone;
            private RoleDetailsBean RoleDetails;
            /**
             * An int here, but RoleDetailsBean keeps its RoleId as Object, so comparing the two
             * needs a cast or unboxing, and setting one leaves the other unchanged.
             */
            private int RoleId;
            private int UserId;
            private String UserImage;
            /**
             * Object, while DataBean's Username is a String; the two are separate values.
             */
            private Object UserName;
            private Object lstuserdetails;

            public String getAadharCardNumber() {
                return AadharCardNumber;
            }

            public String getAboutMe() {
                return AboutMe;
            }

            public String getAddress() {
                return Address;
            }

            public Object getClientIPAddress() {
                return ClientIPAddress;
            }

            public Object getClientMachineName() {
                return ClientMachineName;
            }

            public String getCoverImage() {
                return CoverImage;
            }

            public Object getDesignation() {
                return Designation;
            }

            public Object getEmailId() {
                return EmailId;
            }

            public Object getFacebookId() {
                return FacebookId;
            }

            public String getFirstName() {
                return FirstName;
            }

            public Object getGoogleId() {
                return GoogleId;
            }

            public int getID() {
                return ID;
            }

            public String getLastLoginTime() {
                return LastLoginTime;
            }

            public String getLastName() {
                return LastName;
            }

            public Object getPassword() {
                return Password;
            }

            public Object getPasswordModificationDate() {
                return PasswordModificationDate;
            }

            public String getPhone() {
                return Phone;
            }

            public RoleDetailsBean getRoleDetails() {
                return RoleDetails;
            }

            public int getRoleId() {
                return RoleId;
            }

            public int getUserId() {
                return UserId;
            }

            public String getUserImage() {
                return UserImage;
            }

            public Object getUserName() {
                return UserName;
            }

            public Object getLstuserdetails() {
                return lstuserdetails;
            }

            /**
             * Reads false until setIsActive is called; the getter name doubles the "is" prefix.
             */
            public boolean isIsActive() {
                return IsActive;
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

            public void setClientIPAddress(Object ClientIPAddress) {
                this.ClientIPAddress = ClientIPAddress;
            }

            public void setClientMachineName(Object ClientMachineName) {
                this.ClientMachineName = ClientMachineName;
            }

            public void setCoverImage(String CoverImage) {
                this.CoverImage = CoverImage;
            }

            public void setDesignation(Object Designation) {
                this.Designation = Designation;
            }

            public void setEmailId(Object EmailId) {
                this.EmailId = EmailId;
            }

            public void setFacebookId(Object FacebookId) {
                this.FacebookId = FacebookId;
            }

            public void setFirstName(String FirstName) {
                this.FirstName = FirstName;
            }

            public void setGoogleId(Object GoogleId) {
                this.GoogleId = GoogleId;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public void setLastLoginTime(String LastLoginTime) {
                this.LastLoginTime = LastLoginTime;
            }

            public void setLastName(String LastName) {
                this.LastName = LastName;
            }

            public void setPassword(Object Password) {
                this.Password = Password;
            }

            public void setPasswordModificationDate(Object PasswordModificationDate) {
                this.PasswordModificationDate = PasswordModificationDate;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public void setRoleDetails(RoleDetailsBean RoleDetails) {
                this.RoleDetails = RoleDetails;
            }

            public void setRoleId(int RoleId) {
                this.RoleId = RoleId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public void setUserImage(String UserImage) {
                this.UserImage = UserImage;
            }

            public void setUserName(Object UserName) {
                this.UserName = UserName;
            }

            public void setLstuserdetails(Object lstuserdetails) {
                this.lstuserdetails = lstuserdetails;
            }

            /**
             * All three fields are Object, unlike the String and int fields of the signup
             * RoleDetailsBean, so a numeric role id here has to be cast before arithmetic or
             * comparison.
             */
            public static class RoleDetailsBean {

                private Object Role;
                private Object RoleDescription;
                private Object RoleId;

                public Object getRole() {
                    return Role;
                }

                public Object getRoleDescription() {
                    return RoleDescription;
                }

                public Object getRoleId() {
                    return RoleId;
                }

                /**
                 * Uses "this." because the parameter name matches the field exactly; without it
                 * the field would never be written.
                 */
                public void setRole(Object Role) {
                    this.Role = Role;
                }

                public void setRoleDescription(Object RoleDescription) {
                    this.RoleDescription = RoleDescription;
                }

                public void setRoleId(Object RoleId) {
                    this.RoleId = RoleId;
                }
            }
        }
    }

    /**
     * Both strings stay null until set; neither is filled or checked by the other classes in this
     * file.
     */
    public static class ErrorDetailBean {

        private String ErrorDetails;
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
