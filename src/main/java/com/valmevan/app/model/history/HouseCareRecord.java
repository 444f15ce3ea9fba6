/*
 * Keeps one browse record per second-hand house in the "house_cookies" table, with the time it was
 * recorded. The HouseCookieId methods map onto these fields, so shared code can fill a record
 * through that interface alone.
 */
package com.valmevan.app.model.history;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A second-hand house the user opened (browse record), one row per house id.
 */
@Table(name = "house_cookies")
public class HouseCareRecord implements HouseCookieId, Serializable{

    /**
     * An ordinary column here, not the table key.
     */
    @Column(name = "id")
    private int id;

    /**
     * The table key: it is not generated, so it must be set before saving. Two records for one
     * house share this key.
     */
    @Column(name = "house_id", isId = true, autoGen = false)
    private String house_id;

    @Column(name = "time")
    private long time;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String id) {
        this.house_id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "HouseCareRecord{" +
                "id=" + id +
                ", house_id='" + house_id + '\'' +
                ", time=" + time +
                '}';
    }

    @Override
    public void add(String id) {
        setHouse_id(id);
    }

    @Override
    public String getHouseId() {
        return getHouse_id();
    }

    /**
     * current_time must not be null, since setTime unboxes it.
     */
    @Override
    public void setInsetTime(Long current_time) {
        setTime(current_time);
    }
}
