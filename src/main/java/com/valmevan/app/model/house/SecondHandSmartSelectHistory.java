/*
 * Stores one second-hand-house smart-selection search as a row of the xUtils table
 * smart_select_history_second_hand. Each condition is kept both as a raw value (comma-separated
 * ids, or a "min,max" range) and as a display name. setHouseConditionAttr fills the conditions
 * from explicit id/name pairs, initData copies them from a RentHouseSearchParams, and
 * getSmartSecondHouseListParam builds one back from them. Several getters derive display text on
 * read and write it into the stored name field. The DbManager lookup methods append district,
 * business-circle and subway rows to in-memory lists, which getSqTxt and getSubWayStationTxt join
 * into text; fields without @Column, these lists among them, are not mapped to the table.
 */
package com.valmevan.app.model.house;

import android.content.Context;
import android.text.TextUtils;

import com.valmevan.app.R;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.model.param.RentHouseSearchParams;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "smart_select_history_second_hand")
public class SecondHandSmartSelectHistory implements Serializable {
    
    /**
     * A fixed serialVersionUID lets previously serialized instances still deserialize after the
     * field list changes; altering the number makes those older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7392393353898556710L;
    
    /* 主键 Id */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    
    /* 智能选房时间 */
    @Column(name = "time")
    private long time;
    
    /* 智能选房 hids */
    @Column(name = "hids")
    private String hids;
    
    /**
     * Copied into the search params by getSmartSecondHouseListParam, but initData does not restore
     * it.
     */
    @Column(name = "communityId")
    private String communityId;
    
    // 用户选房条件
    @Column(name = "price")
    private String price;
    /**
     * Holds comma-separated room-type values; getRoomName(Context, String) turns each one into a
     * label through the house_list_more_room resource arrays.
     */
    @Column(name = "broom")
    private String broom;
    /**
     * Area range as "min,max", where 0 on either side leaves that end open. getBuildareaname
     * parses both parts with Integer.parseInt, so a non-integer part throws NumberFormatException.
     */
    @Column(name = "buildarea")
    private String buildarea;
    /**
     * Comma-separated. setHouseConditionAttr keeps either this area group (districtid, sqid) or
     * the subway group (lineid, stationid) and blanks the other.
     */
    @Column(name = "districtid")
    private String districtid;//区域ids
    @Column(name = "sqid")
    private String sqid;//商圈ids
    @Column(name = "lineid")
    private String lineid;//地铁lineids
    @Column(name = "stationid")
    private String stationid;//地铁站ids
    @Column(name = "exchangeneed")
    private String exchangeneed;
    @Column(name = "exchangeneedname")
    private String exchangeneedname;
    @Column(name = "tag")
    private String tag; //标签
    
    /**
     * Display label only. getPricename recomputes it from price on each read, so a value set
     * through setPricename is replaced whenever price holds a two-part range.
     */
    @Column(name = "pricename")
    private String pricename;
    @Column(name = "broomname")
    private String broomname;
    @Column(name = "buildareaname")
    private String buildareaname;
    @Column(name = "districtname")
    private String districtname;//区域名称
    @Column(name = "sqname")
    private String sqname;//商圈名称
    @Column(name = "lineName")
    private String lineName;//地铁线路名称
    @Column(name = "stationName")
    private String stationName;//地铁站名称
    @Column(name = "tagname")
    private String tagname;//标签
    @Column(name = "buildyear")
    private String buildyear;//楼龄
    @Column(name = "heading")
    private String heading;//朝向
    @Column(name = "buildyearname")
    private String buildyearname;//楼龄
    @Column(name = "headingname")
    private String headingname;//朝向
    
    /**
     * Formatted copy of the save moment; setHouseConditionAttr writes it together with the
     * epoch-millisecond time field.
     */
    @Column(name = "datetime ")
    private String datetime;
    
    // 房源数量
    @Column(name = "count")
    private String count;
    
    @Column(name = "pushmsg")
    private int pushmsg;
    /**
     * setNameEmpty checks this for -1 and, on a match, sets isSaveServer to false.
     */
    @Column(name = "cardid")
    private int cardid;

    @Column(name = "commnityLat")
    private double communityLat;
    @Column(name = "communityLon")
    private double communityLon;
    
    @Column(name = "isSaveServer")
    private boolean isSaveServer;
    
