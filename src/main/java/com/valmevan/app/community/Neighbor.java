/*
 * Holds four text descriptions of a community's surroundings. Each getter returns "" for a null
 * field and each setter stores "" when given null, so reads through the accessors never return
 * null, and a missing description looks the same as an empty one.
 */
package com.valmevan.app.community;

import java.io.Serializable;

/**
 * 小区周边情况
 */
public class Neighbor implements Serializable {
    /**
     * This is separate from CommunityInfo's traffic field, and nothing here copies one to the
     * other.
     */
    private String traffic;//交通情况
    private String food;//吃喝情况
    private String shopping;//周边购物情况
    private String school;//周边学区

    public String getTraffic() {
        return traffic == null ? "" : traffic;
    }

    public void setTraffic(String traffic) {
        if (traffic == null) {
            traffic = "";
        }
        this.traffic = traffic;
    }

    public String getFood() {
        return food == null ? "" : food;
    }

    public void setFood(String food) {
        if (food == null) {
            food = "";
        }
        this.food = food;
    }

    public String getShopping() {
        return shopping == null ? "" : shopping;
    }

    public void setShopping(String shopping) {
        if (shopping == null) {
            shopping = "";
        }
        this.shopping = shopping;
    }

    public String getSchool() {
        return school == null ? "" : school;
    }

    public void setSchool(String school) {
        if (school == null) {
            school = "";
        }
        this.school = school;
    }

}
