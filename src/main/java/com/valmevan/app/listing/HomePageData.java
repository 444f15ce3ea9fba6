/*
 * Gathers everything one broker page shows into a single Serializable holder: the house lists, the
 * broker's profile, second-hand and rent deal figures, a rating, a record object and two counts.
 * It does no work of its own. A caller fills it through the setters and later reads it back
 * through the getters, and every field stays null until it is set. Writing it with Java
 * serialization also writes each non-null field, so every type it references must itself be
 * serializable.
 */
package com.valmevan.app.listing;

import com.valmevan.app.listing.HouseList.HouseItem;
import com.valmevan.app.listing.SecondHandHouseList.SecondHandHouse;

import java.io.Serializable;
import java.util.List;

public class HomePageData implements Serializable {

    private BestHouseList besthouselist;
    private CommunityList knowhouselist;
    /**
     * These two lists hold the nested house types of SecondHandHouseList and HouseList directly,
     * while besthouselist and knowhouselist are kept as wrapper objects.
     */
    private List<SecondHandHouse> exchangehouseList;
    private List<HouseItem> rentlist;
    private AgentInfo brokerinfoparams;
    private DealInfo exchangedeal; //该经纪人的二手房 成交数据
    private DealInfo rentdeal;    //该经纪人的租房 成交数据
    private BrokerRating brokersrating;
    private DkRecord dkrecord;
    /**
     * Both counts are held as Strings rather than numbers, so they must be parsed before any
     * arithmetic, and they are null when unset.
     */
    private String rentcount;
    private String exchangehousecount;

    public BestHouseList getBesthouselist() {
        return besthouselist;
    }

    public void setBesthouselist(BestHouseList besthouselist) {
        this.besthouselist = besthouselist;
    }

    public AgentInfo getBrokerinfoparams() {
        return brokerinfoparams;
    }

    public void setBrokerinfoparams(AgentInfo brokerinfoparams) {
        this.brokerinfoparams = brokerinfoparams;
    }

    public CommunityList getKnowhouselist() {
        return knowhouselist;
    }

    public void setKnowhouselist(CommunityList knowhouselist) {
        this.knowhouselist = knowhouselist;
    }

    public List<SecondHandHouse> getExchangehouseList() {
        return exchangehouseList;
    }

    public void setExchangehouseList(List<SecondHandHouse> exchangehouseList) {
        this.exchangehouseList = exchangehouseList;
    }

    public List<HouseItem> getRentlist() {
        return rentlist;
    }

    public void setRentlist(List<HouseItem> rentlist) {
        this.rentlist = rentlist;
    }

    public DealInfo getExchangedeal() {
        return exchangedeal;
    }

    public void setExchangedeal(DealInfo exchangedeal) {
        this.exchangedeal = exchangedeal;
    }

    public DealInfo getRentdeal() {
        return rentdeal;
    }

    public void setRentdeal(DealInfo rentdeal) {
        this.rentdeal = rentdeal;
    }

    public BrokerRating getBrokersrating() {
        return brokersrating;
    }

    public void setBrokersrating(BrokerRating brokersrating) {
        this.brokersrating = brokersrating;
    }

    public DkRecord getDkrecord() {
        return dkrecord;
    }

    public void setDkrecord(DkRecord dkrecord) {
        this.dkrecord = dkrecord;
    }

    public String getRentcount() {
        return rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount;
    }

    public String getExchangehousecount() {
        return exchangehousecount;
    }

    public void setExchangehousecount(String exchangehousecount) {
        this.exchangehousecount = exchangehousecount;
    }

}
