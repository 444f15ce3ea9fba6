/*
 * Holds one joined activity's title, image address and link as read-only strings; the image field
 * keeps the snake_case name img_url.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;

/**
 * An activity the user has joined.
 */
public class EventItem implements Serializable {
    private String title;
    private String img_url;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
