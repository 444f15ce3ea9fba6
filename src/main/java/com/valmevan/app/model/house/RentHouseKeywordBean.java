/*
 * Holds one rent-house search-history record that the xUtils annotations map to a table row. A
 * record is one of three kinds: a typed keyword, a pick from the suggestion list (district,
 * business circle or community) copied from a HouseSearchBean, or a filter state built from the
 * district, price and "more" panels. Constructors and the set…Attr methods each fill their own
 * group of fields, stamp time and, for the attr setters, set mType to FILTER_SEARCH or
 * ASSOCIATION_SEARCH. Because the attr setters touch only their own group, calling them one after
 * another builds up one combined filter record. getHistoryTxt then joins the stored display names
 * into one comma-separated line.
 */
package com.valmevan.app.model.house;

import android.text.TextUtils;

import com.valmevan.app.bean.BaseSearchBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 描述：出租房搜索历史实体
 */
@Table(name = "rent_house_search_history_keyword")
public class RentHouseKeywordBean extends BaseSearchBean implements Serializable {

    /** 关键字搜索 */
    public static final int KEYWORD_SEARCH = 10;
    /** 联想关键字搜索 */
    public static final int ASSOCIATION_SEARCH = 20;
    /** 筛选搜索 */
    public static final int FILTER_SEARCH = 30;

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -7650368982426193353L;

    // 主键
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    // 关键字，区域，小区名字
    @Column(name = "searchName")
    private String searchName;

    /**
     * Set only by the four-argument constructor and the copy constructor; setHouseSearchBeanAttr
     * writes its id into districtId, sqId or communityId instead.
     */
    @Column(name = "searchId")
    private int searchId;
    // 搜索的关键字
    @Column(name = "keyword")
    private String keyword;
    /**
     * Every attr setter overwrites this; setHouseSearchBeanAttr stamps it with
     * System.currentTimeMillis, so it is epoch milliseconds there.
     */
    @Column(name = "time")
    private long time;
    /**
     * setHouseSearchBeanAttr acts only on these three codes; any other value still gets stored but
     * fills no location fields.
     */
    @Column(name = "searchType")
    private int searchType; // 1 行政区  2 商圈  3  小区
    /**
     * The filter setters always reset this to false; only a community pick (searchType 3) in
     * setHouseSearchBeanAttr turns it on.
     */
    @Column(name = "isShowInEditText")
    private boolean isShowInEditText;
    @Column(name = "cityId")
    private String cityId;

    /**
     * 搜索筛选项
     */
    @Column(name = "isDistrictSelect")
    private boolean isDistrictSelect;
    /**
     * Derived in setPriceAttr from priceIndex, not from the price text, so a non-empty price with
     * priceIndex 0 still leaves this false.
     */
    @Column(name = "isPriceSelect")
    private boolean isPriceSelect;
    /**
     * Unlike the district and price flags, this is never derived; setSelectMoreAttr stores
     * whatever the caller passes.
     */
    @Column(name = "isMoreSelect")
    private boolean isMoreSelect;

    /**
     * Read through getDistrictId, which blanks this field whenever sqId is non-empty.
     */
    @Column(name = "districtId")
    private String districtId;
    @Column(name = "districtName")
    private String districtName;
    @Column(name = "sqId")
    private String sqId;
    @Column(name = "sqName")
    private String sqName;

    /**
     * The three panel positions are stored as given; setDistrictAttr derives isDistrictSelect from
     * the first two.
     */
    @Column(name = "firstIndex")
    private int firstIndex;
    @Column(name = "secondIndex")
    private int secondIndex;
    @Column(name = "thirdIndex")
    private int thirdIndex;
    /**
     * Stored separately from the priceIndex argument of setPriceAttr, which only drives
     * isPriceSelect.
     */
    @Column(name = "pricePosition")
    private int pricePosition;

