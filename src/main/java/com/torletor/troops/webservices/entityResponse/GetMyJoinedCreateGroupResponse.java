/*
 * Holds one user's groups split two ways: those the user created and those the user joined, each
 * with its own count, wrapped with a success flag and an error pair. Data is a single DataBean
 * rather than a list. Inside it, LstGroupCreatedByMe and LstGroupsJoinedByMe use element types
 * with overlapping but different fields, such as Id versus GroupId and GroupRating versus Rating.
 * No method checks or derives anything: each getter returns exactly what its setter last stored,
 * unset references read null, and unset numbers and flags read 0 or false.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetMyJoinedCreateGroupResponse {

    /**
     * Data : {"AuthToken":"string","GroupsCreatedByMeCount":0,"GroupsJoinedByMeCount":0,"LstGroupCreatedByMe":[{"AdminId":"string","AuthToken":"string","Constituency":"string","ConstituencyDescription":"string","ConstituencyId":0,"CoverImage":"string","CreatedDate":"string","FollowersCount":0,"GroupAdminName":"string","GroupDescription":"string","GroupName":"string","GroupRating":0,"Id":0,"IsFollowedByMe":true,"Logo":"string","MLA":"string","MP":"string","MP_Name":"string","PostCount":0,"StateName":"string","SubConstituency":"string","SubConstituencyDescription":"string","SubConstituencyId":0,"Type":"string","UserId":"string","Username":"string","lstSubConstituencyDetails":["string"]}],"LstGroupsJoinedByMe":[{"Address":"string","AdminId":"string","AuthToken":"string","CoverImage":"string","CreatedDate":"string","FollowersDetails":["string"],"FollowingCount":0,"GroupAdminName":"string","GroupDescription":"string","GroupId":0,"GroupName":"string","Group_Location":"string","IsFollowing":true,"Lattitude":0,"LoggedInUserId":0,"Longitude":0,"MLA":"string","MP":"string","MP_MLA_Name":"string","PostCount":0,"Rating":0,"StateId":0,"StateName":"string","Type":"string","Username":"string","issaved":"string","lstPostDetails":[null]}],"Username":"string"}
     * ErrorDetail : {"ErrorDetails":"string","ErrorMessage":"string"}
     * Result : true
     */

    private DataBean Data;
    /**
     * Null unless setErrorDetail is called; nothing ties its presence to Result.
     */
    private ErrorDetailBean ErrorDetail;
    /**
     * Primitive boolean, so an instance never given a value reports false.
     */
    private boolean Result;

    /**
     * Returns null when setData was never called, so chained calls into the nested lists need a
     * null check first.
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
     * Summary block for one user; the two counts and the two lists are filled independently of
     * each other.
     */
    public static class DataBean {
        /**
         * AuthToken : string
         * GroupsCreatedByMeCount : 0
         * GroupsJoinedByMeCount : 0
         * LstGroupCreatedByMe : [{"AdminId":"string","AuthToken":"string","Constituency":"string","ConstituencyDescription":"string","ConstituencyId":0,"CoverImage":"string","CreatedDate":"string","FollowersCount":0,"GroupAdminName":"string","GroupDescription":"string","GroupName":"string","GroupRating":0,"Id":0,"IsFollowedByMe":true,"Logo":"string","MLA":"string","MP":"string","MP_Name":"string","PostCount":0,"StateName":"string","SubConstituency":"string","SubConstituencyDescription":"string","SubConstituencyId":0,"Type":"string","UserId":"string","Username":"string","lstSubConstituencyDetails":["string"]}]
         * LstGroupsJoinedByMe : [{"Address":"string","AdminId":"string","AuthToken":"string","CoverImage":"string","CreatedDate":"string","FollowersDetails":["string"],"FollowingCount":0,"GroupAdminName":"string","GroupDescription":"string","GroupId":0,"GroupName":"string","Group_Location":"string","IsFollowing":true,"Lattitude":0,"LoggedInUserId":0,"Longitude":0,"MLA":"string","MP":"string","MP_MLA_Name":"string","PostCount":0,"Rating":0,"StateId":0,"StateName":"string","Type":"string","Username":"string","issaved":"string","lstPostDetails":[null]}]
         * Username : string
         */

        private Object AuthToken;
        /**
         * Stored as given, not computed from LstGroupCreatedByMe, so it can differ from that
         * list's size; for example, a count of 3 set beside an empty or null list stays 3.
         */
        private int GroupsCreatedByMeCount;
        /**
         * Likewise independent of the size of LstGroupsJoinedByMe; code that wants the number of
         * rows actually present must use the list, which may also be null.
         */
        private int GroupsJoinedByMeCount;
        /**
         * String here, while the nested group classes declare their Username as Object.
         */
        private String Username;
        /**
         * Elements carry created-group fields keyed by Id; the list reference is stored and
         * returned as is, without a copy.
         */
        private List<LstGroupCreatedByMeBean> LstGroupCreatedByMe;
        /**
         * Elements use a different class from the created list, keyed by GroupId, so the two lists
         * cannot be merged into one typed list without conversion.
         */
        private List<LstGroupsJoinedByMeBean> LstGroupsJoinedByMe;

        /**
         * Returns whatever object was stored, or null when unset.
         */
        public Object getAuthToken() {
            return AuthToken;
        }

        /**
         * Reports the stored count only; it is not recomputed when setLstGroupCreatedByMe replaces
         * the list.
         */
        public int getGroupsCreatedByMeCount() {
            return GroupsCreatedByMeCount;
        }

        public int getGroupsJoinedByMeCount() {
            return GroupsJoinedByMeCount;
        }

        public String getUsername() {
            return Username;
        }

        /**
         * Returns the live list reference, so removing from it changes what later callers see.
         */
        public List<LstGroupCreatedByMeBean> getLstGroupCreatedByMe() {
            return LstGroupCreatedByMe;
        }

        public List<LstGroupsJoinedByMeBean> getLstGroupsJoinedByMe() {
            return LstGroupsJoinedByMe;
        }

        /**
         * Accepts any object; nothing restricts it to a string.
         */
        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        /**
         * Any int is accepted, including negatives; no range check is made.
         */
        public void setGroupsCreatedByMeCount(int GroupsCreatedByMeCount) {
            this.GroupsCreatedByMeCount = GroupsCreatedByMeCount;
        }

        public void setGroupsJoinedByMeCount(int GroupsJoinedByMeCount) {
            this.GroupsJoinedByMeCount = GroupsJoinedByMeCount;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        /**
         * Replaces the whole list reference; passing null leaves the getter returning null.
         */
        public void setLstGroupCreatedByMe(List<LstGroupCreatedByMeBean> LstGroupCreatedByMe) {
            this.LstGroupCreatedByMe = LstGroupCreatedByMe;
        }

        public void setLstGroupsJoinedByMe(List<LstGroupsJoinedByMeBean> LstGroupsJoinedByMe) {
            this.LstGroupsJoinedByMe = LstGroupsJoinedByMe;
        }

        /**
         * One group the user created; GroupRating and FollowersCount are plain ints stored as
         * received, with 0 when absent.
         */
        public static class LstGroupCreatedByMeBean {
            /**
             * AdminId : string
             * AuthToken : string
             * Constituency : string
             * ConstituencyDescription : string
             * ConstituencyId : 0
             * CoverImage : string
             * CreatedDate : string
             * FollowersCount : 0
             * GroupAdminName : string
             * GroupDescription : string
             * GroupName : string
             * GroupRating : 0
             * Id : 0
             * IsFollowedByMe : true
             * Logo : string
             * MLA : string
             * MP : string
             * MP_Name : string
             * PostCount : 0
             * StateName : string
             * SubConstituency : string
             * SubConstituencyDescription : string
             * SubConstituencyId : 0
             * Type : string
             * UserId : string
             * Username : string
             * lstSubConstituencyDetails : ["string"]
             */

            private Object AdminId;
            /**
             * Object-typed like several fields here despite string samples, so callers reading it
             * as text must cast or convert.
             */
            private Object AuthToken;
            /**
             * String, so the text reads directly; ConstituencyId below holds the matching number,
             * and nothing checks that the two agree.
             */
            private String Constituency;
            /**
             * The description fields are Object while the matching name fields Constituency and
             * SubConstituency are String, so each pair needs different handling.
             */
            private Object ConstituencyDescription;
            private int ConstituencyId;
            private String CoverImage;
            /**
             * Kept as a raw string; no date parsing happens here, so handling the format falls to
             * the reader.
             */
            private String CreatedDate;
            /**
             * Int counter, 0 when unset; the joined-group class has FollowingCount instead and no
             * FollowersCount.
             */
            private int FollowersCount;
            private Object GroupAdminName;
            private Object GroupDescription;
            private String GroupName;
            /**
             * An int, so only whole values are held.
             */
            private int GroupRating;
            /**
             * Named Id here while the joined-group class uses GroupId, so code handling both
             * element types reads different getters.
             */
            private int Id;
            /**
             * Read through isIsFollowedByMe, a getter name formed by putting is in front of the
             * whole field name.
             */
            private boolean IsFollowedByMe;
            private String Logo;
            /**
             * MLA and MP are Object, while the name field MP_Name below is String.
             */
            private Object MLA;
            private Object MP;
            private String MP_Name;
            private int PostCount;
            /**
             * Object here but String in the joined-group class, so the same key yields different
             * Java types in the two lists.
             */
            private Object StateName;
            private String SubConstituency;
            private Object SubConstituencyDescription;
            /**
             * Paired with the SubConstituency text; no code keeps the id and the text in step.
             */
            private int SubConstituencyId;
            private String Type;
            /**
             * Object-typed, while the joined-group class exposes a numeric LoggedInUserId, so the
             * two are not interchangeable without conversion.
             */
            private Object UserId;
            private Object Username;
            /**
             * Wildcard list, so elements come out as Object and must be cast; the sample shows
             * strings, but the type does not enforce that.
             */
            private List<?> lstSubConstituencyDetails;

            public Object getAdminId() {
                return AdminId;
            }

            public Object getAuthToken() {
                return AuthToken;
            }

            public String getConstituency() {
                return Constituency;
            }

            public Object getConstituencyDescription() {
                return ConstituencyDescription;
            }

            public int getConstituencyId() {
                return ConstituencyId;
            }

            public String getCoverImage() {
                return CoverImage;
            }

            public String getCreatedDate() {
                return CreatedDate;
            }

            public int getFollowersCount() {
                return FollowersCount;
            }

            public Object getGroupAdminName() {
                return GroupAdminName;
            }

            public Object getGroupDescription() {
                return GroupDescription;
            }

            public String getGroupName() {
                return GroupName;
            }

            public int getGroupRating() {
                return GroupRating;
            }

            public int getId() {
                return Id;
            }

            public boolean isIsFollowedByMe() {
                return IsFollowedByMe;
            }

            public String getLogo() {
                return Logo;
            }

            public Object getMLA() {
                return MLA;
            }

            public Object getMP() {
                return MP;
            }

            public String getMP_Name() {
                return MP_Name;
            }

            public int getPostCount() {
                return PostCount;
            }

            public Object getStateName() {
                return StateName;
            }

            public String getSubConstituency() {
                return SubConstituency;
            }

            public Object getSubConstituencyDescription() {
                return SubConstituencyDescription;
            }

            public int getSubConstituencyId() {
                return SubConstituencyId;
            }

            public String getType() {
                return Type;
            }

            public Object getUserId() {
                return UserId;
            }

            public Object getUsername() {
                return Username;
            }

            /**
             * Returns List<?>, so callers can read elements only as Object and cannot add anything
             * but null.
             */
            public List<?> getLstSubConstituencyDetails() {
                return lstSubConstituencyDetails;
            }

            /**
             * Takes any object; the field's Object type lets a number or a string be stored alike.
             */
            public void setAdminId(Object AdminId) {
                this.AdminId = AdminId;
            }

            public void setAuthToken(Object AuthToken) {
                this.AuthToken = AuthToken;
            }

            public void setConstituency(String Constituency) {
                this.Constituency = Constituency;
            }

            public void setConstituencyDescription(Object ConstituencyDescription) {
                this.ConstituencyDescription = ConstituencyDescription;
            }

            public void setConstituencyId(int ConstituencyId) {
                this.ConstituencyId = ConstituencyId;
            }

            public void setCoverImage(String CoverImage) {
                this.CoverImage = CoverImage;
            }

            public void setCreatedDate(String CreatedDate) {
                this.CreatedDate = CreatedDate;
            }

            public void setFollowersCount(int FollowersCount) {
                this.FollowersCount = FollowersCount;
            }

            public void setGroupAdminName(Object GroupAdminName) {
                this.GroupAdminName = GroupAdminName;
            }

            public void setGroupDescription(Object GroupDescription) {
                this.GroupDescription = GroupDescription;
            }

            public void setGroupName(String GroupName) {
                this.GroupName = GroupName;
            }

            public void setGroupRating(int GroupRating) {
                this.GroupRating = GroupRating;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setIsFollowedByMe(boolean IsFollowedByMe) {
                this.IsFollowedByMe = IsFollowedByMe;
            }

            public void setLogo(String Logo) {
                this.Logo = Logo;
            }

            public void setMLA(Object MLA) {
                this.MLA = MLA;
            }

            public void setMP(Object MP) {
                this.MP = MP;
            }

            public void setMP_Name(String MP_Name) {
                this.MP_Name = MP_Name;
            }

            public void setPostCount(int PostCount) {
                this.PostCount = PostCount;
            }

            public void setStateName(Object StateName) {
                this.StateName = StateName;
            }

            public void setSubConstituency(String SubConstituency) {
                this.SubConstituency = SubConstituency;
            }

            public void setSubConstituencyDescription(Object SubConstituencyDescription) {
                this.SubConstituencyDescription = SubConstituencyDescription;
            }

            public void setSubConstituencyId(int SubConstituencyId) {
                this.SubConstituencyId = SubConstituencyId;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public void setUserId(Object UserId) {
                this.UserId = UserId;
            }

            public void setUsername(Object Username) {
                this.Username = Username;
            }

            public void setLstSubConstituencyDetails(List<?> lstSubConstituencyDetails) {
                this.lstSubConstituencyDetails = lstSubConstituencyDetails;
            }
        }

        /**
         * One group the user joined; it reuses some keys of the created-group class but names
         * others differently, such as GroupId and Rating.
         */
        public static class LstGroupsJoinedByMeBean {
            /**
             * Address : string
             * AdminId : string
             * AuthToken : string
             * CoverImage : string
             * CreatedDate : string
             * FollowersDetails : ["string"]
             * FollowingCount : 0
             * GroupAdminName : string
             * GroupDescription : string
             * GroupId : 0
             * GroupName : string
             * Group_Location : string
             * IsFollowing : true
             * Lattitude : 0
             * LoggedInUserId : 0
             * Longitude : 0
             * MLA : string
             * MP : string
             * MP_MLA_Name : string
             * PostCount : 0
             * Rating : 0
             * StateId : 0
             * StateName : string
             * Type : string
             * Username : string
             * issaved : string
             * lstPostDetails : [null]
             */

            private Object Address;
            private Object AdminId;
            private Object AuthToken;
            /**
             * String in both element classes, unlike the Object-typed Address and Group_Location
             * here.
             */
            private String CoverImage;
            private String CreatedDate;
            /**
             * Declared Object although the sample shows a list of strings, so callers must cast to
             * a collection type and check the elements themselves.
             */
            private Object FollowersDetails;
            /**
             * Counter stored as received; nothing relates it to the size of the FollowersDetails
             * value.
             */
            private int FollowingCount;
            private Object GroupAdminName;
            private Object GroupDescription;
            /**
             * The identifier for this group; the created-group class calls its identifier Id
             * instead.
             */
            private int GroupId;
            private String GroupName;
            /**
             * Object-typed like Address above, so neither is guaranteed to be text.
             */
            private Object Group_Location;
            /**
             * Exposed through isIsFollowing, the same is-prefix pattern as IsFollowedByMe.
             */
            private boolean IsFollowing;
            /**
             * An int, so it holds whole numbers only; a fractional coordinate cannot be stored
             * here without losing the fraction.
             */
            private int Lattitude;
            /**
             * Defaults to 0 when unset, which callers cannot tell apart from a real 0.
             */
            private int LoggedInUserId;
            /**
             * Has the same whole-number limit as Lattitude.
             */
            private int Longitude;
            private Object MLA;
            private Object MP;
            /**
             * A single combined String name field, unlike the separate Object-typed MLA and MP
             * fields above.
             */
            private String MP_MLA_Name;
            /**
             * Present in both element classes as an int, so it can be read the same way from
             * either list.
             */
            private int PostCount;
            /**
             * Corresponds to GroupRating in the created-group class; both default to 0 when unset.
             */
            private int Rating;
            /**
             * Numeric state id paired with StateName, which is a String in this class.
             */
            private int StateId;
            private String StateName;
            /**
             * String in both element classes.
             */
            private String Type;
            private Object Username;
            /**
             * Object despite a string sample; no conversion to a boolean or any other type happens
             * here.
             */
            private Object issaved;
            /**
             * Object despite a list sample whose element is null, so its contents are untyped and
             * must be cast by the reader.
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

            public String getCreatedDate() {
                return CreatedDate;
            }

            /**
             * Returns the raw Object; a caller expecting a list must check its type first, since
             * the setter accepts anything.
             */
            public Object getFollowersDetails() {
                return FollowersDetails;
            }

            public int getFollowingCount() {
                return FollowingCount;
            }

            public Object getGroupAdminName() {
                return GroupAdminName;
            }

            public Object getGroupDescription() {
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

            /**
             * Same for lstPostDetails: any object may come back, including null.
             */
            public Object getLstPostDetails() {
                return lstPostDetails;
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

            /**
             * Accepts any object, so the stored value is not guaranteed to be a list.
             */
            public void setFollowersDetails(Object FollowersDetails) {
                this.FollowersDetails = FollowersDetails;
            }

            public void setFollowingCount(int FollowingCount) {
                this.FollowingCount = FollowingCount;
            }

            public void setGroupAdminName(Object GroupAdminName) {
                this.GroupAdminName = GroupAdminName;
            }

            public void setGroupDescription(Object GroupDescription) {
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

            public void setIsFollowing(boolean IsFollowing) {
                this.IsFollowing = IsFollowing;
            }

            /**
             * Takes an int, so a caller holding a double must round or truncate before calling.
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
        }
    }

    /**
     * The error pair for this response only; it is a separate type from the other responses'
     * ErrorDetailBean classes with the same fields.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorDetails : string
         * ErrorMessage : string
         */

        private String ErrorDetails;
        /**
         * Both strings start null and are set independently, so either may be present without the
         * other.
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
