/*
 * Carries a count and a list of AgentItem entries, each a serializable set of per-community text
 * and number fields. Nothing ties count to the list's size: count is a String set on its own, so
 * the two can disagree, and callers should not use one to index the other. AgentItem is a static
 * nested class, so an item holds no reference to an enclosing AgentListData and can be serialized
 * or passed around by itself.
 */
package com.valmevan.app.agent;

import java.io.Serializable;
import java.util.List;

public class AgentListData implements Serializable{

    private String count;

    private List<AgentItem> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<AgentItem> getList() {
        return list;
    }

    public void setList(List<AgentItem> list) {
        this.list = list;
    }

    public static class AgentItem implements Serializable{
        private String qyname;
        private String sqname;
        private String distance;
        private String ratio;
        /**
         * salecount and rentcount are ints and read 0 until set, unlike the String fields, which
         * stay null.
         */
        private int salecount;
        private int rentcount;
        private String price;
        private String heattype;
        private String developer;
        private String property;
        private String sellerresult;
        private String rentList;
        private String tjList;
        private String communityid;
        private String address;

        /**
         * imgurl is declared below these accessors. Methods may refer to fields declared later in
         * the class body, so the order has no effect.
         */
        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        private String imgurl;
        private String startData;
        private String communitytype;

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
         * Returns the String field typed as Object, as the other Object getters below also do.
         * Callers must cast or call toString to use the value as text, and a null field comes back
         * as null.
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
         * The getter returns the stored list itself, so changes a caller makes to it show up in
         * this item.
         */
        private List<String> gpAvgPrice;

        public List<String> getGpAvgPrice() {
            return gpAvgPrice;
        }

        public void setGpAvgPrice(List<String> gpAvgPrice) {
            this.gpAvgPrice = gpAvgPrice;
        }
    }
}
