/*
 * Holds one group-detail reply as plain objects: an outer wrapper with a success flag, an error
 * part and a data part. The data part carries the group's own values plus a list of follower
 * records, and each follower carries a role record. There is no logic beyond getters and setters,
 * and values arrive only through setters or through code that writes the fields directly. Nothing
 * ties the three top-level parts together, so a reader must check isResult, getData and
 * getErrorDetail separately. The data, follower and role types implement Serializable, while the
 * wrapper and error types do not.
 */
package com.torletor.troops.webservices.entityResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The class has no explicit constructor, so a fresh instance has Data and ErrorDetail null and
 * Result false until they are set. Nothing here links the flag to the parts, so code reading a
 * reply must null-check getData even when isResult returns true.
 */
public class GetGroupDetailResponse {

    /**
     * The fields keep capitalised names, unlike the usual Java style. A reflection-based mapper
     * that matches on field names would stop filling a field if it were renamed, so rename a field
     * only together with whatever supplies its values.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    private boolean Result;

    public DataBean getData() {
        return Data;
    }

    /**
     * Each setter's parameter has the same name as its field, which is why this. is needed.
     * Without it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    /**
     * The method returns false both for an explicit failure and for an object whose Result was
     * never set.
     */
    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * The class is static, so it can be created without an outer instance. It implements
     * Serializable but declares no serialVersionUID, so Java computes one from the class shape.
     * Adding, removing or retyping a field changes that value, and instances written earlier then
     * fail to read back with InvalidClassException.
     */
    public static class DataBean implements Serializable{

        /**
         * int fields default to 0 and cannot be null, so a missing value and a real 0 look the
         * same. For example, getGroupId() and getRating() return 0 in both cases.
         */
        private int LoggedInUserId;
        private int GroupId;
        private String GroupName;
        private String GroupAdminName;
        private String GroupDescription;
        /**
         * The flag is a primitive, so it defaults to false. Its getter is named isIsFollowing
         * because the is prefix is added to a field name that already starts with Is.
         */
        private boolean IsFollowing;
        private int StateId;
        private String StateName;
        /**
         * Object-typed fields accept any value, and their getters hand it back uncast, so callers
         * must test the runtime type with instanceof before casting. For Java serialization of a
         * DataBean to succeed, whatever is stored in these fields must itself be Serializable.
         */
        private Object Username;
        private Object AuthToken;
        private int FollowingCount;
        private int Rating;
        /**
         * The date is kept as text, and no parsing or format check happens here, so any string is
         * stored exactly as given.
         */
        private String CreatedDate;
        private String CoverImage;
        private String Group_Location;
        private Object AdminId;
        /**
         * Both coordinates are int, so they hold whole numbers only and read 0 when never set.
         */
        private int Lattitude;
        private int Longitude;
        private Object Address;
        private String Type;
        /**
         * The JavaBeans property name derived from getLstPostDetails is lstPostDetails, which
         * matches this field. Getters such as getGroupName yield groupName, which differs in case
         * from the field GroupName. Tools that work through properties rather than fields
         * therefore see those lowercase names.
         */
        private Object lstPostDetails;
        private Object issaved;
        private Object MLA;
        private Object MP;
        private String MP_MLA_Name;
        /**
         * The follower list is stored by reference: the setter keeps the exact List passed in and
         * the getter returns that same list, so changes made through either side show up in this
         * bean. It stays null until set, so a loop over getFollowersDetails needs a null check.
         * Serializing a DataBean also requires the list implementation and each element to be
         * Serializable.
         */
        private List<FollowersDetailsBean> FollowersDetails;

        public int getLoggedInUserId() {
            return LoggedInUserId;
        }

