/*
 * Holds one past deal in a community as a serializable bean of strings, with plain getters and
 * setters and no derived values.
 */
package com.valmevan.app.community.model;

import java.io.Serializable;

public class FormerlyCommunityItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across compatible field changes;
     * changing the number makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -645808463322885183L;
    private String housesid;
    private String housetitle;
    private String imgurl;
    private String buildarea;
    private String bedroom;
    private String livingroom;
    private String toilet;
    /**
     * Several names differ from the exchange item types: headingstr instead of heading, signdate
     * instead of contracttime, realprice instead of price, and floorstr instead of floor. Code
     * written for those types therefore cannot read these fields by the same getter names.
     */
    private String headingstr;
    private String signdate;
    private String realprice;
    /**
     * Unit price and realprice are independent strings; neither is derived from the other or from
     * buildarea.
     */
    private String unitprice;
    private String floorstr;

    public String getFloorstr() {
        return floorstr;
    }

    public void setFloorstr(String floorstr) {
        this.floorstr = floorstr;
    }

    public String getHousesid() {
        return housesid;
    }

    public void setHousesid(String housesid) {
        this.housesid = housesid;
    }

    public String getHousetitle() {
        return housetitle;
    }

    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getBuildarea() {
        return buildarea;
    }

    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getLivingroom() {
        return livingroom;
    }

    public void setLivingroom(String livingroom) {
        this.livingroom = livingroom;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getHeadingstr() {
        return headingstr;
    }

    public void setHeadingstr(String headingstr) {
        this.headingstr = headingstr;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }
}
