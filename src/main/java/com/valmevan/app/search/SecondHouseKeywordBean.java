/*
 * Records one second-hand-house search history entry as a row of the second_house_keyword_in_map
 * table, covering keyword searches, picks from suggestions and filter choices in the area, price
 * and more-options panels. Entries are built through the constructors or the grouped setters
 * setDistrictAttr, setPriceAttr and setSelectMoreAttr, each of which also stamps a time.
 * setHouseSearchBeanAttr turns a chosen HouseSearchBean into an area entry. Filters pair a value
 * field with a display-name field, and getHistoryTxt joins the names into the comma-separated text
 * shown for the entry.
 */
package com.valmevan.app.search;

import android.text.TextUtils;

import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.model.house.HouseSearchBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 二手房搜索历史记录缓存表
 */
@Table(name = "second_house_keyword_in_map")
public class SecondHouseKeywordBean extends BaseSearchBean {
    // 关键字搜索
    public static final int KEYWORD_SEARCH = 10;
    // 关联搜索
    public static final int ASSOCIATION_SEARCH = 20;
    // 筛选搜索
    public static final int FILTER_SEARCH = 30;
    /**
     * Fixed serialization version id for this class; changing it changes the version id the class
     * reports to Java serialization.
     */
    private static final long serialVersionUID = 7321753373688559410L;

    // 自增长
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    // 搜索项id
    @Column(name = "searchId")
    private long searchId;
    // 关键字
    @Column(name = "keyword")
    private String keyword;
    // 搜索保存时间
    @Column(name = "time")
    private long time;
    // 用户选择的搜索项类型
    @Column(name = "searchType")
    private int searchType;
    // 是否显示到输入框
    @Column(name = "isShowInEditText")
    private boolean isShowInEditText;

    /**
     * Holds one of KEYWORD_SEARCH, ASSOCIATION_SEARCH or FILTER_SEARCH, and setHouseSearchBeanAttr
     * writes ASSOCIATION_SEARCH here. It is read and written through getType and setType and is a
     * separate column from searchType, which keeps the item type the user picked.
     */
    @Column(name = "mType")
    private int mType;

    /**
     * x and y are stored as double columns and reached only through the overridden base-class
     * accessors. No constructor or grouped setter here fills them, and the copy constructor leaves
     * them at 0.
     */
    @Column(name = "x")
    private double x;
    @Column(name = "y")
    private double y;

    /**
     * Set only through setCityId, and not carried over by the copy constructor.
     */
    @Column(name = "cityId")
    private String cityId;

    ////////////////////////以下数据是区域筛选区域//////////////////

    // 区县id
    @Column(name = "districtId")
    private String districtId;
    // 区县name
    @Column(name = "districtName")
    private String districtName;
    // 商圈id
    @Column(name = "sqId")
    private String sqId;
    // 商圈name
    @Column(name = "sqName")
    private String sqName;
    /**
     * firstIndex, secondIndex and thirdIndex are written together by setDistrictAttr and copied by
     * the copy constructor. The area constructor does not set them, so they stay 0 there.
     */
    @Column(name = "firstIndex")
    private int firstIndex;
    @Column(name = "secondIndex")
    private int secondIndex;
    @Column(name = "thirdIndex")
    private int thirdIndex;
    // 小区id
    @Column(name = "communityId")
    private long communityId;
    // 小区
    @Column(name = "communityName")
    private String communityName;
    ////////////////////////以下数据是价格筛选区域//////////////////

    // 价格区间id
    @Column(name = "price")
    private String price;
    //价格区间name
    @Column(name = "priceName")
    private  String priceName;
    // 价格区间的索引
    @Column(name = "pricePosition")
    private int pricePosition;

    ////////////////////////以下数据是更多筛选区域//////////////////

    // 房型的室
    @Column(name = "broom")
    private String broom;
    //房型的室name
    @Column(name = "broomName")
    private String broomName;
    // 房型的厅
    @Column(name = "rest")
    private String rest;
    //房型的厅name
    @Column(name = "restName")
    private String restName;
    // 面积
    @Column(name = "buildarea")
    private String buildarea;
    //面积name
    @Column(name = "buildareaName")
    private String buildareaName;
    // 朝向
    @Column(name = "heading")
    private String heading;
    //朝向name
    @Column(name = "headingName")
    private String headingName;
    // 特色
    @Column(name = "feature")
    private String feature;
    //特色name
    @Column(name = "featureName")
    private String featureName;
    // 楼龄
    @Column(name = "buildYear")
    private String buildYear;
    //楼龄name
    @Column(name = "buildYearName")
    private String buildYearName;
    // 楼层
    @Column(name = "floor")
    private String floor;
    //楼层name
    @Column(name = "floorName")
    private String floorName;
    // 装修类型
    @Column(name = "decoratetype")
    private String decoratetype;
    //装修类型name
    @Column(name = "decoratetypeName")
    private String decoratetypeName;
    // 电梯
    @Column(name = "lift")
    private String lift;
    //电梯name
    @Column(name = "liftName")
    private String liftName;
    // 标签
    @Column(name = "tags")
    private String tags;
    //标签name
    @Column(name = "tagsName")
    private String tagsName;

