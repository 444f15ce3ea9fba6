/*
 * Carries rental filter conditions for a map search as public fields with matching getters and
 * setters, on top of BaseParams. generParam fills the filters from a keyword bean, and clear
 * empties them again. lon, lat, manner and time are set separately and survive both calls.
 * getTempNub derives its value from the filter fields on each call rather than returning what was
 * stored.
 */
package com.valmevan.app.model.param;

import android.text.TextUtils;

import com.valmevan.app.model.house.RentHouseKeywordBean;

/**
 * 房源相关筛选条件参数
 */
public class RentHouseMapParams extends BaseParams {
    public String price; // 价格
    public String broom; // 房间类型
    public String buildarea; // 面积
    public String heading; // 朝向
    public String buildyear; // 楼龄
    public String tag; // 亮点
    public String housetype;
    public String lift; // 电梯
    public String decoratetype; // 装修类型
    public String floortype; // 楼层类型
    public String lon; // 经度
    public String lat; // 纬度
    /**
     * Starts at "2", the same value getTempNub yields when no filter is set.
     */
    public String tempNub = "2";
    public String manner; // 出租方式
    public String heattype;
    public String othertype;
    public String time; // 时间
    public Long communityId;


    /** Drops every filter (the map's house-type switch starts again without conditions). */
    public void clear() {
        // The chained assignment sets all twelve String filters to null in one statement; lon,
        // lat, manner, time and tempNub keep their values.
        price = broom = buildarea = heading = buildyear = tag = housetype = lift = decoratetype = floortype = null;
        heattype = othertype = null;
        communityId = null;
    }

    /**
     * Maps bean fields with some renaming: getRenttype goes to housetype, getTags to tag, and
     * getBrand to othertype. buildyear, lon, lat, manner and time are not touched, so their values
     * from an earlier search remain unless clear ran first.
     */
    public void generParam(RentHouseKeywordBean bean) {

        price = bean.getPrice();
        broom = bean.getBroom();
        buildarea = bean.getBuildarea();
        heading = bean.getHeading();
        tag = bean.getTags();
        housetype = bean.getRenttype();
        lift = bean.getLift();
        decoratetype = bean.getDecoratetype();
        floortype = bean.getFloortype();
        heattype = bean.getHeattype();
        communityId = bean.getCommunityId();
        othertype = bean.getBrand();
    }

    public String getHeattype() {
        return heattype;
    }

    public void setHeattype(String heattype) {
        this.heattype = heattype;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBroom() {
        return broom;
    }

    public void setBroom(String broom) {
        this.broom = broom;
    }

    public String getBuildarea() {
        return buildarea;
    }

    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getBuildyear() {
        return buildyear;
    }

    public void setBuildyear(String buildyear) {
        this.buildyear = buildyear;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getLift() {
        return lift;
    }

    public void setLift(String lift) {
        this.lift = lift;
    }

    public String getDecoratetype() {
        return decoratetype;
    }

    public void setDecoratetype(String decoratetype) {
        this.decoratetype = decoratetype;
    }

    public String getFloortype() {
        return floortype;
    }

    public void setFloortype(String floortype) {
        this.floortype = floortype;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getManner() {
        return manner;
    }

    public void setManner(String manner) {
        this.manner = manner;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOthertype() {
        return othertype;
    }

    public void setOthertype(String othertype) {
        this.othertype = othertype;
    }

    /**
     * Returns "2" when all eleven checked filters are null or empty and "1" otherwise, and stores
     * the result in tempNub. buildyear and communityId are not checked, so a filter on community
     * alone still yields "2". Example: with only price = "1000-2000" set, the result is "1".
     */
    public String getTempNub() {
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(broom) && TextUtils.isEmpty(housetype) &&
                TextUtils.isEmpty(buildarea) && TextUtils.isEmpty(heading) && TextUtils.isEmpty(decoratetype) && TextUtils.isEmpty(heattype)
                && TextUtils.isEmpty(floortype) && TextUtils.isEmpty(lift) && TextUtils.isEmpty(tag) && TextUtils.isEmpty(othertype)) {
            tempNub = "2";
        } else {
            tempNub = "1";
        }
        return tempNub;
    }

    /**
     * Any value set here is overwritten by the next getTempNub call.
     */
    public void setTempNub(String tempNub) {
        this.tempNub = tempNub;
    }

    /**
     * Prints the location and time fields but not heattype, othertype, communityId or tempNub.
     */
    @Override
    public String toString() {
        return "RentHouseByMapParams{" +
                "price='" + price + '\'' +
                ", broom='" + broom + '\'' +
                ", buildarea='" + buildarea + '\'' +
                ", heading='" + heading + '\'' +
                ", buildyear='" + buildyear + '\'' +
                ", tag='" + tag + '\'' +
                ", housetype='" + housetype + '\'' +
                ", lift='" + lift + '\'' +
                ", decoratetype='" + decoratetype + '\'' +
                ", floortype='" + floortype + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", manner='" + manner + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
