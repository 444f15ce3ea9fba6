package com.valmevan.app.event;

/**
 * Posted after the avatar is uploaded, with its new address.
 */
public class HeadImageEvent {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
