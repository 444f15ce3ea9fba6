/*
 * Holds the filter state for a rental listing query as a serializable bean. It is filled field by
 * field, through one long constructor, or from a saved keyword bean. Callers adjust groups of
 * filters with setDistrictAttr, setSelectMoreAttr and the two init methods, then read values back
 * through the getters. Two getters resolve overlapping location filters on read: a non-empty sqid
 * blanks districtid, and a non-empty stationid blanks lineid. That blanking is written into the
 * field, so it persists after the narrower filter is later cleared.
 */
package com.valmevan.app.model.param;

import android.text.TextUtils;

import com.valmevan.app.model.house.RentHouseKeywordBean;

import java.io.Serializable;

/**
 * 租房列表查询参数
 */

public class RentHouseListParams implements Serializable {
	/**
	 * Fixed serial id; changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7247718366080613254L;
	private String districtid; // 区县Id
	private String sqid; // 商圈Id
	private Long communityid; // 小区Id
	private String price; // 价格范围
	private String broom; // 居室
	private String renttype; // 整租或合租
	private String buildarea; // 面积范围
	private String heading; // 朝向
	private String decoratetype; // 装修类型
	private String heattype; // 供暖类型
	private String floortype; // 楼层类型
	private String lift; // 电梯
	private String tags; // 标签(逗号分割)
	private String psort; // 排序
	private String housetype;
	private String location; // 定位的经纬度 如：39.915120,116.403846(纬度放在前，经度放在后)
	private String keywords; // 搜索关键字
	private Integer nearby; // 1 当前列表搜索显示近邻房源
	private String stationid;//地铁站Id
	private String lineid;//地铁线路Id
	private String brand;//其他
	public RentHouseListParams() { }

	/**
	 * Every argument is positional and nearly all are String, so swapping two neighbours compiles
	 * silently. stationid, lineid and brand are not covered here and stay null.
	 */
	public RentHouseListParams(String districtid, String sqid, Long communityid, String price, String broom, String renttype, String buildarea, String heading,
	                           String decoratetype, String heattype, String floortype, String lift, String tags, String psort, String housetype, String location,
	                           String keywords, Integer nearby) {
		this.districtid = districtid;
		this.sqid = sqid;
		this.communityid = communityid;
		this.price = price;
		this.broom = broom;
		this.renttype = renttype;
		this.buildarea = buildarea;
		this.heading = heading;
		this.decoratetype = decoratetype;
		this.heattype = heattype;
		this.floortype = floortype;
		this.lift = lift;
		this.tags = tags;
		this.psort = psort;
		this.housetype = housetype;
		this.location = location;
		this.keywords = keywords;
		this.nearby = nearby;
	}

	/**
	 * Copies filters from a keyword bean, taking lineid from getSubwayId and keywords from
	 * getKeyword. psort, location and nearby are not copied and stay null. districtid and sqid are
	 * both kept even when both are set, leaving the choice to getDistrictid.
	 */
	public RentHouseListParams(RentHouseKeywordBean bean) {
		districtid = bean.getDistrictId();
		sqid = bean.getSqId();
		communityid = bean.getCommunityId();
		price = bean.getPrice();
		broom = bean.getBroom();
		renttype = bean.getRenttype();
		buildarea = bean.getBuildarea();
		heading = bean.getHeading();
		decoratetype = bean.getDecoratetype();
		heattype = bean.getHeattype();
		floortype = bean.getFloortype();
		lift = bean.getLift();
		tags = bean.getTags();
		housetype = bean.getHousetype();
		keywords = bean.getKeyword();
		lineid = bean.getSubwayId();
		stationid = bean.getStationId();
		brand = bean.getBrand();
	}

	public String getStationid() {
		return stationid;
	}

	public void setStationid(String stationid) {
		this.stationid = stationid;
	}

	/**
	 * Example: lineid "3" with stationid "45" returns "" and leaves lineid as "". A later
	 * setStationid(null) still yields "" rather than "3" until setLineid is called again.
	 */
	public String getLineid() {
		if (!TextUtils.isEmpty(stationid)) {
			lineid = "";
		}
		return lineid;
	}

