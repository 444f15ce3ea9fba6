/*
 * Holds the data for one share: a title with its link, body text, and an image given as a URL, a
 * local path or a bitmap. Fill it through the five-argument constructor or the setters. It is
 * Serializable so it can be passed whole, but the bitmap is left out.
 */
package com.valmevan.app.broker;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a share sends: title and its link, the text, and the picture (a URL, a local path or a
 * bitmap).
 */
public class ShareContent implements Serializable {
    private String title;
    private String titleUrl;
    private String mcontent;
    private String imageurl;
    private String imagePath;
    /**
     * Being transient, the bitmap is not serialized, so a deserialized copy reads null here while
     * imageurl and imagePath survive.
     */
    private transient Bitmap bitmap;
    /** The kind of web page shared (WebViewActivity's flag). */
    private int flag;

    public ShareContent() {
    }

    /**
     * The arguments are text, image URL, title link, image path, then title last, and all are
     * Strings, so swapped arguments still compile.
     */
    public ShareContent(String mcontent, String imageurl, String titleUrl, String imagePath, String title) {
        this.mcontent = mcontent;
        this.imageurl = imageurl;
        this.titleUrl = titleUrl;
        this.imagePath = imagePath;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getMcontent() {
        return mcontent;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
