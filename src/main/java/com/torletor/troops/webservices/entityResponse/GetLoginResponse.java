/*
 * Holds one login reply: a success flag, an error part, and a data part carrying the user id,
 * name, client values, an auth token and a nested user-details record. The user-details record
 * adds a typed role record and a list of further user records, and each of those has its own role
 * record and an untyped list, so the typed nesting ends two levels down. Nothing here validates or
 * links the parts, and values arrive only through setters or direct field writes. No type in this
 * file implements Serializable.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

/**
 * A fresh instance has Data and ErrorDetail null and Result false. isResult() returning true does
 * not guarantee that getData() is non-null, so check both.
 */
public class GetLoginResponse {

    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    private boolean Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The wrapper getters return the stored objects themselves, so changes made to a returned
     * DataBean or ErrorDetailBean appear in this response.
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
     * This is separate from the DataBean classes of the other response types. It is not
     * Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
     */
    public static class DataBean {

        /**
         * UserId here and UserId inside UserDetailsBean are separate fields. Nothing keeps them
         * equal, so a reply may carry different values in each.
         */
        private int UserId;
        private String Username;
        /**
         * This is the only field in DataBean that starts with a lowercase letter. Its JavaBeans
         * property name, password, therefore matches the field exactly, unlike UserId or
         * AuthToken.
         */
        private String password;
        private String ClientIPAddress;
        private String ClientMachineName;

