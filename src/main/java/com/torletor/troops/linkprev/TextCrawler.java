package com.torletor.troops.linkprev;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.List;

/**
 * Reads a link preview from a web page. It does network work, so it must run off the UI thread.
 */
public class TextCrawler {

    /**
     * Fetches url and reads the title (og:title, else &lt;title&gt;), the canonical url
     * (link rel=canonical, else og:url, else url) and the image urls (og:image first, then each
     * img src, made absolute). imageQuantity caps the images; -1 takes them all. Any failure
     * gives a SourceContent whose isSuccess() is false.
     */
    public static SourceContent scrape(String url, int imageQuantity) {
        SourceContent sourceContent = new SourceContent();
        try {
            Document document = Jsoup.connect(url).get();

            String title = metaContent(document, "og:title");
            if (title.isEmpty()) {
                title = document.title();
            }
            sourceContent.setTitle(title);

            String canonical = "";
            Element link = document.selectFirst("link[rel=canonical]");
            if (link != null) {
                canonical = link.absUrl("href");
            }
            if (canonical.isEmpty()) {
                canonical = metaContent(document, "og:url");
            }
            if (canonical.isEmpty()) {
                canonical = url;
            }
            sourceContent.setCannonicalUrl(canonical);

            List<String> images = sourceContent.getImages();
            for (Element meta : document.select("meta[property=og:image], meta[name=og:image]")) {
                addImage(images, meta.absUrl("content"), imageQuantity);
            }
            for (Element img : document.select("img[src]")) {
                addImage(images, img.absUrl("src"), imageQuantity);
            }
            sourceContent.setSuccess(true);
        } catch (Exception e) {
            sourceContent.setSuccess(false);
        }
        return sourceContent;
    }

    private static String metaContent(Document document, String property) {
        Element meta = document.selectFirst("meta[property=" + property + "], meta[name=" + property + "]");
        return meta == null ? "" : meta.attr("content").trim();
    }

    private static void addImage(List<String> images, String imageUrl, int imageQuantity) {
        if (imageUrl.isEmpty() || images.contains(imageUrl)) {
            return;
        }
        if (imageQuantity == -1 || images.size() < imageQuantity) {
            images.add(imageUrl);
        }
    }
}
