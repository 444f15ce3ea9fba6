/*
 * Rental listing model used both for parsed listing data and as an xUtils entity in the rent_house
 * table, where only the auto key, housesid, cityid and saveToDBTime carry @Column. Room counts are
 * ints shown through *Name getters that map 99 to "多" and clamp negatives to 0 by writing the
 * field back. getInfoStateInt derives a 0/1/2 display code from the infostate text on every call,
 * and readflag is compared against the READ and UNREAD constants.
 */
package com.valmevan.app.model.house;

import android.text.TextUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 房源
 */
@Table(name = "rent_house")
public class RentHouse implements Serializable {

    /**
     * Keep this value fixed so previously serialized RentHouse objects still deserialize.
     */
    private static final long serialVersionUID = -6399815575021430312L;
    @Column(name = "id", isId = true, autoGen = true)
    private int id_auto;   //自增主键

    /**
     * Mapped to the column "housesId" while the Java field keeps the lower-case name housesid.
     */
    @Column(name = "housesId")
    private String housesid;

    /**
     * 	爬取得房源id	Y
     */
    private String id;

    /**
     *爬取得房源标题名称	Y
     */
    private String housetitle;

    /**
     *房租面积	Y
     */
    private double area;

    /**
     *卧室	Y
     */
    private int bedroom;

    /**
     *小区名称	Y
     */
    private String communityname;

    /**
     *房源朝向名称	Y
     */
    private String heading;

    /**
     *图片地址	Y
     */
    private String imgurl;

    /**
     *客厅	Y
     */
    private int livingroom;

    /**
     *月租价	Y
     */
    private float price;

    /**
     *租赁模式名称	Y
     */
    private String rentmodename;

    /**
     *商圈	Y
     */
    private String sqname;

    /**
     *标签	Y
     */
    private String[] tags;

    /**
     * Arrays are returned and stored by reference, so editing the returned array changes this
     * object.
     */
    public String[] getTagwall() {
        return tagwall;
    }

    public void setTagwall(String[] tagwall) {
        this.tagwall = tagwall;
    }

    /**
     * 标签墙	Y
     */
    private String[] tagwall;

    /**
     * 卫生间	Y
     */
    private int toilet;

    /**
     *房源经度
     */
    private double x;

    /**
     * 房源纬度
     */
    private double y;

    /**
     * 推送时间
     */
    private String pushtime;

    /*********************************
     *
     *  保存数据库的数据
     *
     *********************************/

    /**
     * 该条房源的城市id
     */
    @Column(name = "cityId")
    private String cityid;

    /**
     * 房源进入了保存到本地数据库的房源时间
     */
    @Column(name = "saveToDBTime")
    private long saveToDBTime;

    /**
     * Not a column; reached only through getWhouseid and setWhouseid.
     */
    private long whousesid;
    public long getWhouseid() {
        return whousesid;
    }

    public void setWhouseid(long whouseid) {
        whousesid = whouseid;
    }

    /**
     * saveToDBTime is only stored and returned here; nothing in this class sets it automatically.
     */
    public long getSaveToDBTime() {
        return saveToDBTime;
    }

    public void setSaveToDBTime(long saveToDBTime) {
        this.saveToDBTime = saveToDBTime;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }



    /*********************************************
     *
     *     标识此条 房源(客户)信息是否被查看过
     *
     * 	【0】：已查看
     *
     * 	【1】：未查看
     *********************************************/
    public static final String READ = "0";
    public static final String UNREAD = "1";
    /**
     * Held as free text, so null or any value other than READ or UNREAD matches neither constant.
     */
    private String readflag;

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public String getInfostate() {
        return infostate;
    }

    public void setInfostate(String infostate) {
        this.infostate = infostate;
    }

    /**
     * 状态：“成交”,“下架”.(有的话才显示信息)
     */
    private String infostate;

    private long communityid;
    /**
     * Not a column and not set by either constructor, so it starts false.
     */
    private boolean isDateTimeShow;//是否显示时间,用于房源更新出时间

    /**
     * Recomputed from infostate on each call and written back to infoStateInt. Null or empty gives
     * 0, exactly "已成交" gives 1, exactly "已下架" gives 2, and any other text, such as "成交" without
     * the prefix, gives 0.
     */
    public int getInfoStateInt() {
        if(TextUtils.isEmpty(infostate)){
            infoStateInt=0;
        } else if(infostate.equals("已成交")){
            infoStateInt=1;
        }else if(infostate.equals("已下架")){
            infoStateInt=2;
        }else {
            infoStateInt=0;
        }
        return infoStateInt;
    }

