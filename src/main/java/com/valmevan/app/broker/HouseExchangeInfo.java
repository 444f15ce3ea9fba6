/*
 * Holds a house's surroundings as flat text fields plus two lists of nearby houses, each list with
 * its own element type. Both nested classes are static, and they implement Serializable along with
 * the outer class. Every field has a getter only, so values arrive through reflection or
 * deserialization and cannot be changed through this API. Numeric-looking values such as count,
 * sqprice, price and unitprice are Strings and must be parsed before arithmetic, while buildarea
 * alone is a double.
 */
package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.List;

/**
 * A house's surroundings: its business area and the houses around it.
 */
public class HouseExchangeInfo implements Serializable {
    private String x;
    private String y;
    private String qyname;
    private String sqname;
    private String sqprice;
    /**
     * count is text, so a value like "12" must go through Integer.parseInt before it can be
     * compared with a list size. A null count makes that call throw NumberFormatException.
     */
    private String count;
    private String selladd;
    private List<ExchangeSqHouse> sqexchangelist;
    private List<ExchangeHouse> exchangehouselist;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getQyname() {
        return qyname;
    }

    public String getSqname() {
        return sqname;
    }

    public String getSqprice() {
        return sqprice;
    }

    public String getCount() {
        return count;
    }

    public String getSelladd() {
        return selladd;
    }

    /**
     * Both list getters return the stored list, null when absent, so callers check for null before
     * iterating, and any change they make alters this bean.
     */
    public List<ExchangeSqHouse> getSqexchangelist() {
        return sqexchangelist;
    }

    public List<ExchangeHouse> getExchangehouselist() {
        return exchangehouselist;
    }

    public static class ExchangeHouse implements Serializable {
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String flag3d;
        private String img3durl;
        private String bedroom;
        private String livingroom;
        private String toilet;
        /**
         * buildarea is a double and reads 0.0 when missing, unlike the String fields, which read
         * null.
         */
        private double buildarea;
        private String price;
        private String unitprice;

        public String getHousesid() {
            return housesid;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getFlag3d() {
            return flag3d;
        }

        public String getImg3durl() {
            return img3durl;
        }

        public String getBedroom() {
            return bedroom;
        }

        public String getLivingroom() {
            return livingroom;
        }

        public String getToilet() {
            return toilet;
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
    }

    /**
     * ExchangeSqHouse repeats every ExchangeHouse field and adds tagwall and sqid, but does not
     * extend it. Code written for ExchangeHouse cannot take an ExchangeSqHouse, and a field change
     * must be made in both classes.
     */
    public static class ExchangeSqHouse implements Serializable {
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String flag3d;
        private String img3durl;
        private String bedroom;
        private String livingroom;
        private String toilet;
        private double buildarea;
        private String price;
        private String unitprice;
        private List<String> tagwall;
        private String sqid;

        public String getSqid() {
            return sqid;
        }

        public String getHousesid() {
            return housesid;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getFlag3d() {
            return flag3d;
        }

        public String getImg3durl() {
            return img3durl;
        }

        public String getBedroom() {
            return bedroom;
        }

        public String getLivingroom() {
            return livingroom;
        }

        public String getToilet() {
            return toilet;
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

        public List<String> getTagwall() {
            return tagwall;
        }
    }
}
