/*
 * Carries a year of a broker's closed deals: a count as text and a list of DealRecord rows. Each
 * row gives the community, room counts, area, heading, floor type and building floor, price,
 * average price and signing time. All of these are kept as strings just as received, so any number
 * formatting or arithmetic falls to the caller.
 */
package com.valmevan.app.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人近一年的成交记录 (sale or rent).
 */
public class BuyRecordResponse implements Serializable {
    private String count;
    private List<DealRecord> list;

    public String getCount() {
        return count;
    }

    public List<DealRecord> getList() {
        return list;
    }

    public static class DealRecord implements Serializable {
        private String communityname;
        /**
         * Bedroom and living-room counts are separate strings, so a layout label such as rooms and
         * halls must be joined by the caller.
         */
        private String bedroom;
        private String livingroom;
        private String area;
        private String heading;
        private String floortype;
        private String buildingfloor;
        /**
         * Price and average price carry no unit here, and the display decides how to label them.
         */
        private String price;
        private String averageprice;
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

        public String getBuildingfloor() {
            return buildingfloor;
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
