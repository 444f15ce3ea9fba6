/*
 * Holds the full details of one rental listing. These cover ids, title, location names, price,
 * area, room counts, floor data, decoration, heating and house type, rent terms, transport notes,
 * images, tags, equipment and five free memo strings. Every member is a plain field with a getter
 * and a setter, except three room-name methods that format counts as RentCommunityInfo's listing
 * types do and reset negative counts to 0. focusstate starts at 0, and every other field keeps its
 * type's default until a setter runs.
 */
package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋数据bean
 */
public class RentHouseDetail implements Serializable {

    /**
     * RentHouseDetail declares no serialVersionUID, so the runtime derives one from the class shape.
     * Adding, removing or retyping a field changes that id, and instances serialized before the
     * change then fail to deserialize. Each List field must hold a serializable list object when
     * written, or serialization throws NotSerializableException.
     */
    private int id;
    /**
     * housesid and communityid are long here, but int in RentCommunityInfo's nested house types and
     * String in RentCommunityInfo itself. Copying between these beans needs a conversion, and
     * narrowing long to int drops the high bits.
     */
    private long housesid;
    private String housetitle;
    private String imgurl;
    private long communityid;
    private String communityname;
    private int qyid;
    private String qyname;
    private int sqid;
    private String sqname;
    /**
     * price is an int here, while the nested house types in RentCommunityInfo hold a double. A value
     * like 3500.5 copied in becomes 3500.
     */
    private int price;
    private double area;
    private int bedroom;
    private int livingroom;
    private int toilet;
    private double x;
    private double y;
    /**
     * distance is a String here but an Object on RentCommunityInfo's listing types, so a value
     * copied from there needs a null check and a toString.
     */
    private String distance;
    private String heading;
    private String pay;
    private String rentmodename;
    /**
     * tags is a List of String here, while RentCommunityInfo's listing types hold tags as a plain
     * Object, so copying one into the other needs a type check and a cast.
     */
    private List<String> tags; // 标签
    /**
     * The explicit 0 equals the int default. On deserialization the value comes from the stream
     * rather than from this initializer, because field initializers of a Serializable class are
     * not run when it is read back.
     */
    private int focusstate = 0;
    /**
     * remark, infostate and signTime are Strings here but Objects on the listing types in
     * RentCommunityInfo.
     */
    private String remark;
    private String infostate;
    private String signTime;
    /**
     * 建筑年代
     */
    private String buildyear;
    /**
     * 楼层属性
     */
    private String floorType;
    /**
     * 第几楼
     */
    private int buildingfloor;
    /**
     * 总楼层
     */
    private int houseallfloor;
    /**
     * buildingfloor, houseallfloor and floorStr are independent fields. Nothing here derives
     * floorStr from the two numbers or checks that buildingfloor is at most houseallfloor, so
     * setting one leaves the others unchanged.
     */
    private String floorStr;
    /**
     * 房屋装修
     */
    private String decoratelevel;

    /**
     * imgs is stored and returned by reference and stays null until setImgs runs.
     */
    private List<String> imgs;
    /**
     * memo1 to memo5 are five plain text slots with identical accessors, and nothing in this class
     * gives them a meaning or validates them.
     */
    private String memo1;
    private String memo2;
    private String memo3;
    private String memo4;
    private String memo5;

    private String heattype;
    /**
     * 房屋类型
     */
    private String housetype;
    private String rentyear;
    private String checkintime;
    /**
     * 附近交通情况
     */
    private String loopline;
    private String subway;
    private String contacttime;
    private String feature;
    private String request;
    private String hximg;
    private String rentdetail;
    /**
     * cityid is kept as a String, while qyid and sqid are ints.
     */
    private String cityid;
    private List<String> tagwall; //标签墙
    /**
     * 配套设备
     */
    private List<String> equipments;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getMemo2() {
        return memo2;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public String getMemo3() {
        return memo3;
    }

    public void setMemo3(String memo3) {
        this.memo3 = memo3;
    }

    public String getMemo4() {
        return memo4;
    }

    public void setMemo4(String memo4) {
        this.memo4 = memo4;
    }

    public String getMemo5() {
        return memo5;
    }

    public void setMemo5(String memo5) {
        this.memo5 = memo5;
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

    /**
     * Returns the full long id. Assigning it to the int housesid of RentCommunityInfo's listing
     * types needs a cast that keeps only the low 32 bits, so 4294967297L becomes 1.
     */
    public long getHousesid() {
        return housesid;
    }

    public void setHousesid(long housesid) {
        this.housesid = housesid;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public long getCommunityid() {
        return communityid;
    }

    public void setCommunityid(long communityid) {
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

    /**
     * Returns the whole-number price. Widening it to double for the listing types is exact, so
     * 3500 becomes 3500.0.
     */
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

    /**
     * A negative bedroom count is written back as 0 before formatting, so this getter changes
     * state; 99 gives "多" and 4 gives "4".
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
     * A negative living-room count is reset to 0 in the field, 99 gives "多", and any other value
     * is printed as its digits.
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
     * The 99 case is checked first, and a negative toilet count is then stored as 0, so -1 returns
     * "0" and later getToilet calls return 0.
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInfostate() {
        return infostate;
    }

    public void setInfostate(String infostate) {
        this.infostate = infostate;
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

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public int getBuildingfloor() {
        return buildingfloor;
    }

    public void setBuildingfloor(int buildingfloor) {
        this.buildingfloor = buildingfloor;
    }

    public int getHouseallfloor() {
        return houseallfloor;
    }

    public void setHouseallfloor(int houseallfloor) {
        this.houseallfloor = houseallfloor;
    }

    /**
     * Returns only what setFloorStr stored, with no text built from buildingfloor or
     * houseallfloor.
     */
    public String getFloorStr() {
        return floorStr;
    }

    public void setFloorStr(String floorStr) {
        this.floorStr = floorStr;
    }

    public String getDecoratelevel() {
        return decoratelevel;
    }

    public void setDecoratelevel(String decoratelevel) {
        this.decoratelevel = decoratelevel;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getHeattype() {
        return heattype;
    }

    public void setHeattype(String heattype) {
        this.heattype = heattype;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public String getRentyear() {
        return rentyear;
    }

    public void setRentyear(String rentyear) {
        this.rentyear = rentyear;
    }

    public String getCheckintime() {
        return checkintime;
    }

    public void setCheckintime(String checkintime) {
        this.checkintime = checkintime;
    }

    public String getLoopline() {
        return loopline;
    }

    public void setLoopline(String loopline) {
        this.loopline = loopline;
    }

    public String getSubway() {
        return subway;
    }

    public void setSubway(String subway) {
        this.subway = subway;
    }

    public String getContacttime() {
        return contacttime;
    }

    public void setContacttime(String contacttime) {
        this.contacttime = contacttime;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getHximg() {
        return hximg;
    }

    public void setHximg(String hximg) {
        this.hximg = hximg;
    }

    public String getRentdetail() {
        return rentdetail;
    }

    public void setRentdetail(String rentdetail) {
        this.rentdetail = rentdetail;
    }

    /**
     * Returns 0 unless setFocusstate ran or a serialized stream supplied another value.
     */
    public int getFocusstate() {
        return focusstate;
    }

    public void setFocusstate(int focusstate) {
        this.focusstate = focusstate;
    }

    public List<String> getTagwall() {
        return tagwall;
    }

    public void setTagwall(List<String> tagwall) {
        this.tagwall = tagwall;
    }

    /**
     * The equipments list is returned by reference, so changes a caller makes to it show up in
     * this bean.
     */
    public List<String> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<String> equipments) {
        this.equipments = equipments;
    }
}
