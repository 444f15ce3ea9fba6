/*
 * Serializable value object for one viewing record: the community visited, the house viewed, its
 * surroundings, weekly, monthly and total viewing counts, and the last viewing date as text. Each
 * field has only a plain getter and setter.
 */
package com.valmevan.app.takelook;

import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.broker.HouseListData;

import java.io.Serializable;

public class TakeLookRecord implements Serializable {
    /**
     * A fixed version id keeps serialized records readable after field-compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 6725585549441333464L;
    private RentCommunityInfo community;                //看房过的小区
    /**
     * Counts are boxed Integer, so an absent value stays null and unboxing it into an int throws.
     */
    private Integer takelookmonthcount;        //月看房次数
    private Integer takelooksumcount;          //总共看房了数
    private Integer takelookweekcount;          //周看房次数
    private HouseListData communityaround;        //小区周边信息
    private RentHouseDetail houseinfo;                  //看过的房子信息
    /**
     * Stored as unparsed text; no date format is enforced here.
     */
    private String takelooklastdate;

    public Integer getTakelookweekcount() {
        return takelookweekcount;
    }

    public void setTakelookweekcount(Integer takelookweekcount) {
        this.takelookweekcount = takelookweekcount;
    }

    public Integer getTakelooksumcount() {
        return takelooksumcount;
    }

    public void setTakelooksumcount(Integer takelooksumcount) {
        this.takelooksumcount = takelooksumcount;
    }

    public RentCommunityInfo getCommunity() {
        return community;
    }

    public void setCommunity(RentCommunityInfo community) {
        this.community = community;
    }

    public Integer getTakelookmonthcount() {
        return takelookmonthcount;
    }

    public void setTakelookmonthcount(Integer takelookmonthcount) {
        this.takelookmonthcount = takelookmonthcount;
    }

    public HouseListData getCommunityaround() {
        return communityaround;
    }

    public void setCommunityaround(HouseListData communityaround) {
        this.communityaround = communityaround;
    }

    public RentHouseDetail getHouseinfo() {
        return houseinfo;
    }

    public void setHouseinfo(RentHouseDetail houseinfo) {
        this.houseinfo = houseinfo;
    }

    public String getTakelooklastdate() {
        return takelooklastdate;
    }

    public void setTakelooklastdate(String takelooklastdate) {
        this.takelooklastdate = takelooklastdate;
    }
}
