/*
 * Serializable holder that pairs a card id with a list of RentHouseListRecord pushes. It has no
 * table mapping, and its getters and setters store and return the list reference as given.
 */
package com.valmevan.app.model.message;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SmartRentHouseBean
 */

public class SmartRentHouseRecord implements Serializable {

    private static final long serialVersionUID = 7835351153446153440L;

    private long cardid;

    private ArrayList<RentHouseListRecord> brainChooseHouseRentDynamicList;

    /**
     * Takes the card id as an int, which widens into the long field; ids above the int range can
     * be set only through setCardid.
     */
    public SmartRentHouseRecord(int cardid, ArrayList<RentHouseListRecord> brainChooseHouseRentDynamicList) {
        this.cardid = cardid;
        this.brainChooseHouseRentDynamicList = brainChooseHouseRentDynamicList;
    }
    public SmartRentHouseRecord() {
    }

    public long getCardid() {
        return cardid;
    }

    public void setCardid(long cardid) {
        this.cardid = cardid;
    }

    public ArrayList<RentHouseListRecord> getBrainChooseHouseRentDynamicList() {
        return brainChooseHouseRentDynamicList;
    }

    public void setBrainChooseHouseRentDynamicList(ArrayList<RentHouseListRecord> brainChooseHouseRentDynamicList) {
        this.brainChooseHouseRentDynamicList = brainChooseHouseRentDynamicList;
    }

    @Override
    public String toString() {
        // The label reads "SmartRentHouseBean", and each nested record prints through its own
        // toString.
        return "SmartRentHouseBean{" +
                "cardid=" + cardid +
                ", brainChooseHouseRentDynamicList=" + brainChooseHouseRentDynamicList +
                '}';
    }
}
