/*
 * Holds one BrokerInfo together with the SecondHandHouse records grouped under it and a boolean
 * open flag. All three are plain fields set and read through setters and getters, with no logic
 * between them.
 */
package com.valmevan.app.vo;

import com.valmevan.app.model.house.SecondHandHouse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 经纪人带看房源
 */
public class BrokerHouseGroup implements Serializable {


    /**
     * Defaults to false until setOpen is called.
     */
    private boolean open;
    private BrokerInfo brokerOrder;
    private ArrayList<SecondHandHouse> houseList;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public BrokerInfo getBrokerOrder() {
        return brokerOrder;
    }

    public void setBrokerOrder(BrokerInfo brokerOrder) {
        this.brokerOrder = brokerOrder;
    }

    public ArrayList<SecondHandHouse> getHouseList() {
        return houseList;
    }

    public void setHouseList(ArrayList<SecondHandHouse> houseList) {
        this.houseList = houseList;
    }
}
