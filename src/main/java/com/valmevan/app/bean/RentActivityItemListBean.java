/*
 * Wraps a page of results as a count plus a list of CityInfo items, each read and replaced through
 * plain getters and setters. count is stored separately, so nothing keeps it equal to list.size(),
 * and getList returns the stored list reference itself.
 */
package com.valmevan.app.bean;

import java.io.Serializable;
import java.util.List;

public class RentActivityItemListBean implements Serializable {
    private static final long serialVersionUID = -3176388205971794023L;
    private int count;
    private List<CityInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CityInfo> getList() {
        return list;
    }

    public void setList(List<CityInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "RentActivityListBean{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }
}
