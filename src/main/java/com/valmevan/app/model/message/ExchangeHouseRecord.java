/*
 * Serializable holder that pairs a card id with a list of CommunityHouseList entries; it has no
 * table mapping, so it is passed around or serialized whole rather than stored as a row.
 */
package com.valmevan.app.model.message;

import com.valmevan.app.model.house.CommunityHouseList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SmartSeccondHandHouseBean  二手房
 */

public class ExchangeHouseRecord implements Serializable {

    private static final long serialVersionUID = 7829358853626153520L;

    private long cardid;

    /**
     * The constructor stores the caller's list reference, and the getter hands that same reference
     * back.
     */
    private ArrayList<CommunityHouseList> exchangeHouseDynamicList;

    public ExchangeHouseRecord() {
    }

    /**
     * Neither argument is checked, so a null list stays null.
     */
    public ExchangeHouseRecord(long cardid, ArrayList<CommunityHouseList> exchangeHouseDynamicList) {
        this.cardid = cardid;
        this.exchangeHouseDynamicList = exchangeHouseDynamicList;
    }

    public long getCardid() {
        return cardid;
    }

    public void setCardid(long cardid) {
        this.cardid = cardid;
    }

    public ArrayList<CommunityHouseList> getExchangeHouseDynamicList() {
        return exchangeHouseDynamicList;
    }

    public void setExchangeHouseDynamicList(ArrayList<CommunityHouseList> exchangeHouseDynamicList) {
        this.exchangeHouseDynamicList = exchangeHouseDynamicList;
    }

    @Override
    public String toString() {
        // The label reads "SmartSeccondHandHouseBean", and the list is printed through its own
        // toString.
        return "SmartSeccondHandHouseBean{" +
                "cardid=" + cardid +
                ", exchangeHouseDynamicList=" + exchangeHouseDynamicList +
                '}';
    }
}
