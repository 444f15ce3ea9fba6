/*
 * Wraps the followed communities in a single list field that stays null until it is set; callers
 * must check it before iterating.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;
import java.util.List;

/**
 * The communities the user follows.
 */
public class CommunityFavorites implements Serializable {
    private List<CommunityBean> list;

    public List<CommunityBean> getList() {
        return list;
    }

    /**
     * One community's ids, address, image address, description, qyname, price and sale and rent
     * counts. All of these are strings, even the price and counts, so sorting or summing must
     * parse them first.
     */
    public static class CommunityBean implements Serializable {
        private String communityid;
        private String companysid;
        private String address;
        private String imgurl;
        private String describe;
        private String qyname;
        private String price;
        private String salecount;
        private String rentcount;

        public String getCommunityid() {
            return communityid;
        }

        public String getCompanysid() {
            return companysid;
        }

        public String getAddress() {
            return address;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDescribe() {
            return describe;
        }

        public String getQyname() {
            return qyname;
        }

        public String getPrice() {
            return price;
        }

        public String getSalecount() {
            return salecount;
        }

        public String getRentcount() {
            return rentcount;
        }
    }
}
