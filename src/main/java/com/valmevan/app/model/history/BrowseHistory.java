/*
 * Holds the communities the user browsed as a list of BrowsedVillage rows, read through getters
 * only. There is no count field, so the list's size is the only count.
 */
package com.valmevan.app.model.history;

import java.io.Serializable;
import java.util.List;

/**
 * The communities the user has looked at.
 */
public class BrowseHistory implements Serializable {
    private List<BrowsedVillage> list;

    public List<BrowsedVillage> getList() {
        return list;
    }

    /**
     * Serializable so the whole history, list included, can be serialized.
     */
    public static class BrowsedVillage implements Serializable {
        /**
         * The community id is text here, while CommunityListItem keeps it as a long.
         */
        private String communityid;
        private String address;
        private String imgurl;
        private String sqname;
        private String startData;
        private String price;
        private String communitytype;
        /**
         * Like price, ratio is kept as text and must be parsed before any comparison.
         */
        private String ratio;

        public String getCommunityid() {
            return communityid;
        }

        public String getAddress() {
            return address;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSqname() {
            return sqname;
        }

        public String getStartData() {
            return startData;
        }

        public String getPrice() {
            return price;
        }

        public String getCommunitytype() {
            return communitytype;
        }

        public String getRatio() {
            return ratio;
        }
    }
}