    /**
     * Persisted, but isOneSelect() and setNameEmpty both recompute it from the eleven raw
     * condition fields. A value given to setOneSelect therefore lasts only until one of those
     * runs.
     */
    @Column(name = "isOneSelect")
    private boolean isOneSelect;
    private String uid;
    /**
     * setHouseConditionAttr copies this into cityId, and sets both to Constants.SUCCESS_CODE when
     * this is empty.
     */
    @Column(name = "companysid")
    private String companysid;//城市Id
    
    private boolean isDemandCardSelect;
    /**
     * Cache of the last getSqTxt result; each call to that getter rebuilds it from
     * mSqlistBeanList, discarding any value set through setSqTxt.
     */
    private String sqTxt;//商圈多选显示文本
    /**
     * Cache of the last getSubWayStationTxt result, rebuilt in the same way from
     * mSubwayStationList.
     */
    private String subWayStationTxt;//地铁站txt
    @Column(name = "cityId")
    private String cityId;//城市ID
    
    /**
     * These lists hold the results of the DbManager lookups. The lookups append and never clear,
     * so a second call with the same ids doubles the entries.
     */
    private List<DistrictData> mDistrictDataList = new ArrayList<>();
    private List<DistrictData.SqlistBean> mSqlistBeanList = new ArrayList<>();
    private List<SubWayLineBean> mSubWayBeanList = new ArrayList<>();
    private List<SubWayStationBean> mSubwayStationList = new ArrayList<>();
    
    public SecondHandSmartSelectHistory() {
    }
    
    /**
     * Takes the same seven values as the next constructor, in reverse order. A call whose first
     * argument is the int binds here; one whose last argument is the int binds to the next
     * constructor.
     */
    public SecondHandSmartSelectHistory(int pushmsg, String count, String tag, String broom, String buildarea,
                                        String price, String datetime) {
        this.pushmsg = pushmsg;
        this.count = count;
        this.tag = tag;
        this.broom = broom;
        this.buildarea = buildarea;
        this.price = price;
        this.datetime = datetime;
    }
    
    public SecondHandSmartSelectHistory(String datetime, String price, String buildarea, String broom, String tag,
                                        String count, int pushmsg) {
        this.datetime = datetime;
        this.price = price;
        this.buildarea = buildarea;
        this.broom = broom;
        this.tag = tag;
        this.count = count;
        this.pushmsg = pushmsg;
    }
    
    /**
     * Also sets the price, area and room display names; every other field keeps its default.
     */
    public SecondHandSmartSelectHistory(String datetime, String price, String pricename, String buildarea,
                                        String buildareaname, String broom, String broomname, String tag,
                                        String count, int pushmsg) {
        this.datetime = datetime;
        this.price = price;
        this.pricename = pricename;
        this.buildarea = buildarea;
        this.buildareaname = buildareaname;
        this.broom = broom;
        this.broomname = broomname;
        this.tag = tag;
        this.count = count;
        this.pushmsg = pushmsg;
    }
    
    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
    
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
    
    public boolean isSaveServer() {
        return isSaveServer;
    }
    
    public void setSaveServer(boolean saveServer) {
        isSaveServer = saveServer;
    }
    
    public String getBroom() {
        return broom;
    }
    
    public void setBroom(String broom) {
        this.broom = broom;
    }
    
    public String getBroomname() {
        return broomname;
    }
    
    /**
     * Writes broomname, the same field that setRoomName writes and that getBroomname and
     * getRoomName() read.
     */
    public void setBroomTxt(String broomname) {
        this.broomname = broomname;
    }
    
    /**
     * Derives the label from buildarea on each call and stores it in buildareaname. "50,0" gives
     * 大于50㎡, "0,90" gives 小于90㎡, "50,90" gives 50-90㎡, and "0,0" takes the first branch to give
     * 大于0㎡. An empty buildarea gives "". A non-empty value without exactly two parts returns
     * whatever buildareaname already held.
     */
    public String getBuildareaname() {
        if (!TextUtils.isEmpty(buildarea)) {
            String[] buildareas = buildarea.split(",");
            if (buildareas.length == 2) {
                if (Integer.parseInt(buildareas[1]) == 0) {
                    buildareaname = "大于" + buildareas[0] + "㎡";
                }else if(Integer.parseInt(buildareas[0]) == 0){
                    buildareaname = "小于" + buildareas[1] + "㎡";
                }else{
                    buildareaname = buildareas[0] + "-" + buildareas[1] + "㎡";
                }
            }
        }else{
            buildareaname = "";
        }
        return buildareaname;
    }
    
