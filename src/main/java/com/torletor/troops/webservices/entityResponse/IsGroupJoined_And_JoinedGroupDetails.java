/*
 * Holds a three-part result: a boolean Result, a DataBean payload and an ErrorDetailBean. Each
 * part is set and read on its own through plain getters and setters that run no checks. DataBean
 * describes one group and carries a list of FollowersDetailsBean entries, and each entry may point
 * to a RoleDetailsBean, so readers walk the tree from getData() to getFollowersDetails() to
 * getRoleDetails(). Instances share no state and no call order is enforced. A field that was never
 * set reads as null, 0 or false by Java's defaults. Getters and setters pass references straight
 * through, so callers share the stored objects rather than copies.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

/**
 * Built with the implicit no-argument constructor, so all three parts start empty (Data and
 * ErrorDetail null, Result false) until their setters run.
 */
public class IsGroupJoined_And_JoinedGroupDetails {

    /**
     * Stays null unless setData is called, so code reading getData() must handle null before it
     * reaches the group fields or the follower list.
     */
    private DataBean Data;
    /**
     * Kept apart from Result: nothing here sets or clears it when Result changes, so both may be
     * present or both absent.
     */
    private ErrorDetailBean ErrorDetail;
    /**
     * Primitive flag, so an unset value reads as false and cannot be told apart from an explicit
     * false.
     */
    private boolean Result;

    /**
     * Returns the stored DataBean itself, so edits made through the returned object change this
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

    /**
     * Stores the reference as given, null included; later changes to the passed DataBean show
     * through getData().
     */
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
     * Details of one group plus its followers. Fields typed Object accept any value, so code that
     * reads them must check the runtime type before it casts. The int and boolean fields read 0 or
     * false when never set, which looks the same as a real zero or false.
     */
    public static class DataBean {

        /**
         * Address, AdminId and AuthToken are typed Object while most other group fields are String
         * or int, so a value comes back exactly as the setter received it, with no conversion.
         */
        private Object Address;
        private Object AdminId;
        private Object AuthToken;
        /**
         * CoverImage and CreatedDate are raw strings; nothing here parses or checks their format,
         * so any text is stored unchanged.
         */
        private String CoverImage;
        private String CreatedDate;
        /**
         * FollowingCount, PostCount and Rating are plain ints with no range check, so a negative
         * value is stored and returned as given.
         */
        private int FollowingCount;
        private String GroupAdminName;
        private String GroupDescription;
        /**
         * Primitive int, so a group id that was never set reads as 0.
         */
        private int GroupId;
        private String GroupName;
        private String Group_Location;
        private boolean IsFollowing;
        private int Lattitude;
        private int LoggedInUserId;
        private int Longitude;
        private Object MLA;
        private Object MP;
        private String MP_MLA_Name;
        private int PostCount;
        private int Rating;
        private int StateId;
        private String StateName;
        private String Type;
        private Object Username;
        private Object issaved;
        private Object lstPostDetails;
        /**
         * Null until setFollowersDetails runs, and code that loops over the list must treat null
         * separately from an empty list.
         */
        private List<FollowersDetailsBean> FollowersDetails;

        public Object getAddress() {
            return Address;
        }

        public Object getAdminId() {
            return AdminId;
        }

