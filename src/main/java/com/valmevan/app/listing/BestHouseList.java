/*
 * One agent's chosen houses: a count kept as text and a list of HouseInfo rows, each flagged by
 * ident as sale (2) or rent. The class has getters only and no setters.
 */
package com.valmevan.app.listing;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 置业顾问精选房源: sale (ident 2) and rent houses of one agent.
 */
public class BestHouseList implements Serializable {
    private String count;
    private List<HouseInfo> list;

    public String getCount() {
        return count;
    }

    public List<HouseInfo> getList() {
        return list;
    }

    /**
     * Serializable as well, so the outer object can be serialized with a non-empty list.
     */
    public static class HouseInfo implements Serializable {
        private String housesid;
        private long whousesid;
        /** 2 a house for sale, otherwise a house to rent. */
        private int ident;
        private String housetitle;
        private String imgurl;
        private int bedroom;
        private int livingroom;
        private String toilet;
        private double buildarea;
        private String price;
        private String unitprice;
        private String img3durl;
        private String flag3d;

        public String getHousesid() {
            return housesid;
        }

        /**
         * Returns whousesid, the long id, not the text housesid.
         */
        public long getWhouseid() {
            return whousesid;
        }

        public int getIdent() {
            return ident;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public String getImgurl() {
            return imgurl;
        }

        public int getBedroom() {
            return bedroom;
        }

        public int getLivingroom() {
            return livingroom;
        }

        /** "99" reads as "多", like the other house beans. */
        public String getToiletName() {
            // Null or empty gives "0", "99" gives "多", and anything else is returned as is, so "2"
            // stays "2".
            if (TextUtils.isEmpty(toilet)) return "0";
            return "99".equals(toilet) ? "多" : toilet;
        }

        public double getBuildarea() {
            return buildarea;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        /**
         * True only when a 3D image address is present and flag3d is "1": flag "1" with an empty
         * address gives false.
         */
        public boolean isHouse3DExist() {
            return !TextUtils.isEmpty(img3durl) && "1".equals(flag3d);
        }
    }
}
