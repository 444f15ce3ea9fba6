/*
 * Serializable holder for one page of rent-house list results: a count kept as text, a header
 * record typed as SecondHouseHead, and the list of RentHouse items that setters or the
 * two-argument constructor fill.
 */
package com.valmevan.app.model.house;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：出租房列表实体
 */

public class RentHouseListBean implements Serializable {

    private static final long serialVersionUID = 165328213007690797L;

    private String count;
    private SecondHouseHead exchangerecord;
    private List<RentHouse> list;

    public SecondHouseHead getExchangerecord() {
        return exchangerecord;
    }

    public void setExchangerecord(SecondHouseHead exchangerecord) {
        this.exchangerecord = exchangerecord;
    }

    public RentHouseListBean() {
    }

    /**
     * Keeps the given list reference as is and leaves exchangerecord null.
     */
    public RentHouseListBean(String count, List<RentHouse> list) {
        this.count = count;
        this.list = list;
    }

    @Override
    public String toString() {
        return "RentHouseListBean{" +
                "count='" + count + '\'' +
                ", exchangerecord=" + exchangerecord +
                ", list=" + list +
                '}';
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<RentHouse> getList() {
        return list;
    }

    public void setList(List<RentHouse> list) {
        this.list = list;
    }
}
