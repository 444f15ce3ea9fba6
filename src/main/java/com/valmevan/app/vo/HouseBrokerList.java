/*
 * Carries two independent lists, SecondHandHouse records and BrokerInfo entries, through plain
 * getters and setters; nothing here links an entry in one list to a position in the other.
 */
package com.valmevan.app.vo;

import com.valmevan.app.model.house.SecondHandHouse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房源经纪人列表
 */
public class HouseBrokerList implements Serializable{

    private ArrayList<SecondHandHouse> houseList;
    private ArrayList<BrokerInfo> lists;

    public ArrayList<SecondHandHouse> getHouseList() {
        return houseList;
    }

    public void setHouseList(ArrayList<SecondHandHouse> houseList) {
        this.houseList = houseList;
    }

    public ArrayList<BrokerInfo> getLists() {
        return lists;
    }

    public void setLists(ArrayList<BrokerInfo> lists) {
        this.lists = lists;
    }
}
