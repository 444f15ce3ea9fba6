/*
 * Holds the filter state for a second-hand housing list query as a serializable bean. It is built
 * empty, from one long constructor, or from a search history entry. Area, community and subway
 * filters overlap, and the accessors resolve this: setSqids and a non-null setCommunityid blank
 * districtids, getDistrictids blanks it on read when sqids is non-empty, and getLineid does the
 * same for lineid. Each blanking writes "" into the field, so clearing the narrower filter later
 * does not restore the broader one.
 */
package com.valmevan.app.model.param;

import android.text.TextUtils;

import com.valmevan.app.model.house.SecondHouseSearchHistory;

import java.io.Serializable;

public class SecondHandHouseListParams implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7247783669881613254L;
	private String districtids; // 区县id
	private String sqids; // 商圈id
	private String price; // 价格范围
	private String broom; // 居室
	private String buildarea; // 面积范围
	private String heading; // 朝向
	private String buildyear; // 楼龄
	private String tags; // 标签:学区房，满五唯一
	private String psort; // 排序
	private String housetype; // 房屋类型
	private String keywords;
	private String lineid;//地铁线路Id
	private String stationid;//地铁站Id
	private String location; // 定位的经纬度 如：39.915120,116.403846(纬度放在前，经度放在后)
	private Integer nearby; // 1 当前列表搜索显示近邻房源
	private Long communityid;//小区id
	private String lift; //电梯
	private String decoratetype;//装修风格
	private String floortype;//楼层
	private String  toilet;//卫生间

	public SecondHandHouseListParams() { }

	/**
	 * Positional String arguments: psort comes before tags and keywords comes last, so a swapped
	 * pair compiles silently. Fields are assigned directly, so the clearing in setSqids and
	 * setCommunityid does not run, and stationid and lineid stay null.
	 */
	public SecondHandHouseListParams(String districtids, String sqids, String price, String broom, String buildarea, String heading, String buildyear, String psort, String tags,
	                                 String housetype, Integer nearby, String location,Long communityid,String lift,String decoratetype
			,String floortype,String toilet,String keywords  ) {
		this.districtids = districtids;
		this.sqids = sqids;
		this.price = price;
		this.broom = broom;
		this.buildarea = buildarea;
		this.heading = heading;
		this.buildyear = buildyear;
		this.psort = psort;
		this.tags = tags;
		this.housetype = housetype;
		this.nearby = nearby;
		this.location = location;
		this.communityid = communityid;
		this.lift = lift;
		this.decoratetype = decoratetype;
		this.floortype = floortype;
		this.toilet = toilet;
		this.keywords = keywords;
	}

	/**
	 * Copies a history entry with renamed sources: tags from getFeature, housetype from getTags,
	 * floortype from getFloor, toilet from getRest and lineid from getSubwayId. Fields are
	 * assigned directly, so an entry holding district, area and community ids keeps all of them.
	 * psort and location stay null.
	 */
	public SecondHandHouseListParams(SecondHouseSearchHistory history) {
		districtids = history.getDistrictId();
		sqids = history.getSqId();
		price = history.getPrice();
		broom = history.getBroom();
		buildarea = history.getBuildarea();
		heading = history.getHeading();
		buildyear = history.getBuildYear();
		tags = history.getFeature();
		housetype = history.getTags();
		nearby = history.getNearby();
		communityid = history.getCommunityId();
		lift = history.getLift();
		decoratetype = history.getDecoratetype();
		floortype = history.getFloor();
		toilet = history.getRest();
		keywords = history.getKeyword();
		lineid  = history.getSubwayId();
		stationid = history.getStationId();
	}

	/**
	 * Goes through the setters, which for these ten fields are plain assignments. Price, area,
	 * subway, community and sort filters are untouched. The parameter order differs from the
	 * constructor's, so check positions when calling.
	 */
	public void setMoreAttr(String broom, String toilet, String buildarea, String heading, String tags, String buildyear, String floortype, String decoratetype, String lift, String housetype) {
		setBroom(broom);
		setToilet(toilet);
		setBuildarea(buildarea);
		setHeading(heading);
		setTags(tags);
		setBuildyear(buildyear);
		setFloortype(floortype);
		setDecoratetype(decoratetype);
		setLift(lift);
		setHousetype(housetype);
	}

	/**
	 * Example: districtids "12" with sqids "34" returns "" and stores "" in districtids.
	 */
	public String getDistrictids() {
		if (!TextUtils.isEmpty(sqids)) {
			districtids = "";
		}
		return districtids;
	}

	public void setDistrictids(String districtids) {
		this.districtids = districtids;
		if (!TextUtils.isEmpty(sqids)) {

		}
	}

	public String getSqids() {
		return sqids;
	}

	/**
	 * Only a non-empty sqids blanks districtids; passing null or "" leaves the district filter in
	 * place.
	 */
	public void setSqids(String sqids) {
		this.sqids = sqids;
		if (!TextUtils.isEmpty(sqids)) {
			districtids = "";
		}
	}

	public String getStationid() {
		return stationid;
	}

	public void setStationid(String stationid) {
		this.stationid = stationid;
	}

	/**
	 * A non-empty stationid makes lineid "", and the field keeps that value afterwards.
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

	public String getBuildyear() {
		return buildyear;
	}

	public void setBuildyear(String buildyear) {
		this.buildyear = buildyear;
	}

	public String getPsort() {
		return psort;
	}

	public void setPsort(String psort) {
		this.psort = psort;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Long getCommunityid() {
		return communityid;
	}

	/**
	 * A non-null communityid blanks sqids and districtids. setCommunityid(null) leaves them
	 * alone. Set the area filters after this call, not before.
	 */
	public void setCommunityid(Long communityid) {
		this.communityid = communityid;
		if (communityid != null) {
			sqids = "";
			districtids = "";
		}
	}

	public String getLift() {
		return lift;
	}

	public void setLift(String lift) {
		this.lift = lift;
	}

	public String getDecoratetype() {
		return decoratetype;
	}

	public void setDecoratetype(String decoratetype) {
		this.decoratetype = decoratetype;
	}

	public String getFloortype() {
		return floortype;
	}

	public void setFloortype(String floortype) {
		this.floortype = floortype;
	}

	public String getToilet() {
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * Direct assignment bypasses the clearing in setSqids, though getDistrictids still blanks
	 * districtids on read when sqids is non-empty. stationid and lineid keep their earlier values.
	 */
	public void setDistrictAttr(String districtids, String sqids, Integer nearby) {
		this.districtids = districtids;
		this.sqids = sqids;
		this.nearby = nearby;
	}

	/**
	 * Also replaces both subway ids, so passing nulls clears a prior subway selection.
	 */
	public void setDistrictAttr(String districtids, String sqids, Integer nearby, String stationid, String lineid) {
		this.districtids = districtids;
		this.sqids = sqids;
		this.nearby = nearby;
		this.lineid = lineid;
		this.stationid = stationid;
	}

	/**
	 * Nulls every filter except lineid and stationid, which survive a full reset.
	 */
	public void initAllAttr() {
		this.districtids = null;
		this.sqids = null;
		this.price = null;
		this.broom = null;
		this.buildarea = null;
		this.heading = null;
		this.buildyear = null;
		this.psort = null;
		this.tags = null;
		this.housetype = null;
		this.nearby = null;
		this.location = null;
		this.communityid = null;
		this.lift = null;
		this.decoratetype = null;
		this.floortype = null;
		this.toilet = null;
		this.keywords = null;
	}

	/**
	 * Clears exactly the ten fields that setMoreAttr writes and nothing else.
	 */
	public void initAllMoreAttr() {
		this.broom = null;
		this.buildarea = null;
		this.heading = null;
		this.buildyear = null;
		this.tags = null;
		this.housetype = null;
		this.lift = null;
		this.decoratetype = null;
		this.floortype = null;
		this.toilet = null;
	}

	/**
	 * nearby and communityid are printed inside quotes, so a null value shows as 'null'.
	 */
	@Override
	public String toString() {
		return "SecondHandHouseListParams{" +
				"districtids='" + districtids + '\'' +
				", sqids='" + sqids + '\'' +
				", price='" + price + '\'' +
				", broom='" + broom + '\'' +
				", buildarea='" + buildarea + '\'' +
				", heading='" + heading + '\'' +
				", buildyear='" + buildyear +
				'\'' +
				", psort='" + psort + '\'' +
				", tags='" + tags + '\'' +
				", housetype='" + housetype + '\'' +
				", nearby='" + nearby + '\'' +
				", location='" + location + '\'' +
				", communityid='" + communityid + '\'' +
				", lift='" + lift + '\'' +
				", decoratetype='" + decoratetype + '\'' +
				", floortype='" + floortype + '\'' +
				", toilet='" + toilet + '\'' +
				", keywords='" + keywords + '\'' +
				'}';
	}
}
