/*
 * Stores one saved community search as a row of the xUtils table "comm_search_history": the
 * keyword, a timestamp and the chosen filters (region, trading area, community, price, build age,
 * floor style), each kept as an id or position plus a display name. The two short constructors
 * fill only the region/trading-area fields or only the price fields, and leave the rest at null or
 * 0. cleanData resets the filter state in place and ends by calling cleanMoreData, which clears
 * only the build-age and floor-style fields, so a caller can drop those four alone and keep the
 * rest.
 */
package com.valmevan.app.model.detail;

import com.valmevan.app.bean.BaseSearchBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 小区搜索记录
 */
@Table(name = "comm_search_history")
public class CommSearchHistory extends BaseSearchBean {
    private static final long serialVersionUID = -7449902411507138757L;

    /**
     * 自增ID
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * 房源的关键字搜索
     */
    @Column(name = "keyword")
    private String keyword;
    /**
     * 关键字文本
     */
    @Column(name = "str_keyword")
    private String str_keyword;
    /**
     * 搜索历史的时间戳
     *
     */
    @Column(name = "time")
    private long time;
    /**
     * Kept as a string and reset to "" by cleanData; nothing shown here reads it besides its
     * getter and toString.
     */
    @Column(name = "searchId")
    private String searchId;
    /**
     * Set by the region/trading-area constructor and reset to 0 by cleanData.
     */
    @Column(name = "searchType")
    private int searchType;
    /**
     * cleanData does not touch this column, so the city survives a reset, while every other filter
     * field is cleared.
     */
    @Column(name = "cityId")
    private String cityId;
    /**
     * 区域ID
     */
    @Column(name = "regionId")
    private int regionId;
    /**
     * Cleared together with regionId in cleanData, so after a reset the pair reads 0 and "".
     */
    @Column(name = "regionName")
    private String regionName;
    /**
     * 商圈ID
     */
    @Column(name = "tradingAreaId")
    private int tradingAreaId;
    @Column(name = "tradingAreaName")
    private String tradingAreaName;
    /**
     * 小区ID
     */
    @Column(name = "communityId")
    private String communityId;

    @Column(name = "communityName")
    private String communityName;
    /**
     * 价格配置位置
     */
    @Column(name = "pricePos")
    private int pricePos;
    @Column(name = "priceName")
    private String priceName;
    /**
     * 价格参数
     */
    @Column(name = "priceParam")
    private String priceParam;
    /**
     * 建筑年代ID
     */
    @Column(name = "buildAgeId")
    private String buildAgeId;
    @Column(name = "buildAgeName")
    private String buildAgeName;

    @Column(name = "floorStyleName")
    private String floorStyleName;

    @Column(name = "floorStyleId")
    private String floorStyleId;


    /**
     * xUtils builds entities through this no-argument constructor when it reads rows back from the
     * table.
     */
    public CommSearchHistory() {

    }

    /**
     * 区域商圈
     *
     * @param searchType
     * @param regionId
     * @param tradingAreaId
     */
    public CommSearchHistory(int searchType, int regionId, int tradingAreaId) {
        // Only these three fields are set; every string field stays null until a setter or
        // cleanData runs.
        this.searchType = searchType;
        this.regionId = regionId;
        this.tradingAreaId = tradingAreaId;
    }

    /**
     * 价格
     *
     * @param pricePos
     * @param priceParam
     */
    public CommSearchHistory(int pricePos, String priceParam) {
        // Fills only the price position and parameter; priceName and all other fields keep their
        // Java defaults.
        this.pricePos = pricePos;
        this.priceParam = priceParam;
    }

    /**
     * Clears every column except id and cityId, writing "" rather than null to strings, so getters
     * return "" after a reset; for example, regionId becomes 0 and regionName becomes "".
     */
    public void cleanData() {
        this.keyword = "";
        this.str_keyword = "";
        this.time = 0;
        this.searchId = "";
        this.searchType = 0;
        this.regionId = 0;
        this.regionName = "";
        this.tradingAreaId = 0;
        this.tradingAreaName = "";
        this.communityId = "";
        this.communityName = "";
        this.pricePos = 0;
        this.priceName = "";
        this.priceParam = "";
        // The build-age and floor-style reset lives in cleanMoreData so that one method covers
        // those four fields for both full and partial clears.
        this.cleanMoreData();
    }

    /**
     * Clears only the build-age and floor-style id/name pairs and leaves keyword, time, region,
     * community and price values as they are.
     */
    public void cleanMoreData() {
        this.buildAgeId = "";
        this.buildAgeName = "";
        this.floorStyleId = "";
        this.floorStyleName = "";
    }

    public String getFloorStyleName() {
        return floorStyleName;
    }

    public void setFloorStyleName(String floorStyleName) {
        this.floorStyleName = floorStyleName;
    }

    public String getFloorStyleId() {
        return floorStyleId;
    }

    public void setFloorStyleId(String floorStyleId) {
        this.floorStyleId = floorStyleId;
    }

    public String getStr_keyword() {
        return str_keyword;
    }

    public void setStr_keyword(String str_keyword) {
        this.str_keyword = str_keyword;
    }

    /**
     * Keyword and time are the members overridden from BaseSearchBean, so code that holds only the
     * base type reads and writes them through these methods.
     */
    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }


    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getTradingAreaId() {
        return tradingAreaId;
    }

    public void setTradingAreaId(int tradingAreaId) {
        this.tradingAreaId = tradingAreaId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int getPricePos() {
        return pricePos;
    }

    public void setPricePos(int pricePos) {
        this.pricePos = pricePos;
    }


    public String getBuildAgeId() {
        return buildAgeId;
    }

    public void setBuildAgeId(String buildAgeId) {
        this.buildAgeId = buildAgeId;
    }

    public String getPriceParam() {
        return priceParam;
    }

    public void setPriceParam(String priceParam) {
        this.priceParam = priceParam;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getTradingAreaName() {
        return tradingAreaName;
    }

    public void setTradingAreaName(String tradingAreaName) {
        this.tradingAreaName = tradingAreaName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getBuildAgeName() {
        return buildAgeName;
    }

    public void setBuildAgeName(String buildAgeName) {
        this.buildAgeName = buildAgeName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String toString() {
        // The label reads "CommSearchRecord", and the output leaves out str_keyword, cityId and
        // both floor-style fields.
        return "CommSearchRecord{" +
                "id=" + id +
                ", keyword='" + keyword + '\'' +
                ", time=" + time +
                ", searchId='" + searchId + '\'' +
                ", searchType=" + searchType +
                ", regionId=" + regionId +
                ", regionName='" + regionName + '\'' +
                ", tradingAreaId=" + tradingAreaId +
                ", tradingAreaName='" + tradingAreaName + '\'' +
                ", communityId='" + communityId + '\'' +
                ", communityName='" + communityName + '\'' +
                ", pricePos=" + pricePos +
                ", priceName=" + priceName +
                ", priceParam='" + priceParam + '\'' +
                ", buildAgeId='" + buildAgeId + '\'' +
                ", buildAgeName='" + buildAgeName + '\'' +

                '}';
    }
}
