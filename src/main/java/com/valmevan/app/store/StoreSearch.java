/*
 * Maps one search-history row to the store_search table through xUtils column annotations, so each
 * field is stored under the column name given on it.
 */
package com.valmevan.app.store;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 门店搜索记录: a keyword, or a chosen suggestion with its position, newest by time.
 */
@Table(name = "store_search")
public class StoreSearch implements Serializable {
    /**
     * The database generates this key on insert, so a new record holds 0 until saved, and the
     * class offers no setter for it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "keyword")
    private String keyword;
    @Column(name = "communityid")
    private String communityid;
    /**
     * Coordinates are kept as text, the same type StoreItem uses, so they are stored without
     * parsing.
     */
    @Column(name = "x")
    private String x;
    @Column(name = "y")
    private String y;
    @Column(name = "time")
    private long time;
    @Column(name = "cityId")
    private String cityId;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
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
}
