package com.torletor.troops.models;

public class PostBean {

    String imageUrl;
    /**
     * A String despite its name. All three fields are package-private, so code in this package can
     * bypass the accessors.
     */
    String imageBitmap;
    int postId;

    public PostBean() {

    }

    public String getImageBitmap() {
        return imageBitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPostId() {
        return postId;
    }

    public void setImageBitmap(String imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }
}
