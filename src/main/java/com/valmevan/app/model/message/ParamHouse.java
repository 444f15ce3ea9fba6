/*
 * Describes a house passed as a message parameter: title, images, web URL, area, price, id, type,
 * city and 3D data, all held as Strings. The two constructors differ only by a leading cityId, and
 * neither one sets the 3D fields, which are filled through their setters. isHouse3DExist applies
 * the same rule as SecondHandHouse: a non-empty img3durl and a flag3d of exactly "1".
 */
package com.valmevan.app.model.message;

import android.text.TextUtils;

import java.io.Serializable;

public class ParamHouse implements Serializable {
    /**
     * These are the flag3d values; only HOUSE_3D_EXIST makes isHouse3DExist return true.
     */
    public static final String HOUSE_3D_EXIST = "1";
    public static final String HOUSE_3D_UNEXIST = "0";
    private static final long serialVersionUID = 6413335456628303794L;
    /**
     * House type codes: "1" a second-hand house, "2" a rent house. HOUSETYPE_2 is "3", which the
     * chat card opens as a second-hand house.
     */
    public static String HOUSETYPE_SECOND_HAND = "1";
    /**
     * The house type values are public static but not final, so any code can reassign them, and
     * every later comparison against them then changes too.
     */
    public static String HOUSETYPE_2 = "3";
    public static String HOUSETYPE_RENT = "2";
    private String title;
    private String imgurl;
    private String weburl;
    private String area;
    private String price;
    private String houseID;
    private String houseType;
    private String cityId;
    private String img3durl;
    private String flag3d;

    /**
     * Leaves cityId, img3durl and flag3d null; use the other constructor when a city is known.
     */
    public ParamHouse(String title, String imgurl, String weburl, String area, String price, String houseID, String houseType) {
        this.title = title;
        this.imgurl = imgurl;
        this.weburl = weburl;
        this.area = area;
        this.price = price;
        this.houseID = houseID;
        this.houseType = houseType;
    }

    /**
     * Takes the same arguments in the same order, with cityId added in front, so a call that
     * leaves out the city shifts every value into the wrong field.
     */
    public ParamHouse(String cityId,String title, String imgurl, String weburl, String area, String price, String houseID, String houseType) {
        this.cityId = cityId;
        this.title = title;
        this.imgurl = imgurl;
        this.weburl = weburl;
        this.area = area;
        this.price = price;
        this.houseID = houseID;
        this.houseType = houseType;
    }

    /**
     * Creates an empty instance whose fields are all null until their setters fill them.
     */
    public ParamHouse() {
    }

    /**
     * For example, img3durl set with flag3d "1" gives true, while a null flag3d gives false
     * without throwing.
     */
    public boolean isHouse3DExist() {
        return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d) && flag3d.equals(HOUSE_3D_EXIST);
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

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * cityId, img3durl and flag3d are not printed, so logs from this method will not show them.
     */
    @Override
    public String toString() {
        return "ParamHouseBean{" +
                "title='" + title + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", weburl='" + weburl + '\'' +
                ", area='" + area + '\'' +
                ", price='" + price + '\'' +
                ", houseID='" + houseID + '\'' +
                ", houseType='" + houseType + '\'' +
                '}';
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
