package com.valmevan.app.push.payload;

import java.io.Serializable;

/**
 * What an in-app web page offers to share (from its jsCallBack() or shareActionCallBack(json)):
 * title, summary, picture and link.
 */
public class WebPageInfo implements Serializable {
    private String title;
    private String summary;
    private String img_url;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
