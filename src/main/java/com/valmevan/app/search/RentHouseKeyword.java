/*
 * Persists one rental search or filter choice as a row of the rent_house_keyword_in_map table
 * through xUtils, on top of the shared BaseSearchBean contract. A record is filled in pieces:
 * setDistrictAttr for area choices, setPriceAttr for price, setSelectMoreAttr for the remaining
 * filters, or setHouseSearchBeanAttr for a suggestion picked from a HouseSearchBean; all but a
 * call with a null bean also set time. mType tags the record with one of the KEYWORD_SEARCH,
 * ASSOCIATION_SEARCH or FILTER_SEARCH codes. getHistoryTxt joins the filled display names into one
 * comma-separated label.
 */
package com.valmevan.app.search;

import android.text.TextUtils;

import com.valmevan.app.bean.BaseSearchBean;
import com.valmevan.app.model.house.HouseSearchBean;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "rent_house_keyword_in_map")//使用表注解修饰类
public class RentHouseKeyword extends BaseSearchBean implements Serializable {
    /**
     * Codes for mType, written through setType; setHouseSearchBeanAttr writes ASSOCIATION_SEARCH.
     */
    public static final int KEYWORD_SEARCH=10;//关键字搜索历史
    public static final int ASSOCIATION_SEARCH=20;//联想搜索记录
    public static final int FILTER_SEARCH=30;//删选记录
    /**
     * Kept fixed so earlier serialized records can still be deserialized.
     */
    private static final long serialVersionUID = 5377021221279953221L;

    /**
     * Set to true by setHouseSearchBeanAttr for district and sq suggestions and false for
     * community ones; setDistrictAttr does not change it.
     */
    @Column(name = "isDistrictSelect")
    private boolean isDistrictSelect;
    @Column(name = "isPriceSelect")
    private boolean isPriceSelect;
    @Column(name = "isMoreSelect")
    private boolean isMoreSelect;

    /**
     * Copied by the copy constructor but read neither by getHistoryTxt nor by toString.
     */
    @Column(name = "keywordsName")
    private String keywordsName;

    public RentHouseKeyword() {

    }

    /**
     * Delegates to setHouseSearchBeanAttr, so a null bean yields a record with every field at its
     * default, including time 0.
     */
    public RentHouseKeyword(HouseSearchBean houseSearchBean) {
        setHouseSearchBeanAttr(houseSearchBean);
    }

    /**
     * 复制RentHouseKeyword中的搜索与筛选属性
     */
    public RentHouseKeyword(RentHouseKeyword info){
        // Leaves id, time, isShowInEditText, mType, historyTxt, x, y and cityId at their defaults,
        // so a copy starts with id 0 and time 0 whatever the source holds; string fields share the
        // source's references.
        this.searchId=info.searchId;
        this.keyword=info.keyword;
        this.searchType=info.searchType;
        this.districtId=info.districtId;
        this.districtName=info.districtName;
        this.sqId=info.sqId;
        this.sqName=info.sqName;
        this.firstIndex=info.firstIndex;
        this.secondIndex=info.secondIndex;
        this.thirdIndex=info.thirdIndex;
        this.communityId=info.communityId;
        this.communityName=info.communityName;
        this.price=info.price;
        this.priceName=info.priceName;
        this.pricePosition=info.pricePosition;
        this.broom=info.broom;
        this.broomName=info.broomName;
        this.renttype=info.renttype;
        this.renttypeName=info.renttypeName;
        this.buildarea=info.buildarea;
        this.buildareaName=info.buildareaName;
        this.heading=info.heading;
        this.headingName=info.headingName;
        this.decoratetype=info.decoratetype;
        this.decoratetypeName=info.decoratetypeName;
        this.heattype=info.heattype;
        this.heattypeName=info.heattypeName;
        this.floortype=info.floortype;
        this.floortypeName=info.floortypeName;
        this.lift=info.lift;
        this.liftName=info.liftName;
        this.tags=info.tags;
        this.tagsName=info.tagsName;
        this.housetype=info.housetype;
        this.housetypeName=info.housetypeName;
        this.keywordsName=info.keywordsName;
        this.isDistrictSelect=info.isDistrictSelect;
        this.isPriceSelect=info.isPriceSelect;
        this.isMoreSelect=info.isMoreSelect;
        this.nearby=info.nearby;
        this.nearTxt=info.nearTxt;
    }

    /**
     * Sets only nearTxt; every other field keeps its default, including time 0.
     */
    public RentHouseKeyword(String nearTxt) {
        super();
        this.nearTxt = nearTxt;
    }

    /**
     * Stores the same values as setDistrictAttr except the three index fields, which stay 0.
     */
    public RentHouseKeyword(String districtId, String districtName, String sqId, String sqName, Integer nearby, String nearTxt, long time) {
        super();
        this.districtId = districtId;
        this.districtName = districtName;
        this.sqId = sqId;
        this.sqName = sqName;
        this.nearby = nearby;
        this.nearTxt = nearTxt;
        this.time = time;
    }

