/*
 * One notification row describing a post in a group, with group name, description and id, post id,
 * heading, poster, date, and image and video URLs. The class holds values only and runs no logic.
 * Ints start at 0 and references start null.
 */
package com.torletor.troops.models;

public class NotificationList {

    private String GroupDescription;
    private int GroupId;
    private String GroupName;
    private String ImageUrl;
    /**
     * PostHeading is typed Object, so any value is accepted, and callers must check its type
     * before use.
     */
    private Object PostHeading;
    private int PostId;
    /**
     * PostedBy is an int here, so a poster is stored as a number rather than as text.
     */
    private int PostedBy;
    /**
     * The date stays as the raw string that was set, with no parsing.
     */
    private String PostedDate;
    private String VideoUrl;

    public String getGroupDescription() {
        return GroupDescription;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * The heading is returned untyped, so code that reads it may need to cast it or call toString.
     */
    public Object getPostHeading() {
        return PostHeading;
    }

    public int getPostId() {
        return PostId;
    }

    public int getPostedBy() {
        return PostedBy;
    }

    public String getPostedDate() {
        return PostedDate;
    }

    public String getVideoUrl() {
        return VideoUrl;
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

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setPostHeading(Object PostHeading) {
        this.PostHeading = PostHeading;
    }

    public void setPostId(int PostId) {
        this.PostId = PostId;
    }

    public void setPostedBy(int PostedBy) {
        this.PostedBy = PostedBy;
    }

    public void setPostedDate(String PostedDate) {
        this.PostedDate = PostedDate;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }
}
