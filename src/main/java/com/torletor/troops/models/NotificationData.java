/*
 * Holds a notification response: a boolean result, an error pair and a list of entries. Each entry
 * mixes group details, such as name, description, creator and id, with post details, such as
 * heading, message, poster, media and flags. All of these are plain holders, and none of them
 * validates, copies or converts a value. Dates and media stay as strings exactly as set, and a new
 * instance has null references, zero ids and false flags.
 */
package com.torletor.troops.models;

import java.util.List;

public class NotificationData {

    private ErrorDetailBean ErrorDetail;
    /**
     * Result is primitive and starts false, so an instance that was never filled reads as a
     * failure.
     */
    private boolean Result;
    /**
     * The list starts null, not empty, so callers must check for null before looping over it.
     */
    private List<DataBean> Data;

    /**
     * The stored list itself is returned rather than a copy, so adding or removing entries through
     * it changes this object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    /**
     * The given list is kept by reference, and later changes to it are seen here.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Both error strings are independent and start null.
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

    /**
     * A single notification entry that carries both group and post fields. The two int ids start
     * at 0 when unset, so a value of 0 cannot be told apart from a missing id.
     */
    public static class DataBean {

        private String GroupCreatedBy;
        /**
         * The creation date is kept as raw text, and no parsing or format check happens here.
         */
        private String GroupCreatedDate;
        private String GroupDescription;
        private int GroupId;
        private String GroupName;
        /**
         * Image, Video and ProfileImage are plain strings that are stored unchanged, and each may
         * be null.
         */
        private String Image;
        private String Message;
        private String PostHeading;
        private int PostId;
        private String PostedBy;
        /**
         * PostedDate is raw text, just like GroupCreatedDate.
         */
        private String PostedDate;
        private String ProfileImage;
        private String Video;
        /**
         * Both flags are primitives that start false, so an entry that was never filled reads as
         * not approved and not abused.
         */
        private boolean isApproved;
        private boolean isabused;

        public String getGroupCreatedBy() {
            return GroupCreatedBy;
        }

        public String getGroupCreatedDate() {
            return GroupCreatedDate;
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

        public String getImage() {
            return Image;
        }

        public String getMessage() {
            return Message;
        }

        public String getPostHeading() {
            return PostHeading;
        }

        public int getPostId() {
            return PostId;
        }

        public String getPostedBy() {
            return PostedBy;
        }

        public String getPostedDate() {
            return PostedDate;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public String getVideo() {
            return Video;
        }

        /**
         * The getter name adds a second "Is" to the field name, so callers must use isIsApproved
         * and isIsabused.
         */
        public boolean isIsApproved() {
            return isApproved;
        }

        public boolean isIsabused() {
            return isabused;
        }

        public void setGroupCreatedBy(String GroupCreatedBy) {
            this.GroupCreatedBy = GroupCreatedBy;
        }

        public void setGroupCreatedDate(String GroupCreatedDate) {
            this.GroupCreatedDate = GroupCreatedDate;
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

        public void setImage(String Image) {
            this.Image = Image;
        }

        /**
         * The setter name drops the doubled prefix and writes to the isApproved field.
         */
        public void setIsApproved(boolean isApproved) {
            this.isApproved = isApproved;
        }

        public void setIsabused(boolean isabused) {
            this.isabused = isabused;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setPostHeading(String PostHeading) {
            this.PostHeading = PostHeading;
        }

        public void setPostId(int PostId) {
            this.PostId = PostId;
        }

        public void setPostedBy(String PostedBy) {
            this.PostedBy = PostedBy;
        }

        public void setPostedDate(String PostedDate) {
            this.PostedDate = PostedDate;
        }

        public void setProfileImage(String ProfileImage) {
            this.ProfileImage = ProfileImage;
        }

        public void setVideo(String Video) {
            this.Video = Video;
        }
    }
}
