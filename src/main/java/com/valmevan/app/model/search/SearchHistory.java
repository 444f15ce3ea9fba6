/*
 * Maps one row of table owner_comm_search_history through xUtils' database annotations: the typed
 * keyword, the chosen community's id, price and sale count, its city, and a time. Every column but
 * id and time is text, so price and salecount must be parsed before any arithmetic.
 */
package com.valmevan.app.model.search;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 业主选择小区的搜索记录（每个城市保留最近5条）
 */
@Table(name = "owner_comm_search_history")
public class SearchHistory implements Serializable {
    /**
     * With autoGen the database assigns id when the row is saved, so a new record leaves it at 0,
     * and it has no setter.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "keyword")
    private String keyword;
    @Column(name = "communityId")
    private String communityId;
    @Column(name = "price")
    private String price;
    @Column(name = "salecount")
    private String salecount;
    @Column(name = "cityId")
    private String cityId;
    /**
     * A long, unlike the text columns; nothing in this class fills it, so callers must set it
     * before saving.
     */
    @Column(name = "time")
    private long time;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
