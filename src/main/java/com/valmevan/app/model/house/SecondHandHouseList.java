/*
 * Wraps one server result of second-hand listings: the total count as text, the list of
 * SecondHandHouse items and a SecondHouseHead summary. Serializing it also serializes the head and
 * each listed house, and both of those classes implement Serializable.
 */
package com.valmevan.app.model.house;

import java.io.Serializable;
import java.util.List;

/**
 * 二手房的List
 */
public class SecondHandHouseList implements Serializable {

    /** 服务器返回的总数 */
    private String count;

    /** 房源列表数据 */
    private List<SecondHandHouse> list;

    /** exchangerecord bean数据 */
    private SecondHouseHead exchangerecord;
    private static final long serialVersionUID = -4977665428275490177L;

    public SecondHandHouseList() {
    }

    /**
     * The head comes first, before count and list, and the list reference is stored without
     * copying.
     */
    public SecondHandHouseList(SecondHouseHead exchangerecord, String count, List<SecondHandHouse> list) {
        this.count = count;
        this.list = list;
        this.exchangerecord = exchangerecord;
    }

    public SecondHouseHead getExchangerecord() {
        return exchangerecord;
    }

    public void setExchangerecord(SecondHouseHead exchangerecord) {
        this.exchangerecord = exchangerecord;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<SecondHandHouse> getList() {
        return list;
    }

    public void setList(List<SecondHandHouse> list) {
        this.list = list;
    }



    @Override
    public String toString() {
        return "SecondHandHouseListBean{" +
                "count='" + count + '\'' +
                ", list=" + list +
                ", exchangerecord=" + exchangerecord +
                '}';
    }
}
