/*
 * Holds the filter, location and sort values for a rental map search, on top of BaseParams. The
 * ten filter strings can be set one by one, copied from a SecondHouseSearchHistory by generParam,
 * or nulled by clear. getTempNub then works out the has-filter flag from those same ten fields, so
 * the flag read through that getter matches their state at the moment of the call.
 */
package com.valmevan.app.model.param;

import android.text.TextUtils;

import com.valmevan.app.model.house.SecondHouseSearchHistory;

/**
 * 地图参数列表
 */
public class RentHouseByMapParams extends BaseParams{
    public String price; //价格区间
    public String broom; //格局
    public String buildarea;//面积区间 
    public String heading; //朝向
    public String buildyear; //房龄
    public String tag; //标签
    public String housetype; //户型
    public String lift; //是否有电梯
    public String decoratetype; //装修
    public String floortype; //所在楼层
    public String lon; // 经度
    public String lat; // 纬度
    public String manner; // 排序方式
    public String time;
    /**
     * Starts at "2" because a new object has no filters. Reading the public field directly can
     * return a stale value, since only getTempNub recomputes it.
     */
    public String tempNub = "2"; //1为有筛选条件，2为无筛选条件
    /**
     * Null means no community. It is set by generParam, nulled by clear, and plays no part in the
     * tempNub check.
     */
    public Long commuityId;
    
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
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getHousetype() {
		return housetype;
	}
	public void setHousetype(String housetype) {
		this.housetype = housetype;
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
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getManner() {
		return manner;
	}
	public void setManner(String manner) {
		this.manner = manner;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTempNub() {
    	// Only the ten filter fields count here; lon, lat, manner, time and commuityId are
    	// ignored. TextUtils.isEmpty treats null and "" alike, so price="" with every other filter
    	// null gives "2", while any non-empty lift alone gives "1".
    	if(TextUtils.isEmpty(price) && TextUtils.isEmpty(broom) &&
    			TextUtils.isEmpty(buildarea) && TextUtils.isEmpty(heading) && 
    			TextUtils.isEmpty(buildyear) && TextUtils.isEmpty(tag) && 
    			TextUtils.isEmpty(housetype) && TextUtils.isEmpty(decoratetype) && 
    			TextUtils.isEmpty(lift) && TextUtils.isEmpty(floortype)) {
    		// The result is written back to the field so that a later direct read of tempNub
    		// agrees with the last getter call.
    		tempNub = "2";
    	} else {
    		tempNub = "1";
    	}
		return tempNub;
	}
	/**
	 * A value set here lasts only until the next getTempNub call, which overwrites it from the
	 * filter fields.
	 */
	public void setTempNub(String tempNub) {
		this.tempNub = tempNub;
	}  
	@Override
	public String toString() {
		// Lists only the ten filter fields; location, sort, time, tempNub and commuityId do not
		// appear.
		return "RentHouseByMapParams{price='" + price + "', broom='" + broom
				+ "', buildarea='" + buildarea + "', heading='" + heading
				+ "', buildyear='" + buildyear + "', tag='" + tag + "', housetype='"
				+ housetype + "', lift='" + lift + "', decoratetype='"
				+ decoratetype + "', floortype='" + floortype + "'}";
	}
	
	/**
	 * 将搜索历史中的筛选条件保存到参数中
	 */
	/** Drops every filter (the map's house-type switch starts again without conditions). */
	public void clear() {
		// lon, lat, manner and time are kept, so the map position and sort order survive; after
		// this call getTempNub returns "2".
		price = broom = buildarea = heading = buildyear = tag = housetype = lift = decoratetype = floortype = null;
		commuityId = null;
	}

	/**
	 * Overwrites all ten filters and the community id, nulls included, so older values do not
	 * survive. tag is taken from getFeature and housetype from getTags. A null paramsBean throws
	 * NullPointerException.
	 */
	public void generParam(SecondHouseSearchHistory paramsBean) {

		price = paramsBean.getPrice(); //价格区间
		broom = paramsBean.getBroom(); //格局
		buildarea = paramsBean.getBuildarea(); //面积区间
		heading = paramsBean.getHeading(); //朝向
		buildyear = paramsBean.getBuildYear(); //房龄
		tag = paramsBean.getFeature(); //标签
		housetype = paramsBean.getTags(); //户型
		lift = paramsBean.getLift(); //是否有电梯
		decoratetype = paramsBean.getDecoratetype(); //装修
		floortype = paramsBean.getFloor(); //所在楼层
		this.commuityId = paramsBean.getCommunityId();
	}
}
