/*
 * Serializable holder for one order's details: a BrokerInfo, a count, the SecondHandHouse list, a
 * status, a TakeLookInfo and a take type. Each is a plain field with a getter and setter and no
 * checks.
 */
package com.valmevan.app.vo;

import com.valmevan.app.model.house.SecondHandHouse;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail implements Serializable {
    /**
     * Despite its name this holds a single BrokerInfo, not a list.
     */
    private BrokerInfo brokerList;
    /**
     * count is kept as text and is not derived from exchangeHouse4List; nothing here keeps the two
     * in step.
     */
    private String count;
    private ArrayList<SecondHandHouse> exchangeHouse4List;
    private String orderStatus;
    private TakeLookInfo takeLookInfo;
    private String takeType;

    public BrokerInfo getBrokerList() {
        return brokerList;
    }

    public void setBrokerList(BrokerInfo brokerList) {
        this.brokerList = brokerList;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<SecondHandHouse> getExchangeHouse4List() {
        return exchangeHouse4List;
    }

    public void setExchangeHouse4List(ArrayList<SecondHandHouse> exchangeHouse4List) {
        this.exchangeHouse4List = exchangeHouse4List;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public TakeLookInfo getTakeLookInfo() {
        return takeLookInfo;
    }

    public void setTakeLookInfo(TakeLookInfo takeLookInfo) {
        this.takeLookInfo = takeLookInfo;
    }

    public String getTakeType() {
        return takeType;
    }

    public void setTakeType(String takeType) {
        this.takeType = takeType;
    }
}
