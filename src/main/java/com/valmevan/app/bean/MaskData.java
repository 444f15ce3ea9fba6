package com.valmevan.app.bean;

import java.io.Serializable;

/**
 * The city's promotion (index/v1/mask): the page the promo screen shows as a QR code.
 */
public class MaskData implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