    /**
     * Boxed so it can stay null when no community was picked; setHouseSearchBeanAttr fills it from
     * the long search id.
     */
    @Column(name = "communityId")
    private Long communityId;
    @Column(name = "communityName")
    private String communityName;
    /**
     * The column name here is spelled commnityLat and differs from the field name; the table
     * column is read and written under that exact spelling. It takes the Y value of a community
     * pick.
     */
    @Column(name = "commnityLat")
    private double communityLat;
    /**
     * Takes the X value of a community pick in setHouseSearchBeanAttr.
     */
    @Column(name = "communityLon")
    private double communityLon;
    /**
     * Each filter below comes as a pair: the value field holds the code and the …Name field holds
     * the label that getHistoryTxt shows.
     */
    @Column(name = "price")
    private String price;
    @Column(name = "priceName")
    private String priceName;
    @Column(name = "broom")
    private String broom;
    @Column(name = "broomName")
    private String broomName;
    @Column(name = "renttype")
    private String renttype;
    @Column(name = "renttypeName")
    private String renttypeName;
    @Column(name = "buildarea")
    private String buildarea;
    @Column(name = "buildareaName")
    private String buildareaName;
    @Column(name = "heading")
    private String heading;
    @Column(name = "headingName")
    private String headingName;
    @Column(name = "decoratetype")
    private String decoratetype;
    @Column(name = "decoratetypeName")
    private String decoratetypeName;
    @Column(name = "heattype")
    private String heattype;
    @Column(name = "heattypeName")
    private String heattypeName;
    @Column(name = "floortype")
    private String floortype;
    @Column(name = "floortypeName")
    private String floortypeName;
    @Column(name = "lift")
    private String lift;
    @Column(name = "liftName")
    private String liftName;
    @Column(name = "tags")
    private String tags;
    @Column(name = "tagsName")
    private String tagsName;
    @Column(name = "housetype")
    private String housetype;
    @Column(name = "housetypeName")
    private String housetypeName;

    /**
     * 品牌
     */
    @Column(name = "brand")
    private String brand;
    /**
     * Set only by setSelectMoreAttr; the copy constructor does not carry brand or brandName, and
     * getHistoryTxt does not show them.
     */
    @Column(name = "brandName")
    private String brandName;

    /**
     * 附近的
     */
    private Integer nearby;
    /**
     * 附近的当前位置
     */
    private String nearTxt;


    /**
     * 地铁部分属性
     */
    @Column(name = "subwayname")
    private String mSubwayName;
    @Column(name = "subwayid")
    private String mSubwayId;
    @Column(name = "stationname")
    private String mStationName;
    @Column(name = "stationid")
    private String mStationId;

    /**
     * Holds one of KEYWORD_SEARCH, ASSOCIATION_SEARCH or FILTER_SEARCH once an attr setter has
     * run; the plain constructors leave it at 0.
     */
    @Column(name = "mType")
    private int mType;

    /**
     * getHistoryTxt builds its text from the other fields, so the value stored here through
     * setHistoryTxt is not what that getter returns.
     */
    @Column(name = "historyTxt")
    private String historyTxt;

    /**
     * The no-argument constructor lets the xUtils table mapper create instances when it reads rows
     * back.
     */
    public RentHouseKeywordBean() {
    }

    /**
     * Fills fields from a suggestion pick; a null argument leaves every field at its default.
     */
    public RentHouseKeywordBean(HouseSearchBean houseSearchBean) {
        setHouseSearchBeanAttr(houseSearchBean);
    }

    /**
     * Copies the search and filter selections only. id, time, mType, searchName, cityId,
     * coordinates, brand, nearby, nearTxt, subway/station fields and isShowInEditText keep their
     * defaults, so the copy has id 0 (a new row under autoGen) and time 0. A null argument throws
     * NullPointerException.
     */
    public RentHouseKeywordBean(RentHouseKeywordBean keywordBean) {
        this.searchId = keywordBean.searchId;
        this.keyword = keywordBean.keyword;
        this.searchType = keywordBean.searchType;

        this.districtId = keywordBean.districtId;
        this.districtName = keywordBean.districtName;
        this.sqId = keywordBean.sqId;
        this.sqName = keywordBean.sqName;
        this.firstIndex = keywordBean.firstIndex;
        this.secondIndex = keywordBean.secondIndex;
        this.thirdIndex = keywordBean.thirdIndex;

        this.communityId = keywordBean.communityId;
        this.communityName = keywordBean.communityName;
        this.price = keywordBean.price;
        this.priceName = keywordBean.priceName;
        this.pricePosition = keywordBean.pricePosition;
        this.broom = keywordBean.broom;
        this.broomName = keywordBean.broomName;
        this.renttype = keywordBean.renttype;
        this.renttypeName = keywordBean.renttypeName;
        this.buildarea = keywordBean.buildarea;
        this.buildareaName = keywordBean.buildareaName;
        this.heading = keywordBean.heading;
        this.headingName = keywordBean.headingName;
        this.decoratetype = keywordBean.decoratetype;
        this.decoratetypeName = keywordBean.decoratetypeName;
        this.heattype = keywordBean.heattype;
        this.heattypeName = keywordBean.heattypeName;
        this.floortype = keywordBean.floortype;
        this.floortypeName = keywordBean.floortypeName;
        this.lift = keywordBean.lift;
        this.liftName = keywordBean.liftName;
        this.tags = keywordBean.tags;
        this.tagsName = keywordBean.tagsName;
        this.housetype = keywordBean.housetype;
        this.housetypeName = keywordBean.housetypeName;

        this.isDistrictSelect = keywordBean.isDistrictSelect;
        this.isPriceSelect = keywordBean.isPriceSelect;
        this.isMoreSelect = keywordBean.isMoreSelect;


    }

