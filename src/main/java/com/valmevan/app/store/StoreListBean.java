package com.valmevan.app.store;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门店列表: the number of stores found and the stores, nearest first when a location is given.
 */
public class StoreListBean implements Serializable {
    private int count;
    private ArrayList<StoreListItem> list;

    public int getCount() {
        return count;
    }

    public ArrayList<StoreListItem> getList() {
        return list;
    }

    /** One store: name, address, phone, position (x longitude, y latitude) and distance text. */
    public static class StoreListItem implements Serializable {
        private String shopsname;
        private String shopsaddress;
        private String shopstell;
        private double x;
        private double y;
        private String distance;

        public String getShopsname() {
            return shopsname;
        }

        public String getShopsaddress() {
            return shopsaddress;
        }

        public String getShopstell() {
            return shopstell;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public String getDistance() {
            return distance;
        }
    }
}
