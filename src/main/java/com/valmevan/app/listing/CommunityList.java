/*
 * Holds a page of community entries as a count string and a list of CommunityItem objects. The
 * items are plain fields with getters and setters and no logic. Several getters are typed to
 * return Object although their fields and setters use String, so the runtime value is a String but
 * callers must cast it or call toString to use it as text. The nested item class is static, so
 * items can be created without a CommunityList instance.
 */
package com.valmevan.app.listing;

import java.io.Serializable;
import java.util.List;

public class CommunityList implements Serializable {

    /**
     * Text, not a number; nothing here relates it to the size of list.
     */
    private String count;

    /**
     * Declared as the List interface, so this object serializes only if the list implementation
     * passed to setList is itself serializable.
     */
    private List<CommunityItem> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CommunityItem> getList() {
        return list;
    }

    public void setList(List<CommunityItem> list) {
        this.list = list;
    }

    /**
     * Being static, an item holds no reference to an enclosing CommunityList and can be built on
     * its own.
     */
    public static class CommunityItem implements Serializable{

        private String address;
        private String communityid;
        /**
         * salecount and rentcount are ints, so an unset value reads as 0, while the String fields
         * stay null until set.
         */
        private int salecount;
        private int rentcount;
        private String startData;
        private String price;
        private String imgurl;
        private String qyname;
        private String sqname;
        private String distance;
        private String ratio;
        private String communitytype;
        private String heattype;
        private String developer;
        private String property;
        private String sellerresult;
        private String rentList;
        private String tjList;
        /**
         * Kept as strings rather than numbers; no parsing or ordering is applied here.
         */
        private List<String> gpAvgPrice;

        public String getCommunityid() {
            return communityid;
        }

        public void setCommunityid(String communityid) {
            this.communityid = communityid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getSalecount() {
            return salecount;
        }

        public void setSalecount(int salecount) {
            this.salecount = salecount;
        }

        public int getRentcount() {
            return rentcount;
        }

        public void setRentcount(int rentcount) {
            this.rentcount = rentcount;
        }

        public String getStartData() {
            return startData;
        }

        public void setStartData(String startData) {
            this.startData = startData;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public String getSqname() {
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        /**
         * Declared as Object though the field is a String. Concatenating or printing it works
         * directly, but assigning it to a String variable needs a cast.
         */
        public Object getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public Object getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public Object getCommunitytype() {
            return communitytype;
        }

        public void setCommunitytype(String communitytype) {
            this.communitytype = communitytype;
        }

        public Object getHeattype() {
            return heattype;
        }

        public void setHeattype(String heattype) {
            this.heattype = heattype;
        }

        public Object getDeveloper() {
            return developer;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public Object getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public Object getSellerresult() {
            return sellerresult;
        }

        public void setSellerresult(String sellerresult) {
            this.sellerresult = sellerresult;
        }

        /**
         * rentList and tjList are single String values returned as Object; nothing here parses
         * them into list form.
         */
        public Object getRentList() {
            return rentList;
        }

        public void setRentList(String rentList) {
            this.rentList = rentList;
        }

        public Object getTjList() {
            return tjList;
        }

        public void setTjList(String tjList) {
            this.tjList = tjList;
        }

        /**
         * Returns the stored list itself, so changes made by the caller affect this item.
         */
        public List<String> getGpAvgPrice() {
            return gpAvgPrice;
        }

        public void setGpAvgPrice(List<String> gpAvgPrice) {
            this.gpAvgPrice = gpAvgPrice;
        }
    }
}