    // 用于展示的筛选历史文案
    @Column(name = "historyTxt")
    private String historyTxt;
    // 缓存的区域筛选区域是否被选中
    @Column(name = "isDistrictSelect")
    private boolean isDistrictSelect;
    // 缓存的价格筛选区域是否被选中
    @Column(name = "isPriceSelect")
    private boolean isPriceSelect;
    // 缓存的更多筛选区域是否被选中
    @Column(name = "isMoreSelect")
    private boolean isMoreSelect;

    // 附近
    @Column(name = "nearbyName")
    private String nearbyName;
    /**
     * Boxed Integer, so a missing nearby choice stays null instead of 0. It and nearbyName are
     * filled by the area constructor and by setDistrictAttr, but the copy constructor does not
     * copy them.
     */
    @Column(name = "nearby")
    private Integer nearby;

    /**
     * Leaves every field at its default: 0, null or false. That means no keyword, a time of 0 and
     * no filters.
     */
    public SecondHouseKeywordBean() {
    }

    // 关键字搜索数据
    public SecondHouseKeywordBean(int id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public SecondHouseKeywordBean(HouseSearchBean houseSearchBean) {
        // A null argument leaves the entry with all defaults, because setHouseSearchBeanAttr does
        // nothing when its argument is null.
        setHouseSearchBeanAttr(houseSearchBean);
    }

    // 价格筛选数据
    public SecondHouseKeywordBean(long time, String price,String priceName) {
        // pricePosition is not set here and stays 0. setPriceAttr is the variant that also records
        // it.
        this.time = time;
        this.price = price;
        this.priceName = priceName;
    }


    // 关键字搜索数据
    public SecondHouseKeywordBean(int searchId, String keyword, long time, int searchType) {
        // searchId arrives as an int and is widened into the long field, so ids outside the int
        // range cannot be passed through this constructor.
        this.searchId = searchId;
        this.keyword = keyword;
        this.time = time;
        this.searchType = searchType;
    }

    // 复制对象
    public SecondHouseKeywordBean(SecondHouseKeywordBean keywordBean){
        // Copies the search id and type, every area, community, price and more-filter field with
        // its name and index, the history text, the keyword and the three panel flags. id, time,
        // mType, x, y, cityId, nearby, nearbyName and isShowInEditText are not copied and keep
        // their defaults, so the copy starts with key 0 and time 0.
        this.searchId = keywordBean.searchId;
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
        this.rest = keywordBean.rest;
        this.restName = keywordBean.restName;
        this.buildarea = keywordBean.buildarea;
        this.buildareaName = keywordBean.buildareaName;
        this.heading = keywordBean.heading;
        this.headingName = keywordBean.headingName;
        this.feature = keywordBean.feature;
        this.featureName = keywordBean.featureName;
        this.buildYear = keywordBean.buildYear;
        this.buildYearName = keywordBean.buildYearName;
        this.floor = keywordBean.floor;
        this.floorName = keywordBean.floorName;
        this.decoratetype = keywordBean.decoratetype;
        this.decoratetypeName = keywordBean.decoratetypeName;
        this.lift = keywordBean.lift;
        this.liftName = keywordBean.liftName;
        this.tags = keywordBean.tags;
        this.tagsName = keywordBean.tagsName;
        this.historyTxt = keywordBean.historyTxt;
        this.keyword = keywordBean.keyword;
        this.isDistrictSelect = keywordBean.isDistrictSelect;
        this.isPriceSelect = keywordBean.isPriceSelect;
        this.isMoreSelect = keywordBean.isMoreSelect;
    }

    public SecondHouseKeywordBean(String districtId, String districtName, String sqId, String sqName, Integer nearby,String nearbyName, long time) {
        // Fills the area fields and the nearby choice but not the three panel indexes, which stay
        // 0. setDistrictAttr is the variant that also records them.
        this.sqName = sqName;
        this.districtId = districtId;
        this.districtName = districtName;
        this.sqId = sqId;
        this.nearbyName = nearbyName;
        this.nearby = nearby;
        this.time = time;
    }

    // 区域筛选数据
    public void setDistrictAttr(String districtId, String districtName, String sqId, String sqName, Integer nearby, String nearbyName, long time,int firstIndex,int secondIndex,int thirdIndex) {
        // Overwrites every area field at once, null values included, and stamps the given time.
        // communityId and communityName are not touched, so a community set earlier survives this
        // call and still shows in getHistoryTxt.
        this.districtId = districtId;
        this.districtName = districtName;
        this.sqId = sqId;
        this.sqName = sqName;
        this.nearby = nearby;
        this.nearbyName = nearbyName;
        this.time = time;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
    }

    public void setSelectMoreAttr(String broom, String broomName, String rest, String restName, String buildarea, String buildareaName, String heading, String headingName, String feature, String featureName, String buildYear, String buildYearName, String floor, String floorName, String decoratetype, String decoratetypeName, String lift, String liftName, String tags, String tagsName,long time) {
        // Assigns each filter value together with its display name. Passing null or an empty name
        // for a pair drops that filter from getHistoryTxt, and the last argument replaces the
        // stored time.
        this.broom = broom;
        this.broomName = broomName;

        this.rest = rest;
        this.restName = restName;

        this.buildarea = buildarea;
        this.buildareaName = buildareaName;

        this.heading = heading;
        this.headingName = headingName;

        this.feature = feature;
        this.featureName = featureName;

        this.buildYear = buildYear;
        this.buildYearName = buildYearName;

        this.floor = floor;
        this.floorName = floorName;

        this.decoratetype = decoratetype;
        this.decoratetypeName = decoratetypeName;

        this.lift = lift;
        this.liftName = liftName;

        this.tags = tags;
        this.tagsName = tagsName;
        this.time = time;
    }

    public void setPriceAttr(String price, String priceName,int pricePosition, long time) {
        // Sets the value, label, list position and time together. A null or empty priceName
        // removes the price from getHistoryTxt even if price is set.
        this.price = price;
        this.priceName = priceName;
        this.time = time;
        this.pricePosition = pricePosition;
    }

    /**
     * setHouseSearchBeanAttr sets this to true; the copy constructor does not carry it over.
     */
    public boolean isShowInEditText() {
        return isShowInEditText;
    }

    public void setShowInEditText(boolean showInEditText) {
        isShowInEditText = showInEditText;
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

    public int getPricePosition() {
        return pricePosition;
    }

    public void setPricePosition(int pricePosition) {
        this.pricePosition = pricePosition;
    }

    public String getDistrictId() {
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

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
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

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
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

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getDecoratetype() {
        return decoratetype;
    }

    public void setDecoratetype(String decoratetype) {
        this.decoratetype = decoratetype;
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

    public Integer getNearby() {
        return nearby;
    }

    public void setNearby(Integer nearby) {
        this.nearby = nearby;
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

    public long getSearchId() {
        return searchId;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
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

    public String getRestName() {
        return restName;
    }

    public void setRestName(String restName) {
        this.restName = restName;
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

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getBuildYearName() {
        return buildYearName;
    }

    public void setBuildYearName(String buildYearName) {
        this.buildYearName = buildYearName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getDecoratetypeName() {
        return decoratetypeName;
    }

    public void setDecoratetypeName(String decoratetypeName) {
        this.decoratetypeName = decoratetypeName;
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

    public void setNearbyName(String nearbyName) {
        this.nearbyName = nearbyName;
    }

    /**
     * Stores the historyTxt column. getHistoryTxt never returns this stored value, because it
     * rebuilds the text from the name fields on each call.
     */
    @Override
    public void setHistoryTxt(String historyTxt) {
        this.historyTxt = historyTxt;
    }

    public String getNearbyName() {
        return nearbyName;
    }

    public boolean isDistrictSelect() {
        return isDistrictSelect;
    }

    public void setDistrictSelect(boolean districtSelect) {
        isDistrictSelect = districtSelect;
    }

    public boolean isPriceSelect() {
        return isPriceSelect;
    }

    public void setPriceSelect(boolean priceSelect) {
        isPriceSelect = priceSelect;
    }

    public boolean isMoreSelect() {
        return isMoreSelect;
    }

    public void setMoreSelect(boolean moreSelect) {
        isMoreSelect = moreSelect;
    }

    /**
     * Returns mType, not searchType, even though both hold a kind of search.
     */
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public void setX(double x) {
        this.x = x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public void setY(double y) {
        this.y = y;
    }

    /**
     * Maps the HouseSearchBean's search type to one area level. 1 fills the district name and id,
     * 2 fills the sq name and id, and 3 fills the community name and id. Any other value sets no
     * area field. A null bean changes nothing at all.
     */
    public void setHouseSearchBeanAttr(HouseSearchBean houseSearchBean) {
        if (houseSearchBean != null) {
            int searchCategory = houseSearchBean.getSearchType();
            String searchName = houseSearchBean.getSearchName();
            long searchId = houseSearchBean.getSearchId();
            if (searchCategory == 1) {
                setDistrictName(searchName);
                // Concatenating with an empty string turns the long into its decimal text, so 42
                // becomes "42". The conversion is needed because districtId and sqId are String
                // columns, while communityId below is a long.
                setDistrictId(searchId+"");
                setDistrictSelect(true);
            } else if (searchCategory == 2) {
                setSqName(searchName);
                setSqId(searchId+"");
                // Example: type 2 with name "A" and id 7 gives sqName "A", sqId "7" and
                // isDistrictSelect true, while the district fields stay as they were.
                setDistrictSelect(true);
            } else if (searchCategory == 3) {
                setCommunityName(searchName);
                setCommunityId(searchId);
                // A community pick clears the area-panel flag instead of setting it, so only
                // district and sq picks mark that panel as selected.
                setDistrictSelect(false);
            }
            // These three calls run for every non-null bean, even when the type matches none of 1,
            // 2 or 3 and no area field was filled.
            setTime(System.currentTimeMillis());
            setShowInEditText(true);
            setType(SecondHouseKeywordBean.ASSOCIATION_SEARCH);
        }
    }

    @Override
    public String toString() {
        // Lists the ids, keyword, time, search type, the area and community names and ids, the
        // filter values and nearby. It omits priceName, the more-filter names, nearbyName, the
        // indexes, the selection flags, mType, x, y, cityId and historyTxt.
        return "SecondHouseKeyWordBean{" +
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
                ", rest='" + rest + '\'' +
                ", buildarea='" + buildarea + '\'' +
                ", heading='" + heading + '\'' +
                ", feature='" + feature + '\'' +
                ", buildYear='" + buildYear + '\'' +
                ", floor='" + floor + '\'' +
                ", decoratetype='" + decoratetype + '\'' +
                ", lift='" + lift + '\'' +
                ", tags='" + tags + '\'' +
                ", nearby=" + nearby +
                '}';
    }

    /**
     * Builds the text from the current fields on every call. It appends in order: keyword,
     * nearbyName, sqName or else districtName, communityName, priceName, then the ten more-filter
     * names. Each one is followed by a comma and is skipped when null or empty.
     */
    @Override
    public String getHistoryTxt() {
        StringBuffer buffer = new StringBuffer();

        if (!TextUtils.isEmpty(keyword)) {
            buffer.append(keyword + ",");
        }

        if (!TextUtils.isEmpty(nearbyName)) {
            buffer.append(nearbyName + ",");
        }

        // sqName takes precedence over districtName, so when both are set only sqName appears.
        if (!TextUtils.isEmpty(sqName)) {
            buffer.append(sqName + ",");
        } else if (!TextUtils.isEmpty(districtName)) {
            buffer.append(districtName + ",");
        }

        if (!TextUtils.isEmpty(communityName)) {
            buffer.append(communityName + ",");
        }

        if (!TextUtils.isEmpty(priceName)) {
            buffer.append(priceName + ",");
        }

        if (!TextUtils.isEmpty(broomName)) {
            buffer.append(broomName + ",");
        }

        if (!TextUtils.isEmpty(restName)) {
            buffer.append(restName + ",");
        }

        if (!TextUtils.isEmpty(buildareaName)) {
            buffer.append(buildareaName + ",");
        }

        if (!TextUtils.isEmpty(headingName)) {
            buffer.append(headingName + ",");
        }

        if (!TextUtils.isEmpty(featureName)) {
            buffer.append(featureName + ",");
        }

        if (!TextUtils.isEmpty(buildYearName)) {
            buffer.append(buildYearName + ",");
        }

        if (!TextUtils.isEmpty(floorName)) {
            buffer.append(floorName + ",");
        }

        if (!TextUtils.isEmpty(decoratetypeName)) {
            buffer.append(decoratetypeName + ",");
        }

        if (!TextUtils.isEmpty(liftName)) {
            buffer.append(liftName + ",");
        }

        if (!TextUtils.isEmpty(tagsName)) {
            buffer.append(tagsName + ",");
        }
            // 去掉最后一个逗号
            if (buffer.length() > 1) {
                // Every append adds a non-empty name plus a comma, so the length is either 0 or at
                // least 2, and the last character is then always a comma. For example, sqName "A"
                // and priceName "B" give "A,B,", which becomes "A,B". With no names the result is
                // the empty string.
                buffer.deleteCharAt(buffer.toString().length() - 1);
            }
        return buffer.toString();
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
