/*
 * Serializable holder pairing a push time with the SecondHandHouse entries pushed at that time,
 * plus a read flag kept as text.
 */
package com.valmevan.app.model.house;

import java.io.Serializable;
import java.util.List;

public class CommunityHouseList implements Serializable {

    private static final long serialVersionUID = 1632016086468838635L;
    private String pushtime;
    /**
     * The list reference is stored and returned directly by its accessors, so every holder of it
     * sees the same entries and changes.
     */
    private List<SecondHandHouse> houseDynamicList;
    private String readflag;

    public CommunityHouseList() {
    }

    /**
     * Sets only the time and the list; readflag stays null until setReadflag is called.
     */
    public CommunityHouseList(String pushtime,
            List<SecondHandHouse> houseDynamicList) {
        super();
        this.pushtime = pushtime;
        this.houseDynamicList = houseDynamicList;
    }

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public List<SecondHandHouse> getHouseDynamicList() {
        return houseDynamicList;
    }

    public void setHouseDynamicList(List<SecondHandHouse> houseDynamicList) {
        this.houseDynamicList = houseDynamicList;
    }

    /**
     * readflag is left out, so two objects differing only in read state print the same.
     */
    @Override
    public String toString() {
        return "CommunityHouseList{" +
                "pushtime='" + pushtime + '\'' +
                ", houseDynamicList=" + houseDynamicList +
                '}';
    }
}