    /**
     * Sets the primary key id itself, which is otherwise generated by the database.
     */
    public RentHouseKeyword(int id, String keyword, long time) {
        super();
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    /**
     * Parameter order differs from setPriceAttr: time comes first, and pricePosition stays 0.
     */
    public RentHouseKeyword(long time, String price, String priceName) {
        super();
        this.time = time;
        this.price = price;
        this.priceName = priceName;
    }

    /**
     * searchName is stored in keyword, and the int searchId is widened to the long field.
     */
    public RentHouseKeyword(int searchId, String searchName, long time, int searchType) {
        super();
        this.searchId = searchId;
        this.keyword = searchName;
        this.time = time;
        this.searchType = searchType;
    }


    /**
     * 设置地址属性
     *
     * @param districtId   选中的区域ID
     * @param districtName 选中的区域名称
     * @param sqId         选中的商圈ID
     * @param sqName       选中的商圈名称
     * @param nearby       附近
     * @param nearTxt      附近的提示字符串
     * @param time         操作选中属性的时间
     */
    public void setDistrictAttr(String districtId, String districtName, String sqId, String sqName, Integer nearby, String nearTxt, long time, int firstIndex, int secondIndex, int thirdIndex) {
        // Overwrites all ten fields even when an argument is null, so passing null for sqId and
        // sqName clears an earlier sq choice; isDistrictSelect is not touched.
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
    }


    /**
     * 设置选择更多属性
     */
    public void setSelectMoreAttr(String broom, String broomName, String renttype, String renttypeName, String buildarea, String buildareaName, String heading, String headingName, String decoratetype, String decoratetypeName, String heattype, String heattypeName, String floortype, String floortypeName, String lift, String liftName, String tags, String tagsName, long time) {
        // Each filter is stored as a value and its Name text; getHistoryTxt reads only the Name
        // halves. housetype and price are not set here.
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
    }


    /**
     * pricePosition is stored beside price and priceName; only priceName reaches getHistoryTxt.
     */
    public void setPriceAttr(String price, String priceName, int pricePosition, long time) {
        this.price = price;
        this.priceName = priceName;
        this.time = time;
        this.pricePosition = pricePosition;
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

    /**
     * Set to true by setHouseSearchBeanAttr and not carried over by the copy constructor.
     */
    public boolean isShowInEditText() {
        return this.isShowInEditText;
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


    public String getKeywordsName() {
        return keywordsName;
    }


    public void setKeywordsName(String keywordsName) {
        this.keywordsName = keywordsName;
    }


    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * Filled by the four-argument constructor and the copy constructor; setHouseSearchBeanAttr
     * puts the bean's searchId into districtId, sqId or communityId instead of here.
     */
    @Column(name = "searchId")
    private long searchId;
    @Column(name = "keyword")
    private String keyword;
    @Column(name = "time")
    private long time;
    /**
     * Not set by setHouseSearchBeanAttr, which reads the bean's own searchType only to pick the
     * target fields.
     */
    @Column(name = "searchType")
    private int searchType;
    /** 选中的区域ID */
    @Column(name = "districtId")
    private String districtId;
    /** 选中的区域名称 */
    @Column(name = "districtName")
    private String districtName;
    /** 选中的商圈ID */
    @Column(name = "sqId")
    private String sqId;
    /** 选中的商圈名称 */
    @Column(name = "sqName")
    private String sqName;
    /**
     * firstIndex, secondIndex and thirdIndex are written together by setDistrictAttr and copied by
     * the copy constructor; the seven-argument constructor leaves them 0.
     */
    @Column(name = "firstIndex")
    private int firstIndex;
    @Column(name = "secondIndex")
    private int secondIndex;
    @Column(name = "thirdIndex")
    private int thirdIndex;
    /** 是否显示在editText中 */
    @Column(name = "isShowInEditText")
    private boolean isShowInEditText;
    /** 小区ID */
    @Column(name = "communityId")
    private long communityId;
    /** 小区名称 */
    @Column(name = "communityName")
    private String communityName;
    /** 选中的价格 */
    @Column(name = "price")
    private String price;
    /**
     * Display text for the price; unlike price, it is read by getHistoryTxt.
     */
    @Column(name = "priceName")
    private String priceName;
    /** 价格选中项的位置 */
    @Column(name = "pricePosition")
    private int pricePosition;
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
     * A boxed Integer, so it may be null; toString then prints null, and callers that unbox it
     * must check first.
     */
    @Column(name = "nearby")
    private Integer nearby;
    @Column(name = "nearTxt")
    private String nearTxt;
    @Column(name = "historyTxt")
    private String historyTxt;
    /**
     * Read and written through getType and setType; setHouseSearchBeanAttr puts ASSOCIATION_SEARCH
     * here.
     */
    @Column(name = "mType")
    private int mType;
    /**
     * Stored and returned as is, with no scaling, unlike DistrictData.getX.
     */
    @Column(name = "x")
    private double x;

    @Column(name = "y")
    private double y;
    @Column(name = "cityId")
    private String cityId;


    @Override
    public void setX(double x) {
        this.x = x;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public void setY(double y) {
        this.y = y;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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

    public void setSearchId(long districtId) {
        this.searchId = districtId;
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

    @Override
    public void setHistoryTxt(String historyTxt) {
        this.historyTxt = historyTxt;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }
    /**
     * Routes the bean's name and id by its searchType: 1 fills districtName and districtId, 2
     * fills sqName and sqId, 3 fills communityName and communityId. For example type 2 with name
     * "A" and id 42 gives sqName "A" and sqId "42". Fields of the other kinds keep their earlier
     * values, and any other type fills no name or id.
     */
    public void setHouseSearchBeanAttr(HouseSearchBean houseSearchBean){
        // A null bean changes nothing, not even time or mType.
        if(houseSearchBean!=null){
            int searchType = houseSearchBean.getSearchType();
            String searchName = houseSearchBean.getSearchName();
            long searchId = houseSearchBean.getSearchId();
            if (searchType == 1) {
                this.setDistrictName(searchName);
                // The district and sq ids are string columns, so the long is turned into text; the
                // community id stays a long.
                this.setDistrictId("" + searchId);
                this.setDistrictSelect(true);
            } else if (searchType == 2) {
                this.setSqName(searchName);
                this.setSqId("" + searchId);
                this.setDistrictSelect(true);
            } else if (searchType == 3) {
                this.setCommunityName(searchName);
                this.setCommunityId(searchId);
                this.setDistrictSelect(false);
            }
            // These three run for every non-null bean, whichever searchType it has.
            this.setTime(System.currentTimeMillis());
            this.setShowInEditText(true);
            this.setType(ASSOCIATION_SEARCH);
        }
    }
    @Override
    public String toString() {
        // Covers the ids and filter values but not their Name texts, the selection flags, mType or
        // nearTxt.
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
                ", housetype='" + housetype + '\'' +
                '\'' +
                ", nearby=" + nearby +
                '}';
    }
    /**
     * Builds a comma-separated label from whichever parts are non-empty, in a fixed order:
     * keyword, nearTxt, then sqName or districtName, then communityName, priceName and the filter
     * Name texts. Example: keyword "a", sqName "b", districtName "c" and priceName "d" give
     * "a,b,d". The value passed to setHistoryTxt is not consulted.
     */
    @Override
    public String getHistoryTxt() {
        StringBuffer sb=new StringBuffer();
        // TextUtils.isEmpty treats null and a zero-length string alike, so unset fields are
        // skipped either way.
        if(!TextUtils.isEmpty(keyword)){
            sb.append(keyword+",");
        }if(!TextUtils.isEmpty(nearTxt)){
            sb.append(nearTxt+",");
        }if(!TextUtils.isEmpty(sqName)){
            sb.append(sqName+",");
        }else if(!TextUtils.isEmpty(districtName)){
            // Reached only when sqName is empty, so at most one of sqName and districtName
            // appears.
            sb.append(districtName+",");
        }if(!TextUtils.isEmpty(communityName)){
            sb.append(communityName+",");
        }if(!TextUtils.isEmpty(priceName)){
            sb.append(priceName+",");
        }if(!TextUtils.isEmpty(broomName)){
            sb.append(broomName+",");
        }if(!TextUtils.isEmpty(renttypeName)){
            sb.append(renttypeName+",");
        }if(!TextUtils.isEmpty(buildareaName)){
            sb.append(buildareaName+",");
        }if(!TextUtils.isEmpty(headingName)){
            sb.append(headingName+",");
        }if(!TextUtils.isEmpty(decoratetypeName)){
            sb.append(decoratetypeName+",");
        }if(!TextUtils.isEmpty(heattypeName)){
            sb.append(heattypeName+",");
        }if(!TextUtils.isEmpty(floortypeName)){
            sb.append(floortypeName+",");
        }if(!TextUtils.isEmpty(liftName)){
            sb.append(liftName+",");
        }if(!TextUtils.isEmpty(tagsName)){
            sb.append(tagsName+",");
        }
        // Every append ends in a comma, so a non-empty buffer holds at least two characters and
        // this removes only the trailing comma; with nothing appended the result is an empty
        // string.
        if(sb.length()>1){
            sb.deleteCharAt(sb.toString().length()-1);
        }
        return sb.toString();
    }
}
