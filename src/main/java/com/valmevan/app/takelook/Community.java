package com.valmevan.app.takelook;

import com.valmevan.app.broker.HouseListData;

import java.io.Serializable;
import java.util.List;

/**
 * The community of a rent house: its facts, the rent summary (sellerresult: average monthly
 * price, then the deals text), the houses for rent in it (rentList) and the recommended houses
 * (tjList).
 */
public class Community implements Serializable {
    private String communityid;
    private String sqname;
    private String address;
    private String startData;
    private String communitytype;
    private String developer;
    private String property;
    private List<String> sellerresult;
    private List<HouseListData.RentHouse> rentList;
    private List<HouseListData.RentHouse> tjList;

    public String getCommunityid() {
        return communityid;
    }

    public String getSqname() {
        return sqname;
    }

    public String getAddress() {
        return address;
    }

    public String getStartData() {
        return startData;
    }

    public String getCommunitytype() {
        return communitytype;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getProperty() {
        return property;
    }

    public List<String> getSellerresult() {
        return sellerresult;
    }

    public List<HouseListData.RentHouse> getRentList() {
        return rentList;
    }

    public List<HouseListData.RentHouse> getTjList() {
        return tjList;
    }
}