    /**
     * A value set here lasts only until the next getInfoStateInt call, which replaces it; change
     * infostate to change the result.
     */
    public void setInfoStateInt(int infoStateInt) {
        this.infoStateInt = infoStateInt;
    }

    private int infoStateInt;//[0]:无显示标签，[1]：成交，，[2]：下架

    public long getCommunityid() {
        return communityid;
    }

    public void setCommunityid(long communityid) {
        this.communityid = communityid;
    }
    public String getHousesid() {
        return housesid;
    }

    public void setHousesid(String housesid) {
        this.housesid = housesid;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getHousetitle() {
        return housetitle;
    }
    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }
    public double getArea() {
        return area;
    }
    public void setArea(double area) {
        this.area = area;
    }
    /**
     * A negative count is written back as 0 before formatting, so -2 returns "0" and the field,
     * toString and later reads then show 0. 99 returns "多", and any other value returns its
     * decimal text, e.g. 3 gives "3".
     */
    public String getBedRoomName() {
        if (bedroom < 0) {
            bedroom = 0;
        }
        return bedroom == 99 ? "多" : "" + bedroom;
    }
    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }
    public String getCommunityname() {
        return communityname;
    }
    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }
    public String getHeading() {
        return heading;
    }
    public void setHeading(String heading) {
        this.heading = heading;
    }
    public String getImgurl() {
        return imgurl;
    }
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
    /**
     * Same rule as getBedRoomName, applied to livingroom.
     */
    public String getLivingRoomName() {
        if (livingroom < 0) {
            livingroom = 0;
        }
        return livingroom == 99 ? "多" : "" + livingroom;
    }
    public void setLivingroom(int livingroom) {
        this.livingroom = livingroom;
    }
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    public String getRentmodename() {
        return rentmodename;
    }
    public void setRentmodename(String rentmodename) {
        this.rentmodename = rentmodename;
    }
    public String getSqname() {
        return sqname;
    }
    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /**
     * Returns the raw count, so 99 or a negative value comes back unchanged unless getToiletName
     * has already clamped it.
     */
    public int getToilet() {
        return toilet;
    }

    /**
     * Same rule as getBedRoomName: negatives become 0 in the field, and 99 becomes "多".
     */
    public String getToiletName() {
        if (toilet < 0) {
            toilet = 0;
        }
        return toilet == 99 ? "多" : "" + toilet;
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

    public String getPushtime() {
        return pushtime;
    }


    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }


    public boolean isDateTimeShow() {
        return isDateTimeShow;
    }

    public void setDateTimeShow(boolean dateTimeShow) {
        isDateTimeShow = dateTimeShow;
    }


    /**
     * Sets only the sixteen listing fields passed in, so id_auto, cityid, saveToDBTime, readflag,
     * infostate, communityid, pushtime, tagwall and whousesid keep their defaults.
     */
    public RentHouse(String housesid, String id, String housetitle, double area,
                     int bedroom, String communityname, String heading, String imgurl,
                     int livingroom, int price, String rentmodename, String sqname,
                     String[] tags, int toilet, double x, double y) {
        super();
        this.housesid = housesid;
        this.id = id;
        this.housetitle = housetitle;
        this.area = area;
        this.bedroom = bedroom;
        this.communityname = communityname;
        this.heading = heading;
        this.imgurl = imgurl;
        this.livingroom = livingroom;
        // The int price widens to float, which holds integers exactly only up to 16777216;
        // 16777217 would be stored as 16777216.
        this.price = price;
        this.rentmodename = rentmodename;
        this.sqname = sqname;
        this.tags = tags;
        this.toilet = toilet;
        this.x = x;
        this.y = y;
    }
    /**
     * Leaves every field at its default: null strings and arrays, zero numbers, and false for
     * isDateTimeShow.
     */
    public RentHouse() {

    }
    /**
     * Prints under the label RentHouseBean and leaves out id_auto, cityid, saveToDBTime,
     * whousesid, readflag, infostate, infoStateInt, communityid, tagwall, pushtime and
     * isDateTimeShow. Room counts appear raw, so 99 prints as 99, not "多".
     */
    @Override
    public String toString() {
        return "RentHouseBean{" +
                "housesid='" + housesid + '\'' +
                ", id='" + id + '\'' +
                ", housetitle='" + housetitle + '\'' +
                ", area=" + area +
                ", bedroom=" + bedroom +
                ", communityname='" + communityname + '\'' +
                ", heading='" + heading + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", livingroom=" + livingroom +
                ", price=" + price +
                ", rentmodename='" + rentmodename + '\'' +
                ", sqname='" + sqname + '\'' +
                ", tags=" + Arrays.toString(tags) +
                ", toilet=" + toilet +
                ", x=" + x +
                ", y=" + y +
                '}';
    }

}
