/*
 * Has the same shape as the CityInfo wrapper but holds MainPagerItem entries: a count and a list,
 * both plain fields with getters and setters. The list reference is stored and returned as it is,
 * so a caller that changes the returned list changes this bean, and count is never updated from
 * the list.
 */
package com.valmevan.app.bean;

import java.io.Serializable;
import java.util.List;

public class RentActivityListBean implements Serializable{

    private static final long serialVersionUID = -3176388205971794023L;

    private int count;
    private List<MainPagerItem> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MainPagerItem> getList() {
        return list;
    }

    public void setList(List<MainPagerItem> list) {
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
