package com.torletor.troops.linkprev;

import java.util.ArrayList;
import java.util.List;

/**
 * What TextCrawler read from a page: its title, canonical url and image urls. success is false
 * when the page could not be fetched or parsed.
 */
public class SourceContent {

    private boolean success;
    private String title = "";
    private String cannonicalUrl = "";
    private List<String> images = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCannonicalUrl() {
        return cannonicalUrl;
    }

    public void setCannonicalUrl(String cannonicalUrl) {
        this.cannonicalUrl = cannonicalUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    public String toString() {
        return "SourceContent{success=" + success + ", title=" + title + ", cannonicalUrl=" + cannonicalUrl
                + ", images=" + images + "}";
    }
}
