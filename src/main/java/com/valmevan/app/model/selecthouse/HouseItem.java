package com.valmevan.app.model.selecthouse;

/**
 * A kind of household that the index house choice offers: its picture and name.
 */
public class HouseItem {
    private final int imgRes;
    private final String text;

    public HouseItem(int imgRes, String text) {
        this.imgRes = imgRes;
        this.text = text;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getText() {
        return text;
    }
}
