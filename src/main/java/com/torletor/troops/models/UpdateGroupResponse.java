/*
 * Holds the response to a group update: a boolean result, an error pair and one group record. The
 * record gathers identity, description, images, admin and membership details, counts, location,
 * state and political fields. Several of its fields are typed Object and accept any value. The
 * classes only store and return values, with no checks or conversion, so a fresh instance has null
 * references, zero ints and false booleans.
 */
package com.torletor.troops.models;

public class UpdateGroupResponse {

    /**
     * The record is a single nested object, not a list, and stays null until set.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * Result starts false, so an instance that was never filled reports failure.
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

    /**
     * The group record held by Data. Its getters return each stored reference directly, so changes
     * made through a returned object show up here.
     */
    public static class DataBean {

        /**
         * Object-typed fields such as Address, AdminId and AuthToken accept any value, and readers
         * must check the type before casting.
         */
        private Object Address;
        private Object AdminId;
        private Object AuthToken;
        private String CoverImage;
        /**
         * The Base64 cover image and its name are untyped here, while CoverImage is a String.
         */
        private Object CoverImageBase64;
        private Object CoverImageName;
        /**
         * CreatedDate is raw text and is never parsed.
         */
        private String CreatedDate;
        private Object FollowersDetails;
        /**
         * FollowingCount, PostCount and Rating are ints that start at 0 and have no range check.
         */
        private int FollowingCount;
        private Object GroupAdminName;
        private String GroupDescription;
        private int GroupId;
        private String GroupName;
        private Object Group_Location;
        /**
         * IsAccepted is an int, unlike the boolean IsAdmin and IsFollowing, so it can hold more
         * than two values.
         */
        private int IsAccepted;
        /**
         * Both booleans are primitives and start false.
         */
        private boolean IsAdmin;
        private boolean IsFollowing;
        /**
         * Lattitude and Longitude are ints, so only whole numbers can be stored, and any fraction
         * has to be dropped before setting.
         */
        private int Lattitude;
        private int LoggedInUserId;
        private int Longitude;
        /**
         * MLA, MP and MP_MLA_Name are untyped and stay null until set.
         */
        private Object MLA;
        private Object MP;
        private Object MP_MLA_Name;
        /**
         * Members is typed Object, so no element type is enforced.
         */
        private Object Members;
        private int PostCount;
        private int Rating;
        /**
         * StateId is an int, while StateName is untyped, and no check ties one to the other.
         */
        private int StateId;
        private Object StateName;
        private Object Type;
        private Object Username;
        /**
         * issaved is an int, not a boolean, so a caller must pick the values that mean saved.
         */
        private int issaved;
        /**
         * lstPostDetails is untyped, so readers must check what it holds before treating it as a
         * collection.
         */
        private Object lstPostDetails;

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

        public Object getCoverImageBase64() {
            return CoverImageBase64;
        }

        public Object getCoverImageName() {
            return CoverImageName;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public Object getFollowersDetails() {
            return FollowersDetails;
        }

        public int getFollowingCount() {
            return FollowingCount;
        }

        public Object getGroupAdminName() {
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

        public Object getGroup_Location() {
            return Group_Location;
        }

        /**
         * The value is returned as an int with no mapping to a boolean.
         */
        public int getIsAccepted() {
            return IsAccepted;
        }

        /**
         * The getter name capitalizes differently from the field issaved.
         */
        public int getIssaved() {
            return issaved;
        }

        /**
         * The getter keeps the field's spelling, so callers must use getLattitude.
         */
        public int getLattitude() {
            return Lattitude;
        }

        public int getLoggedInUserId() {
            return LoggedInUserId;
        }

        public int getLongitude() {
            return Longitude;
        }

        /**
         * This returns the raw stored object, and callers must cast it themselves.
         */
        public Object getLstPostDetails() {
            return lstPostDetails;
        }

        public Object getMLA() {
            return MLA;
        }

        public Object getMP() {
            return MP;
        }

        public Object getMP_MLA_Name() {
            return MP_MLA_Name;
        }

        public Object getMembers() {
            return Members;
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

        public Object getStateName() {
            return StateName;
        }

        public Object getType() {
            return Type;
        }

        public Object getUsername() {
            return Username;
        }

        /**
         * The getter adds a second "Is", so callers must use isIsAdmin and isIsFollowing.
         */
        public boolean isIsAdmin() {
            return IsAdmin;
        }

        public boolean isIsFollowing() {
            return IsFollowing;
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

        public void setCoverImageBase64(Object CoverImageBase64) {
            this.CoverImageBase64 = CoverImageBase64;
        }

        public void setCoverImageName(Object CoverImageName) {
            this.CoverImageName = CoverImageName;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public void setFollowersDetails(Object FollowersDetails) {
            this.FollowersDetails = FollowersDetails;
        }

        public void setFollowingCount(int FollowingCount) {
            this.FollowingCount = FollowingCount;
        }

        public void setGroupAdminName(Object GroupAdminName) {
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

        public void setGroup_Location(Object Group_Location) {
            this.Group_Location = Group_Location;
        }

        public void setIsAccepted(int IsAccepted) {
            this.IsAccepted = IsAccepted;
        }

        public void setIsAdmin(boolean IsAdmin) {
            this.IsAdmin = IsAdmin;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public void setIssaved(int issaved) {
            this.issaved = issaved;
        }

        /**
         * The setter keeps the same spelling as the field and takes an int.
         */
        public void setLattitude(int Lattitude) {
            this.Lattitude = Lattitude;
        }

        public void setLoggedInUserId(int LoggedInUserId) {
            this.LoggedInUserId = LoggedInUserId;
        }

        public void setLongitude(int Longitude) {
            this.Longitude = Longitude;
        }

        /**
         * Any object is accepted and stored by reference.
         */
        public void setLstPostDetails(Object lstPostDetails) {
            this.lstPostDetails = lstPostDetails;
        }

        public void setMLA(Object MLA) {
            this.MLA = MLA;
        }

        public void setMP(Object MP) {
            this.MP = MP;
        }

        public void setMP_MLA_Name(Object MP_MLA_Name) {
            this.MP_MLA_Name = MP_MLA_Name;
        }

        public void setMembers(Object Members) {
            this.Members = Members;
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

        public void setStateName(Object StateName) {
            this.StateName = StateName;
        }

        public void setType(Object Type) {
            this.Type = Type;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }
    }

    /**
     * A separate copy of the error pair that holds two strings, both null until set.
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