        public Object getAuthToken() {
            return AuthToken;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public int getFollowingCount() {
            return FollowingCount;
        }

        public String getGroupAdminName() {
            return GroupAdminName;
        }

        public String getGroupDescription() {
            return GroupDescription;
        }

        public int getGroupId() {
            return GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getGroup_Location() {
            return Group_Location;
        }

        /**
         * The getter name puts the "is" prefix before the field name IsFollowing, giving the
         * doubled isIs form; callers must use this exact name.
         */
        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public int getLattitude() {
            return Lattitude;
        }

        public int getLoggedInUserId() {
            return LoggedInUserId;
        }

        public int getLongitude() {
            return Longitude;
        }

        public Object getMLA() {
            return MLA;
        }

        public Object getMP() {
            return MP;
        }

        public String getMP_MLA_Name() {
            return MP_MLA_Name;
        }

        public int getPostCount() {
            return PostCount;
        }

        public int getRating() {
            return Rating;
        }

        public int getStateId() {
            return StateId;
        }

        public String getStateName() {
            return StateName;
        }

        public String getType() {
            return Type;
        }

        public Object getUsername() {
            return Username;
        }

        public Object getIssaved() {
            return issaved;
        }

        public Object getLstPostDetails() {
            return lstPostDetails;
        }

        /**
         * Returns the list this bean holds, so entries added or removed through it change this
         * DataBean; the result may be null.
         */
        public List<FollowersDetailsBean> getFollowersDetails() {
            return FollowersDetails;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public void setAdminId(Object AdminId) {
            this.AdminId = AdminId;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public void setFollowingCount(int FollowingCount) {
            this.FollowingCount = FollowingCount;
        }

        public void setGroupAdminName(String GroupAdminName) {
            this.GroupAdminName = GroupAdminName;
        }

        public void setGroupDescription(String GroupDescription) {
            this.GroupDescription = GroupDescription;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public void setGroup_Location(String Group_Location) {
            this.Group_Location = Group_Location;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public void setLattitude(int Lattitude) {
            this.Lattitude = Lattitude;
        }

        public void setLoggedInUserId(int LoggedInUserId) {
            this.LoggedInUserId = LoggedInUserId;
        }

        public void setLongitude(int Longitude) {
            this.Longitude = Longitude;
        }

        public void setMLA(Object MLA) {
            this.MLA = MLA;
        }

        public void setMP(Object MP) {
            this.MP = MP;
        }

        public void setMP_MLA_Name(String MP_MLA_Name) {
            this.MP_MLA_Name = MP_MLA_Name;
        }

        public void setPostCount(int PostCount) {
            this.PostCount = PostCount;
        }

        public void setRating(int Rating) {
            this.Rating = Rating;
        }

        public void setStateId(int StateId) {
            this.StateId = StateId;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }

        public void setIssaved(Object issaved) {
            this.issaved = issaved;
        }

        public void setLstPostDetails(Object lstPostDetails) {
            this.lstPostDetails = lstPostDetails;
        }

        /**
         * Keeps the caller's list object rather than a copy, so afterwards the caller and this
         * bean share one list.
         */
        public void setFollowersDetails(List<FollowersDetailsBean> FollowersDetails) {
            this.FollowersDetails = FollowersDetails;
        }

        /**
         * Profile of one follower. Its Address, CoverImage and FollowingCount fields are separate
         * from the DataBean fields of the same names, and setting one never changes the other.
         */
        public static class FollowersDetailsBean {

            private Object AadharCardNumber;
            private String AboutMe;
            private Object Address;
            private Object ClientIPAddress;
            private Object ClientMachineName;
            private String CoverImage;
            private String Designation;
            private String EmailId;
            private Object FacebookId;
            private String FirstName;
            private int FollowingCount;
            private int GID;
            /**
             * GID and ID are int fields kept apart from UserId; nothing here links or compares the
             * three.
             */
            private int ID;
            private boolean IsActive;
            private boolean IsAdmin;
            private String LastLoginTime;
            private Object LastName;
            private int Last_Number_forWeb;
            private int MyFollowersCount;
            private int OTP;
            private Object Password;
            private Object PasswordModificationDate;
            private String Phone;
            /**
             * May be null, so a chain such as getRoleDetails().getRoleId() needs a null check on
             * the middle step.
             */
            private RoleDetailsBean RoleDetails;
            /**
             * Int role id held alongside RoleDetails.RoleId, which is typed Object; the two are
             * set separately and nothing keeps them equal.
             */
            private int RoleId;
            private Object TwitterId;
            private int UserId;
            private String UserImage;
            private Object UserName;
            private Object lstuserdetails;

            public Object getAadharCardNumber() {
                return AadharCardNumber;
            }

            public String getAboutMe() {
                return AboutMe;
            }

            public Object getAddress() {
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

            public String getDesignation() {
                return Designation;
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

            public int getFollowingCount() {
                return FollowingCount;
            }

            public int getGID() {
                return GID;
            }

            public int getID() {
                return ID;
            }

            public boolean isIsActive() {
                return IsActive;
            }

            public boolean isIsAdmin() {
                return IsAdmin;
            }

            public String getLastLoginTime() {
                return LastLoginTime;
            }

            public Object getLastName() {
                return LastName;
            }

            public int getLast_Number_forWeb() {
                return Last_Number_forWeb;
            }

            public int getMyFollowersCount() {
                return MyFollowersCount;
            }

            public int getOTP() {
                return OTP;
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

            public Object getTwitterId() {
                return TwitterId;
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

            public void setAadharCardNumber(Object AadharCardNumber) {
                this.AadharCardNumber = AadharCardNumber;
            }

            public void setAboutMe(String AboutMe) {
                this.AboutMe = AboutMe;
            }

            public void setAddress(Object Address) {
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

            public void setDesignation(String Designation) {
                this.Designation = Designation;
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

            public void setFollowingCount(int FollowingCount) {
                this.FollowingCount = FollowingCount;
            }

            public void setGID(int GID) {
                this.GID = GID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public void setIsAdmin(boolean IsAdmin) {
                this.IsAdmin = IsAdmin;
            }

            public void setLastLoginTime(String LastLoginTime) {
                this.LastLoginTime = LastLoginTime;
            }

            public void setLastName(Object LastName) {
                this.LastName = LastName;
            }

            public void setLast_Number_forWeb(int Last_Number_forWeb) {
                this.Last_Number_forWeb = Last_Number_forWeb;
            }

            public void setMyFollowersCount(int MyFollowersCount) {
                this.MyFollowersCount = MyFollowersCount;
            }

            public void setOTP(int OTP) {
                this.OTP = OTP;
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

            public void setTwitterId(Object TwitterId) {
                this.TwitterId = TwitterId;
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
             * Every field here is typed Object, so even RoleId comes back as an untyped value that
             * the caller must check and convert.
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
     * Declared inside this class, so it is a different type from the same-shaped ErrorDetailBean
     * classes in the other response classes, and instances cannot be assigned across them.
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
