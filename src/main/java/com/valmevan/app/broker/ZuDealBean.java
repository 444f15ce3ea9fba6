/*
 * Holds one deal record for a listing as a mutable, serializable bean: ids and counts as int, area
 * as double, and names, times and floor details as strings. Values arrive either all at once
 * through the seventeen-argument constructor, or one by one through the no-argument constructor
 * and the setters. The floor, house type, decoration and total-floor strings and the visibility
 * flag can only be set through setters. Nothing is validated or converted, so each getter returns
 * exactly what was stored: null for an unset string and 0 for an unset number.
 */
package com.valmevan.app.broker;

import java.io.Serializable;

public class ZuDealBean implements Serializable {
    /**
     * Both id and housesid are kept as separate ints, and the constructor fills them from separate
     * arguments, so they may differ and neither is derived from the other.
     */
    private int id;//房源ID
    private String housetitle;//房源标题
    private int housesid;//房源ID
    private int communityid;//----小区ID
    private String communityname;//----小区名称
    private int qyid;//----区域ID
    private String qyname;//----区域名称
    private int sqid;//社区ID
    private String sqname;//----社区名称
    private int price;//房源价格
    /**
     * Area is the only floating-point value; price stays an int, so a fractional price cannot be
     * held here.
     */
    private double area;//----面积
    private int bedroom;//房间数
    private int livingroom;//厅数
    private int toilet;//卫生间数
    private String heading;//朝向
    /**
     * Times and years are plain strings with no parsing, so their format is whatever the supplier
     * passed in.
     */
    private String signTime;//签约时间
    private String buildyear;//建筑年代
    /**
     * None of the floor-related strings below are set by the full constructor; after using it they
     * stay null until their setters run.
     */
    private String floorStr;//第几层
    private String floorType;//楼层高低区
    private String housetype;//房屋类型
    private String decoratelevel;//装修情况
    private String houseallfloor;//总共楼层
    /**
     * Starts false with either constructor and changes only through setVisible; as a non-transient
     * field it is serialized along with the data.
     */
    private boolean isVisible = false;


    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getDecoratelevel() {
        return decoratelevel;
    }

    public void setDecoratelevel(String decoratelevel) {
        this.decoratelevel = decoratelevel;
    }

    public String getFloorStr() {
        return floorStr;
    }

    public void setFloorStr(String floorStr) {
        this.floorStr = floorStr;
    }

    public String getHouseallfloor() {
        return houseallfloor;
    }

    public void setHouseallfloor(String houseallfloor) {
        this.houseallfloor = houseallfloor;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Prints the seventeen values the full constructor takes, under the label ZuDealJLBean rather
     * than the class name. The floor strings, house type, decoration and isVisible are left out,
     * so two beans that differ only there print alike.
     */
    @Override
    public String toString() {
        return "ZuDealJLBean{" +
                "id=" + id +
                ", housetitle='" + housetitle + '\'' +
                ", housesid=" + housesid +
                ", communityid=" + communityid +
                ", communityname='" + communityname + '\'' +
                ", qyid=" + qyid +
                ", qyname='" + qyname + '\'' +
                ", sqid=" + sqid +
                ", sqname='" + sqname + '\'' +
                ", price=" + price +
                ", area=" + area +
                ", bedroom=" + bedroom +
                ", livingroom=" + livingroom +
                ", toilet=" + toilet +
                ", heading='" + heading + '\'' +
                ", signTime='" + signTime + '\'' +
                ", buildyear='" + buildyear + '\'' +
                '}';
    }

    /**
     * Assigns every argument to the field of the same name, in parameter order. Price and bedroom,
     * livingroom and toilet are adjacent ints, so swapping two of those arguments still compiles
     * and silently stores the wrong counts.
     */
    public ZuDealBean(int id, String housetitle, int housesid, int communityid, String communityname, int qyid, String qyname, int sqid, String sqname, int price, double area, int bedroom, int livingroom, int toilet, String heading, String signTime, String buildyear) {
        this.id = id;
        this.housetitle = housetitle;
        this.housesid = housesid;
        this.communityid = communityid;
        this.communityname = communityname;
        this.qyid = qyid;
        this.qyname = qyname;
        this.sqid = sqid;
        this.sqname = sqname;
        this.price = price;
        this.area = area;
        this.bedroom = bedroom;
        this.livingroom = livingroom;
        this.toilet = toilet;
        this.heading = heading;
        this.signTime = signTime;
        this.buildyear = buildyear;
    }

    /**
     * Leaves every field at its default (0, 0.0, null, false) for callers that fill the bean
     * through setters.
     */
    public ZuDealBean() {
    }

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

    /**
     * The qyid and sqid ids pair with qyname and sqname, but the bean does not keep an id and its
     * name consistent; each setter changes only its own field.
     */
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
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

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public int getLivingroom() {
        return livingroom;
    }

    public void setLivingroom(int livingroom) {
        this.livingroom = livingroom;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getBuildyear() {
        return buildyear;
    }

    public void setBuildyear(String buildyear) {
        this.buildyear = buildyear;
    }
}
