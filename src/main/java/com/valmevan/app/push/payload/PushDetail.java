/*
 * A flat, mutable bean carrying one push's detail values, with no nesting and no logic beyond
 * assigning and returning each field. Its fields overlap with IosPayload's ExchangeDetail and
 * RentDetail but mix their styles: single districtid, sqid and tag sit beside plural sqnames and
 * tags. None of the companion name fields for price, broom, buildarea or tag exist. cardid and
 * pushmsg are ints that read 0 until set, and every other field is a String that reads null.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;

public class PushDetail implements Serializable{

    private String broom;
    private String price;
    private String lineid;
    private String stationid;
    /**
     * Single-valued districtid and sqid sit beside the plural sqnames and the singular
     * districtname, and nothing keeps an id consistent with its name field.
     */
    private String districtid;
    private String sqid;
    private String exchangeneed;
    private String tag;
    /**
     * Held as a String, so it can be null or non-numeric, whereas IosPayload's top-level count is
     * an int.
     */
    private String count;
    private int pushmsg;
    private String districtname;
    private String lineName;
    private String heading;
    private String buildyear;
    private String datetime;
    private String hids;
    private String sqnames;
    private String tags;
    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from a missing card id.
     */
    private int cardid;
    private String uid;
    private String companysid;
    private String buildarea;
    /**
     * Spelled stationname, which gives the property methods getStationname and setStationname. The
     * detail classes in IosPayload use stationName, so name-based property copying between them
     * treats these as different properties.
     */
    private String stationname;


    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getSqnames() {
        return sqnames;
    }

    public void setSqnames(String sqnames) {
        this.sqnames = sqnames;
    }

    public String getExchangeneed() {
        return exchangeneed;
    }

    public void setExchangeneed(String exchangeneed) {
        this.exchangeneed = exchangeneed;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getPushmsg() {
        return pushmsg;
    }

    public void setPushmsg(int pushmsg) {
        this.pushmsg = pushmsg;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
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

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getHids() {
        return hids;
    }

    public void setHids(String hids) {
        this.hids = hids;
    }

    public String getCompanysid() {
        return companysid;
    }

    public void setCompanysid(String companysid) {
        this.companysid = companysid;
    }

    /**
     * tags is separate from tag; setting either leaves the other unchanged.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
