/*
 * Maps one broker search keyword to a row of the xUtils table agent_search_history, with a long
 * time and a city id stored alongside it.
 */
package com.valmevan.app.agent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 经纪人搜索记录
 */
@Table(name = "agent_search_history")
public class SearchHistory implements Serializable {
    /**
     * With autoGen the database assigns the id, and no setter is offered for it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "keyword")
    private String keyword;
    @Column(name = "time")
    private long time;
    @Column(name = "cityId")
    private String cityId;

    public int getId() {
        return id;
    }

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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
