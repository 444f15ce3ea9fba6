/*
 * Holds the details of one residential community for display. These are its address, the counts of
 * listings for sale and for rent, an average price and a distance kept as text, region and
 * business-district names, building facts, and three lists: rental listings, recommended listings
 * and a price trend of integers. RentHouse and TjHouse are static nested types with identical
 * fields and accessors, each describing one listing, and they are held in rentList and tjList.
 * Apart from accessors, the only logic is the room-count name methods of the nested types, which
 * turn 99 into "多" and reset negative counts to 0 in place, and a toString that prints every
 * field.
 */
package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.List;

/**
 * 小区详情bean
 */

public class RentCommunityInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps the stream id the same when fields are added or removed, so
     * a field absent from an older stream is left at its default (null or 0) on reading instead of
     * failing.
     */
    private static final long serialVersionUID = 3977483092400355761L;
    /**
     * communityid is a String here, but an int in RentHouse and TjHouse and a long in
     * RentHouseDetail. Matching a community to its houses needs a conversion.
     */
    private String communityid; //小区id
    private String address; //详细地址
    /**
     * salecount and rentcount are stored exactly as the setters receive them, and nothing here
     * ties them to the sizes of rentList or tjList, so a count can differ from the number of
     * listings actually held.
     */
    private int salecount; //在售数量
    private int rentcount; //在租数量
    private String startData;
    /**
     * The community's price is text, so it can hold any string and needs parsing before
     * arithmetic, unlike the double price of each nested listing and the integer points in
     * gpAvgPrice.
     */
    private String price; //均价
    private String imgurl; //列表展示图片
    private String qyname; //区域名称
    private String sqname; //商圈名称
    /**
     * distance is a String on the community but an Object on each nested listing, so the methods
     * named getDistance return different types depending on which class they belong to.
     */
    private String distance; //距离中心 的距离
    private String ratio;
    private String communitytype;
    private String heattype;
    private String developer;
    private String property;
    /**
     * sellerresult, like every list field here, is stored and returned by reference with no copy
     * and no null check, so a caller changing the list it passed in or got back also changes this
     * bean.
     */
    private List<String> sellerresult;
    /**
     * Each RentHouse in this list is an inner-class instance tied to some enclosing
     * RentCommunityInfo.
     */
    private List<RentHouse> rentList; //出租房
    private List<TjHouse> tjList; //推荐房
    /**
     * gpAvgPrice holds whole numbers, and nothing in this class sorts or checks them, so the order
     * of the trend points is whatever the caller supplied.
     */
    private List<Integer> gpAvgPrice; //价格走势

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * RentHouse is a non-static inner class. It can only be created through an enclosing bean, as
     * outer.new RentHouse(), and it holds a hidden reference to that bean. Serializing a RentHouse
     * also serializes the enclosing RentCommunityInfo and everything that bean references.
     */
    public static class RentHouse implements Serializable {


        /**
         * RentHouse is declared static, so it keeps no reference to any RentCommunityInfo, can be
         * created with new RentCommunityInfo.RentHouse(), and is serialized on its own without
         * pulling a community bean into the stream.
         */
        private static final long serialVersionUID = 7480816232915209494L;
        private int id;//唯一数据id
        private String housetitle;//标题
        /**
         * housesid and communityid are int here and long in RentHouseDetail. Values outside the int
         * range do not fit.
         */
        private int housesid;//房屋id
        /**
         * tags is typed Object, so any value can be stored in it, and readers must check its
         * runtime type before casting, whereas RentHouseDetail holds tags as a List of String.
         */
        private Object tags;//标签
        private String imgurl;//图片
        private int communityid;//小区id
        private String communityname;
        private int qyid;
        private String qyname;
        private int sqid;
        private String sqname;
        /**
         * price is a double here but an int in RentHouseDetail and a String on the community bean.
         */
        private double price;//挂牌价
        private double area;//面积
        private int bedroom;//室
        private int livingroom;//厅
        private int toilet;//卫
        private double x;
        private double y;
        /**
         * distance, remark, infostate, signTime, buildyear and floorType are typed Object here but
         * String in RentHouseDetail, so copying them across takes a toString or a cast, with null
         * handled first.
         */
        private Object distance;//和小区中心距离
        private String heading;//方向
        private String pay;
        private String rentmodename;
        private Object remark;//描述
        private Object infostate;
        private Object signTime;
        private Object buildyear;
        private Object floorType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public void setHousetitle(String housetitle) {
            this.housetitle = housetitle;
        }

        public int getHousesid() {
            return housesid;
        }

        public void setHousesid(int housesid) {
            this.housesid = housesid;
        }

        public Object getTags() {
            return tags;
        }

        public void setTags(Object tags) {
            this.tags = tags;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getCommunityid() {
            return communityid;
        }

        public void setCommunityid(int communityid) {
            this.communityid = communityid;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public int getQyid() {
            return qyid;
        }

        public void setQyid(int qyid) {
            this.qyid = qyid;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public int getSqid() {
            return sqid;
        }

        public void setSqid(int sqid) {
            this.sqid = sqid;
        }

        public String getSqname() {
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public int getBedroom() {
            return bedroom;
        }

        /**
         * Returns the bedroom count as text and changes state: a negative count is written back to
         * the field as 0, so a later getBedroom also returns 0. For example -1 gives "0", 3 gives
         * "3" and 99 gives "多".
         */
        public String getBedRoomName() {
            if (bedroom < 0) {
                bedroom = 0;
            }
            if (bedroom == 99) {
                return "多";
            } else {
                return String.valueOf(bedroom);
            }

        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public int getLivingroom() {
            return livingroom;
        }

        /**
         * Uses the same mapping for the living-room count: a negative value is reset to 0 in the
         * field before converting, 99 becomes "多", and any other value is printed as its number,
         * so 2 gives "2".
         */
        public String getLivingRoomName() {
            if (livingroom < 0) {
                livingroom = 0;
            }
            if (livingroom == 99) {
                return "多";
            } else {
                return String.valueOf(livingroom);
            }
        }

        public void setLivingroom(int livingroom) {
            this.livingroom = livingroom;
        }

        public int getToilet() {
            return toilet;
        }

        /**
         * The 99 test comes before the negative reset here, but the results match the other two
         * methods because a negative count can never equal 99; -2 is stored as 0 and returned as
         * "0".
         */
        public String getToiletName() {
            if (toilet == 99) {
                return "多";
            } else {
                if (toilet < 0) {
                    toilet = 0;
                }
                return String.valueOf(toilet);
            }
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getRentmodename() {
            return rentmodename;
        }

        public void setRentmodename(String rentmodename) {
            this.rentmodename = rentmodename;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getInfostate() {
            return infostate;
        }

        public void setInfostate(Object infostate) {
            this.infostate = infostate;
        }

        public Object getSignTime() {
            return signTime;
        }

        public void setSignTime(Object signTime) {
            this.signTime = signTime;
        }

        public Object getBuildyear() {
            return buildyear;
        }

        public void setBuildyear(Object buildyear) {
            this.buildyear = buildyear;
        }

        public Object getFloorType() {
            return floorType;
        }

        public void setFloorType(Object floorType) {
            this.floorType = floorType;
        }

        /**
         * tagwall is declared after the accessors but is still a serialized field of RentHouse, so
         * it must hold a serializable list object when the listing is written.
         */
        private List<String> tagwall;//tab标签

        public List<String> getTagwall() {
            return tagwall;
        }

        public void setTagwall(List<String> tagwall) {
            this.tagwall = tagwall;
        }

    }

    /**
     * TjHouse repeats RentHouse field for field with no shared supertype, so the two types cannot
     * be used interchangeably in rentList and tjList, and a field or accessor added to one does
     * not appear on the other.
     */
    public static class TjHouse implements Serializable {

        /**
         * TjHouse carries its own fixed serialVersionUID, so changes to its fields keep stream
         * compatibility in the same way as RentHouse and the community bean.
         */
        private static final long serialVersionUID = -5333510439242223755L;
        private int id;//唯一数据id
        private String housetitle;//标题
        private int housesid;//房屋id
        private Object tags;//标签
        private String imgurl;//图片
        private int communityid;//小区id
        private String communityname;
        private int qyid;
        private String qyname;
        private int sqid;
        private String sqname;
        private double price;//挂牌价
        private double area;//面积
        private int bedroom;//室
        private int livingroom;//厅
        private int toilet;//卫
        private double x;
        private double y;
        private Object distance;//和小区中心距离
        private String heading;//方向
        private String pay;
        private String rentmodename;
        private Object remark;//描述
        private Object infostate;
        private Object signTime;
        private Object buildyear;
        private Object floorType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public void setHousetitle(String housetitle) {
            this.housetitle = housetitle;
        }

        public int getHousesid() {
            return housesid;
        }

        public void setHousesid(int housesid) {
            this.housesid = housesid;
        }

        public Object getTags() {
            return tags;
        }

        public void setTags(Object tags) {
            this.tags = tags;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getCommunityid() {
            return communityid;
        }

        public void setCommunityid(int communityid) {
            this.communityid = communityid;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public int getQyid() {
            return qyid;
        }

        public void setQyid(int qyid) {
            this.qyid = qyid;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public int getSqid() {
            return sqid;
        }

        public void setSqid(int sqid) {
            this.sqid = sqid;
        }

        public String getSqname() {
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public int getBedroom() {
            return bedroom;
        }

        /**
         * As in RentHouse, a negative bedroom count is overwritten with 0 before formatting, so
         * calling this changes what getBedroom returns afterwards; 99 maps to "多".
         */
        public String getBedRoomName() {
            if (bedroom < 0) {
                bedroom = 0;
            }
            if (bedroom == 99) {
                return "多";
            } else {
                return String.valueOf(bedroom);
            }

        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public int getLivingroom() {
            return livingroom;
        }

        /**
         * A negative living-room count is reset to 0 in the field, 99 maps to "多", and other
         * values print as digits, so 1 gives "1".
         */
        public String getLivingRoomName() {
            if (livingroom < 0) {
                livingroom = 0;
            }
            if (livingroom == 99) {
                return "多";
            } else {
                return String.valueOf(livingroom);
            }
        }

        public void setLivingroom(int livingroom) {
            this.livingroom = livingroom;
        }

        public int getToilet() {
            return toilet;
        }

        /**
         * Checks for 99 first and only then resets a negative toilet count to 0; for example -3
         * becomes 0 in the field and "0" is returned.
         */
        public String getToiletName() {
            if (toilet == 99) {
                return "多";
            } else {
                if (toilet < 0) {
                    toilet = 0;
                }
                return String.valueOf(toilet);
            }
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getRentmodename() {
            return rentmodename;
        }

        public void setRentmodename(String rentmodename) {
            this.rentmodename = rentmodename;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getInfostate() {
            return infostate;
        }

        public void setInfostate(Object infostate) {
            this.infostate = infostate;
        }

        public Object getSignTime() {
            return signTime;
        }

        public void setSignTime(Object signTime) {
            this.signTime = signTime;
        }

        public Object getBuildyear() {
            return buildyear;
        }

        public void setBuildyear(Object buildyear) {
            this.buildyear = buildyear;
        }

        public Object getFloorType() {
            return floorType;
        }

        public void setFloorType(Object floorType) {
            this.floorType = floorType;
        }

        /**
         * The recommended listing's tagwall is stored and returned by reference, like the other
         * list fields.
         */
        private List<String> tagwall;//tab标签

        public List<String> getTagwall() {
            return tagwall;
        }

        public void setTagwall(List<String> tagwall) {
            this.tagwall = tagwall;
        }
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }


    public String getCommunitytype() {
        return communitytype;
    }

    public void setCommunitytype(String communitytype) {
        this.communitytype = communitytype;
    }

    public String getHeattype() {
        return heattype;
    }

    public void setHeattype(String heattype) {
        this.heattype = heattype;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    /**
     * Returns the id text unchanged. A string comparison with a listing's int id works only on the
     * same digits: String.valueOf(12) gives "12", which does not equal a stored "0012".
     */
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

    /**
     * Returns the average price exactly as set, with no formatting or unit added, and returns null
     * if it was never set.
     */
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

    public List<String> getSellerresult() {
        return sellerresult;
    }

    public void setSellerresult(List<String> sellerresult) {
        this.sellerresult = sellerresult;
    }

    /**
     * rentList is returned directly, not copied, so adding or removing elements through the
     * returned list changes this bean; it is null until setRentList is called.
     */
    public List<RentHouse> getRentList() {
        return rentList;
    }

    public void setRentList(List<RentHouse> rentList) {
        this.rentList = rentList;
    }

    /**
     * tjList has the same reference semantics: the list passed to setTjList is the same object
     * later returned.
     */
    public List<TjHouse> getTjList() {
        return tjList;
    }

    public void setTjList(List<TjHouse> tjList) {
        this.tjList = tjList;
    }

    public List<Integer> getGpAvgPrice() {
        return gpAvgPrice;
    }

    public void setGpAvgPrice(List<Integer> gpAvgPrice) {
        this.gpAvgPrice = gpAvgPrice;
    }

    /**
     * The label printed is "XiaoQiuXinXiBean", not this class's name, so a log search for
     * RentCommunityInfo will not match this output.
     */
    @Override
    public String toString() {
        // Fields are joined in declaration order and null fields print as "null". The lists print
        // through their own toString, and for RentHouse and TjHouse elements that falls back to
        // Object.toString (class name and hash code), since neither type overrides it.
        return "XiaoQiuXinXiBean{" +
                "communityid='" + communityid + '\'' +
                ", address='" + address + '\'' +
                ", salecount=" + salecount +
                ", rentcount=" + rentcount +
                ", startData='" + startData + '\'' +
                ", price='" + price + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", qyname='" + qyname + '\'' +
                ", sqname='" + sqname + '\'' +
                ", distance='" + distance + '\'' +
                ", ratio='" + ratio + '\'' +
                ", communitytype='" + communitytype + '\'' +
                ", heattype='" + heattype + '\'' +
                ", developer='" + developer + '\'' +
                ", property='" + property + '\'' +
                ", sellerresult=" + sellerresult +
                ", rentList=" + rentList +
                ", tjList=" + tjList +
                ", gpAvgPrice=" + gpAvgPrice +
                '}';
    }
}
