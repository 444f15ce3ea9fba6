/*
 * Holds one pushed activity's title, image address, push time, type and target address, every one
 * a string; it has only getters, so callers can read the values but never change them.
 */
package com.valmevan.app.model.message;

import java.io.Serializable;

/**
 * An activity pushed to the user.
 */
public class ActivityInfo implements Serializable {
    private String activityTitle;
    private String imgUrl;
    private String pushTime;
    private String type;
    private String url;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
