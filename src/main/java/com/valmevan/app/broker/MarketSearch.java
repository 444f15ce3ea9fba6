/*
 * Maps one saved search to a row of the xUtils table market_search, one annotated field per
 * column. The id column is generated on insert, so a new record leaves id unset, and this class
 * has neither a getter nor a setter for it.
 */
package com.valmevan.app.broker;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 行情搜索记录
 */
@Table(name = "market_search")
public class MarketSearch {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "keyword")
    private String keyword;
    /**
     * time is a long with no unit fixed by this class, so code that writes it and code that reads
     * it must agree on one.
     */
    @Column(name = "time")
    private long time;
    /**
     * cityId, tradingAreaId and communityId have setters but no getters, so they can be written
     * into the row but not read back through this class's methods.
     */
    @Column(name = "cityId")
    private String cityId;
    @Column(name = "searchId")
    private String searchId;
    @Column(name = "searchType")
    private int searchType;
    @Column(name = "regionId")
    private int regionId;
    @Column(name = "tradingAreaId")
    private int tradingAreaId;
    @Column(name = "communityId")
    private String communityId;
    @Column(name = "parentName")
    private String parentName;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public void setTradingAreaId(int tradingAreaId) {
        this.tradingAreaId = tradingAreaId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
