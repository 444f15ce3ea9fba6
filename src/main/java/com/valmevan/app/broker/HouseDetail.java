/*
 * Carries the full detail of one listing as a single Serializable object: identity, community and
 * location data, room layout, prices and their history, tag and image lists, a 3D-view link,
 * filing numbers and a nested list of BrokerReview entries. Almost every value is a string copied
 * in and out by plain accessors with no validation or parsing. The layout getters map the code 99
 * to "多", and getToilet also rewrites a negative stored value to "0". isHouse3DExist combines
 * img3durl and flag3d into one yes/no answer for callers.
 */
package com.valmevan.app.broker;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 房源的详情
 */
public class HouseDetail implements Serializable {

	/**
	 * A fixed serial id keeps serialized details readable across builds as long as the fields stay
	 * compatible. The nested BrokerReview list is serialized along with the object.
	 */
	private static final long serialVersionUID = 896047542448580781L;

	/**
	 * This is the only flag value that isHouse3DExist accepts. Any other value, "0" included,
	 * counts as no 3D view.
	 */
	public static final String SEE_HOUSE_3D_URL_EXIST = "1";
	public static final String SEE_HOUSE_3D_URL_UNEXIST = "0";

	private boolean lookhousecart;
	private String id;
	private String housesid;
	private String housetitle;
	/**
	 * The setter keeps the caller's list itself rather than a copy, so later changes to that list
	 * show through getTagwall.
	 */
	private List<String> tagwall;
	private String communityid;
	private String buildyear;
	private String payment;
	private String communityname;
	private String schoolname;
	private String buildingfloor;
	private String houseallfloor;
	private String salecount;
	private String cityid;
	private String dt;
	private String qyname;
	private String fpcount;
	private String floorStr;
	/**
	 * The price is kept as text. Nothing in this class parses, formats or checks it, so units and
	 * formatting come from whoever sets it.
	 */
	private String price;
	private String housetype;

	private String decoratelevel;
	private String heading;
	private String toilet;
	private String bedroom;
	private String livingroom;
	private String sqname;
	private String sqid;
	private String buildarea;
	private String heattype;
	private String houseratio;
	private String parking;
	private String pledge;
	private double x;
	private double y;
	private String takelookNum;// 带看次数
	private String takelookTime;// 带看时间
	/**
	 * This is an int code rather than a boolean. The class only stores it, so its meaning is
	 * decided by the code that sets and reads it.
	 */
	private int focusstate;// 是否收藏

	/**
	 * There are six free-form memo slots with identical plain accessors. No logic in this class
	 * reads any of them.
	 */
	private String memo;
	private String memo1;
	private String memo2;
	private String memo3;
	private String memo4;
	private String memo5;

	private String pricetrend;// 价格走势

	private String lastmonthprice;// 上月均价

	private String ratio;

	private String evaluate;

	private String floortype;
	private String rim;
	private String paymentexplain;
	private String unitprice;
	private String calculator;
	private String gptime;
	private String rightprop;
	private String equity;
	private String land;
	private String ownership;
	private String loan;
	private String premisespermit;
	private String traffic;
	private String loopline;
	private String looktime;

	/**
	 * Like tagwall, this list is stored and returned by reference, so a caller that edits it edits
	 * the detail's images too.
	 */
	private List<String> imgs;

	/**
	 * The count is kept as text, separate from imgs, and this class never checks it against any
	 * list size.
	 */
	private String count;

	private String infostate;// 房源状态

	private String img3durl;// 3D看房地址
	/**
	 * This must equal SEE_HOUSE_3D_URL_EXIST, together with a non-empty img3durl, for
	 * isHouse3DExist to return true.
	 */
	private String flag3d;// 3D看房地址存在状态

	// 房源详情对应的点评信息
	private List<BrokerReview> webHousePlList;

	private String government_code;// 合同备案号
	private String government_qr;// 政府备案二维码信息

	private boolean lookstate;

	public String getGovernment_code() {
		return government_code;
	}

	public void setGovernment_code(String government_code) {
		this.government_code = government_code;
	}

	public String getGovernment_qr() {
		return government_qr;
	}

	public void setGovernment_qr(String government_qr) {
		this.government_qr = government_qr;
	}

	public String getRightprop() {
		return rightprop;
	}

	public void setRightprop(String rightprop) {
		this.rightprop = rightprop;
	}

	public String getGptime() {
		return gptime;
	}

	public void setGptime(String gptime) {
		this.gptime = gptime;
	}

	public String getCalculator() {
		return calculator;
	}

	public void setCalculator(String calculator) {
		this.calculator = calculator;
	}

	public String getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	public String getPaymentexplain() {
		return paymentexplain;
	}

	public void setPaymentexplain(String paymentexplain) {
		this.paymentexplain = paymentexplain;
	}

	public String getRim() {
		return rim;
	}

	public void setRim(String rim) {
		this.rim = rim;
	}

	public String getFloortype() {
		return floortype;
	}

