/*
 * Maps one row of the estates_cookies table through xUtils annotations, holding an id column, a
 * house id and a long time. The HouseCookieId methods only forward to the house_id and time
 * accessors, so callers can fill this table through that interface.
 */
package com.valmevan.app.model.history;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "estates_cookies")
public class EstatesCookiesId implements HouseCookieId, Serializable{

    @Column(name = "id")
    private int id;

    /**
     * Primary key supplied by the caller (autoGen false), so each house id maps to at most one
     * row.
     */
    @Column(name = "house_id", isId = true, autoGen = false)
    private String house_id;

    @Column(name = "time")
    private long time;

    @Override
    public String toString() {
        return "EseatesCookiesId{" +
                "id=" + id +
                ", house_id='" + house_id + '\'' +
                ", time=" + time +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    @Override
    public void add(String id) {
        setHouse_id(id);
    }

    @Override
    public String getHouseId() {
        return getHouse_id();
    }

    /**
     * Unboxes the Long into setTime, so passing null throws NullPointerException.
     */
    @Override
    public void setInsetTime(Long current_time) {
        setTime(current_time);
    }
}
