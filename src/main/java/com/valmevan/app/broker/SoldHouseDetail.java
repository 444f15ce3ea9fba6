/*
 * Models the detail of one sold house: its title, images, prices, deal time, floor, heading and
 * room counts, plus community information and three lists of related listings. The nested
 * CommunityInfo, HouseTypeItem, CommunityHouse and DistrictHouse classes are static, so each can
 * be built, held and serialized without a SoldHouseDetail instance. The whole graph is
 * Serializable with an explicit serialVersionUID on each of the five classes, and every accessor
 * simply stores or returns its field, leaving formatting and null handling to callers.
 */
package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SoldHouseDetail implements Serializable {
	/**
	 * Fixed, so edits that Java serialization treats as compatible keep older streams readable; a
	 * stream written under a different value fails to read with InvalidClassException.
	 */
	private static final long serialVersionUID = -4995546287282542748L;
	// 楼盘ID;
	private String housesid;
	private String sqid;
	// 标题
	private String housetitle;
	// 图片地址
	private ArrayList<String> imgs;

	// 总价
	private String price;
	// 单价
	private String unitprice;
	// 成交时间
	private String dealtime;
	// 楼层
	private String floor;
	// 朝向
	private String heading;
	// 户型
	private String housetype;
	/**
	 * Separate from CommunityInfo.startData; the two are set independently and nothing keeps them
	 * in step.
	 */
	private String startData;

	/**
	 * Room counts stay raw strings: unlike HouseListResult.HouseListItem, these getters do no
	 * parsing and no "99" to "多" mapping, so any text is passed through unchanged.
	 */
	private String bedroom;
	private String livingroom;
	private String toilet;
	/**
	 * Returned exactly as set; neither floortype nor floor is derived from the other here.
	 */
	private String floortype;

	public String getFloortype() {
		return floortype;
	}

	public void setFloortype(String floortype) {
		this.floortype = floortype;
	}

	public String getHousesid() {
		return housesid;
	}

	public void setHousesid(String housesid) {
		this.housesid = housesid;
	}

	public String getSqid() {
		return sqid;
	}

	public void setSqid(String sqid) {
		this.sqid = sqid;
	}

	public String getHousetitle() {
		return housetitle;
	}

	public void setHousetitle(String housetitle) {
		this.housetitle = housetitle;
	}

	/**
	 * Returns the stored ArrayList itself, so changes made through it show up in this detail and
	 * in what it serializes.
	 */
	public ArrayList<String> getImgs() {
		return imgs;
	}

	/**
	 * Keeps the caller's list without copying; later changes by the caller are seen here too.
	 */
	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	public String getDealtime() {
		return dealtime;
	}

	public void setDealtime(String dealtime) {
		this.dealtime = dealtime;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getHousetype() {
		return housetype;
	}

	public void setHousetype(String housetype) {
		this.housetype = housetype;
	}

	public String getStartData() {
		return startData;
	}

	public void setStartData(String startData) {
		this.startData = startData;
	}

	public String getBedroom() {
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public String getLivingroom() {
		return livingroom;
	}

	public void setLivingroom(String livingroom) {
		this.livingroom = livingroom;
	}

	public String getToilet() {
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
	}

	/**
	 * Null until set; a detail without community data reads back null from getCommunityinfo.
	 */
	private CommunityInfo communityinfo;
	/**
	 * These related-listing fields are typed as List, so writing this object succeeds only if the
	 * implementation placed here is serializable; an unset list stays null and is written as null.
	 */
	private List<HouseTypeItem> housetypelist;
	/**
	 * A string set on its own, so it need not equal the size of housecommuitylist.
	 */
	private String communitycount;
	private List<CommunityHouse> housecommuitylist;
	private List<DistrictHouse> houseSqlist;

	// 小区信息
	public static class CommunityInfo implements Serializable {
		/**
		 * Like the other nested types here, this is a non-static inner class. Every instance holds
		 * a reference to its SoldHouseDetail, and serializing it writes that whole object too.
		 * Creating one needs an enclosing instance, as in outer.new CommunityInfo().
		 */
		private static final long serialVersionUID = -8408011838123563117L;
		/**
		 * CommunityInfo is declared static, so it is created with new CommunityInfo() and no
		 * enclosing SoldHouseDetail, and serializing it writes only these ten strings.
		 */
		private String communityid;
		private String address;
		private String startData;
		private String qyname;
		private String sqname;
		private String communitytype;
		private String heating;
		/**
		 * Community-level price, separate from the sold house's own price and unitprice on the
		 * outer class.
		 */
		private String price;
		private String develop;
		private String realty_management;

		public String getCommunityid() {
			return communityid;
		}

		public void setCommunityid(String communityid) {
			this.communityid = communityid;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getStartData() {
			return startData;
		}

		public void setStartData(String startData) {
			this.startData = startData;
		}

		public String getQyname() {
			return qyname;
		}

		public void setQyname(String qyname) {
			this.qyname = qyname;
		}

		public String getSqname() {
			return sqname;
		}

		public void setSqname(String sqname) {
			this.sqname = sqname;
		}

		public String getCommunitytype() {
			return communitytype;
		}

		public void setCommunitytype(String communitytype) {
			this.communitytype = communitytype;
		}

		public String getHeating() {
			return heating;
		}

		public void setHeating(String heating) {
			this.heating = heating;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getDevelop() {
			return develop;
		}

		public void setDevelop(String develop) {
			this.develop = develop;
		}

		public String getRealty_management() {
			return realty_management;
		}

		public void setRealty_management(String realty_management) {
			this.realty_management = realty_management;
		}

	}

	// 房源的户型
	public static class HouseTypeItem implements Serializable {
		/**
		 * HouseTypeItem, CommunityHouse and DistrictHouse declare the same eleven string fields
		 * but are distinct types, so a list of one cannot be assigned to another's field, and a
		 * field added to one must be added to the others to keep them alike.
		 */
		private static final long serialVersionUID = -4275611065574087078L;
		/**
		 * Id of this listed entry, separate from the outer housesid of the house being shown.
		 */
		private String housesid;
		private String housetitle;
		private String imgurl;
		private String buildarea;
		private String bedroom;
		private String livingroom;
		private String toilet;
		private String headingstr;
		private String signdate;
		/**
		 * Prices are kept as text; any arithmetic or formatting happens in callers.
		 */
		private String realprice;
		private String unitprice;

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

		public String getBuildarea() {
			return buildarea;
		}

		public void setBuildarea(String buildarea) {
			this.buildarea = buildarea;
		}

		public String getBedroom() {
			return bedroom;
		}

		public void setBedroom(String bedroom) {
			this.bedroom = bedroom;
		}

		public String getLivingroom() {
			return livingroom;
		}

		public void setLivingroom(String livingroom) {
			this.livingroom = livingroom;
		}

		public String getToilet() {
			return toilet;
		}

		public void setToilet(String toilet) {
			this.toilet = toilet;
		}

		public String getHeadingstr() {
			return headingstr;
		}

		public void setHeadingstr(String headingstr) {
			this.headingstr = headingstr;
		}

		public String getSigndate() {
			return signdate;
		}

		public void setSigndate(String signdate) {
			this.signdate = signdate;
		}

		public String getRealprice() {
			return realprice;
		}

		public void setRealprice(String realprice) {
			this.realprice = realprice;
		}

		public String getUnitprice() {
			return unitprice;
		}

		public void setUnitprice(String unitprice) {
			this.unitprice = unitprice;
		}

	}

	// 同小区房源列表
	public static class CommunityHouse implements Serializable {

		/**
		 * Has its own serialVersionUID, distinct from the other nested types, so each class's
		 * stream compatibility is checked on its own.
		 */
		private static final long serialVersionUID = -9196229125279412426L;
		private String housesid;
		private String housetitle;
		private String imgurl;
		private String buildarea;
		/**
		 * Room counts are raw strings here too, so a value of "99" reaches callers as "99", not
		 * "多".
		 */
		private String bedroom;
		private String livingroom;
		private String toilet;
		private String headingstr;
		private String signdate;
		private String realprice;
		private String unitprice;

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

		public String getBuildarea() {
			return buildarea;
		}

		public void setBuildarea(String buildarea) {
			this.buildarea = buildarea;
		}

		public String getBedroom() {
			return bedroom;
		}

		public void setBedroom(String bedroom) {
			this.bedroom = bedroom;
		}

		public String getLivingroom() {
			return livingroom;
		}

		public void setLivingroom(String livingroom) {
			this.livingroom = livingroom;
		}

		public String getToilet() {
			return toilet;
		}

		public void setToilet(String toilet) {
			this.toilet = toilet;
		}

		public String getHeadingstr() {
			return headingstr;
		}

		public void setHeadingstr(String headingstr) {
			this.headingstr = headingstr;
		}

		public String getSigndate() {
			return signdate;
		}

		public void setSigndate(String signdate) {
			this.signdate = signdate;
		}

		public String getRealprice() {
			return realprice;
		}

		public void setRealprice(String realprice) {
			this.realprice = realprice;
		}

		public String getUnitprice() {
			return unitprice;
		}

		public void setUnitprice(String unitprice) {
			this.unitprice = unitprice;
		}

	}

	// 同区域房源列表
	public static class DistrictHouse implements Serializable {

		/**
		 * Element type of houseSqlist; its fields match CommunityHouse one for one, with no shared
		 * base type.
		 */
		private static final long serialVersionUID = -2187658173326670994L;
		private String housesid;
		private String housetitle;
		private String imgurl;
		private String buildarea;
		private String bedroom;
		private String livingroom;
		private String toilet;
		private String headingstr;
		private String signdate;
		private String realprice;
		/**
		 * Like every field in these nested classes, null until set and returned as stored.
		 */
		private String unitprice;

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

		public String getBuildarea() {
			return buildarea;
		}

		public void setBuildarea(String buildarea) {
			this.buildarea = buildarea;
		}

		public String getBedroom() {
			return bedroom;
		}

		public void setBedroom(String bedroom) {
			this.bedroom = bedroom;
		}

		public String getLivingroom() {
			return livingroom;
		}

		public void setLivingroom(String livingroom) {
			this.livingroom = livingroom;
		}

		public String getToilet() {
			return toilet;
		}

		public void setToilet(String toilet) {
			this.toilet = toilet;
		}

		public String getHeadingstr() {
			return headingstr;
		}

		public void setHeadingstr(String headingstr) {
			this.headingstr = headingstr;
		}

		public String getSigndate() {
			return signdate;
		}

		public void setSigndate(String signdate) {
			this.signdate = signdate;
		}

		public String getRealprice() {
			return realprice;
		}

		public void setRealprice(String realprice) {
			this.realprice = realprice;
		}

		public String getUnitprice() {
			return unitprice;
		}

		public void setUnitprice(String unitprice) {
			this.unitprice = unitprice;
		}

	}

	/**
	 * Returns the stored reference, so changes made through it alter this detail.
	 */
	public CommunityInfo getCommunityinfo() {
		return communityinfo;
	}

	public void setCommunityinfo(CommunityInfo communityinfo) {
		this.communityinfo = communityinfo;
	}

	public String getCommunitycount() {
		return communitycount;
	}

	/**
	 * Accepts any string, including null, with no check against the lists.
	 */
	public void setCommunitycount(String communitycount) {
		this.communitycount = communitycount;
	}

	public List<HouseTypeItem> getHousetypelist() {
		return housetypelist;
	}

	public void setHousetypelist(List<HouseTypeItem> housetypelist) {
		this.housetypelist = housetypelist;
	}

	/**
	 * Returns the list itself rather than a copy, so adding to it changes what this detail holds
	 * and serializes.
	 */
	public List<CommunityHouse> getHousecommuitylist() {
		return housecommuitylist;
	}

	public void setHousecommuitylist(List<CommunityHouse> housecommuitylist) {
		this.housecommuitylist = housecommuitylist;
	}

	public List<DistrictHouse> getHouseSqlist() {
		return houseSqlist;
	}

	/**
	 * Stores the caller's list without copying; later changes by the caller show up here.
	 */
	public void setHouseSqlist(List<DistrictHouse> houseSqlist) {
		this.houseSqlist = houseSqlist;
	}

}
