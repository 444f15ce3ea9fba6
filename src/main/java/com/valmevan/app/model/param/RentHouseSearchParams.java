/*
 * Carries one rental search query as id values with matching display names: district, business
 * area, subway station and line, tags, price, layout, area, heading, build year and facilities. It
 * also holds keywords, a count, a card id, a pushmsg value, a companysid and a community id. Every
 * method is a bare getter or setter with no checks or conversion, so a caller must set each id
 * together with its name. String fields that are never set stay null. The class is Serializable so
 * the whole query can be written and read with Java serialization.
 */
package com.valmevan.app.model.param;

import java.io.Serializable;

/**
 * 租房参数列表
 * 
 */
public class RentHouseSearchParams implements Serializable {
    /**
     * Fixed so that serialized queries stay readable after compatible edits to the class. Changing
     * it makes data written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8549983339111613254L;
    /**
     * Paired with buildyearname; nothing here links the two, so updating one does not update the
     * other.
     */
    private String buildyear;      //年代
	private String psort; 		   //物业类型
	private String districtid;	   //区域ID
	private String sqid;		   //商圈
	private String tag;			   //特色
	private String districtname;   //区域名
	private String buildarea;	   //面积
	private String price;			   //价格
	private String heading;		   //方向
	private String broom;		   //房间
	private String stationid;	       //地铁站点ID
	private String lineid;	           //地铁线路ID
	private String exchangeneed;	   //配套
	private String lineName;		   //地铁线路名
	private String headingname;	   //方向名
	private String keywords;	   //关键词
	private String sqnames;	   //商圈名
	private String exchangeneedName;		   //配套名
	private String buildyearname;	   //年代名
	/**
	 * As a primitive long this starts at 0 rather than null, so an unset card id cannot be told
	 * apart from an explicit 0.
	 */
	private long cardId;
	private String tagName;		   //特色名
	private String buildAreaName;	   //面积名
	private String priceName;		   //价格名
	private String broomName;		   //房间名
	private String stationname;	   //地铁站点名
	/**
	 * Held as a String with no parsing here; any caller that needs a number must convert it and
	 * handle null or non-numeric text.
	 */
	private  String count ;//元素数量
	private  String companysid;
	/**
	 * A primitive int, so it reads 0 until setPushmsg is called.
	 */
	private int pushmsg;
	/**
	 * A String here, while RentHouseByMapParams keeps its community id as a Long, so moving a
	 * value between the two needs a conversion.
	 */
	private String communityId;

	
    public String getHeadingname() {
		return headingname;
	}
	public void setHeadingname(String headingname) {
		this.headingname = headingname;
	}
	public String getBuildyearname() {
		return buildyearname;
	}
	public void setBuildyearname(String buildyearname) {
		this.buildyearname = buildyearname;
	}

	public String getCompanysid() {
		return companysid;
	}

	public void setCompanysid(String companysid) {
		this.companysid = companysid;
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
	public String getBuildAreaName() {
		return buildAreaName;
	}
	public void setBuildAreaName(String buildAreaName) {
		this.buildAreaName = buildAreaName;
	}
	public String getTagName() {
		return tagName;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	public String getExchangeneedName() {
		return exchangeneedName;
	}
	public void setExchangeneedName(String exchangeneedName) {
		this.exchangeneedName = exchangeneedName;
	}
	public String getCommunityId() {
		return communityId;
	}
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}
	public int getPushmsg() {
		return pushmsg;
	}
	public void setPushmsg(int pushmsg) {
		this.pushmsg = pushmsg;
	}
	/**
	 * Returns 0 when setCardId was never called.
	 */
	public long getCardId() {
		return cardId;
	}
	public void setCardId(long cardId) {
		this.cardId = cardId;
	}
	public String getSqnames() {
		return sqnames;
	}
	public void setSqnames(String sqnames) {
		this.sqnames = sqnames;
	}

	public String getStationname() {
		return stationname;
	}

	public void setStationname(String stationname) {
		this.stationname = stationname;
	}



	public String getSqid() {
		return sqid;
	}
	public void setSqid(String sqid) {
		this.sqid = sqid;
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
	public String getLineName() {
		return lineName;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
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
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getStationid() {
		return stationid;
	}
	public void setStationid(String stationid) {
		this.stationid = stationid;
	}
	public String getExchangeneed() {
		return exchangeneed;
	}
	public void setExchangeneed(String exchangeneed) {
		this.exchangeneed = exchangeneed;
	}
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	/**
	 * Returns null until setCount is called.
	 */
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
}
