/*
 * Carries six int values, one for each kind of post content, and defines six type codes. Nothing
 * in this class links the codes to the fields.
 */
package com.torletor.troops.models;

public class ModelClass {

    /**
     * The six codes run from 1 to 6 and are all distinct, so any one of them identifies a single
     * content kind.
     */
    public static final int IMAGE_VIEW=1;
    public static final int VIDEO_VIEW=2;
    public static final int LINK_PREVIEW=3;
    public static final int TEXT_VIEW=4;
    public static final int TEXT_VIEW_AND_IMAGE=5;
    public static final int TEXT_VIEW_AND_VIDEO=6;


    public int imageView;
    public int videoView;
    public int linkPreview;
    public int textView;
    public int textViewAndImage;
    public int textViewAndVideo;


    /**
     * Each argument is copied into the field of the same name with no checks, so callers must pass
     * the values in the order listed.
     */
    public ModelClass(int imageView, int videoView, int linkPreview, int textView, int textViewAndImage, int textViewAndVideo) {
        this.imageView = imageView;
        this.videoView = videoView;
        this.linkPreview = linkPreview;
        this.textView = textView;
        this.textViewAndImage = textViewAndImage;
        this.textViewAndVideo=textViewAndVideo;
    }
}
