/*
 * Holds two String values and a list of SecondHandHouse records, with a toString for readable
 * output.
 */
package com.valmevan.app.vo;

import com.valmevan.app.model.house.SecondHandHouse;

import java.io.Serializable;
import java.util.List;

public class HouseCart implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7382351323668556982L;
    private String qyname;
    private String sqname;
    private List<SecondHandHouse> exchangeHouse4List;

    public String getQyname() {
        return qyname;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }

    public String getSqname() {
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public List<SecondHandHouse> getExchangeHouse4List() {
        return exchangeHouse4List;
    }

    public void setExchangeHouse4List(List<SecondHandHouse> exchangeHouse4List) {
        this.exchangeHouse4List = exchangeHouse4List;
    }

    @Override
    public String toString() {
        // The output is labelled HouseCartVo, not HouseCart, and null fields print as null; the
        // list prints through List.toString, which calls toString on each element.
        return "HouseCartVo{" +
                "qyname='" + qyname + '\'' +
                ", sqname='" + sqname + '\'' +
                ", exchangeHouse4List=" + exchangeHouse4List +
                '}';
    }
}
