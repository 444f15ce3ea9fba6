/*
 * Holds a review's level, tag name and comment text. The fields are private with getters only, so
 * nothing here sets them.
 */
package com.valmevan.app.vo;

import java.io.Serializable;

/**
 * The user's review of a finished viewing.
 */
public class BookingDataResponse implements Serializable {
    private String level;
    private String tagName;
    private String commentContent;

    public String getLevel() {
        return level;
    }

    public String getTagName() {
        return tagName;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
