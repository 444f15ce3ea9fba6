/*
 * Carries one community's data for the house map as fields set from outside and read through
 * getters: id, search name, address, two price texts, sale and rent counts, and an x/y position.
 */
package com.valmevan.app.search;

import java.io.Serializable;

/**
 * A community on the house map, with its houses on sale and for rent.
 */
public class CommunityInfo implements Serializable {
    private long communityid;
    private String searchName;
    private String address;
    private String price;
    private String priceOri;
    /**
     * Counts are ints, so a count that was never set reads as 0, not null.
     */
    private int salecount;
    private int rentcount;
    private double x;
    private double y;

    public long getCommunityid() {
        return communityid;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceOri() {
        return priceOri;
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
