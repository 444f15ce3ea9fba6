/*
 * The second-hand houses the user browsed: a count and a list of LookHouse rows. Each row holds
 * the house and city ids, title, picture, layout, area, heading, prices, community and state, read
 * through getters only.
 */
package com.valmevan.app.model.history;

import java.io.Serializable;
import java.util.List;

/**
 * The second-hand houses the user has looked at.
 */
public class ExchangeBrowseResult implements Serializable {
    /**
     * An int here, unlike the text counts of the listing results.
     */
    private int count;
    private List<LookHouse> list;

    public int getCount() {
        return count;
    }

    public List<LookHouse> getList() {
        return list;
    }

    /**
     * Serializable so a result with houses in its list serializes whole.
     */
    public static class LookHouse implements Serializable {
        private String housesid;
        private String cityid;
        private String housetitle;
        private String imgurl;
        private String bedroom;
        private String livingroom;
        /**
         * Unlike BestHouseList, this row has no getToiletName, so a "99" here reaches the screen
         * as is.
         */
        private String toilet;
        /**
         * Every field is text, area included, so numbers must be parsed before use.
         */
        private String buildarea;
        private String heading;
        private String price;
        private String unitprice;
        private String communityname;
        private String sqname;
        private String infostate;

        public String getHousesid() {
            return housesid;
        }

        public String getCityid() {
            return cityid;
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

        public String getBuildarea() {
            return buildarea;
        }

        public String getHeading() {
            return heading;
        }

        public String getPrice() {
            return price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public String getCommunityname() {
            return communityname;
        }

        public String getSqname() {
            return sqname;
        }

        public String getInfostate() {
            return infostate;
        }
    }
}
