/*
 * Holds one saved search as a serializable bean. It carries the ids used to rerun the query,
 * display names paired with several of them, a listing count and a subscription flag. Every
 * accessor is a plain get or set. The relations noted on the field comments, such as empty
 * district and business-area ids for subway searches, are kept only by whoever fills the card.
 * Nothing here clears one field when another is set.
 */
package com.valmevan.app.model.param;

import java.io.Serializable;

public class SavedSearchCard implements Serializable {

    /**
     * Changing this value breaks deserialization of cards serialized under the current one.
     */
    private static final long serialVersionUID = 8549983339111613254L;
    /**
     * Stored as a primitive, so a card whose id was never set reads 0 rather than null.
     */
    private long cardid; // 搜索记录Id
    private long time; // 保存时间
    /**
     * Kept as a String, so no numeric parsing or range check happens in this class.
     */
    private String count; //房源数量
    private String districtids; // 区县Id(价格筛选：区县，地铁筛选：区县id为空，商圈id为空)
    private String districtnames; // 切换城市时用于筛选
    private String rentTypeName;//出租方式
    private String sqnames;//商圈名称
    private String sqid; // 商圈Id(价格筛选：商圈id为空，地铁筛选：商圈id为空)
    private String stationid; // 地铁站Id
    private String lineid; // 地铁线路Id(只有地铁筛选时传)
    private String stationname;//地铁站名称
    private String lineName;//地铁线路名称
    private String price; // 租金(xx00-xx00)
    private String pricename; // 租金(xx00-xx00)
    private String bedroom; // 居室
    private String bedroomName; // 居室
    private String buildarea; // 面积
    private String buildareaName; // 面积
    private String renttype; // 出租方式
    /**
     * A String here, unlike the Long community ids in the list parameter classes. Converting
     * between them needs parsing, and Long.parseLong throws NumberFormatException on non-numeric
     * text.
     */
    private String communityid; // 小区ID
    private String tags; // 房源标签
    private String tagsName; // 房源标签
    private String keywords; // 首页 附近县 区 商圈 小区id查房源
    private String psort; // 排序字段
    private String communityname;//小区名称
    private String companysid;//委托方ids
    /**
     * A primitive int, so a card that was never marked reads 0.
     */
    private int pushmsg;//是否订阅

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }
    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }
    /**
     * Each name field is independent of its id counterpart; setting one never updates the other,
     * so callers must keep the pair consistent themselves.
     */
    public String getBuildareaName() {
        return buildareaName;
    }

    public void setBuildareaName(String buildareaName) {
        this.buildareaName = buildareaName;
    }

    public String getBedroomName() {
        return bedroomName;
    }

    public void setBedroomName(String bedroomName) {
        this.bedroomName = bedroomName;
    }

    public String getPricename() {
        return pricename;
    }

    public void setPricename(String pricename) {
        this.pricename = pricename;
    }

    public String getRentTypeName() {
        return rentTypeName;
    }

    public void setRentTypeName(String rentTypeName) {
        this.rentTypeName = rentTypeName;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getCompanysid() {
        return companysid;
    }

    public void setCompanysid(String companysid) {
        this.companysid = companysid;
    }

    public int getPushmsg() {
        return pushmsg;
    }

    public void setPushmsg(int pushmsg) {
        this.pushmsg = pushmsg;
    }

    public String getRenttype() {
        return renttype;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public long getCardid() {
        return cardid;
    }

    public void setCardid(long cardid) {
        this.cardid = cardid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getSqnames() {
        return sqnames;
    }

    public void setSqnames(String sqnames) {
        this.sqnames = sqnames;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDistrictids() {
        return districtids;
    }

    public void setDistrictids(String districtids) {
        this.districtids = districtids;
    }

    public String getDistrictnames() {
        return districtnames;
    }

    public void setDistrictnames(String districtnames) {
        this.districtnames = districtnames;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPsort() {
        return psort;
    }

    public void setPsort(String psort) {
        this.psort = psort;
    }
}
