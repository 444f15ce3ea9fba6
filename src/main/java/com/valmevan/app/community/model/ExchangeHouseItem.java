/*
 * Represents one exchangeable house in a community's surroundings as a serializable bean whose
 * values are all strings, with no conversion on get or set. The only computed method,
 * isHouse3DExist, combines the image field and the flag field to decide whether a 3D view can be
 * offered.
 */
package com.valmevan.app.community.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ExchangeHouseItem implements Serializable {

    private static final long serialVersionUID = 7031709406475489169L;
    /**
     * Only this exact string in flag3d counts as present; any other value, such as "0" or " 1",
     * does not.
     */
    public static final String HOUSE_3D_EXIST = "1";
    private String housesid;
    private String housetitle;
    private String imgurl;
    /**
     * Area, room counts, price and unit price are strings, so callers must parse them before any
     * arithmetic and handle non-numeric values themselves.
     */
    private String buildarea;
    private String bedroom;
    private String livingroom;
    private String toilet;
    private String heading;
    private String floor;
    private String contracttime;
    private String price;
    /**
     * The unit price is stored separately from price and is not computed from price and area here.
     */
    private String unitprice;
    private String reason;
    private String img3durl;// 3D看房小图
    private String flag3d;// 是否有3D看房


    /**
     * Needs both a non-empty image and flag3d equal to "1". Flag "1" with a null image gives
     * false, and a set image with flag "0" gives false. TextUtils.isEmpty treats null as empty, so
     * neither field has to be set first.
     */
    public boolean isHouse3DExist() {
        return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d) && flag3d.equals(HOUSE_3D_EXIST);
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

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getContracttime() {
        return contracttime;
    }

    public void setContracttime(String contracttime) {
        this.contracttime = contracttime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getImg3durl() {
        return img3durl;
    }

    public void setImg3durl(String img3durl) {
        this.img3durl = img3durl;
    }

    public String getFlag3d() {
        return flag3d;
    }

    public void setFlag3d(String flag3d) {
        this.flag3d = flag3d;
    }
}
