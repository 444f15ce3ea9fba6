package com.valmevan.app.push.payload;

/**
 * A web page's answer to isBackToIndex(): status 1 means back leaves the page at once.
 */
public class StatusInfo {
    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "StatusInfo{status=" + status + "}";
    }
}
