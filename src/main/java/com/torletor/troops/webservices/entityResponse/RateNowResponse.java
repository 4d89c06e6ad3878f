/*
 * Holds a Result flag, a DataBean describing one group, and an ErrorDetailBean with two error
 * strings. Each part is set and read through plain accessors that run no checks and do not depend
 * on one another. Its DataBean uses many of the same field names as the group payload in
 * IsGroupJoined_And_JoinedGroupDetails, but it is a separate type with different field types. For
 * example, GroupName is Object here and String there, so values cannot move between the two
 * without conversion. Unset fields read as null, 0 or false.
 */
package com.torletor.troops.webservices.entityResponse;

public class RateNowResponse {

    /**
     * Null until setData runs, so reading getData().getRating() on a fresh response throws a
     * NullPointerException.
     */
    private DataBean Data;
    private ErrorDetailBean ErrorDetail;
    /**
     * Primitive flag that reads false when unset; nothing ties it to whether ErrorDetail or Data
     * is filled in.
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
     * Object-typed fields such as GroupName, StateName and Type accept any value, so readers must
     * check the runtime type before casting; AuthToken and Username are the only String fields.
     */
    public static class DataBean {

        private Object Address;
        private String AuthToken;
        private int FollowingCount;
        private Object GroupDescription;
        private int GroupId;
        private Object GroupName;
        private Object Group_Location;
        private boolean IsFollowing;
        private int Lattitude;
        private int LoggedInUserId;
        private int Longitude;
        private Object MP_MLA_Name;
        /**
         * Plain int with no range check, so any value set is returned unchanged and an unset
         * rating reads 0.
         */
        private int Rating;
        private int StateId;
        private Object StateName;
        private Object Type;
        private String Username;
        private Object lstPostDetails;

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public String getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(String AuthToken) {
            this.AuthToken = AuthToken;
        }

        public int getFollowingCount() {
            return FollowingCount;
        }

        public void setFollowingCount(int FollowingCount) {
            this.FollowingCount = FollowingCount;
        }

        public Object getGroupDescription() {
            return GroupDescription;
        }

        public void setGroupDescription(Object GroupDescription) {
            this.GroupDescription = GroupDescription;
        }

        public int getGroupId() {
            return GroupId;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public Object getGroupName() {
            return GroupName;
        }

        public void setGroupName(Object GroupName) {
            this.GroupName = GroupName;
        }

        public Object getGroup_Location() {
            return Group_Location;
        }

        public void setGroup_Location(Object Group_Location) {
            this.Group_Location = Group_Location;
        }

        /**
         * The getter adds "is" before the field name IsFollowing, giving isIsFollowing; an unset
         * value returns false.
         */
        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public int getLattitude() {
            return Lattitude;
        }

        public void setLattitude(int Lattitude) {
            this.Lattitude = Lattitude;
        }

        public int getLoggedInUserId() {
            return LoggedInUserId;
        }

        public void setLoggedInUserId(int LoggedInUserId) {
            this.LoggedInUserId = LoggedInUserId;
        }

        public int getLongitude() {
            return Longitude;
        }

        public void setLongitude(int Longitude) {
            this.Longitude = Longitude;
        }

        public Object getMP_MLA_Name() {
            return MP_MLA_Name;
        }

        public void setMP_MLA_Name(Object MP_MLA_Name) {
            this.MP_MLA_Name = MP_MLA_Name;
        }

        public int getRating() {
            return Rating;
        }

        public void setRating(int Rating) {
            this.Rating = Rating;
        }

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int StateId) {
            this.StateId = StateId;
        }

        public Object getStateName() {
            return StateName;
        }

        public void setStateName(Object StateName) {
            this.StateName = StateName;
        }

        public Object getType() {
            return Type;
        }

        public void setType(Object Type) {
            this.Type = Type;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public Object getLstPostDetails() {
            return lstPostDetails;
        }

        public void setLstPostDetails(Object lstPostDetails) {
            this.lstPostDetails = lstPostDetails;
        }
    }

    /**
     * Declared inside RateNowResponse, so it is a distinct type from every other ErrorDetailBean
     * even though the fields match.
     */
    public static class ErrorDetailBean {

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
