/*
 * Holds one chosen image: its source uri string, an optional bitmap and a media id. Equality
 * compares only the uri, so the adapter's contains and indexOf calls find an entry from a probe
 * built with a null bitmap and id 0.
 */
package com.torletor.troops.gallaryview;

import android.graphics.Bitmap;

public class SelectedImage {
    private Bitmap bitmap;
    private String uri;
    private int mediaId;

    public SelectedImage(String uri, Bitmap bitmap, int mediaId) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.mediaId = mediaId;
    }

    @Override
    public boolean equals(Object obj) {
        // The uri alone decides equality; the bitmap and media id are ignored.
        SelectedImage si = (SelectedImage) obj;
        if (getUri().equals(si.getUri()))
            return true;
        else
            return false;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getMediaId() {
        return mediaId;
    }

    public String getUri() {
        return uri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
