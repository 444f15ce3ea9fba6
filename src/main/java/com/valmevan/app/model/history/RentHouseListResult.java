/*
 * The rent houses the user follows, as a list of RentingCareItem rows read through getters; no
 * count is kept.
 */
package com.valmevan.app.model.history;

import java.io.Serializable;
import java.util.List;

/**
 * The rent houses the user follows.
 */
public class RentHouseListResult implements Serializable {
    private List<RentingCareItem> list;

    public List<RentingCareItem> getList() {
        return list;
    }

    /**
     * Serializable so a result with rows can be serialized whole.
     */
    public static class RentingCareItem implements Serializable {
        /**
         * A numeric id beside housesid, the house's text id; the rent browse rows have no such
         * field.
         */
        private int id;
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String bedroom;
        private String livingroom;
        private String toilet;
        /**
         * From here on, the fields match the browse rows and are all text, so area and price need
         * parsing before use.
         */
        private String area;
        private String heading;
        private String price;
        private String communityname;
        private String sqname;
        private String rentmodename;
        /**
         * Listing state as text; nothing here maps its values.
         */
        private String infostate;

        public int getId() {
            return id;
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

        public String getBedroom() {
            return bedroom;
        }

        public String getLivingroom() {
            return livingroom;
        }

        public String getToilet() {
            return toilet;
        }

        public String getArea() {
            return area;
        }

        public String getHeading() {
            return heading;
        }

        public String getPrice() {
            return price;
        }

        public String getCommunityname() {
            return communityname;
        }

        public String getSqname() {
            return sqname;
        }

        public String getRentmodename() {
            return rentmodename;
        }

        public String getInfostate() {
            return infostate;
        }
    }
}
