/*
 * Wraps a list of house entries, each a set of string properties for one listing or deal. Every
 * HouseItem getter returns "" for null and every setter stores "" for a null argument. The outer
 * list is returned as stored and may be null. CommunityDetail reuses HouseItem for its own list of
 * records.
 */
package com.valmevan.app.community;

import java.io.Serializable;
import java.util.List;

/**
 * 现售，租房,最近成交
 *
 */
public class HouseList implements Serializable {

    /**
     * Not guarded: getList returns this same list object, or null if setList was never called.
     */
    private List<HouseItem> list;

    public List<HouseItem> getList() {
        return list;
    }

    public void setList(List<HouseItem> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so items can be built and serialized without an enclosing
     * HouseList, which is how CommunityDetail holds them in its own list.
     */
    public static class HouseItem implements Serializable {
        /**
         * 出售的房源
         */
        private String housesid;
        private String housetitle;
        private String imgurl; //房屋图片
        private String buildarea;
        /**
         * Room counts are text. Because the getters return "" rather than null, getBedroom() + "室"
         * for an unset value gives "室" and never "null室".
         */
        private String bedroom;  //几室
        private String livingroom; //几厅
        private String toilet; //几卫
        private String headingstr; //朝向(简体)
        private String signdate;//签约日期

        /**
         * Both prices are strings, so comparing or summing them needs parsing, and
         * Double.parseDouble on the "" from an unset price throws NumberFormatException.
         */
        private String realprice; //实际成交价
        private String unitprice;//成交价

        public String getHousesid() {
            // The getter's own null check covers fields that never passed through the setter, such
            // as those of a newly constructed item.
            return housesid == null ? "" : housesid;
        }

        public void setHousesid(String housesid) {
            if (housesid == null) {
                housesid = "";
            }
            this.housesid = housesid;
        }

        public String getHousetitle() {
            return housetitle == null ? "" : housetitle;
        }

        public void setHousetitle(String housetitle) {
            if (housetitle == null) {
                housetitle = "";
            }
            this.housetitle = housetitle;
        }

        public String getImgurl() {
            return imgurl == null ? "" : imgurl;
        }

        public void setImgurl(String imgurl) {
            if (imgurl == null) {
                imgurl = "";
            }
            this.imgurl = imgurl;
        }

        public String getBuildarea() {
            return buildarea == null ? "" : buildarea;
        }

        public void setBuildarea(String buildarea) {
            if (buildarea == null) {
                buildarea = "";
            }
            this.buildarea = buildarea;
        }

        public String getBedroom() {
            return bedroom == null ? "" : bedroom;
        }

        public void setBedroom(String bedroom) {
            if (bedroom == null) {
                bedroom = "";
            }
            this.bedroom = bedroom;
        }

        public String getLivingroom() {
            return livingroom == null ? "" : livingroom;
        }

        public void setLivingroom(String livingroom) {
            if (livingroom == null) {
                livingroom = "";
            }
            this.livingroom = livingroom;
        }

        public String getToilet() {
            return toilet == null ? "" : toilet;
        }

        public void setToilet(String toilet) {
            if (toilet == null) {
                toilet = "";
            }
            this.toilet = toilet;
        }

        public String getHeadingstr() {
            return headingstr == null ? "" : headingstr;
        }

        public void setHeadingstr(String headingstr) {
            if (headingstr == null) {
                headingstr = "";
            }
            this.headingstr = headingstr;
        }

        public String getSigndate() {
            return signdate == null ? "" : signdate;
        }

        public void setSigndate(String signdate) {
            if (signdate == null) {
                signdate = "";
            }
            this.signdate = signdate;
        }

        public String getRealprice() {
            return realprice == null ? "" : realprice;
        }

        public void setRealprice(String realprice) {
            if (realprice == null) {
                realprice = "";
            }
            this.realprice = realprice;
        }

        public String getUnitprice() {
            return unitprice == null ? "" : unitprice;
        }

        public void setUnitprice(String unitprice) {
            if (unitprice == null) {
                unitprice = "";
            }
            this.unitprice = unitprice;
        }


    }


}
