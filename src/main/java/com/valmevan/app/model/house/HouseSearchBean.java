package com.valmevan.app.model.house;

import java.io.Serializable;

/**
 * One keyword-search suggestion (searchhome): a district (searchType 1), business area (2) or
 * community (3), with its map point, the houses on sale and for rent there, and the place it lies
 * in (parentId / parentName: the district of a business area; none for a district).
 */
public class HouseSearchBean implements Serializable {

    private long searchId;
    private String searchName;
    private int searchType;
    private double x;
    private double y;
    private int rentcount;
    private int salecount;
    private int parentId;
    private String parentName;

    public long getSearchId() {
        return searchId;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getRentcount() {
        return rentcount;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }
}
