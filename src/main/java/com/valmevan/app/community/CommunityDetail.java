/*
 * Groups what one community view carries: a CommunityInfo record, its Neighbor surroundings,
 * MarketInfo price data, a list of HouseList.HouseItem records and two lists of
 * BrokerList.BrokerItem. None of these accessors guard against null, unlike the string accessors
 * of the nested types, so each object and list reads as null until it is set.
 */
package com.valmevan.app.community;

import java.io.Serializable;
import java.util.List;

/**
 * 小区基本信息
 *
 */
public class CommunityDetail implements Serializable {

    private CommunityInfo communityInfo;
    private Neighbor neighbor;
    private MarketInfo marketInfo;
    private List<HouseList.HouseItem> cjrecord;
    private List<BrokerList.BrokerItem> broker1;
    private List<BrokerList.BrokerItem> broker2;

    /**
     * The three int tags are 0 when never set, and nothing in this class ties a tag's value to the
     * size or presence of the list with the matching name.
     */
    private int cjrecordTag;
    private int broker1Tag;
    private int broker2Tag;

    public CommunityInfo getCommunityInfo() {
        return communityInfo;
    }

    public void setCommunityInfo(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
    }

    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    public List<HouseList.HouseItem> getCjrecord() {
        return cjrecord;
    }

    public void setCjrecord(List<HouseList.HouseItem> cjrecord) {
        this.cjrecord = cjrecord;
    }

    public Neighbor getNeighbor() {
        return neighbor;
    }

    public void setNeighbor(Neighbor neighbor) {
        this.neighbor = neighbor;
    }

    public List<BrokerList.BrokerItem> getBroker1() {
        return broker1;
    }

    public void setBroker1(List<BrokerList.BrokerItem> broker1) {
        this.broker1 = broker1;
    }

    public List<BrokerList.BrokerItem> getBroker2() {
        return broker2;
    }

    public void setBroker2(List<BrokerList.BrokerItem> broker2) {
        this.broker2 = broker2;
    }

    public int getCjrecordTag() {
        return cjrecordTag;
    }

    public void setCjrecordTag(int cjrecordTag) {
        this.cjrecordTag = cjrecordTag;
    }

    public int getBroker1Tag() {
        return broker1Tag;
    }

    public void setBroker1Tag(int broker1Tag) {
        this.broker1Tag = broker1Tag;
    }

    public int getBroker2Tag() {
        return broker2Tag;
    }

    public void setBroker2Tag(int broker2Tag) {
        this.broker2Tag = broker2Tag;
    }



}