	public void setLineid(String lineid) {
		this.lineid = lineid;
	}

	/**
	 * Same rule for area ids: districtid "12" with sqid "34" returns "" and stores "", so sqid
	 * takes precedence from then on.
	 */
	public String getDistrictid() {
		if (!TextUtils.isEmpty(sqid)) {
			districtid = "";
		}
		return districtid;
	}

	public void setDistrictid(String districtid) {
		this.districtid = districtid;
	}

	public String getSqid() {
		return sqid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setSqid(String sqid) {
		this.sqid = sqid;
	}

	public Long getCommunityid() {
		return communityid;
	}

	public void setCommunityid(Long communityid) {
		this.communityid = communityid;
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

	public String getPsort() {
		return psort;
	}

	public void setPsort(String psort) {
		this.psort = psort;
	}

	public String getHousetype() {
		return housetype;
	}

	public void setHousetype(String housetype) {
		this.housetype = housetype;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public Integer getNearby() {
		return nearby;
	}

	public void setNearby(Integer nearby) {
		this.nearby = nearby;
	}

	/**
	 * Nulls the 18 fields shown in toString but keeps stationid, lineid and brand, so the subway
	 * and brand filters survive a full reset unless set separately.
	 */
	public void initAllAttr() {
		this.districtid = null;
		this.sqid = null;
		this.communityid = null;
		this.price = null;
		this.broom = null;
		this.renttype = null;
		this.buildarea = null;
		this.heading = null;
		this.decoratetype = null;
		this.heattype = null;
		this.floortype = null;
		this.lift = null;
		this.tags = null;
		this.psort = null;
		this.housetype = null;
		this.location = null;
		this.keywords = null;
		this.nearby = null;
	}

	/**
	 * Clears the nine filters that setSelectMoreAttr writes, except brand, which stays. Area,
	 * price, sort, location and keywords are untouched.
	 */
	public void initAllMoreAttr() {
		this.broom = null;
		this.renttype = null;
		this.buildarea = null;
		this.heading = null;
		this.decoratetype = null;
		this.heattype = null;
		this.floortype = null;
		this.lift = null;
		this.tags = null;
	}

	/**
	 * Writes fields directly and leaves stationid and lineid as they were; use the five-argument
	 * form to replace the subway selection at the same time.
	 */
	public void setDistrictAttr(String districtid, String sqid, Integer nearby) {
		this.districtid = districtid;
		this.sqid = sqid;
		this.nearby = nearby;
	}

	/**
	 * Replaces both subway ids along with the area, so passing nulls drops an earlier subway
	 * selection.
	 */
	public void setDistrictAttr(String districtid, String sqid, Integer nearby, String stationid, String lineid) {
		this.districtid = districtid;
		this.sqid = sqid;
		this.nearby = nearby;
		this.stationid = stationid;
		this.lineid = lineid;
	}

	/**
	 * Routes through the setters, which here do plain assignment, and leaves price, psort,
	 * keywords and the area and subway fields alone.
	 */
	public void setSelectMoreAttr(String broom, String renttype, String buildarea, String heading, String decoratetype, String heattype, String floortype, String lift, String tags,String brand) {
		setBroom(broom);
		setRenttype(renttype);
		setBuildarea(buildarea);
		setHeading(heading);
		setDecoratetype(decoratetype);
		setHeattype(heattype);
		setFloortype(floortype);
		setLift(lift);
		setTags(tags);
		setBrand(brand);
	}

	/**
	 * Covers the same 18 fields as initAllAttr; stationid, lineid and brand are not printed.
	 */
	@Override
	public String toString() {
		return "RentHouseListParams{" +
				", districtid='" + districtid + '\'' +
				", sqid='" + sqid + '\'' +
				", communityid=" + communityid +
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
				", psort=" + psort +
				", housetype='" + housetype + '\'' +
				", location='" + location + '\'' +
				", keywords='" + keywords + '\'' +
				", nearby=" + nearby +
				'}';
	}
}
