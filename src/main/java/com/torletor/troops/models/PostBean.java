/*
 * Links a post id to an image given either as a URL or as Base64 text. The class holds no rule
 * that ties the two image forms together.
 */
package com.torletor.troops.models;

public class PostBean {

    /**
     * These fields have package access, so code in the same package can read or write them without
     * going through the setters.
     */
    String imageUrl;
    String imageBase64;
    int postId;

    /**
     * No value is set here, so both strings start null and postId starts at 0.
     */
    public PostBean() {

    }

    public String getImageBase64() {
        return imageBase64;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPostId() {
        return postId;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
