package com.valmevan.app.model.house;

import android.text.TextUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 二手房的bean
 */
@Table(name = "second_hand_house")
public class SecondHandHouse implements Serializable {

    /**
     * A fixed serialVersionUID keeps already serialized instances readable while the field layout
     * stays compatible; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 2922255552306720604L;

    /* 是否已读 */
    public static final String READ = "0";
    /**
     * These are the values for readflag and are compared as strings, so a null readflag matches
     * neither READ nor UNREAD.
     */
    public static final String UNREAD = "1";

    /*带有3D看房*/
    public static final String SEE_HOUSE_3D_URL_EXIST = "1";

    /*不带有3D看房*/
    public static final String SEE_HOUSE_3D_URL_UNEXIST = "0";

    /** 数据库自增主键 */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /** 卧室 */
    private int bedroom;

    /** 建筑面积 */
    private double buildarea;

    /** 小区ID */
    private long communityid;

    /**
     * The column is named housesId, so xUtils selectors and SQL refer to that name rather than to
     * the field name.
     */
    @Column(name = "housesId")
    private String housesid;

    /** 是否已读 */
    private String readflag;

    /** 小区名字 */
    private String communityname;

    /** 距离 */
    private String distance;

    private String heading;

    /** 户型标题 */
    private String housetitle;

    /** 图片的路径 */
    private String imgurl;

    /** 状态 */
    private String infostate;

    /** 房源状态对应的int值 */
    private int infostateInt;

    /** 总价 */
    private double price;

    /** 地区 */
    private String qyname;

    /** 商圈名 */
    private String sqname;

    /** 商圈ID */
    private String sqid;

    /** 厅 */
    private int livingroom;

    /** 标签数据 */
    private String[] tagwall;

    /** 卫 */
    private String toilet;

    /** 单价 */
    private String unitprice;

    /** x坐标 */
    private double x;

    /** y坐标 */
    private double y;

    /** 登记日期 */
    private String listedtime;

    private String ratio;

    /** 是否显示时间 */
    private boolean isDateTimeShow;

    /** checkbox是否被选中 */
    public boolean isCheckBoxSelected;

    private String datetime;

    /** 保存到数据库中的时间 */
    @Column(name = "saveToDBTime")
    private long saveToDBTime;

    private String img3durl;//3d资源图片地址
    /**
     * isHouse3DExist compares this against SEE_HOUSE_3D_URL_EXIST; "0", null or any other value
     * means no 3D viewing.
     */
    private String flag3d;// "1"：有3D看房功能， "0"：没有3D看房功能
    private long whousesid;

    /**
     * The long constructor does not set this, so it stays null until setCityid runs.
     */
    @Column(name = "cityId")
    private String cityid;

    public long getWhouseid() {
        return whousesid;
    }

    public void setWhouseid(long whousesid) {
        this.whousesid = whousesid;
    }

    public long getSaveToDBTime() {
        return saveToDBTime;
    }

    public void setSaveToDBTime(long saveToDBTime) {
        this.saveToDBTime = saveToDBTime;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String city_id) {
        this.cityid = city_id;
    }

    /**
     * Every field starts at its Java default (null, 0, 0.0 or false) until the setters run.
     */
    public SecondHandHouse() {

    }

    /**
     * Fills the twenty listing fields. The int communityId is widened into the long communityid.
     * id, readflag, listedtime, cityid, the 3D fields and the timestamps keep their defaults.
     * tagwall keeps the caller's array reference, so later changes to that array show through this
     * bean.
     */
    public SecondHandHouse(int bedroom, double buildarea, int communityId,
                           String communityname, String distance, String heading,
                           String housesid, String housetitle, String imgurl,
                           String infostate, int livingroom, double price,
                           String qyname, String sqname, String[] tagwall, String toilet,
                           String unitprice, double x, double y, String sqid) {
        super();
        this.bedroom = bedroom;
        this.buildarea = buildarea;
        this.communityid = communityId;
        this.communityname = communityname;
        this.distance = distance;
        this.heading = heading;
        this.housesid = housesid;
        this.housetitle = housetitle;
        this.imgurl = imgurl;
        this.infostate = infostate;
        this.livingroom = livingroom;
        this.price = price;
        this.qyname = qyname;
        this.sqname = sqname;
        this.tagwall = tagwall;
        this.toilet = toilet;
        this.unitprice = unitprice;
        this.x = x;
        this.y = y;
        this.sqid = sqid;
    }

