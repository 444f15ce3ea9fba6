/*
 * An agent's closed deals: a count as text and one DealRecord per deal, read through getters only.
 */
package com.valmevan.app.listing;

import java.io.Serializable;
import java.util.List;

/**
 * An agent's deals of the past year (sale or rent) on the shop page.
 */
public class DealInfo implements Serializable {
    private String count;
    private List<DealRecord> list;

    public String getCount() {
        return count;
    }

    public List<DealRecord> getList() {
        return list;
    }

    /**
     * Serializable too, so a DealInfo holding records can be serialized whole.
     */
    public static class DealRecord implements Serializable {
        private String communityname;
        /**
         * Every field of a record, counts and prices included, is kept as text, so a screen must
         * parse bedroom, area or price before doing sums with them.
         */
        private String bedroom;
        private String livingroom;
        private String area;
        private String heading;
        private String floortype;
        private String price;
        private String averageprice;
        /**
         * The signing time as text, in whatever form it arrives.
         */
        private String signtime;

        public String getCommunityname() {
            return communityname;
        }

        public String getBedroom() {
            return bedroom;
        }

        public String getLivingroom() {
            return livingroom;
        }

        public String getArea() {
            return area;
        }

        public String getHeading() {
            return heading;
        }

        public String getFloortype() {
            return floortype;
        }

        public String getPrice() {
            return price;
        }

        public String getAverageprice() {
            return averageprice;
        }

        public String getSigntime() {
            return signtime;
        }
    }
}