	public void setFloortype(String floortype) {
		this.floortype = floortype;
	}

	public String getLand() {
		return land;
	}

	public void setLand(String land) {
		this.land = land;
	}

	public String getOwnership() {
		return ownership;
	}

	public void setOwnership(String ownership) {
		this.ownership = ownership;
	}

	public String getEquity() {
		return equity;
	}

	public void setEquity(String equity) {
		this.equity = equity;
	}

	public String getLoan() {
		return loan;
	}

	public void setLoan(String loan) {
		this.loan = loan;
	}

	public String getPremisespermit() {
		return premisespermit;
	}

	public void setPremisespermit(String premisespermit) {
		this.premisespermit = premisespermit;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getLoopline() {
		return loopline;
	}

	public void setLoopline(String loopline) {
		this.loopline = loopline;
	}

	public String getLooktime() {
		return looktime;
	}

	public void setLooktime(String looktime) {
		this.looktime = looktime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public List<String> getTagwall() {
		return tagwall;
	}

	public void setTagwall(List<String> tagwall) {
		this.tagwall = tagwall;
	}

	public String getCommunityid() {
		return communityid;
	}

	public void setCommunityid(String communityid) {
		this.communityid = communityid;
	}

	public String getBuildyear() {
		return buildyear;
	}

	public void setBuildyear(String buildyear) {
		this.buildyear = buildyear;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getCommunityname() {
		return communityname;
	}

	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getBuildingfloor() {
		return buildingfloor;
	}

	public void setBuildingfloor(String buildingfloor) {
		this.buildingfloor = buildingfloor;
	}

	public String getHouseallfloor() {
		return houseallfloor;
	}

	public void setHouseallfloor(String houseallfloor) {
		this.houseallfloor = houseallfloor;
	}

	public String getSalecount() {
		return salecount;
	}

	public void setSalecount(String salecount) {
		this.salecount = salecount;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public String getQyname() {
		return qyname;
	}

	public void setQyname(String qyname) {
		this.qyname = qyname;
	}

	public String getFpcount() {
		return fpcount;
	}

	public void setFpcount(String fpcount) {
		this.fpcount = fpcount;
	}

	public String getFloorStr() {
		return floorStr;
	}

	public void setFloorStr(String floorStr) {
		this.floorStr = floorStr;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<BrokerReview> getWebHousePlList() {
		return webHousePlList;
	}

	/**
	 * The given list is stored as is. Because HouseDetail is Serializable, each element has to be
	 * serializable as well, which BrokerReview is.
	 */
	public void setWebHousePlList(List<BrokerReview> webHouseImagesList) {
		this.webHousePlList = webHouseImagesList;
	}

	public String getHousetype() {
		return housetype;
	}

	public void setHousetype(String housetype) {
		this.housetype = housetype;
	}

	public String getDecoratelevel() {
		return decoratelevel;
	}

	public void setDecoratelevel(String decoratelevel) {
		this.decoratelevel = decoratelevel;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getToilet() {
		// A non-empty value that is not exactly "99" must be an integer, or Integer.parseInt
		// throws NumberFormatException. A null or empty value is returned untouched.
		if(!TextUtils.isEmpty(toilet)){
			// The text is compared before parsing, so only "99" gives "多" and "099" stays "099". A
			// negative value such as "-1" is written back to the field as "0", so the getter
			// changes the object's state and later serialization sees "0".
			if(toilet.equals("99"))return "多";
			else if(Integer.parseInt(toilet)<0)return toilet="0";
			else return toilet;
		}
		return toilet;
	}

	public void setToilet(String toilet) {
		this.toilet = toilet;
	}

	public String getBedroom() {
		// Null and empty values skip parsing and come back as stored. Anything else must be
		// integer text.
		if(!TextUtils.isEmpty(bedroom)) {
			// Negative numbers are clamped to 0 only for this comparison, so they never match 99
			// and the raw string is returned. For example "99" or "099" gives "多", "2" gives "2"
			// and "-1" gives "-1".
			int b = Integer.parseInt(bedroom) < 0 ? 0 : Integer.parseInt(bedroom);
			if(b == 99)return "多";
		}
		return bedroom;
	}

	public void setBedroom(String bedroom) {
		this.bedroom = bedroom;
	}

	public String getLivingroom() {
		// This uses the same rule as getBedroom: a value parsed to 99 becomes "多", while every
		// other integer string, negatives included, is returned unchanged.
		if(!TextUtils.isEmpty(livingroom)) {
			int l = Integer.parseInt(livingroom) < 0 ? 0 : Integer.parseInt(livingroom);
			if(l == 99)return "多";
		}
		return livingroom;
	}

	public void setLivingroom(String livingroom) {
		this.livingroom = livingroom;
	}

	public String getSqname() {
		return sqname;
	}

	public void setSqname(String sqname) {
		this.sqname = sqname;
	}

	public String getSqid() {
		return sqid;
	}

	public void setSqid(String sqid) {
		this.sqid = sqid;
	}

	public String getBuildarea() {
		return buildarea;
	}

	public void setBuildarea(String buildarea) {
		this.buildarea = buildarea;
	}

	public String getHeattype() {
		return heattype;
	}

	public void setHeattype(String heattype) {
		this.heattype = heattype;
	}

	public String getHouseratio() {
		return houseratio;
	}

	public void setHouseratio(String houseratio) {
		this.houseratio = houseratio;
	}

	public String getParking() {
		return parking;
	}

	public void setParking(String parking) {
		this.parking = parking;
	}

	public String getPledge() {
		return pledge;
	}

	public void setPledge(String pledge) {
		this.pledge = pledge;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public String getTakelookNum() {
		return takelookNum;
	}

	public void setTakelookNum(String takelookNum) {
		this.takelookNum = takelookNum;
	}

	public String getTakelookTime() {
		return takelookTime;
	}

	public void setTakelookTime(String takelookTime) {
		this.takelookTime = takelookTime;
	}

	public int getFocusstate() {
		return focusstate;
	}

	public void setFocusstate(int focusstate) {
		this.focusstate = focusstate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo1() {
		return memo1;
	}

	public void setMemo1(String memo1) {
		this.memo1 = memo1;
	}

	public String getMemo2() {
		return memo2;
	}

	public void setMemo2(String memo2) {
		this.memo2 = memo2;
	}

	public String getMemo3() {
		return memo3;
	}

	public void setMemo3(String memo3) {
		this.memo3 = memo3;
	}

	public String getMemo4() {
		return memo4;
	}

	public void setMemo4(String memo4) {
		this.memo4 = memo4;
	}

	public String getMemo5() {
		return memo5;
	}

	public void setMemo5(String memo5) {
		this.memo5 = memo5;
	}

	public String getPricetrend() {
		return pricetrend;
	}

	public void setPricetrend(String pricetrend) {
		this.pricetrend = pricetrend;
	}

	public String getLastmonthprice() {
		return lastmonthprice;
	}

	public void setLastmonthprice(String lastmonthprice) {
		this.lastmonthprice = lastmonthprice;
	}

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getInfostate() {
		return infostate;
	}

	public void setInfostate(String infostate) {
		this.infostate = infostate;
	}

	public boolean isLookhousecart() {
		return lookhousecart;
	}

	public void setLookhousecart(boolean lookhousecart) {
		this.lookhousecart = lookhousecart;
	}

	public boolean isLookstate() {
		return lookstate;
	}

	public void setLookstate(boolean lookstate) {
		this.lookstate = lookstate;
	}

	public String getImg3durl() {
		return img3durl;
	}

	public void setImg3durl(String img3durl) {
		this.img3durl = img3durl;
	}

	public String getFlag3d() {
		return flag3d;
	}
	public boolean isHouse3DExist() {
		// The result is true only when a link is present and flagged. That means img3durl is
		// non-empty and flag3d is exactly "1". A non-empty link with flag "0" gives false, and a
		// null or empty link gives false whatever the flag. The emptiness test on flag3d runs
		// before equals, so a null flag returns false instead of throwing.
		return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d) && flag3d.equals(SEE_HOUSE_3D_URL_EXIST);
	}

	public void setFlag3d(String flag3d) {
		this.flag3d = flag3d;
	}

	/**
	 * 点评实体类
	 */
	public static class BrokerReview implements Serializable {
		/**
		 * Every review field is a string copied in and out without checks. The class serves only
		 * as a carrier inside webHousePlList.
		 */
		private String dktime;
		private String memo;
		private String userid;
		private String username;
		private String handset;
		private String netbrokerscore;
		private String header;
		private String id;
		private String shopname;
		private String nx;
		private String dkcount;
		/**
		 * Only a getter is declared for this field, so code outside the class cannot assign it
		 * through this class.
		 */
		private String job_leave;

		public String getDktime() {
			return dktime;
		}

		public void setDktime(String dktime) {
			this.dktime = dktime;
		}

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getHandset() {
			return handset;
		}

		public void setHandset(String handset) {
			this.handset = handset;
		}

		public String getNetbrokerscore() {
			return netbrokerscore;
		}

		public void setNetbrokerscore(String netbrokerscore) {
			this.netbrokerscore = netbrokerscore;
		}

		public String getHeader() {
			return header;
		}

		public void setHeader(String header) {
			this.header = header;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getShopname() {
			return shopname;
		}

		public void setShopname(String shopname) {
			this.shopname = shopname;
		}

		public String getNx() {
			return nx;
		}

		public void setNx(String nx) {
			this.nx = nx;
		}

		public String getDkcount() {
			return dkcount;
		}

		public void setDkcount(String dkcount) {
			this.dkcount = dkcount;
		}

		/**
		 * This returns the raw value, which may be null. LookRecordInfo.getJob_leave differs here
		 * because it turns null into an empty string.
		 */
		public String getJob_leave() {
			return job_leave;
		}

	}
}
