/*
 * Holds the outcome of a signup call as plain mutable beans: a Result flag, a DataBean with the
 * token and user details, and an ErrorDetailBean with message text. Data nests UserDetailsBean,
 * which nests RoleDetailsBean, and each level is filled and read only through its own get, is and
 * set methods, with no validation or defaults beyond Java's. Nothing ties the three top-level
 * fields together, so a reader must check Result and the nulls itself.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetSignupResponse {

    /**
     * Stays null until setData is called; nothing requires it to be present when Result is true or
     * absent when it is false.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * A new instance reads false here, so a response that was never filled looks the same as a
     * failed one.
     */
    private boolean Result;

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it alter this
     * response.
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

    public static class DataBean {

        private String AuthToken;
        /**
         * Declared as Object, unlike the String of the same name in UserDetailsBean, so callers
         * must check the runtime type before casting; the value is stored and returned unchanged.
         */
        private Object ClientIPAddress;
        private Object ClientMachineName;
        private UserDetailsBean UserDetails;
        /**
         * Reads 0 until set, which cannot be told apart from a real 0; it is a separate value from
         * UserDetailsBean's UserId and ID, and nothing keeps them equal.
         */
        private int UserId;
        private String Username;
        /**
         * Lower-case field name, reached through getPassword and setPassword; it is separate from
         * the Password field in UserDetailsBean.
         */
        private String password;

        public String getAuthToken() {
            return AuthToken;
        }

        public Object getClientIPAddress() {
            return ClientIPAddress;
        }

        public Object getClientMachineName() {
            return ClientMachineName;
        }

        public String getPassword() {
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

        public void setPassword(String password) {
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
         * Static nested class, so it can be created without an outer DataBean; it is a different
         * type from the UserDetailsBean nested in GetUpdateProfileResponse despite the shared
         * name.
         */
        public static class UserDetailsBean {

            private String AadharCardNumber;
            private String ClientIPAddress;
            private String ClientMachineName;
            private String EmailId;
            private Object FacebookId;
            private String FirstName;
            private Object GoogleId;
            private int ID;
            /**
             * Defaults to false; its getter is isIsActive, formed by putting "is" before the field
             * name.
             */
            private boolean IsActive;
            private String LastLoginTime;
            private String LastName;
            private String Phone;
            private RoleDetailsBean RoleDetails;
            /**
             * Int copy of the role id, held apart from RoleDetailsBean's RoleId; setting one does
             * not change the other.
             */
            private int RoleId;
            private int UserId;
            private String UserImage;
            private String UserName;
            /**
             * Typed Object, so whatever was set comes back as is and needs a type check before
             * use.
             */
            private Object lstuserdetails;
            private String Password;
            private String PasswordModificationDate;

            public String getAadharCardNumber() {
                return AadharCardNumber;
            }

            public String getClientIPAddress() {
                return ClientIPAddress;
            }

            public String getClientMachineName() {
                return ClientMachineName;
            }

            public String getEmailId() {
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

            public String getUserName() {
                return UserName;
            }

            public Object getLstuserdetails() {
                return lstuserdetails;
            }

            public String getPassword() {
                return Password;
            }

            public String getPasswordModificationDate() {
                return PasswordModificationDate;
            }

            public boolean isIsActive() {
                return IsActive;
            }

            public void setAadharCardNumber(String AadharCardNumber) {
                this.AadharCardNumber = AadharCardNumber;
            }

            public void setClientIPAddress(String ClientIPAddress) {
                this.ClientIPAddress = ClientIPAddress;
            }

            public void setClientMachineName(String ClientMachineName) {
                this.ClientMachineName = ClientMachineName;
            }

            public void setEmailId(String EmailId) {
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

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public void setLstuserdetails(Object lstuserdetails) {
                this.lstuserdetails = lstuserdetails;
            }

            public void setPassword(String Password) {
                this.Password = Password;
            }

            public void setPasswordModificationDate(String PasswordModificationDate) {
                this.PasswordModificationDate = PasswordModificationDate;
            }

            /**
             * Role information for the user, with the name and description as Strings and the id
             * as an int reading 0 until set.
             */
            public static class RoleDetailsBean {

                private String Role;
                private String RoleDescription;
                private int RoleId;

                public String getRole() {
                    return Role;
                }

                public String getRoleDescription() {
                    return RoleDescription;
                }

                public int getRoleId() {
                    return RoleId;
                }

                /**
                 * Assigns without "this." because the parameter differs from the field only in
                 * case; renaming the parameter to Role would make the line assign the parameter to
                 * itself and leave the field unchanged.
                 */
                public void setRole(String role) {
                    Role = role;
                }

                public void setRoleDescription(String roleDescription) {
                    RoleDescription = roleDescription;
                }

                public void setRoleId(int roleId) {
                    RoleId = roleId;
                }
            }
        }
    }

    /**
     * Both strings stay null until set; this class is separate from the ErrorDetailBean types in
     * the other response classes, so instances cannot be passed between them.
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