        public void setLoggedInUserId(int LoggedInUserId) {
            this.LoggedInUserId = LoggedInUserId;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getGroupAdminName() {
            return GroupAdminName;
        }

        public void setGroupAdminName(String GroupAdminName) {
            this.GroupAdminName = GroupAdminName;
        }

        public String getGroupDescription() {
            return GroupDescription;
        }

        public void setGroupDescription(String GroupDescription) {
            this.GroupDescription = GroupDescription;
        }

        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int StateId) {
            this.StateId = StateId;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public Object getUsername() {
            return Username;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }

        public Object getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public int getFollowingCount() {
            return FollowingCount;
        }

        public void setFollowingCount(int FollowingCount) {
            this.FollowingCount = FollowingCount;
        }

        public int getRating() {
            return Rating;
        }

        public void setRating(int Rating) {
            this.Rating = Rating;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public String getGroup_Location() {
            return Group_Location;
        }

        public void setGroup_Location(String Group_Location) {
            this.Group_Location = Group_Location;
        }

        public Object getAdminId() {
            return AdminId;
        }

        public void setAdminId(Object AdminId) {
            this.AdminId = AdminId;
        }

        public int getLattitude() {
            return Lattitude;
        }

        public void setLattitude(int Lattitude) {
            this.Lattitude = Lattitude;
        }

        public int getLongitude() {
            return Longitude;
        }

        public void setLongitude(int Longitude) {
            this.Longitude = Longitude;
        }

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public Object getLstPostDetails() {
            return lstPostDetails;
        }

        public void setLstPostDetails(Object lstPostDetails) {
            this.lstPostDetails = lstPostDetails;
        }

        public Object getIssaved() {
            return issaved;
        }

        public void setIssaved(Object issaved) {
            this.issaved = issaved;
        }

        public Object getMLA() {
            return MLA;
        }

        public void setMLA(Object MLA) {
            this.MLA = MLA;
        }

        public Object getMP() {
            return MP;
        }

        public void setMP(Object MP) {
            this.MP = MP;
        }

        public String getMP_MLA_Name() {
            return MP_MLA_Name;
        }

        public void setMP_MLA_Name(String MP_MLA_Name) {
            this.MP_MLA_Name = MP_MLA_Name;
        }

        public List<FollowersDetailsBean> getFollowersDetails() {
            return FollowersDetails;
        }

        /**
         * The setter accepts null and replaces any earlier list wholesale; it does not merge the
         * new list with the one already held.
         */
        public void setFollowersDetails(List<FollowersDetailsBean> FollowersDetails) {
            this.FollowersDetails = FollowersDetails;
        }

        /**
         * From outside, this class is named GetGroupDetailResponse.DataBean.FollowersDetailsBean.
         * Like DataBean, it is Serializable without a declared serialVersionUID, so the same rule
         * about field changes applies. It also holds a RoleDetailsBean, which must stay
         * Serializable for a follower to serialize.
         */
        public static class FollowersDetailsBean implements Serializable {

            /**
             * UserId, ID and GID are three separate int fields, each 0 until set, and nothing here
             * keeps them equal or related.
             */
            private int UserId;
            private Object UserName;
            private String Phone;
            private String FirstName;
            /**
             * FirstName and Phone are String, but LastName and UserName are Object, so code that
             * builds a full name must convert LastName itself. For example,
             * String.valueOf(getLastName()) gives the four-letter text null when the field is
             * unset.
             */
            private Object LastName;
            private String EmailId;
            private String Designation;
            private String UserImage;
            private String AboutMe;
            private Object Address;
            private int RoleId;
            private Object FacebookId;
            private Object TwitterId;
            private Object AadharCardNumber;
            private Object PasswordModificationDate;
            private Object ClientIPAddress;
            private Object ClientMachineName;
            /**
             * IsActive and IsAdmin are primitive booleans defaulting to false, so a follower whose
             * values were never written reads as inactive and not an admin.
             */
            private boolean IsActive;
            private String LastLoginTime;
            private Object Password;
            /**
             * These counters belong to the follower and are independent of DataBean's own
             * FollowingCount. Nothing here checks that either is non-negative.
             */
            private int FollowingCount;
            private int MyFollowersCount;
            private int Last_Number_forWeb;
            private boolean IsAdmin;
            /**
             * This field is untyped, unlike the List field on DataBean, so any nested value stored
             * here comes back as Object and needs a type check before use.
             */
            private Object lstuserdetails;
            private int GID;
            private String CoverImage;
            private int ID;

            /**
             * The field starts null, so getRoleDetails().getRole() throws NullPointerException
             * until setRoleDetails has been called with a non-null value.
             */
            private RoleDetailsBean RoleDetails;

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

            public Object getLastName() {
                return LastName;
            }

            public void setLastName(Object LastName) {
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

            public Object getTwitterId() {
                return TwitterId;
            }

            public void setTwitterId(Object TwitterId) {
                this.TwitterId = TwitterId;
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

            public int getFollowingCount() {
                return FollowingCount;
            }

            public void setFollowingCount(int FollowingCount) {
                this.FollowingCount = FollowingCount;
            }

            public int getMyFollowersCount() {
                return MyFollowersCount;
            }

            public void setMyFollowersCount(int MyFollowersCount) {
                this.MyFollowersCount = MyFollowersCount;
            }

            public int getLast_Number_forWeb() {
                return Last_Number_forWeb;
            }

            public void setLast_Number_forWeb(int Last_Number_forWeb) {
                this.Last_Number_forWeb = Last_Number_forWeb;
            }

            public boolean isIsAdmin() {
                return IsAdmin;
            }

            public void setIsAdmin(boolean IsAdmin) {
                this.IsAdmin = IsAdmin;
            }

            public Object getLstuserdetails() {
                return lstuserdetails;
            }

            public void setLstuserdetails(Object lstuserdetails) {
                this.lstuserdetails = lstuserdetails;
            }

            public int getGID() {
                return GID;
            }

            public void setGID(int GID) {
                this.GID = GID;
            }

            public String getCoverImage() {
                return CoverImage;
            }

            public void setCoverImage(String CoverImage) {
                this.CoverImage = CoverImage;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public RoleDetailsBean getRoleDetails() {
                return RoleDetails;
            }

            public void setRoleDetails(RoleDetailsBean RoleDetails) {
                this.RoleDetails = RoleDetails;
            }

            /**
             * All three role values are Object, so even RoleId may hold a non-number. It is
             * separate from the int RoleId on the follower, and nothing keeps the two in step.
             */
            public static class RoleDetailsBean implements Serializable {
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

    /**
     * The class is not Serializable, unlike the data types above. It is also a distinct class from
     * the ErrorDetailBean types nested in other response classes, so one cannot be assigned to
     * another even though the fields match.
     */
    public static class ErrorDetailBean {

        /**
         * Both values are plain strings, null until set. The names differ only by the Details
         * suffix, so check which getter is being called.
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