    /**
     * Sets only nearTxt; every other field keeps its default, including mType 0.
     */
    public RentHouseKeywordBean(String nearTxt) {
        super();
        this.nearTxt = nearTxt;
    }

    /**
     * Sets location and nearby values without deriving isDistrictSelect or setting mType, unlike
     * setDistrictAttr.
     */
    public RentHouseKeywordBean(String districtId, String districtName, String sqId, String sqName, Integer nearby, String nearTxt, long time) {
        this.districtId = districtId;
        this.districtName = districtName;
        this.sqId = sqId;
        this.sqName = sqName;
        this.nearby = nearby;
        this.nearTxt = nearTxt;
        this.time = time;

    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * A keyword entry with an explicit id; mType stays 0 rather than KEYWORD_SEARCH.
     */
    public RentHouseKeywordBean(int id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    /**
     * Stores the price label as given, so unlike setPriceAttr a "不限" label is not blanked and
     * isPriceSelect stays false.
     */
    public RentHouseKeywordBean(long time, String price, String valueName) {
        super();
        this.time = time;
        this.price = price;
        this.priceName = valueName;
    }

    /**
     * The searchName argument goes into keyword; the searchName field itself is left null.
     */
    public RentHouseKeywordBean(int searchId, String searchName, long time, int searchType) {
        this.searchId = searchId;
        this.keyword = searchName;
        this.time = time;
        // 1-行政区 2-商圈 3-小区
        this.searchType = searchType;
    }

    /**
     * Records a district-panel choice together with subway line and station. It resets
     * isShowInEditText and marks the record as FILTER_SEARCH, but leaves price and "more" fields
     * alone, so it can follow setPriceAttr or setSelectMoreAttr without erasing them.
     */
    public void setDistrictAttr(String districtId, String districtName,
                                String sqId, String sqName, Integer nearby, String nearTxt,
                                long time, int firstIndex, int secondIndex, int thirdIndex, String subwayName, String subwayid, String stationName, String stationid) {
        this.districtId = districtId;
        this.districtName = districtName;
        this.sqId = sqId;
        this.sqName = sqName;
        this.nearby = nearby;
        this.nearTxt = nearTxt;
        this.time = time;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        this.isShowInEditText = false;
        this.mType = FILTER_SEARCH;

        // isDistrictSelect is true only when firstIndex is 0 and secondIndex is not 0: (0,3) gives
        // true, while (0,0) and (1,3) give false. thirdIndex plays no part.
        if (firstIndex == 0) {
            if (secondIndex != 0) {
                this.isDistrictSelect = true;
            } else {
                this.isDistrictSelect = false;
            }
        } else {
            this.isDistrictSelect = false;
        }

        // 地铁相关的信息
        mSubwayName = subwayName;
        mSubwayId = subwayid;
        mStationName = stationName;
        mStationId = stationid;
    }

    /**
     * Same as the overload above, but any subway and station values already stored are left as
     * they are.
     */
    public void setDistrictAttr(String districtId, String districtName,
                                String sqId, String sqName, Integer nearby, String nearTxt,
                                long time, int firstIndex, int secondIndex, int thirdIndex) {
        this.districtId = districtId;
        this.districtName = districtName;
        this.sqId = sqId;
        this.sqName = sqName;
        this.nearby = nearby;
        this.nearTxt = nearTxt;
        this.time = time;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        this.isShowInEditText = false;
        this.mType = FILTER_SEARCH;

        if (firstIndex == 0) {
            if (secondIndex != 0) {
                this.isDistrictSelect = true;
            } else {
                this.isDistrictSelect = false;
            }
        } else {
            this.isDistrictSelect = false;
        }
    }

    /**
     * Records the "more" panel. housetype and housetypeName are not among the parameters and keep
     * their previous values. isMoreSelect is stored as passed.
     */
    public void setSelectMoreAttr(String broom, String broomName,
                                  String renttype, String renttypeName, String buildarea, String buildareaName,
                                  String heading, String headingName, String decoratetype, String decoratetypeName,
                                  String heattype, String heattypeName, String floortype, String floortypeName,
                                  String lift, String liftName, String tags, String tagsName,
                                  String brand, String brandName,
                                  long time, boolean isMoreSelect) {
        this.broom = broom;
        this.broomName = broomName;
        this.renttype = renttype;
        this.renttypeName = renttypeName;
        this.buildarea = buildarea;
        this.buildareaName = buildareaName;
        this.heading = heading;
        this.headingName = headingName;
        this.decoratetype = decoratetype;
        this.decoratetypeName = decoratetypeName;
        this.heattype = heattype;
        this.heattypeName = heattypeName;
        this.floortype = floortype;
        this.floortypeName = floortypeName;
        this.lift = lift;
        this.liftName = liftName;
        this.tags = tags;
        this.tagsName = tagsName;
        this.time = time;
        this.isMoreSelect = isMoreSelect;
        this.isShowInEditText = false;
        this.mType = FILTER_SEARCH;

        this.brand = brand;
        this.brandName = brandName;
    }

    /**
     * priceName must be non-null because equals is called on it. priceIndex only decides
     * isPriceSelect, and pricePosition is stored as given.
     */
    public void setPriceAttr(String price, String priceName, int pricePosition, long time,
                             int priceIndex) {
        this.price = price;
        this.priceName = priceName;
        // The "不限" label is stored as an empty string, so getHistoryTxt shows nothing for an
        // unrestricted price.
        if (priceName.equals("不限")) {
            this.priceName = "";
        }
        this.time = time;
        this.pricePosition = pricePosition;
        this.isShowInEditText = false;
        this.mType = FILTER_SEARCH;

        // priceIndex 0 gives false and any other value gives true; a negative index also counts as
        // selected.
        if (priceIndex != 0) {
            this.isPriceSelect = true;
        } else {
            this.isPriceSelect = false;
        }
    }

    public boolean isDistrictSelect() {
        return isDistrictSelect;
    }

    public void setDistrictSelect(boolean isDistrictSelect) {
        this.isDistrictSelect = isDistrictSelect;
    }

    public boolean isPriceSelect() {
        return isPriceSelect;
    }

    public void setPriceSelect(boolean isPriceSelect) {
        this.isPriceSelect = isPriceSelect;
    }

    public boolean isMoreSelect() {
        return isMoreSelect;
    }

    public void setMoreSelect(boolean isMoreSelect) {
        this.isMoreSelect = isMoreSelect;
    }

    public boolean isShowInEditText() {
        return isShowInEditText;
    }

    public void setShowInEditText(boolean isShowInEditText) {
        this.isShowInEditText = isShowInEditText;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    public int getThirdIndex() {
        return thirdIndex;
    }

    public void setThirdIndex(int thirdIndex) {
        this.thirdIndex = thirdIndex;
    }

    public String getFloortypeName() {
        return floortypeName;
    }

    public void setFloortypeName(String floortypeName) {
        this.floortypeName = floortypeName;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getBroomName() {
        return broomName;
    }

    public void setBroomName(String broomName) {
        this.broomName = broomName;
    }

    public String getRenttypeName() {
        return renttypeName;
    }

    public void setRenttypeName(String renttypeName) {
        this.renttypeName = renttypeName;
    }

    public String getBuildareaName() {
        return buildareaName;
    }

    public void setBuildareaName(String buildareaName) {
        this.buildareaName = buildareaName;
    }

    public String getHeadingName() {
        return headingName;
    }

    public void setHeadingName(String headingName) {
        this.headingName = headingName;
    }

    public String getDecoratetypeName() {
        return decoratetypeName;
    }

    public void setDecoratetypeName(String decoratetypeName) {
        this.decoratetypeName = decoratetypeName;
    }

    public String getHeattypeName() {
        return heattypeName;
    }

    public void setHeattypeName(String heattypeName) {
        this.heattypeName = heattypeName;
    }

    public String getLiftName() {
        return liftName;
    }

    public void setLiftName(String liftName) {
        this.liftName = liftName;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getHousetypeName() {
        return housetypeName;
    }

    public void setHousetypeName(String housetypeName) {
        this.housetypeName = housetypeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    /**
     * Business circle takes precedence over district. When sqId is non-empty this getter
     * overwrites the field itself with "", not just the return value, so a later save stores the
     * blank. For example, districtId "12" with sqId "5" returns "" and the field becomes "". With
     * sqId null or "", districtId is returned unchanged.
     */
    public String getDistrictId() {
        if (!TextUtils.isEmpty(sqId)) {
            districtId = "";
        }
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getSqId() {
        return sqId;
    }

    public void setSqId(String sqId) {
        this.sqId = sqId;
    }

    public String getSqName() {
        return sqName;
    }

    public void setSqName(String sqName) {
        this.sqName = sqName;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBroom() {
        return broom;
    }

    public void setBroom(String broom) {
        this.broom = broom;
    }

    public String getRenttype() {
        return renttype;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public String getBuildarea() {
        return buildarea;
    }

    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDecoratetype() {
        return decoratetype;
    }

    public void setDecoratetype(String decoratetype) {
        this.decoratetype = decoratetype;
    }

    public String getHeattype() {
        return heattype;
    }

    public void setHeattype(String heattype) {
        this.heattype = heattype;
    }

    public String getFloortype() {
        return floortype;
    }

    public void setFloortype(String floortype) {
        this.floortype = floortype;
    }

    public String getLift() {
        return lift;
    }

    public void setLift(String lift) {
        this.lift = lift;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getHousetype() {
        return housetype;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public Integer getNearby() {
        return nearby;
    }

    public void setNearby(Integer nearby) {
        this.nearby = nearby;
    }

    public String getNearTxt() {
        return nearTxt;
    }

    public void setNearTxt(String nearTxt) {
        this.nearTxt = nearTxt;
    }

    public int getPricePosition() {
        return pricePosition;
    }

    public void setPricePosition(int pricePosition) {
        this.pricePosition = pricePosition;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSubwayName() {
        return mSubwayName;
    }

    public void setSubwayName(String subwayName) {
        this.mSubwayName = subwayName;
    }

    public String getSubwayId() {
        return mSubwayId;
    }

    public void setSubwayId(String subwayId) {
        this.mSubwayId = subwayId;
    }

    public String getStationName() {
        return mStationName;
    }

    public void setStationName(String stationName) {
        this.mStationName = stationName;
    }

    public String getStationId() {
        return mStationId;
    }

    public void setStationId(String stationId) {
        this.mStationId = stationId;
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
     * Maps a suggestion pick onto this record by type. For 1 or 2 the id goes into districtId or
     * sqId as text (for example 42 becomes "42") and the record becomes a district filter. For 3
     * the community id, name and coordinates are set, and it becomes an association search shown
     * in the edit box. Other types change no location fields, flags or mType.
     */
    public void setHouseSearchBeanAttr(HouseSearchBean houseSearchBean) {
        if (houseSearchBean != null) {
            int searchType = houseSearchBean.getSearchType();
            String searchName = houseSearchBean.getSearchName();
            long searchId = houseSearchBean.getSearchId();
            if (searchType == 1) {// 表示行政区
                setDistrictName(searchName);
                setDistrictId(searchId + "");
                setDistrictSelect(true);
                setShowInEditText(false);
                setType(FILTER_SEARCH);
            } else if (searchType == 2) {// 表示商圈
                setSqName(searchName);
                setSqId(searchId + "");
                setDistrictSelect(true);
                setShowInEditText(false);
                setType(FILTER_SEARCH);
            } else if (searchType == 3) {// 表示小区
                setCommunityName(searchName);
                setCommunityId(searchId);
                setDistrictSelect(false);
                setShowInEditText(true);
                setType(ASSOCIATION_SEARCH);
                // X is the longitude and Y the latitude of the community.
                setCommunityLon(houseSearchBean.getX());
                setCommunityLat(houseSearchBean.getY());
            }
            // Stamped for every non-null pick, including unknown search types.
            setTime(System.currentTimeMillis());
            setSearchType(searchType);
            setSearchName(searchName);
        }
    }

    /**
     * Covers only the ids, codes and community name; display labels, subway fields, brand,
     * coordinates and flags are left out.
     */
    @Override
    public String toString() {
        return "RentHouseKeyWordBean{" +
                "id=" + id +
                ", searchId=" + searchId +
                ", keyword='" + keyword + '\'' +
                ", time=" + time +
                ", searchType=" + searchType +
                ", districtId='" + districtId + '\'' +
                ", districtName='" + districtName + '\'' +
                ", sqId='" + sqId + '\'' +
                ", sqName='" + sqName + '\'' +
                ", communityId=" + communityId +
                ", communityName='" + communityName + '\'' +
                ", price='" + price + '\'' +
                ", broom='" + broom + '\'' +
                ", renttype='" + renttype + '\'' +
                ", buildarea='" + buildarea + '\'' +
                ", heading='" + heading + '\'' +
                ", decoratetype='" + decoratetype + '\'' +
                ", heattype='" + heattype + '\'' +
                ", floortype='" + floortype + '\'' +
                ", lift='" + lift + '\'' +
                ", tags='" + tags + '\'' +
                ", housetype='" + housetype +
                "''" +
                ", nearby=" + nearby +
                '}';
    }

    @Override
    public void setHistoryTxt(String historyTxt) {
        this.historyTxt = historyTxt;
    }

    /**
     * Builds the history line in a fixed order: keyword, then business circle or else district,
     * then station or else subway line, then community, price, room, rent type, area, orientation,
     * decoration, floor and tags. The heating, lift, house type and brand labels are not included.
     * "不限" is skipped only for the location, subway, community and price labels; the "more" labels
     * are appended as stored.
     */
    @Override
    public String getHistoryTxt() {
        StringBuffer buffer = new StringBuffer();

        if (!TextUtils.isEmpty(keyword)) {
            buffer.append(keyword + ",");
        }

        // A business circle name hides the district name. For example, sqName "不限" with
        // districtName "A" appends "A,".
        if (!TextUtils.isEmpty(sqName) && !sqName.equals("不限")) {
            buffer.append(sqName + ",");
        } else if (!TextUtils.isEmpty(districtName) && !districtName.equals("不限")) {
            buffer.append(districtName + ",");
        }


        if (!TextUtils.isEmpty(mStationName) && !mStationName.equals("不限")) {
            buffer.append(mStationName + ",");
        } else if (!TextUtils.isEmpty(mSubwayName) && !mSubwayName.equals("不限")) {
            buffer.append(mSubwayName + ",");
        }

        if (!TextUtils.isEmpty(communityName) && !communityName.equals("不限")) {
            buffer.append(communityName + ",");
        }

        if (!TextUtils.isEmpty(priceName) && !priceName.equals("不限")) {
            buffer.append(priceName + ",");
        }
        if (!TextUtils.isEmpty(broomName)) {
            buffer.append(broomName + ",");
        }
        if (!TextUtils.isEmpty(renttypeName)) {
            buffer.append(renttypeName + ",");
        }
        if (!TextUtils.isEmpty(buildareaName)) {
            buffer.append(buildareaName + ",");
        }
        if (!TextUtils.isEmpty(headingName)) {
            buffer.append(headingName + ",");
        }
        if (!TextUtils.isEmpty(decoratetypeName)) {
            buffer.append(decoratetypeName + ",");
        }

        if (!TextUtils.isEmpty(floortypeName)) {
            buffer.append(floortypeName + ",");
        }
        if (!TextUtils.isEmpty(tagsName)) {
            buffer.append(tagsName + ",");
        }
        // 去掉末尾多余的逗号
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.toString().length() - 1);
        }

        return buffer.toString();
    }
}
