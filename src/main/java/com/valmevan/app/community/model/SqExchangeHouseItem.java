/*
 * Represents an exchangeable house in the surrounding district, as listed by CommunityAround, with
 * the same string fields as ExchangeHouseItem plus a district id and a list of tag strings.
 * Getters return stored values unchanged, so unlike HouseExchangeItem a room count of "99" is
 * returned as "99". isHouse3DExist is the only derived value.
 */
package com.valmevan.app.community.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SqExchangeHouseItem implements Serializable {

    private static final long serialVersionUID = -1439451726564134232L;
    /**
     * flag3d must equal this string exactly for isHouse3DExist to return true.
     */
    public static final String HOUSE_3D_EXIST = "1";
    private String housesid;
    private String housetitle;
    private String imgurl;
    private String buildarea;
    private String bedroom;
    private String livingroom;
    private String toilet;
    private String heading;
    /**
     * The floor is a single string, with no split into level and total.
     */
    private String floor;
    private String contracttime;
    private String price;
    private String unitprice;
    private String reason;
    /**
     * sqid is a string here, while ZuDealBean keeps its sqid as an int, so comparing the two needs
     * a conversion.
     */
    private String sqid;
    /**
     * The getter returns the same list reference the setter received, with no copy and no null
     * replacement, so callers must handle null.
     */
    private List<String> tagwall;
    private String img3durl;// 3D看房小图
    private String flag3d;// 是否有3D看房


    /**
     * "a.jpg" with flag3d "1" gives true. The same image with flag3d null or "0" gives false, and
     * an empty image gives false whatever the flag.
     */
    public boolean isHouse3DExist() {
        return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d) && flag3d.equals(HOUSE_3D_EXIST);
    }

    public List<String> getTagwall() {
        return tagwall;
    }

    public void setTagwall(List<String> tagwall) {
        this.tagwall = tagwall;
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

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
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
