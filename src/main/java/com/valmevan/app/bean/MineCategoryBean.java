/*
 * Describes one entry of a category list: a label, an int image reference and a flag, set through
 * the three-argument constructor or through the setters. The no-argument constructor leaves text
 * null, imgRes 0 and the flag false.
 */
package com.valmevan.app.bean;

import java.io.Serializable;

public class MineCategoryBean implements Serializable {

    private static final long serialVersionUID = 5020391271552312373L;
    private String text;
    private int imgRes;
    private boolean isDosVisiable;

    public MineCategoryBean() {
    }

    /**
     * Stores the arguments exactly as given, with no checks; a null text is kept and prints as
     * null in toString.
     */
    public MineCategoryBean(String text, int imgRes, boolean isDosVisiable) {
        this.text  = text;
        this.imgRes = imgRes;
        this.isDosVisiable = isDosVisiable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isDosVisiable() {
        return isDosVisiable;
    }

    public void setDosVisiable(boolean dosVisiable) {
        isDosVisiable = dosVisiable;
    }

    @Override
    public String toString() {
        return "MineCategoryBean{" +
                "text='" + text + '\'' +
                ", imgRes=" + imgRes +
                ", isDosVisiable=" + isDosVisiable +
                '}';
    }
}
