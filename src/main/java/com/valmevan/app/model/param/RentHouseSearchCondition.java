/*
 * Keeps the user's current rental search as pairs of ids sent with a query and names shown in the
 * UI: district, business area, community, subway station and line, tags, price, layout, rent type,
 * area, heading, decoration, heating and floor. It is Serializable, so the whole state can be
 * written and read with Java serialization. Two methods export it. getRentHouseKeyWordBean copies
 * every field except modelType into a new RentHouseKeywordBean, and getSmartRentCardBean copies a
 * smaller subset into a new RentSearchHistory. Each call builds a fresh object, and the fields are
 * immutable Strings, so later setter calls here do not change beans already returned.
 */
package com.valmevan.app.model.param;

import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.utils.AppUtils;

import java.io.Serializable;

/**
 * 保存并返回当前的搜索参数
 *
 */
public class RentHouseSearchCondition implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class.
     * Changing it makes data written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3923617349798759283L;
    private String districtids;//区域Id
    private String districtnames;//区域名称
    private String sqids;// 商圈Id
    private String sqnames;
    /**
     * Kept as a String but must hold a decimal long when non-empty, because
     * getRentHouseKeyWordBean parses it with Long.parseLong.
     */
    private String commmunityid;// 小区Id
    private String commmunityname;//小区名称
    private String stationid;// 地铁站点Id
    private String stationName;//地铁名
    private String lineid;// 地铁线路Id
    private String lineName;// 地铁线路名
    private String tags;//特色id
    private String tagname;//特色名
    private String price;//价格
    /**
     * Display name for price. No setter keeps an id and its name in step, so callers must set
     * both.
     */
    private String pricename;
    private String broom;//房屋格局(房屋户型)
    private String renttype;//出租方式
    private String buildarea;// 建筑面积
    private String heading;// 朝向
    private String decoratetype;//装修
    private String heattype;//供暖
    private String floortype;//楼层
    /**
     * Neither export method copies this field, so it exists only on this object.
     */
    private String modelType;
    
    private String broomname;//房屋格局
    private String renttypename;//出租方式
    private String buildareaname;// 建筑面积
    private String headingname;// 朝向
    private String decoratetypename;//装修
    private String heattypename;//供暖
    private String floortypename;//楼层
    /**
     * Exported only by getRentHouseKeyWordBean, where it is stored as the keyword bean's brand.
     */
    private String othertype;
    
    public String getModelType() {
		return modelType;
	}
	public void setModelType(String modelType) {
		this.modelType = modelType;
	}
	public String getDistrictids() {
		return districtids;
	}
	public void setDistrictids(String districtids) {
		this.districtids = districtids;
	}
	public String getDistrictnames() {
		return districtnames;
	}
	public void setDistrictnames(String districtnames) {
		this.districtnames = districtnames;
	}
	public String getSqids() {
		return sqids;
	}
	public void setSqids(String sqids) {
		this.sqids = sqids;
	}
	public String getSqnames() {
		return sqnames;
	}
	public void setSqnames(String sqnames) {
		this.sqnames = sqnames;
	}
	public String getCommmunityid() {
		return commmunityid;
	}
	public void setCommmunityid(String commmunityid) {
		this.commmunityid = commmunityid;
	}
	public String getCommmunityname() {
		return commmunityname;
	}
	public void setCommmunityname(String commmunityname) {
		this.commmunityname = commmunityname;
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
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public String getLineName() {
		return lineName;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public String getTagname() {
		return tagname;
	}
	public void setTagname(String tagname) {
		this.tagname = tagname;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPricename() {
		return pricename;
	}
	public void setPricename(String pricename) {
		this.pricename = pricename;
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
	public String getBroomname() {
		return broomname;
	}
	public void setBroomname(String broomname) {
		this.broomname = broomname;
	}
	public String getRenttypename() {
		return renttypename;
	}
	public void setRenttypename(String renttypename) {
		this.renttypename = renttypename;
	}
	public String getBuildareaname() {
		return buildareaname;
	}
	public void setBuildareaname(String buildareaname) {
		this.buildareaname = buildareaname;
	}
	public String getHeadingname() {
		return headingname;
	}
	public void setHeadingname(String headingname) {
		this.headingname = headingname;
	}
	public String getDecoratetypename() {
		return decoratetypename;
	}
	public void setDecoratetypename(String decoratetypename) {
		this.decoratetypename = decoratetypename;
	}
	public String getHeattypename() {
		return heattypename;
	}
	public void setHeattypename(String heattypename) {
		this.heattypename = heattypename;
	}
	public String getFloortypename() {
		return floortypename;
	}
	public void setFloortypename(String floortypename) {
		this.floortypename = floortypename;
	}
	public String getOthertype() {
		return othertype;
	}
	public void setOthertype(String othertype) {
		this.othertype = othertype;
	}
	/**
	 * 将搜索条件保存到关键字model中
	 */
	public RentHouseKeywordBean getRentHouseKeyWordBean() {
		// A new bean on every call, so editing the result does not touch this condition.
		RentHouseKeywordBean mRentHouseKeywordBean = new RentHouseKeywordBean();
		mRentHouseKeywordBean.setDistrictId(districtids);
		mRentHouseKeywordBean.setDistrictName(districtnames);
		mRentHouseKeywordBean.setSqId(sqids);
		mRentHouseKeywordBean.setSqName(sqnames);
		// An id that AppUtils.isEmptyOrNull reports as empty becomes a null community id.
		// Otherwise it is parsed, so "1024" gives 1024L, and a non-numeric value throws
		// NumberFormatException out of this method.
		mRentHouseKeywordBean.setCommunityId(AppUtils.isEmptyOrNull(commmunityid)? null : Long.parseLong(commmunityid));
		mRentHouseKeywordBean.setCommunityName(commmunityname);
		mRentHouseKeywordBean.setStationId(stationid);
		mRentHouseKeywordBean.setStationName(stationName);
		mRentHouseKeywordBean.setSubwayId(lineid);
		mRentHouseKeywordBean.setSubwayName(lineName);
		mRentHouseKeywordBean.setTags(tags);
		mRentHouseKeywordBean.setTagsName(tagname);
		mRentHouseKeywordBean.setPrice(price);
		mRentHouseKeywordBean.setPriceName(pricename);
		mRentHouseKeywordBean.setBroom(broom);
		mRentHouseKeywordBean.setRenttype(renttype);
		mRentHouseKeywordBean.setBuildarea(buildarea);
		mRentHouseKeywordBean.setHeading(heading);
		mRentHouseKeywordBean.setDecoratetype(decoratetype);
		mRentHouseKeywordBean.setHeattype(heattype);
		mRentHouseKeywordBean.setFloortype(floortype);
		mRentHouseKeywordBean.setBroomName(broomname);
		mRentHouseKeywordBean.setRenttypeName(renttypename);
		mRentHouseKeywordBean.setBuildareaName(buildareaname);
		mRentHouseKeywordBean.setHeadingName(headingname);
		mRentHouseKeywordBean.setDecoratetypeName(decoratetypename);
		mRentHouseKeywordBean.setHeattypeName(heattypename);
		// othertype has no field of its own in the keyword bean and goes into brand.
		mRentHouseKeywordBean.setBrand(othertype);
		mRentHouseKeywordBean.setFloortypeName(floortypename);
		return mRentHouseKeywordBean;
	}
	
	/**
	 * Builds a new RentSearchHistory from the location, tag, price, layout, rent type, area and
	 * heading ids, plus the layout, rent type and area names. It leaves out decoratetype,
	 * heattype, floortype, their names, headingname, othertype and modelType, so those are absent
	 * from the history bean.
	 */
	public RentSearchHistory getSmartRentCardBean() {
		RentSearchHistory bean = new RentSearchHistory();
		bean.setDistrictids(districtids);
		bean.setDistrictnames(districtnames);
		bean.setSqids(sqids);
		bean.setSqname(sqnames);
		// Copied as the raw string with no parsing, so a non-numeric id passes here even though it
		// would throw in getRentHouseKeyWordBean.
		bean.setCommunityid(commmunityid);
		bean.setCommunityname(commmunityname);
		bean.setStationid(stationid);
		bean.setStationName(stationName);
		bean.setLineid(lineid);
		bean.setLineName(lineName);
		bean.setTags(tags);
		bean.setTagNames(tagname);
		bean.setPrice(price);
		bean.setPricename(pricename);
		bean.setBroom(broom);
		bean.setRenttype(renttype);
		bean.setBuildarea(buildarea);
		bean.setHeading(heading);
		bean.setBroomname(broomname);
		bean.setRenttypename(renttypename);
		bean.setBuildareaname(buildareaname);
		return bean;
	}
    
}
