package com.valmevan.app.search;

import java.io.Serializable;

/**
 * A district or business area on the house map, with its house counts.
 */
public class DistrictBean implements Serializable {
    private String searchName;
    private int salecount;
    private int rentcount;
    private double x;
    private double y;

    public String getSearchName() {
        return searchName;
    }

    public int getSalecount() {
        return salecount;
    }

    public int getRentcount() {
        return rentcount;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
