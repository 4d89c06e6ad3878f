/*
 * Holds the reply of a group-list call: a Result flag, an ErrorDetailBean and a list of DataBean
 * entries, one per group. The outer getter and setter pass the list reference straight through, so
 * the list a caller sets is the same one later returned, and changes to it show in both places.
 * Each DataBean mixes typed fields (int ids and counts, String names, a boolean follow flag) with
 * fields typed Object. The Object fields store whatever value is set, with no conversion.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetAllOtherGroupResponse {
    private ErrorDetailBean ErrorDetail;
    private boolean Result;
    /**
     * Data stays null until setData is called, so a caller must handle a missing list separately
     * from an empty one.
     */
    private List<DataBean> Data;

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * This ErrorDetailBean is a separate nested type with the same two String fields as the error
     * beans of the other response classes, so instances cannot be assigned across those classes.
     */
    public static class ErrorDetailBean {
        private String ErrorMessage;
        private String ErrorDetails;

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }
    }

    /**
     * One group entry. Its int and boolean fields default to 0 or false when never set, while its
     * String and Object fields default to null. A reader of GroupId or FollowingCount therefore
     * cannot tell a real zero from an unset value.
     */
    public static class DataBean {
        private int GroupId;
        private int AdminId;
        private int Rating;
        private String GroupName;
        private String GroupDescription;
        private String CreatedDate;
        /**
         * Group_Location is typed Object, so a reader gets back exactly what was set and must
         * check or cast its type before use.
         */
        private Object Group_Location;
        private int StateId;
        private String StateName;
        private String MP_MLA_Name;
        private String CoverImage;
        private int Lattitude;
        private int Longitude;
        private String Type;
        /**
         * The getter for IsFollowing is isIsFollowing, formed by putting the is prefix in front of
         * the field name.
         */
        private boolean IsFollowing;
        private Object Address;
        /**
         * lstPostDetails, FollowersDetails, MP, MLA, GroupAdminName and Address are all typed
         * Object. Nested structure is not checked here, so each use must cast.
         */
        private Object lstPostDetails;
        private Object GroupAdminName;
        private Object MP;
        private Object MLA;
        private Object FollowersDetails;
        /**
         * Username and AuthToken are typed Object here, unlike the String fields of the same names
         * in GetAddPostResponse.DataBean. Moving a value from one to the other needs a cast.
         */
        private Object Username;
        /**
         * LoggedInUserId is stored per entry, so each group in the list carries its own value, and
         * each value can be changed through its own setter.
         */
        private int LoggedInUserId;
        private int FollowingCount;
        /**
         * issaved is lowercase in both the field and its accessor names. It is an Object rather
         * than a boolean, so it can hold null.
         */
        private Object issaved;
        private Object AuthToken;

        public int getGroupId() {
            return GroupId;
        }

        public int getAdminId() {
            return AdminId;
        }

        public int getRating() {
            return Rating;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getGroupDescription() {
            return GroupDescription;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public Object getGroup_Location() {
            return Group_Location;
        }

        public int getStateId() {
            return StateId;
        }

        public String getStateName() {
            return StateName;
        }

        public String getMP_MLA_Name() {
            return MP_MLA_Name;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public int getLattitude() {
            return Lattitude;
        }

        public int getLongitude() {
            return Longitude;
        }

        public String getType() {
            return Type;
        }

        public boolean isIsFollowing() {
            return IsFollowing;
        }

        public Object getAddress() {
            return Address;
        }

        public Object getLstPostDetails() {
            return lstPostDetails;
        }

        public Object getGroupAdminName() {
            return GroupAdminName;
        }

        public Object getMP() {
            return MP;
        }

        public Object getMLA() {
            return MLA;
        }

        public Object getFollowersDetails() {
            return FollowersDetails;
        }

        public Object getUsername() {
            return Username;
        }

        public int getLoggedInUserId() {
            return LoggedInUserId;
        }

        public int getFollowingCount() {
            return FollowingCount;
        }

        public Object getIssaved() {
            return issaved;
        }

        public Object getAuthToken() {
            return AuthToken;
        }

        public void setGroupId(int GroupId) {
            this.GroupId = GroupId;
        }

        public void setAdminId(int AdminId) {
            this.AdminId = AdminId;
        }

        public void setRating(int Rating) {
            this.Rating = Rating;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public void setGroupDescription(String GroupDescription) {
            this.GroupDescription = GroupDescription;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public void setGroup_Location(Object Group_Location) {
            this.Group_Location = Group_Location;
        }

        public void setStateId(int StateId) {
            this.StateId = StateId;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public void setMP_MLA_Name(String MP_MLA_Name) {
            this.MP_MLA_Name = MP_MLA_Name;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public void setLattitude(int Lattitude) {
            this.Lattitude = Lattitude;
        }

        public void setLongitude(int Longitude) {
            this.Longitude = Longitude;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setIsFollowing(boolean IsFollowing) {
            this.IsFollowing = IsFollowing;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public void setLstPostDetails(Object lstPostDetails) {
            this.lstPostDetails = lstPostDetails;
        }

        public void setGroupAdminName(Object GroupAdminName) {
            this.GroupAdminName = GroupAdminName;
        }

        public void setMP(Object MP) {
            this.MP = MP;
        }

        public void setMLA(Object MLA) {
            this.MLA = MLA;
        }

        public void setFollowersDetails(Object FollowersDetails) {
            this.FollowersDetails = FollowersDetails;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }

        public void setLoggedInUserId(int LoggedInUserId) {
            this.LoggedInUserId = LoggedInUserId;
        }

        public void setFollowingCount(int FollowingCount) {
            this.FollowingCount = FollowingCount;
        }

        public void setIssaved(Object issaved) {
            this.issaved = issaved;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }
    }
}