    /** 获取房源状态对应的int */
    public int getInfostateInt() {
        // The state is derived from infostate on every call and written into infostateInt, so a
        // value passed to setInfostateInt is replaced on the next read. "已成交" gives 1, "已下架" gives
        // 2, and any other text, an empty string or null gives 0.
        if (!TextUtils.isEmpty(infostate)) {
            if (infostate.equals("已成交")) {
                infostateInt = 1;
            } else if (infostate.equals("已下架")) {
                infostateInt = 2;
            } else {
                infostateInt = 0;
            }
        } else {
            infostateInt = 0;
        }
        return infostateInt;
    }

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setInfostateInt(int infostateInt) {
        this.infostateInt = infostateInt;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getBedRoomName() {
        // A negative count is clamped to 0 in the field itself, so reading the name changes the
        // bean.
        if (bedroom < 0) {
            bedroom = 0;
        }
        // 99 shows as "多" and any other count as its decimal text; for example, 3 gives "3" and -2
        // gives "0".
        return bedroom == 99 ? "多" : bedroom + "";
    }


    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public double getBuildarea() {
        return buildarea;
    }

    public void setBuildarea(double buildarea) {
        this.buildarea = buildarea;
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

    public String getHousesid() {
        return housesid;
    }

    public void setHousesid(String housesid) {
        this.housesid = housesid;
    }

    public String getHousetitle() {
        return housetitle;
    }

    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLivingRoomName() {
        // This follows the same rule as getBedRoomName: a negative value is stored back as 0, 99
        // shows as "多", and any other number shows as its decimal text.
        if (livingroom < 0) {
            livingroom = 0;
        }
        return livingroom == 99 ? "多" : livingroom + "";
    }

    public void setLivingroom(int livingroom) {
        this.livingroom = livingroom;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getQyname() {
        return qyname;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }

    public String getSqname() {
        // A null name is replaced by "" and stored, so callers can concatenate it without a null
        // check.
        if(sqname==null){
            sqname="";
        }
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public String[] getTagwall() {
        return tagwall;
    }

    public void setTagwal(String[] tagwall) {
        this.tagwall = tagwall;
    }

    public String getToilet() {
        // A null or empty value is returned as it is, and "99" returns "多" without touching the
        // field.
        if (!TextUtils.isEmpty(toilet)) {
            if (toilet.equals("99")) {
                return "多";
            } else {
                // Any other value must parse as an int, so text such as "2.5" makes
                // Integer.parseInt throw NumberFormatException out of this getter. A negative
                // number overwrites the field with "0": "-1" returns "0", while "2" returns "2".
                int toilets = Integer.parseInt(toilet);
                if (toilets < 0) {
                    toilet = "0";
                }
            }
        }

        return toilet;
    }

    public void setToilet(String toilet) {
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

    public String getInfostate() {
        return infostate;
    }

    public void setInfostate(String infostate) {
        this.infostate = infostate;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getListedtime() {
        return listedtime;
    }

    public void setListedtime(String listedtime) {
        this.listedtime = listedtime;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public boolean isDateTimeShow() {
        return isDateTimeShow;
    }

    public void setDateTimeShow(boolean isDateTimeShow) {
        this.isDateTimeShow = isDateTimeShow;
    }

    public String getImg3durl() {
        return img3durl;
    }

    public void setImg3durl(String img3durl) {
        this.img3durl = img3durl;
    }

    public String getFlag3d() {
        return flag3d;
    }

    public void setFlag3d(String flag3d) {
        this.flag3d = flag3d;
    }

    /**
     * 判断该房子是否有3D信息
     * @return true 有， false 没有
     */
    public boolean isHouse3DExist(){
        // All three checks must pass, so flag3d "1" with a null img3durl gives false. The empty
        // check on flag3d comes first, which keeps equals from running on null.
        return !TextUtils.isEmpty(img3durl) &&
                !TextUtils.isEmpty(flag3d) &&
                flag3d.equals(SEE_HOUSE_3D_URL_EXIST);
    }

    @Override
    public String toString() {
        // Only the fields set by the long constructor are printed. tagwall is concatenated as the
        // array object, so it shows the array's type-and-hash form rather than its tags.
        return "SecondHandHouseBean{" +
                "bedroom=" + bedroom +
                ", buildarea=" + buildarea +
                ", communityid=" + communityid +
                ", communityname='" + communityname + '\'' +
                ", distance='" + distance + '\'' +
                ", heading='" + heading + '\'' +
                ", housesid='" + housesid + '\'' +
                ", housetitle='" + housetitle + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", infostate='" + infostate + '\'' +
                ", livingroom=" + livingroom +
                ", price=" + price +
                ", qyname='" + qyname + '\'' +
                ", sqname='" + sqname + '\'' +
                ", tagwall='" + tagwall + '\'' +
                ", toilet='" + toilet + '\'' +
                ", unitprice='" + unitprice + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", sqid='" + sqid + '\'' +
                '}';
    }
}
