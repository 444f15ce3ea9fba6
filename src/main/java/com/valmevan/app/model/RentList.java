/*
 * Pairs an int count with a list of RentHouse records. The count is set separately and is not
 * computed from the list.
 */
package com.valmevan.app.model;

import com.valmevan.app.model.house.RentHouse;

import java.io.Serializable;
import java.util.List;

public class RentList implements Serializable {

    private int count;

    private List<RentHouse> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RentHouse> getList() {
        return list;
    }

    public void setList(List<RentHouse> list) {
        this.list = list;
    }

    /**
     * Concatenates the list, so an unset list prints as null and a set one prints through the
     * list's own toString.
     */
    @Override
    public String toString() {
        return "RentListData{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }
}
