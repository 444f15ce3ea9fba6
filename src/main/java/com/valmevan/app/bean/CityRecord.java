package com.valmevan.app.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * When the activity pop-up was last shown to a user (uid, "" for guests) in a city, in the
 * server's seconds.
 */
@Table(name = "CityRecord")
public class CityRecord {

    @Column(name = "id", isId = true, autoGen = true)
    private long id;

    @Column(name = "uid")
    private String uid;

    @Column(name = "cityid")
    private String cityId;

    @Column(name = "time")
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