    public void setBuildareaname(String buildareaname) {
        this.buildareaname = buildareaname;
    }
    
    
    public String getDistrictid() {
        return districtid;
    }
    
    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }
    
    public String getDistrictname() {
        return districtname;
    }
    
    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }
    
    public String getLineid() {
        return lineid;
    }
    
    public void setLineid(String lineid) {
        this.lineid = lineid;
    }
    
    public String getSqid() {
        return sqid;
    }
    
    public void setSqid(String sqid) {
        this.sqid = sqid;
    }
    
    /**
     * getSqnames, getSqNames and both of their setters all use the single sqname field.
     */
    public String getSqnames() {
        return sqname;
    }
    
    public void setSqnames(String sqnames) {
        this.sqname = sqnames;
    }
    
    
    public String getStationid() {
        return stationid;
    }
    
    public void setStationid(String stationid) {
        this.stationid = stationid;
    }
    
    public String getStationName() {
        return stationName;
    }
    
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
    
    public String getBuildyear() {
        return buildyear;
    }
    
    public void setBuildyear(String buildyear) {
        this.buildyear = buildyear;
    }
    
    public String getBuildarea() {
        return buildarea;
    }
    
    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }
    
    public String getDatetime() {
        return datetime;
    }
    
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
    
    public String getHeading() {
        return heading;
    }
    
    public void setHeading(String heading) {
        this.heading = heading;
    }
    
    public String getLineName() {
        return lineName;
    }
    
    public void setLineName(String lineName) {
        this.lineName = lineName;
    }
    
    
    public String getUid() {
        return uid;
    }
    
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    /**
     * Returns true when any of the eleven raw condition fields is non-empty, and writes that
     * result back to the field. Name fields, communityId and cardid do not affect the result.
     */
    public boolean isOneSelect() {
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(broom)
                && TextUtils.isEmpty(buildarea) && TextUtils.isEmpty(lineid)
                && TextUtils.isEmpty(stationid) && TextUtils.isEmpty(districtid)
                && TextUtils.isEmpty(sqid) && TextUtils.isEmpty(exchangeneed)
                && TextUtils.isEmpty(tag) && TextUtils.isEmpty(buildyear)
                && TextUtils.isEmpty(heading)) {
            isOneSelect = false;
        } else {
            isOneSelect = true;
        }
        return isOneSelect;
    }
    
    public void setOneSelect(boolean oneSelect) {
        isOneSelect = oneSelect;
    }
    
    public String getCount() {
        return count;
    }
    
    public void setCount(String count) {
        this.count = count;
    }
    
    public int getPushmsg() {
        return pushmsg;
    }
    
    public void setPushmsg(int pushmsg) {
        this.pushmsg = pushmsg;
    }
    
    public int getCardid() {
        return cardid;
    }
    
    public void setCardid(int cardid) {
        this.cardid = cardid;
    }
    
    public String getTagNames() {
        return tagname;
    }
    
    public void setTagNames(String tagNames) {
        this.tagname = tagNames;
    }
    
    public String getExchangeneedNames() {
        return exchangeneedname;
    }
    
    public void setExchangeneedNames(String exchangeneedNames) {
        this.exchangeneedname = exchangeneedNames;
    }
    
    public String getSqNames() {
        return sqname;
    }
    
    
    public void setSqNames(String sqNames) {
        this.sqname = sqNames;
    }
    
    public boolean isDemandCardSelect() {
        return isDemandCardSelect;
    }
    
    public void setDemandCardSelect(boolean demandCardSelect) {
        isDemandCardSelect = demandCardSelect;
    }
    
    public String getCityId() {
        return cityId;
    }
    
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    
    /**
     * Stores the caller's list reference without copying it, so later getSubWayStation calls
     * append into that same list.
     */
    public void setSubwayStationList(List<SubWayStationBean> subwayStationList) {
        mSubwayStationList = subwayStationList;
    }
    
    /**
     * Alias for lineid; getLineid and setLineid use the same field, as do the Station, District
     * and Sq id aliases below for their fields.
     */
    public String getSubwayIds() {
        return lineid;
    }
    
    public void setSubwayIds(String subwayIds) {
        this.lineid = subwayIds;
    }
    
    public String getStationIds() {
        return stationid;
    }
    
    public void setStationIds(String stationIds) {
        this.stationid = stationIds;
    }
    
    public String getDistrictIds() {
        return districtid;
    }
    
    public void setDistrictIds(String districtIds) {
        this.districtid = districtIds;
    }
    
    public String getSqIds() {
        return sqid;
    }
    
    public void setSqIds(String sqIds) {
        this.sqid = sqIds;
    }
    
    public List<DistrictData> getDistrictDataList() {
        return mDistrictDataList;
    }
    
    public String getHids() {
        return hids;
    }
    
    public void setHids(String hids) {
        this.hids = hids;
    }
    
    public String getCompanysid() {
        return companysid;
    }
    
    public void setCompanysid(String companysid) {
        this.companysid = companysid;
    }
    
    /**
     * Splits Ids on commas and queries the DistrictData table for each id. The query keeps only
     * rows whose cityId equals Constants.SUCCESS_CODE, not this object's cityId field, and takes
     * the first match. A null Ids returns the list unchanged, and DbException from the query
     * propagates to the caller.
     */
    public List<DistrictData> getDistrictDataList(DbManager db, String Ids) throws
            DbException {
        if (Ids != null) {
            String[] arr = Ids.split(",");
            DistrictData districtData;
            for (String id : arr) {
                districtData = db.selector(DistrictData.class).where("cityId", "=", Constants.SUCCESS_CODE)
                        .where("id", "=", id).findFirst();
                // Unlike getSqList and getSubWayStation, this appends even when findFirst finds no
                // row, so the returned list can contain null entries.
                mDistrictDataList.add(districtData);
            }
        }
        return mDistrictDataList;
    }
    
    /**
     * Replaces the reference; passing a new empty list resets it before another
     * getDistrictDataList(db, Ids) call.
     */
    public void setDistrictDataList(List<DistrictData> districtDataList) {
        mDistrictDataList = districtDataList;
    }
    
    public List<DistrictData.SqlistBean> getSqlistBeanList() {
        return mSqlistBeanList;
    }
    
    /**
     * Same lookup and append behaviour as getDistrictDataList, but for the rows stored in sqid,
     * and an id with no matching row adds nothing.
     */
    public List<DistrictData.SqlistBean> getSqList(DbManager db, String Ids) throws DbException {
        if (Ids != null) {
            String[] arr = Ids.split(",");
            DistrictData.SqlistBean sqlistData;
            for (String id : arr) {
                sqlistData = db.selector(DistrictData.SqlistBean.class).where("cityId", "=", Constants.SUCCESS_CODE)
                        .where("id", "=", id).findFirst();
                if (sqlistData != null) {
                    mSqlistBeanList.add(sqlistData);
                }
            }
        }
        return mSqlistBeanList;
    }
    
    public void setSqlistBeanList(List<DistrictData.SqlistBean> sqlistBeanList) {
        mSqlistBeanList = sqlistBeanList;
    }
    
    public List<SubWayLineBean> getSubWayBeanList() {
        return mSubWayBeanList;
    }
    
    /**
     * Same lookup as getDistrictDataList, but for SubWayLineBean rows into mSubWayBeanList, also
     * appending null for an id with no matching row.
     */
    public List<SubWayLineBean> getSubWayBean(DbManager db, String Ids) throws DbException {
        if (Ids != null) {
            String[] arr = Ids.split(",");
            SubWayLineBean subWayLineData;
            for (String id : arr) {
                subWayLineData = db.selector(SubWayLineBean.class).where("cityId", "=", Constants.SUCCESS_CODE)
                        .where("id", "=", id).findFirst();
                mSubWayBeanList.add(subWayLineData);
            }
        }
        return mSubWayBeanList;
    }
    
    public void setSubWayBeanList(List<SubWayLineBean> subWayBeanList) {
        mSubWayBeanList = subWayBeanList;
    }
    
    public List<SubWayStationBean> getSubwayStationList() {
        return mSubwayStationList;
    }
    
    /**
     * Same lookup and append behaviour as getDistrictDataList, but for subway station rows, and an
     * id with no matching row adds nothing.
     */
    public List<SubWayStationBean> getSubWayStation(DbManager db, String Ids) throws DbException {
        if (Ids != null) {
            String[] arr = Ids.split(",");
            SubWayStationBean subwayStationData;
            for (String id : arr) {
                subwayStationData = db.selector(SubWayStationBean.class).where("cityId", "=", Constants.SUCCESS_CODE)
                        .where("id", "=", id).findFirst();
                if (subwayStationData != null) {
                    mSubwayStationList.add(subwayStationData);
                }
            }
        }
        return mSubwayStationList;
    }
    /**
     * Parses price the same way getBuildareaname parses area, but with 万 and 低于. "0,300" gives
     * 低于300万 and "100,300" gives 100-300万. Each branch assigns pricename while returning it, and a
     * non-empty price without two parts returns the previous pricename.
     */
    public String getPricename() {
        if (!TextUtils.isEmpty(price)) {
            String[] prices = price.split(",");
            if (prices.length == 2) {
                if (Integer.parseInt(prices[1]) == 0) {
                    return pricename = "大于" + prices[0] + "万";
                } else if (Integer.parseInt(prices[0]) == 0) {
                    return pricename = "低于" + prices[1] + "万";
                } else {
                    return pricename = prices[0] + "-" + prices[1] + "万";
                }
            }
        }else {
            return pricename = "";
        }
        return pricename;
    }

    public void setPricename(String pricename) {
        this.pricename = pricename;
    }

    public String getRoomName() {
        return broomname;
    }

    public void setRoomName(String roomName) {
        this.broomname = roomName;
    }


    public String getPrice() {

        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getArea() {
        return buildarea;
    }

    public void setArea(String area) {
        this.buildarea = area;
    }

    public String getRoom() {
        return broom;
    }

    public void setRoom(String room) {
        this.broom = room;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getExchangeneed() {
        return exchangeneed;
    }

    public void setExchangeneed(String exchangeneed) {
        this.exchangeneed = exchangeneed;
    }

    public String getBuildyearname() {
        return buildyearname;
    }

    public void setBuildyearname(String buildyearname) {
        this.buildyearname = buildyearname;
    }

    public String getHeadingname() {
        return headingname;
    }

    public void setHeadingname(String headingname) {
        this.headingname = headingname;
    }

    public double getCommunityLat() {
        return communityLat;
    }

    public void setCommunityLat(double communityLat) {
        this.communityLat = communityLat;
    }

    public double getCommunityLon() {
        return communityLon;
    }

    public void setCommunityLon(double communityLon) {
        this.communityLon = communityLon;
    }

    /**
     * Returns the single string resource strResId when buildyear, parsed as an int, equals any
     * entry of the int array arrResId. Which index matched does not change the text. It returns
     * null when buildyear is empty or no entry matches, and a non-numeric buildyear throws
     * NumberFormatException.
     */
    public String getBuildYearName(Context context, int arrResId, int strResId) {
        // 房龄
        String buildYear = null;
        if (!TextUtils.isEmpty(getBuildyear())) {
            int[] buildYears = ResourceUtils.getIntArray(context, arrResId);
            for (int i = 0; i < buildYears.length; i++) {
                if (buildYears[i] == Integer.parseInt(getBuildyear())) {
                    buildYear = ResourceUtils.getString(context, strResId);
                }
            }
        }
        return buildYear;
    }

    /**
     * Same lookup as getBuildYearName, applied to heading; the local variable heading shadows the
     * field.
     */
    public String getHeadingName(Context context, int arrResId, int strResId) {
        // 朝向
        String heading = null;
        if (!TextUtils.isEmpty(getHeading())) {
            int[] headings = ResourceUtils.getIntArray(context, arrResId);
            for (int i = 0; i < headings.length; i++) {
                if (headings[i] == Integer.parseInt(getHeading())) {
                    heading = ResourceUtils.getString(context, strResId);
                }
            }
        }
        return heading;
    }

    /**
     * 设置选房条件信息
     * @param price          价格
     * @param priceName      价格名称
     * @param room           户型
     * @param roomName       户型名称
     * @param area           面积
     * @param areaName       面积名称
     * @param lineId         地铁线路
     * @param lineName       地铁线路名称
     * @param stationId      地铁站点
     * @param stationName    地铁站点名称
     * @param districtId     区域
     * @param districtName   区域名称
     * @param sqId           商圈
     * @param sqName         商圈名称
     * @param exchangeneed   exchangeneed
     * @param exchangeneedName   exchangeneed 名称
     * @param tag            标签
     * @param tagName        标签名称
     * @param heading        朝向
     * @param buildyear      楼龄
     * @param buildyearName      楼龄名称
     * @param headingName        朝向名称
     */
    public void setHouseConditionAttr(String price, String priceName,
                                      String room, String roomName, String area,
                                      String areaName, String lineId, String lineName,
                                      String stationId, String stationName, String districtId,
                                      String districtName, String sqId, String sqName,
                                      String exchangeneed, String exchangeneedName, String tag,
                                      String tagName, String heading, String buildyear,
                                      String buildyearName, String headingName) {


        setPrice(price);
        setPricename(priceName);
        setRoom(room);
        setRoomName(roomName);
        setBuildarea(area);
        setBuildareaname(areaName);


        // Sets cityId from companysid; when companysid is empty, both take Constants.SUCCESS_CODE.
        if (!TextUtils.isEmpty(getCompanysid())) {
            setCityId(getCompanysid());
        } else {
            setCompanysid(Constants.SUCCESS_CODE);
            setCityId(Constants.SUCCESS_CODE);
        }

        // A subway line or station id takes precedence: it keeps the subway group and blanks
        // business circle and district, even when those were passed too. The area group applies
        // only when both subway ids are empty. When all four ids are empty, every location id and
        // name becomes "", not null.
        if (!TextUtils.isEmpty(stationId) || !TextUtils.isEmpty(lineId)) {
            setStationIds(stationId);
            setStationName(stationName);
            setSubwayIds(lineId);
            setLineName(lineName);

            setSqIds("");
            setSqNames("");
            setDistrictIds("");
            setDistrictname("");
        } else {
            if (!TextUtils.isEmpty(sqId) || !TextUtils.isEmpty(districtId)) {
                setSqIds(sqId);
                setSqNames(sqName);
                setDistrictIds(districtId);
                setDistrictname(districtName);

                setStationIds("");
                setStationName("");
                setSubwayIds("");
                setLineName("");
            } else {
                setStationIds("");
                setStationName("");
                setSubwayIds("");
                setLineName("");

                setSqIds("");
                setSqNames("");
                setDistrictIds("");
                setDistrictname("");
            }
        }

        setExchangeneed(exchangeneed);
        setExchangeneedNames(exchangeneedName);
        setTag(tag);
        setTagNames(tagName);
        setHeading(heading);
        setHeadingname(headingName);
        setBuildyear(buildyear);
        setBuildyearname(buildyearName);

        // 保存选择时间
        setDatetime(DateUtils.formatDateTime(System.currentTimeMillis()));
        // Epoch milliseconds, read from the clock separately from the formatted datetime written
        // above.
        setTime(System.currentTimeMillis());
    }

    /**
     * Joins the station names in mSubwayStationList with 、 and drops the trailing separator, so
     * names A and B give "A、B" and an empty list gives "". The list must first be filled by
     * getSubWayStation or setSubwayStationList, because this rebuilds the text on every call.
     */
    public String getSubWayStationTxt() {
        StringBuffer buffer = new StringBuffer();
        for (SubWayStationBean bean : mSubwayStationList) {
            buffer.append(bean.getName() + "、");
        }
        // The check passes for one name A: "A、" has length 2 and is trimmed to "A". An empty name
        // leaves the buffer at length 1, so a lone 、 is kept.
        if (buffer.length() >= 2) {
            buffer.deleteCharAt(buffer.toString().length() - 1);
        }
        subWayStationTxt = buffer.toString();
        return subWayStationTxt;
    }

    public void setSubWayStationTxt(String subWayStationTxt) {
        this.subWayStationTxt = subWayStationTxt;
    }

    /**
     * Same join as getSubWayStationTxt, over mSqlistBeanList, which is filled by getSqList or
     * setSqlistBeanList; each call overwrites sqTxt.
     */
    public String getSqTxt() {
        StringBuffer buffer = new StringBuffer();
        for (DistrictData.SqlistBean bean : mSqlistBeanList) {
            buffer.append(bean.getName() + "、");
        }
        if (buffer.length() >= 2) {
            buffer.deleteCharAt(buffer.toString().length() - 1);
        }
        sqTxt = buffer.toString();
        return sqTxt;
    }

    public void setSqTxt(String sqTxt) {
        this.sqTxt = sqTxt;
    }

    /**
     * Formats a "min,max" range with a unit chosen by priceAreaName: 0 gives 万 and 1 gives ㎡.
     * ("100,0", 1) gives 大于100㎡, ("0,200", 0) gives 低于200万, and ("80,120", 1) gives 80-120㎡. Any
     * other mode, an empty input or a value without two parts returns "". Neither stored name
     * field is changed.
     */
    public String getPriceOrAreaName(String priceArea, int priceAreaName) {
        if (!TextUtils.isEmpty(priceArea)) {
            String[] priceAreaArr = priceArea.split(",");
            if (priceAreaArr.length == 2) {
                if (Integer.parseInt(priceAreaArr[1]) == 0) {
                    if (priceAreaName == 0) {
                        return "大于" + priceAreaArr[0] + "万";
                    } else if (priceAreaName == 1) {
                        return "大于" + priceAreaArr[0] + "㎡";
                    }
                }else if(Integer.parseInt(priceAreaArr[0]) == 0){
                    if (priceAreaName == 0) {
                        return "低于" + priceAreaArr[1] + "万";
                    } else if (priceAreaName == 1) {
                        return "低于" + priceAreaArr[1] + "㎡";
                    }
                }else{
                    if (priceAreaName == 0) {
                        return priceAreaArr[0] + "-" + priceAreaArr[1] + "万";
                    } else if (priceAreaName == 1) {
                        return priceAreaArr[0] + "-" + priceAreaArr[1] + "㎡";
                    }
                }

            }
        }
        return "";
    }

    /**
     * Converts each comma-separated room value to a label, taken from house_list_more_room at the
     * position where the value appears in house_list_more_room_index. Labels are joined with
     * spaces in resource order, not input order. With index array [1,2,3] and room "3,1", the
     * result is the labels at positions 0 and 2, in that order. Values without an index are
     * dropped, and the result is empty if the two arrays differ in length.
     */
    public String getRoomName(Context context, String room) {
        if (!TextUtils.isEmpty(room)) {   //户型
            String[] roomsArr = room.split(",");
            StringBuffer stringBuffer = new StringBuffer();
            String[] selRoomName = ResourceUtils.getStringArray(context, R.
                    array.house_list_more_room);
            int[] selRoomIndex = ResourceUtils.getIntArray(context, R.
                    array.house_list_more_room_index);
            if (selRoomName.length == selRoomIndex.length) {
                for (int i = 0; i < selRoomIndex.length; ++i) {
                    for (int j = 0; j < roomsArr.length; j++) {
                        if (selRoomIndex[i] == Integer.parseInt(roomsArr[j])) {
                            stringBuffer.append(selRoomName[i] + " ");
                            // Stops at the first matching room value, so each resource entry is
                            // appended at most once even if room repeats a value.
                            break;
                        }
                    }
                }
            }
            // Removes the trailing space; a one-character label followed by its space has length
            // 2, the shortest output that reaches this step.
            if (stringBuffer.length() >= 2) {
                stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
            }
            return stringBuffer.toString();
        }
        return "";
    }

    /**
     * 户型不为空时根据户型生成户型名称
     */
    public void setPriceAreaRoomTxt(Context context) {
        if (!TextUtils.isEmpty(price)) {
            setPrice(getPrice());
        }
        if (!TextUtils.isEmpty(buildarea)) {
            setArea(getArea());
        }
        if (!TextUtils.isEmpty(broom)) {
            setRoomName(getRoomName(context, getRoom()));
        }
    }

    /**
     * 生成二手房列表查询参数
     */
    public RentHouseSearchParams getSmartSecondHouseListParam() {
        RentHouseSearchParams mSecondHouseSearchParam = new RentHouseSearchParams();
        mSecondHouseSearchParam.setCardId(cardid);
        mSecondHouseSearchParam.setCommunityId(communityId);
        mSecondHouseSearchParam.setPrice(price);
        mSecondHouseSearchParam.setPriceName(pricename);
        mSecondHouseSearchParam.setBroom(broom);
        mSecondHouseSearchParam.setBroomName(broomname);
        mSecondHouseSearchParam.setBuildarea(buildarea);
        mSecondHouseSearchParam.setBuildAreaName(buildareaname);
        mSecondHouseSearchParam.setDistrictid(districtid);
        mSecondHouseSearchParam.setDistrictname(districtname);

        mSecondHouseSearchParam.setSqid(sqid);
        mSecondHouseSearchParam.setSqnames(sqname);
        mSecondHouseSearchParam.setLineid(lineid);
        mSecondHouseSearchParam.setLineName(lineName);

        mSecondHouseSearchParam.setStationid(stationid);
        mSecondHouseSearchParam.setStationname(stationName);
        mSecondHouseSearchParam.setHeading(heading);
        mSecondHouseSearchParam.setBuildyear(buildyear);
        mSecondHouseSearchParam.setExchangeneed(exchangeneed);
        mSecondHouseSearchParam.setExchangeneedName(exchangeneedname);
        mSecondHouseSearchParam.setTag(tag);
        mSecondHouseSearchParam.setTagName(tagname);
        mSecondHouseSearchParam.setCount(count);
        mSecondHouseSearchParam.setCompanysid(companysid);
        mSecondHouseSearchParam.setHeadingname(headingname);
        mSecondHouseSearchParam.setBuildyearname(buildyearname);
        mSecondHouseSearchParam.setPushmsg(pushmsg);

        return mSecondHouseSearchParam;
    }

    // 初始化数据
    public void initData(RentHouseSearchParams secondParam) {
        cardid = (int) secondParam.getCardId();
        price = secondParam.getPrice();
        broom = secondParam.getBroom();
        buildarea = secondParam.getBuildarea();
        districtid = secondParam.getDistrictid();
        districtname = secondParam.getDistrictname();
        sqid = secondParam.getSqid();
        sqname = secondParam.getSqnames();
        lineid = secondParam.getLineid();
        lineName = secondParam.getLineName();
        stationid = secondParam.getStationid();
        stationName = secondParam.getStationname();
        heading = secondParam.getHeading();
        buildyear = secondParam.getBuildyear();
        exchangeneed = secondParam.getExchangeneed();
        tag = secondParam.getTag();
        count = secondParam.getCount();
    }


    /**
     * Fills the given record, or a new one when history is null, and returns it. Unlike
     * setHouseConditionAttr, it always sets cityId to Constants.SUCCESS_CODE, sets neither
     * companysid nor the price, area, tag and exchangeneed names, and leaves heading and buildyear
     * untouched. When no subway or area id is given, the existing location fields stay as they
     * were rather than being blanked.
     */
    private SecondHandSmartSelectHistory setHouseConditions(SecondHandSmartSelectHistory history,
                                                       String price,
                                                       String room, String roomName, String area, String lineId,
                                                       String lineName, String stationId, String stationName,
                                                       String districtId, String districtName,
                                                       String sqId,String sqName, String exchangeneed,String tag) {
        if (history == null) {
            history = new SecondHandSmartSelectHistory();
        }

        history.setPrice(price);
        history.setRoom(room);
        history.setRoomName(roomName);
        history.setArea(area);
        history.setCityId(Constants.SUCCESS_CODE);

        if (!TextUtils.isEmpty(stationId) || !TextUtils.isEmpty(lineId)) {
            history.setStationIds(stationId);
            history.setStationName(stationName);
            history.setSubwayIds(lineId);
            history.setLineName(lineName);

            history.setSqIds("");
            history.setSqNames("");
            history.setDistrictIds("");
            history.setDistrictname("");
        } else {
            if (!TextUtils.isEmpty(sqId) || !TextUtils.isEmpty(districtId)) {
                history.setSqIds(sqId);
                history.setSqNames(sqName);
                history.setDistrictIds(districtId);
                history.setDistrictname(districtName);

                history.setStationIds("");
                history.setStationName("");
                history.setSubwayIds("");
                history.setLineName("");
            }
        }

        history.setExchangeneed(exchangeneed);
        history.setTag(tag);

        // 保存选择时间
        history.setDatetime(DateUtils.formatDateTime(System.currentTimeMillis()));
        history.setTime(System.currentTimeMillis());

        return history;
    }

    /**
     * Each of eight name fields (pricename, buildareaname, broomname, districtname, sqname,
     * lineName, stationName, tagname) that holds exactly 不限 becomes "". exchangeneedname,
     * headingname and buildyearname are left as they are, and null stays null. The method also
     * clears isSaveServer when cardid is -1.
     */
    public void setNameEmpty(){
        if(cardid == -1){
            isSaveServer = false;
        }
        if (pricename != null && pricename.equals("不限")) {
            pricename = "";
        }
        if (buildareaname != null && buildareaname.equals("不限")) {
            buildareaname = "";
        }
        if (broomname != null && broomname.equals("不限")) {
            broomname = "";
        }
        if (districtname != null && districtname.equals("不限")) {
            districtname = "";
        }
        if (sqname != null && sqname.equals("不限")) {
            sqname = "";
        }
        if (lineName != null && lineName.equals("不限")) {
            lineName = "";
        }
        if (stationName != null && stationName.equals("不限")) {
            stationName = "";
        }
        if (tagname != null && tagname.equals("不限")) {
            tagname = "";
        }

        // Same eleven-field test as isOneSelect(). It reads only raw id and range fields, so
        // blanking the 不限 names above never changes the result.
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(broom)
                && TextUtils.isEmpty(buildarea) && TextUtils.isEmpty(lineid)
                && TextUtils.isEmpty(stationid) && TextUtils.isEmpty(districtid)
                && TextUtils.isEmpty(sqid) && TextUtils.isEmpty(exchangeneed)
                && TextUtils.isEmpty(tag) && TextUtils.isEmpty(buildyear)
                && TextUtils.isEmpty(heading)) {
            isOneSelect = false;
        } else {
            isOneSelect = true;
        }
    }

}
