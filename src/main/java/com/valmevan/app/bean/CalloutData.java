package com.valmevan.app.bean;

/**
 * Whether the online service is open now (flag "1"); when closed, message tells when it is.
 */
public class CalloutData {

    private String flag;
    private String message;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
