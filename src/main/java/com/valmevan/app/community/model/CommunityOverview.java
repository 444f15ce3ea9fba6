/*
 * Bundles what a community overview needs into one serializable object: the community detail, its
 * surroundings, one house's detail, and visit statistics as two counts and a last-visit time. Each
 * part is set independently and any of them may be null.
 */
package com.valmevan.app.community.model;

import com.valmevan.app.broker.HouseDetail;

import java.io.Serializable;

/**
 * 小区概述数据
 */
public class CommunityOverview implements Serializable{
    
    private static final long serialVersionUID = 6725585549441333464L;

    private CommunityDetail community; //小区详情
    /**
     * Boxed Integer, so an absent count stays null; assigning it to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer takelookmonthcount; //月带看次数
    private Integer takelooksumcount; //全部带看次数
    /**
     * The last date is a string, stored and returned without parsing.
     */
    private String takelooklastdate; //最近一次带看时间
    private CommunityAround communityaround; //周边信息
    private HouseDetail houseinfo; //房源信息
    
    
    public Integer getTakelooksumcount() {
        return takelooksumcount;
    }

    public void setTakelooksumcount(Integer takelooksumcount) {
        this.takelooksumcount = takelooksumcount;
    }

    public CommunityDetail getCommunity() {
        return community;
    }

    public void setCommunity(CommunityDetail community) {
        this.community = community;
    }

    public Integer getTakelookmonthcount() {
        return takelookmonthcount;
    }

    public void setTakelookmonthcount(Integer takelookmonthcount) {
        this.takelookmonthcount = takelookmonthcount;
    }

    public CommunityAround getCommunityaround() {
        return communityaround;
    }

    public void setCommunityaround(CommunityAround communityaround) {
        this.communityaround = communityaround;
    }

    public HouseDetail getHouseinfo() {
        return houseinfo;
    }

    public void setHouseinfo(HouseDetail houseinfo) {
        this.houseinfo = houseinfo;
    }

    public String getTakelooklastdate() {
        return takelooklastdate;
    }

    public void setTakelooklastdate(String takelooklastdate) {
        this.takelooklastdate = takelooklastdate;
    }

}