        /**
         * These accessors appear before the UserDetails field they use. Java allows fields to be
         * declared anywhere in a class body, so the order has no effect.
         */
        public UserDetailsBean getUserDetails() {
            return UserDetails;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * name on the left is the field. Renaming the parameter to UserDetails would turn this
         * line into self-assignment and leave the field null.
         */
        public void setUserDetails(UserDetailsBean userDetails) {
            UserDetails = userDetails;
        }

        private UserDetailsBean UserDetails;
        private String AuthToken;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getClientIPAddress() {
            return ClientIPAddress;
        }

        public void setClientIPAddress(String ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public String getClientMachineName() {
            return ClientMachineName;
        }

        public void setClientMachineName(String ClientMachineName) {
            this.ClientMachineName = ClientMachineName;
        }


        public String getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(String AuthToken) {
            this.AuthToken = AuthToken;
        }

        /**
         * This record is typed with String fields, unlike LstuserdetailsBean below, which holds
         * most of the same names as Object. A value copied from here into that class needs no
         * cast, but copying the other way needs a cast or conversion.
         */
        public static class UserDetailsBean {

            private int UserId;
            private String UserName;
            private String Phone;
            private String FirstName;
            private String LastName;
            private String EmailId;
            private String Designation;
            private String UserImage;
            private String AboutMe;
            private String Address;
            /**
             * This RoleId is an int defaulting to 0, and RoleDetails has its own separate int
             * RoleId. Nothing ties the two, so a reply can set one and leave the other at 0.
             */
            private int RoleId;
            private String FacebookId;
            /**
             * GoogleId appears here and in LstuserdetailsBean, while the follower record in the
             * group-detail response has TwitterId instead. These user types are separate classes
             * and are not interchangeable.
             */
            private String GoogleId;
            private String AadharCardNumber;
            private String PasswordModificationDate;
            private String ClientIPAddress;
            private String ClientMachineName;
            /**
             * The flag is a primitive boolean, so a user whose values were never set reads as
             * inactive.
             */
            private boolean IsActive;
            private String LastLoginTime;
            /**
             * This Password is separate from the password field on the enclosing DataBean, and
             * nothing here keeps the two equal.
             */
            private String Password;

            private RoleDetailsBean RoleDetails;
            private int ID;
            /**
             * The list of further user records is stored by reference: the getter returns the same
             * List the setter received, so edits through either side reach this bean. It is null
             * until set, so iterate only after a null check.
             */
            private List<LstuserdetailsBean> lstuserdetails;

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public String getFirstName() {
                return FirstName;
            }

            public void setFirstName(String FirstName) {
                this.FirstName = FirstName;
            }

            public String getLastName() {
                return LastName;
            }

            public void setLastName(String LastName) {
                this.LastName = LastName;
            }

            public String getEmailId() {
                return EmailId;
            }

            public void setEmailId(String EmailId) {
                this.EmailId = EmailId;
            }

            public String getDesignation() {
                return Designation;
            }

            public void setDesignation(String Designation) {
                this.Designation = Designation;
            }

            public String getUserImage() {
                return UserImage;
            }

            public void setUserImage(String UserImage) {
                this.UserImage = UserImage;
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

            public int getRoleId() {
                return RoleId;
            }

            public void setRoleId(int RoleId) {
                this.RoleId = RoleId;
            }

            public String getFacebookId() {
                return FacebookId;
            }

            public void setFacebookId(String FacebookId) {
                this.FacebookId = FacebookId;
            }

            public String getGoogleId() {
                return GoogleId;
            }

            public void setGoogleId(String GoogleId) {
                this.GoogleId = GoogleId;
            }

            public String getAadharCardNumber() {
                return AadharCardNumber;
            }

            public void setAadharCardNumber(String AadharCardNumber) {
                this.AadharCardNumber = AadharCardNumber;
            }

            public String getPasswordModificationDate() {
                return PasswordModificationDate;
            }

            public void setPasswordModificationDate(String PasswordModificationDate) {
                this.PasswordModificationDate = PasswordModificationDate;
            }

            public String getClientIPAddress() {
                return ClientIPAddress;
            }

            public void setClientIPAddress(String ClientIPAddress) {
                this.ClientIPAddress = ClientIPAddress;
            }

            public String getClientMachineName() {
                return ClientMachineName;
            }

            public void setClientMachineName(String ClientMachineName) {
                this.ClientMachineName = ClientMachineName;
            }

            public boolean isIsActive() {
                return IsActive;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public String getLastLoginTime() {
                return LastLoginTime;
            }

            public void setLastLoginTime(String LastLoginTime) {
                this.LastLoginTime = LastLoginTime;
            }

            public String getPassword() {
                return Password;
            }

            public void setPassword(String Password) {
                this.Password = Password;
            }

            public RoleDetailsBean getRoleDetails() {
                return RoleDetails;
            }

            public void setRoleDetails(RoleDetailsBean RoleDetails) {
                this.RoleDetails = RoleDetails;
            }

            /**
             * ID and UserId are separate ints, each 0 until set, with no rule linking them.
             */
            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public List<LstuserdetailsBean> getLstuserdetails() {
                return lstuserdetails;
            }

            public void setLstuserdetails(List<LstuserdetailsBean> lstuserdetails) {
                this.lstuserdetails = lstuserdetails;
            }

            /**
             * This RoleDetailsBean has int and String fields, while RoleDetailsBeanX under
             * LstuserdetailsBean holds the same three names as Object. They are separate classes
             * and cannot be assigned to each other.
             */
            public static class RoleDetailsBean {
                private int RoleId;
                private String Role;
                private String RoleDescription;

                public int getRoleId() {
                    return RoleId;
                }

                public void setRoleId(int RoleId) {
                    this.RoleId = RoleId;
                }

                public String getRole() {
                    return Role;
                }

                public void setRole(String Role) {
                    this.Role = Role;
                }

                public String getRoleDescription() {
                    return RoleDescription;
                }

                public void setRoleDescription(String RoleDescription) {
                    this.RoleDescription = RoleDescription;
                }
            }

            /**
             * From outside, this class is named
             * GetLoginResponse.DataBean.UserDetailsBean.LstuserdetailsBean. Only UserId, RoleId,
             * IsActive, LastLoginTime, ID and the role record are typed, and the rest are Object.
             * For example, getEmailId() must be checked with instanceof String before it is used
             * as text.
             */
            public static class LstuserdetailsBean {

                private int UserId;
                private Object UserName;
                private Object Phone;
                private Object FirstName;
                private Object LastName;
                private Object EmailId;
                private Object Designation;
                private Object UserImage;
                private Object AboutMe;
                private Object Address;
                private int RoleId;
                private Object FacebookId;
                private Object GoogleId;
                private Object AadharCardNumber;
                private Object PasswordModificationDate;
                private Object ClientIPAddress;
                private Object ClientMachineName;
                /**
                 * The primitive fields default to false and 0, so a record whose values were never
                 * written reads as inactive, with UserId, RoleId and ID all 0.
                 */
                private boolean IsActive;
                private String LastLoginTime;
                private Object Password;

                /**
                 * This field is typed as RoleDetailsBeanX, not as the RoleDetailsBean of the
                 * enclosing user record, so setRoleDetails here will not accept an instance of
                 * that class.
                 */
                private RoleDetailsBeanX RoleDetails;
                private int ID;
                /**
                 * This is Object rather than a List, so at this depth any nested user records are
                 * kept untyped. A caller wanting them as a list must check and cast the runtime
                 * type.
                 */
                private Object lstuserdetails;

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int UserId) {
                    this.UserId = UserId;
                }

                public Object getUserName() {
                    return UserName;
                }

                public void setUserName(Object UserName) {
                    this.UserName = UserName;
                }

                public Object getPhone() {
                    return Phone;
                }

                public void setPhone(Object Phone) {
                    this.Phone = Phone;
                }

                public Object getFirstName() {
                    return FirstName;
                }

                public void setFirstName(Object FirstName) {
                    this.FirstName = FirstName;
                }

                public Object getLastName() {
                    return LastName;
                }

                public void setLastName(Object LastName) {
                    this.LastName = LastName;
                }

                public Object getEmailId() {
                    return EmailId;
                }

                public void setEmailId(Object EmailId) {
                    this.EmailId = EmailId;
                }

                public Object getDesignation() {
                    return Designation;
                }

                public void setDesignation(Object Designation) {
                    this.Designation = Designation;
                }

                public Object getUserImage() {
                    return UserImage;
                }

                public void setUserImage(Object UserImage) {
                    this.UserImage = UserImage;
                }

                public Object getAboutMe() {
                    return AboutMe;
                }

                public void setAboutMe(Object AboutMe) {
                    this.AboutMe = AboutMe;
                }

                public Object getAddress() {
                    return Address;
                }

                public void setAddress(Object Address) {
                    this.Address = Address;
                }

                public int getRoleId() {
                    return RoleId;
                }

                public void setRoleId(int RoleId) {
                    this.RoleId = RoleId;
                }

                public Object getFacebookId() {
                    return FacebookId;
                }

                public void setFacebookId(Object FacebookId) {
                    this.FacebookId = FacebookId;
                }

                public Object getGoogleId() {
                    return GoogleId;
                }

                public void setGoogleId(Object GoogleId) {
                    this.GoogleId = GoogleId;
                }

                public Object getAadharCardNumber() {
                    return AadharCardNumber;
                }

                public void setAadharCardNumber(Object AadharCardNumber) {
                    this.AadharCardNumber = AadharCardNumber;
                }

                public Object getPasswordModificationDate() {
                    return PasswordModificationDate;
                }

                public void setPasswordModificationDate(Object PasswordModificationDate) {
                    this.PasswordModificationDate = PasswordModificationDate;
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

                public boolean isIsActive() {
                    return IsActive;
                }

                public void setIsActive(boolean IsActive) {
                    this.IsActive = IsActive;
                }

                public String getLastLoginTime() {
                    return LastLoginTime;
                }

                public void setLastLoginTime(String LastLoginTime) {
                    this.LastLoginTime = LastLoginTime;
                }

                public Object getPassword() {
                    return Password;
                }

                public void setPassword(Object Password) {
                    this.Password = Password;
                }

                public RoleDetailsBeanX getRoleDetails() {
                    return RoleDetails;
                }

                public void setRoleDetails(RoleDetailsBeanX RoleDetails) {
                    this.RoleDetails = RoleDetails;
                }

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public Object getLstuserdetails() {
                    return lstuserdetails;
                }

                public void setLstuserdetails(Object lstuserdetails) {
                    this.lstuserdetails = lstuserdetails;
                }

                /**
                 * All three values are Object, so getRoleId() may return a non-number and needs a
                 * type check before it is used as an id. Nothing ties it to the int RoleId on the
                 * enclosing record.
                 */
                public static class RoleDetailsBeanX {
                    private Object RoleId;
                    private Object Role;
                    private Object RoleDescription;

                    public Object getRoleId() {
                        return RoleId;
                    }

                    public void setRoleId(Object RoleId) {
                        this.RoleId = RoleId;
                    }

                    public Object getRole() {
                        return Role;
                    }

                    public void setRole(Object Role) {
                        this.Role = Role;
                    }

                    public Object getRoleDescription() {
                        return RoleDescription;
                    }

                    public void setRoleDescription(Object RoleDescription) {
                        this.RoleDescription = RoleDescription;
                    }
                }
            }
        }
    }

    /**
     * This class is separate from the ErrorDetailBean in the other responses, though the fields
     * match. A failed reply that lacks an error part throws NullPointerException on
     * getErrorDetail().getErrorMessage(), so check the part for null first.
     */
    public static class ErrorDetailBean {

        /**
         * Both strings are null until set, and nothing here requires either of them to be filled
         * when Result is false.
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
}
