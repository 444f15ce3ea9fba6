/*
 * Holds one saved rental-house search as a row of the xUtils table smart_select_history_rent, plus
 * helpers that turn its stored codes into display text. Price and area are kept as "min,max"
 * strings and rooms as comma-separated indices. Location is either subway line/station ids or
 * district/sq ids, and setHouseConditionAttr clears one group whenever it fills the other. Display
 * names such as pricename and buildareaname are rebuilt from the codes by their getters, while
 * getSmartRentHouseListParam and initData copy fields to and from a SavedSearchCard. The four bean
 * lists are not columns and are filled only by the DbManager lookup overloads, which append to
 * them.
 */
package com.valmevan.app.model.house;

import android.content.Context;
import android.text.TextUtils;

import com.valmevan.app.R;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.model.param.SavedSearchCard;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.DistrictData.SqlistBean;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "smart_select_history_rent")
public class RentSearchHistory implements Serializable {
	
	private static final long serialVersionUID = 7392333353898556710L;
	
	/**
	 * Generated by the database on insert (autoGen), so new records do not need an id set by hand.
	 */
	@Column(name = "_id", isId = true, autoGen = true)
	private int _id;
	/**
	 * setNameEmpty treats the value -1 as a card that is not held on the server and resets
	 * isSaveServer for it.
	 */
	@Column(name = "cardid ")
	private int cardid;
	@Column(name = "uid")
	private String uid;
	@Column(name = "renttype")
	private String renttype;
	@Column(name = "renttypename")
	private String renttypename;
	/**
	 * Stored as "min,max" with 0 on either side meaning that bound is open; getPricename turns it
	 * into a label.
	 */
	@Column(name = "price")
	private String price;
	@Column(name = "buildarea")
	private String buildarea;
	/**
	 * Comma-separated integer codes that buildRoomName and getRoomName match against
	 * R.array.house_list_more_room_index.
	 */
	@Column(name = "broom")
	private String broom;
	@Column(name = "commnityLat")
	private double communityLat;
	@Column(name = "communityLon")
	private double communityLon;
	@Column(name = "cityId")
	private String cityId;
	@Column(name = "districtids")
	private String districtids;
	@Column(name = "districtnames")
	private String districtnames;
	@Column(name = "lineName")
	private String lineName;
	@Column(name = "lineid")
	private String lineid;
	@Column(name = "stationName")
	private String stationName;
	@Column(name = "stationid")
	private String stationid;
	@Column(name = "tags")
	private String tags;
	@Column(name = "tagname")
	private String tagname;
	@Column(name = "hids")
	private String hids;
	/**
	 * Formatted text of the same moment that time holds in milliseconds; both are set whenever
	 * conditions are filled.
	 */
	@Column(name = "datetime")
	private String datetime;
	@Column(name = "time")
	private long time;
	@Column(name = "count")
	private String count;
	@Column(name = "communityid")
	private String communityid;
	@Column(name = "communityname ")
	private String communityname;
	@Column(name = "isSaveServer")
	private boolean isSaveServer;
	@Column(name = "pushmsg")
	private int pushmsg;
	@Column(name = "sqids")
	private String sqids;
	@Column(name = "sqnames")
	private String sqnames;
	/**
	 * Cached flag: isOneSelect() and setNameEmpty overwrite it from the condition fields, so a
	 * value given to setOneSelect lasts only until the next of those calls.
	 */
	@Column(name = "isOneSelect")  
	private boolean isOneSelect = false;
	private List<DistrictData> mDistrictDataList = new ArrayList<DistrictData>();
	private List<SqlistBean> mSqlistBeanList = new ArrayList<SqlistBean>();
	private List<SubWayLineBean> mSubWayBeanList = new ArrayList<SubWayLineBean>();
	private List<SubWayStationBean> mSubwayStationList = new ArrayList<SubWayStationBean>();
	@Column(name = "buildareaname")
	private String buildareaname;
	@Column(name = "broomname")
	private String broomname;
	@Column(name = "pricename")
	private String pricename;
	private boolean isDemandCardSelect;
	@Column(name = "companysid")
	private String companysid;
	@Column(name = "buildyear")
	private String buildyear;
	@Column(name = "heading")
	private String heading;


	
	public RentSearchHistory() {
		super();
	}

	
	
	
	/**
	 * Sets the condition codes only; the name fields stay null until set or rebuilt by getters
	 * such as getPricename.
	 */
	public RentSearchHistory(String datetime, String renttype, String price,
			String buildarea, String broom, String tags, String count, int pushmsg) {
		super();
		this.datetime = datetime;
		this.renttype = renttype;
		this.price = price;
		this.buildarea = buildarea;
		this.broom = broom;
		this.tags = tags;
		this.count = count;
		this.pushmsg = pushmsg;
	}




	/**
	 * The pricename and buildareaname passed here are replaced when getPricename or
	 * getBuildareaname runs on a non-empty price or buildarea.
	 */
	public RentSearchHistory(String datetime, String renttype, String price,
			String pricename, String buildarea, String buildareaname, String broom,  String broomname,
			 String tags, String count, int pushmsg) {
		super();
		this.datetime = datetime;
		this.renttype = renttype;
		this.price = price;
		this.pricename = pricename;
		this.buildarea = buildarea;
		this.buildareaname = buildareaname;
		this.broom = broom;
		this.broomname = broomname;
		this.tags = tags;
		this.count = count;
		this.pushmsg = pushmsg;
	}




	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	
	
	public String getTagname() {
		return tagname;
	}


	public void setTagname(String tagname) {
		this.tagname = tagname;
	}


	public String getCommunityid() {
		return communityid;
	}


	public void setCommunityid(String communityid) {
		this.communityid = communityid;
	}


	public String getCommunityname() {
		return communityname;
	}


	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}


	public boolean isSaveServer() {
		return isSaveServer;
	}


	public void setSaveServer(boolean isSaveServer) {
		this.isSaveServer = isSaveServer;
	}

	public String getBroomname() {
		return broomname;
	}

	public void setBroomname(String broomname) {
		this.broomname = broomname;
	}

	public String getRenttype() {
		return renttype;
	}

	public void setRenttype(String renttype) {
		this.renttype = renttype;
	}

	public String getRenttypename() {
		return renttypename;
	}

	public void setRenttypename(String renttypename) {
		this.renttypename = renttypename;
	}



	public String getSqnames() {
		return sqnames;
	}


	public void setSqnames(String sqnames) {
		this.sqnames = sqnames;
	}


	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getBroom() {
		return broom;
	}

	public void setBroom(String broom) {
		this.broom = broom;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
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

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getLineid() {
		return lineid;
	}

	public void setLineid(String lineid) {
		this.lineid = lineid;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}


	/**
	 * getTagname, getTagNames and getTagsNames all read the same tagname field.
	 */
	public String getTagNames() {
		return tagname;
	}


	public int getPushmsg() {
		return pushmsg;
	}

	public void setPushmsg(int pushmsg) {
		this.pushmsg = pushmsg;
	}

	public String getSqids() {
		return sqids;
	}

	public void setSqids(String sqids) {
		this.sqids = sqids;
	}

	/**
	 * Alias pair over sqnames, as are getSqnames/setSqnames and getSqNames/setSqNames.
	 */
	public String getSqname() {
		return sqnames;
	}

	public void setSqname(String sqnames) {
		this.sqnames = sqnames;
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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	// True as soon as any search condition is set
	public boolean isOneSelect() {
		// setNameEmpty repeats this same nine-field test; a condition added to one should be added
		// to the other so the flag agrees.
		if(TextUtils.isEmpty(renttype)
				&&TextUtils.isEmpty(price)
				&&TextUtils.isEmpty(broom)
				&&TextUtils.isEmpty(buildarea)
				&&TextUtils.isEmpty(lineid)
				&&TextUtils.isEmpty(stationid)
				&&TextUtils.isEmpty(districtids)
				&&TextUtils.isEmpty(sqids)
				&&TextUtils.isEmpty(tags)
				){
			isOneSelect = false;
		}else{
			isOneSelect = true;
		}
		return isOneSelect;
	}

	public void setOneSelect(boolean isOneSelect) {
		this.isOneSelect = isOneSelect;
	}

	public String getTagsNames() {
		return tagname;
	}

	public void setTagNames(String tagname) {
		this.tagname = tagname;
	}
	public String getStationNames() {
		return stationName;
	}

	public void setStationNames(String stationName) {
		this.stationName = stationName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}


	public int getCardid() {
		return cardid;
	}

	public void setCardid(int cardid) {
		this.cardid = cardid;
	}
	/**
	 * Subway line ids live in lineid, so this pair reads and writes the same value as
	 * getLineid/setLineid.
	 */
	public String getSubwayIds() {
		return lineid;
	}

	public void setSubwayIds(String lineid) {
		this.lineid = lineid;
	}
	
	public String getStationIds() {
		return stationid;
	}

	public void setStationIds(String stationid) {
		this.stationid = stationid;
	}
	public List<DistrictData> getDistrictDataList() {
		return mDistrictDataList;
	}
	/**
	 * Looks up one DistrictData row per comma-separated id, filtered on cityId equal to
	 * Constants.SUCCESS_CODE rather than this record's cityId. Rows are appended to the list
	 * already held, so calling twice duplicates them. Null ids returns the list unchanged, while
	 * "" still splits into one element and runs one lookup with an empty id. Whatever findFirst
	 * returns for an id is added as is.
	 */
	public List<DistrictData> getDistrictDataList(
			DbManager db, String ids) throws DbException {
		if (ids != null) {
			String rids[] = ids.split(",");
			for (String rid : rids) {
				DistrictData districtData = db.selector(DistrictData.class)
						.where("cityId", "=", Constants.SUCCESS_CODE).where("id", "=", rid).findFirst();
				mDistrictDataList.add(districtData);
			}
		}
		return mDistrictDataList;
	}
	public void setDistrictDataList(List<DistrictData> mDistrictDataList) {
		this.mDistrictDataList = mDistrictDataList;
	}
	public List<SqlistBean> getSqlistBeanList() {
		return mSqlistBeanList;
	}
	/**
	 * Same append-and-lookup pattern as getDistrictDataList, for SqlistBean rows into
	 * mSqlistBeanList.
	 */
	public List<SqlistBean> getSqList(
			DbManager db, String ids) throws DbException {
		
		
		if (ids != null) {
			String rids[] = ids.split(",");
			for (String rid : rids) {
				SqlistBean sqlistBean = db.selector(SqlistBean.class)
						.where("cityId", "=", Constants.SUCCESS_CODE).where("id", "=", rid).findFirst();
				mSqlistBeanList.add(sqlistBean);
			}
		}
		
	
		
		return mSqlistBeanList;
	}
	public void setSqlistBeanList(List<SqlistBean> mSqlistBeanList) {
		this.mSqlistBeanList = mSqlistBeanList;
	}
	public List<SubWayLineBean> getSubWayBeanList() {
		return mSubWayBeanList;
	}
	/**
	 * Same pattern again, resolving subway line ids into mSubWayBeanList.
	 */
	public List<SubWayLineBean> getSubWayBeanList(DbManager db, String ids) throws DbException {
		
		if (ids != null) {
			String rids[] = ids.split(",");
			for (String rid : rids) {
				SubWayLineBean mSubWayBean = db.selector(SubWayLineBean.class)
						.where("cityId", "=", Constants.SUCCESS_CODE).where("id", "=", rid).findFirst();
				mSubWayBeanList.add(mSubWayBean);
			}
		}
		
		
		return mSubWayBeanList;
	}
	public void setSubWayBeanList(List<SubWayLineBean> mSubWayBeanList) {
		this.mSubWayBeanList = mSubWayBeanList;
	}


	public List<SubWayStationBean> getSubwayStationList() {
		return mSubwayStationList;
	}
	/**
	 * Same pattern for station ids, appending to mSubwayStationList.
	 */
	public List<SubWayStationBean> getSubwayStationList(DbManager db, String ids) throws DbException {
		
		
		if (ids != null) {
			String rids[] = ids.split(",");
			for (String rid : rids) {
				SubWayStationBean mSubWayStationBean = db.selector(SubWayStationBean.class)
						.where("cityId", "=", Constants.SUCCESS_CODE).where("id", "=", rid).findFirst();
				mSubwayStationList.add(mSubWayStationBean);
			}
		}
		
		
		return mSubwayStationList;
	}
	public void setSubwayStationList(List<SubWayStationBean> mSubwayStationList) {
		this.mSubwayStationList = mSubwayStationList;
	}




	public boolean isDemandCardSelect() {
		return isDemandCardSelect;
	}




	public void setDemandCardSelect(boolean isDemandCardSelect) {
		this.isDemandCardSelect = isDemandCardSelect;
	}




	/**
	 * Rebuilds pricename from price on every call and stores it. For example, "3000,0" gives
	 * "大于3000元", "0,2000" gives "低于2000元", "1000,2000" gives "1000-2000元", and an empty price
	 * gives "".
	 */
	public String getPricename() {
		if(!TextUtils.isEmpty(price)){
			String prices[] = price.split(",");
			// A value that does not split into exactly two parts leaves the previous pricename in
			// place. Each part must be an integer, or Integer.parseInt throws
			// NumberFormatException.
			if(prices.length == 2){
				// The upper bound is tested first, so "0,0" yields "大于0元".
				if(Integer.parseInt(prices[1]) == 0){
					pricename = "大于"+prices[0]+ "元";
				}else if(Integer.parseInt(prices[0]) ==0 ){
					pricename = "低于" +prices[1]+ "元";
				}else{
					pricename = prices[0] +"-"+ prices[1]+ "元";
				}
			}
		}else{
			pricename = "";
		}
		return pricename;
	}




	public void setPricename(String pricename) {
		this.pricename = pricename;
	}
	
	public String getRoomName() {
		return broomname;
	}




	public void setRoomName(String broomname) {
		this.broomname = broomname;
	}




	public String getRentType() {
		return renttype;
	}




	public void setRentType(String renttype) {
		this.renttype = renttype;
	}




	public String getPrice() {
		return price;
	}




	public void setPrice(String price) {
		this.price = price;
	}








	public String getBuildarea() {
		return buildarea;
	}




	public void setBuildarea(String buildarea) {
		this.buildarea = buildarea;
	}








	/**
	 * Same rules as getPricename with "小于" and "㎡". For example, "50,0" gives "大于50㎡" and "50,90"
	 * gives "50-90㎡"; a value not in two parts keeps the old buildareaname.
	 */
	public String getBuildareaname() {
		if(!TextUtils.isEmpty(buildarea)){
			String buildareas[] = buildarea.split(",");
			if(buildareas.length == 2){
				if(Integer.parseInt(buildareas[1]) == 0){
					buildareaname = "大于"+buildareas[0]+ "㎡";
				}else if(Integer.parseInt(buildareas[0]) ==0 ){
					buildareaname = "小于" +buildareas[1]+ "㎡";
				}else{
					buildareaname = buildareas[0] +"-"+ buildareas[1]+ "㎡";
				}
			}
		}else{
			buildareaname = "";
		}
		
		return buildareaname;
	}




	public void setBuildareaname(String buildareaname) {
		this.buildareaname = buildareaname;
	}




	public String getCompanysid() {
		return companysid;
	}




	public void setCompanysid(String companysid) {
		this.companysid = companysid;
	}




	public String getHids() {
		return hids;
	}




	public void setHids(String hids) {
		this.hids = hids;
	}




	public String getRoom() {
		return broom;
	}




	public void setRoom(String broom) {
		this.broom = broom;
	}




	public String getTags() {
		return tags;
	}




	public String getCount() {
		return count;
	}




	public void setCount(String count) {
		this.count = count;
	}


	public String getSqNames() {
		return sqnames;
	}




	public void setSqNames(String sqName) {
		this.sqnames = sqName;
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
	 * Fills the conditions chosen in one search. The price and area names given here are stored,
	 * but getPricename and getBuildareaname overwrite them from the codes when read.
	 */
	public void setHouseConditionAttr(String rentType,String rentTypeName,String price,
									  String priceName, String room, String roomName, String buildArea, String buildAreaName,
									  String subwayIds, String lineName, String stationId, String stationName,
									  String districtIds, String districtName, String sqIds, String sqName, String tags,
							String tagsName) {
		// cityId follows companysid when one is set; otherwise both take Constants.SUCCESS_CODE.
		if(!TextUtils.isEmpty(getCompanysid())){
			setCityId(getCompanysid());
			}else{
			setCompanysid(Constants.SUCCESS_CODE);
			setCityId(Constants.SUCCESS_CODE);
		}
		
		setRentType(rentType);
		setRenttypename(rentTypeName);
		setPrice(price);
		setPricename(priceName);
		setRoom(room);
		setRoomName(roomName);
		setBuildarea(buildArea);
		setBuildareaname(buildAreaName);
		// Subway and district conditions exclude each other
		if(TextUtils.isEmpty(stationId) && TextUtils.isEmpty(subwayIds)){
			// With neither subway nor area ids, every location field becomes "" rather than null,
			// which the TextUtils.isEmpty checks in isOneSelect treat as unset.
			if(TextUtils.isEmpty(districtIds) && TextUtils.isEmpty(sqIds)){
				setSqids("");
				setSqNames("");
				setDistrictids("");
				setDistrictnames("");
				setStationIds("");
				setStationNames("");
				setSubwayIds("");
				setLineName("");
			}else{
				setSqids(sqIds);
				setSqNames(sqName);
				setDistrictids(districtIds);
				setDistrictnames(districtName);
				setStationIds("");
				setStationNames("");
				setSubwayIds("");
				setLineName("");
				
			}
		}else{
			setStationIds(stationId);
			setStationNames(stationName);
			setSubwayIds(subwayIds);
			setLineName(lineName);
			setSqids("");
			setSqNames("");
			setDistrictids("");
			setDistrictnames("");
		}
		setTags(tags);
		setTagNames(tagsName);
		// datetime and time come from two separate currentTimeMillis calls, so they can differ by
		// a millisecond.
		setDatetime(DateUtils.formatDateTime(System.currentTimeMillis()));
		setTime(System.currentTimeMillis());
}

	/**
	 * Stateless label builder: type 0 appends "元" and type 1 appends "㎡". Any other type, an empty
	 * value or one not in two parts returns "". For example, "0,60" with type 1 gives "低于60㎡";
	 * this differs from getBuildareaname, which uses "小于" for the area lower bound.
	 */
	public String getPriceOrAreaName(String value,int type) {
		if(!TextUtils.isEmpty(value)){
			String values[] = value.split(",");
			if(values.length == 2){
				if(Integer.parseInt(values[1]) == 0){
					if(type == 0){
						return "大于"+values[0]+ "元";
					}else if(type == 1){
						
						return "大于"+values[0]+ "㎡";
					}
				}else if(Integer.parseInt(values[0]) ==0 ){
					if(type == 0){
						return "低于" +values[1]+ "元";
					}else if(type == 1){
						
						return "低于" +values[1]+ "㎡";
					}
				}else{
					if(type == 0){
						return values[0] +"-"+ values[1]+ "元";
					}else if(type == 1){
						
						return values[0] +"-"+ values[1]+ "㎡";
					}
				}
			}
		}
		
		return "";
		
	
	}





	/**
	 * Maps the given comma-separated room codes to labels, following the order of the resource
	 * index array rather than the input order. If the index array were {1,2,3} with labels L1, L2,
	 * L3, then "3,1" gives "L1 L3".
	 */
	public String getRoomName(Context context,String broom) {
		String broomName = "";
		if(!TextUtils.isEmpty(broom)){
			String broomNames[] = broom.split(",");
			StringBuffer mBuffer = new StringBuffer();
			String houseList_more_room[] = ResourceUtils.getStringArray(
					context, R.array.house_list_more_room);
			int houseRoomIndex[] = ResourceUtils.getIntArray(context,
					R.array.house_list_more_room_index);

			// When the two resource arrays differ in length nothing is matched, and the result is
			// "".
			if (houseList_more_room.length == houseRoomIndex.length) {
				for (int i = 0; i < houseRoomIndex.length; i++) {

					for (int j = 0; j < broomNames.length; j++) {

						// Each selected code goes through Integer.parseInt, so a non-numeric entry
						// throws NumberFormatException.
						if (houseRoomIndex[i] == Integer
								.parseInt(broomNames[j])) {
							mBuffer.append(houseList_more_room[i] + " ");
							break;
						}
					}

				}

			}
			
			// Each label is appended with a trailing space; deleting the last character removes
			// the final one.
			if (mBuffer.length() >= 2) {
				mBuffer.deleteCharAt(mBuffer.toString().length() -1);
			}
			broomName = mBuffer.toString();
		}

		
		return broomName;
	}
	
	/**
	 * Copies fields directly, so the name fields go out as currently stored. Call getPricename or
	 * getBuildareaname first if those labels must match price and buildarea.
	 */
	public SavedSearchCard getSmartRentHouseListParam() {
		SavedSearchCard mCardListParam = new SavedSearchCard();
		mCardListParam.setCardid(cardid);
		mCardListParam.setRenttype(renttype);
		mCardListParam.setRentTypeName(renttypename);
		mCardListParam.setPrice(price);
		mCardListParam.setPricename(pricename);
		mCardListParam.setBedroom(broom);
		mCardListParam.setBedroomName(broomname);
		mCardListParam.setBuildarea(buildarea);
		mCardListParam.setBuildareaName(buildareaname);
		mCardListParam.setDistrictids(districtids);
		mCardListParam.setDistrictnames(districtnames);
		mCardListParam.setSqid(sqids);
		mCardListParam.setSqnames(sqnames);
		mCardListParam.setLineid(lineid);
		mCardListParam.setLineName(lineName);
		mCardListParam.setStationid(stationid);
		mCardListParam.setStationname(stationName);
		mCardListParam.setTags(tags);
		mCardListParam.setTagsName(tagname);
		mCardListParam.setPushmsg(pushmsg);
		mCardListParam.setCompanysid(companysid);
		return mCardListParam;
	}

	/**
	 * Copies back only the codes and the district, sq, line and station names. renttypename,
	 * pricename, broomname, buildareaname, tagname and companysid keep their previous values;
	 * setPriceAreaRoomRentTypeTxt can rebuild the rent type and room names afterwards.
	 */
	public void initData(SavedSearchCard mCardListParam) {
		cardid = (int) mCardListParam.getCardid();
		renttype = mCardListParam.getRenttype();
		price = mCardListParam.getPrice();
		broom = mCardListParam.getBedroom();
		buildarea = mCardListParam.getBuildarea();
		districtids = mCardListParam.getDistrictids();
		districtnames = mCardListParam.getDistrictnames();
		sqids = mCardListParam.getSqid();
		sqnames = mCardListParam.getSqnames();
		lineid = mCardListParam.getLineid();
		lineName = mCardListParam.getLineName();
		stationid = mCardListParam.getStationid();
		stationName = mCardListParam.getStationname();
		tags = mCardListParam.getTags();
		pushmsg = mCardListParam.getPushmsg();
		
	}

	public void setPriceAreaRoomRentTypeTxt(Context mct) {
		// "1,2" and "2,1" get the same label. Any other non-empty code leaves renttypename
		// unchanged.
		if(!TextUtils.isEmpty(renttype)){
			if (renttype.equals("1")) {
				renttypename = "整租";
			} else if (renttype.equals("2")) {
				renttypename = "合租";
			} else if (renttype.equals("1,2")) {
				renttypename = "整租 合租";
			} else if (renttype.equals("2,1")) {
				renttypename = "整租 合租";
			}
		}else{
			renttypename = "";
		}
		if(!TextUtils.isEmpty(price)){
			setPrice(price);
		}
		
		
		if(!TextUtils.isEmpty(buildarea)){
			setBuildarea(buildarea);
		}
		
		// Rebuilds broomname from the broom codes through the resource arrays, so a Context is
		// required.
		if(!TextUtils.isEmpty(broom)){
			setRoomName(buildRoomName(mct));
		}
	}
	
	/**
	 * Same mapping as setPriceAreaRoomRentTypeTxt, but it returns the label for the argument
	 * without touching any field, and "" for unknown or empty codes.
	 */
	public String getRentTypename(String renttype) {
		if(!TextUtils.isEmpty(renttype)){
			if (renttype.equals("1")) {
				return "整租";
			} else if (renttype.equals("2")) {
				return "合租";
			} else if (renttype.equals("1,2")) {
				return "整租 合租";
			} else if (renttype.equals("2,1")) {
				return "整租 合租";
			}
		}
		
		return "";
	}

	
	  /**
	   * Works like getRoomName(Context, String) but reads the broom field. It trims the trailing
	   * space whenever the buffer is non-empty.
	   */
	  private String buildRoomName(Context mContext) {
		  String broomName = "";
		  
		  if(!TextUtils.isEmpty(broom)){
			  String broomNames[] = broom.split(",");
			  StringBuffer  mBuffer = new StringBuffer();
			  String houseList_more_room[] = ResourceUtils.getStringArray(
						mContext, R.array.house_list_more_room);
				int houseRoomIndex[] = ResourceUtils.getIntArray(mContext,
						R.array.house_list_more_room_index);
				if (houseList_more_room.length == houseRoomIndex.length) {
					for(int i=0;i<houseRoomIndex.length;i++){
						
						for(int j=0;j<broomNames.length;j++){
							
							if(houseRoomIndex[i] == Integer.parseInt(broomNames[j])){
								mBuffer.append(houseList_more_room[i] + " ");
								break;
							}
						}
						
						
					}
					
				}
				if (mBuffer.length() > 0) {
					mBuffer.deleteCharAt(mBuffer.toString().length() -1);
				}
				broomName = mBuffer.toString();
		  }
		  
		
		return broomName;
	}
	
	/**
	 * Fills the given record, or a new one when null, with cityId always set to
	 * Constants.SUCCESS_CODE regardless of companysid. Price and area name fields are left alone.
	 */
	private RentSearchHistory fillHistory(RentSearchHistory mHistory,String renttype, String renttypename,
			String price, String room, String roomName, String buildarea, String subwayIds,String lineName,String
			stationId,String stationName,String districtIds,
			String districtName,String sqIds,String sqName,
			String tags) {
		if (mHistory == null){
			mHistory = new RentSearchHistory();
		}
		

		mHistory.setRentType(renttype);
		mHistory.setRenttypename(renttypename);
		mHistory.setPrice(price);
		mHistory.setRoom(room);
		mHistory.setRoomName(roomName);
		mHistory.setBuildarea(buildarea);
		mHistory.setCityId(Constants.SUCCESS_CODE);
		if(TextUtils.isEmpty(stationId) && TextUtils.isEmpty(subwayIds)){
			// Trace: sqIds "5" with districtIds "" skips this block, so every location field keeps
			// its prior value. With both empty, sq and district are set to "" and subway fields
			// are cleared.
			if(TextUtils.isEmpty(sqIds) || !TextUtils.isEmpty(districtIds)){
				mHistory.setSqids(sqIds);
				mHistory.setSqNames(sqName);
				mHistory.setDistrictids(districtIds);
				mHistory.setDistrictnames(districtName);
				mHistory.setStationIds("");
				mHistory.setStationNames("");
				mHistory.setSubwayIds("");
				mHistory.setLineName("");
			}
		}else{
			mHistory.setStationIds(stationId);
			mHistory.setStationNames(stationName);
			mHistory.setSubwayIds(subwayIds);
			mHistory.setLineName(lineName);
			mHistory.setSqids("");
			mHistory.setSqNames("");
			mHistory.setDistrictids("");
			mHistory.setDistrictnames("");
		}
		
		
		mHistory.setTags(tags);
		mHistory.setDatetime(DateUtils.formatDateTime(System.currentTimeMillis()));
		mHistory.setTime(System.currentTimeMillis());
		
		return mHistory;
		
		
	}




	// Clears names that only say "不限" and refreshes isOneSelect
	public void setNameEmpty() {
		// A card id of -1 marks a record that is not held on the server.
		if(cardid == -1){
			isSaveServer = false;	
		}
		if(pricename != null && pricename.equals("不限")){
			pricename = "";
		}
		if(buildareaname != null && buildareaname.equals("不限")){
			buildareaname = "";
		}
		if(broomname != null && broomname.equals("不限")){
			broomname = "";
		}
		if(districtnames != null && districtnames.equals("不限")){
			districtnames = "";
		}
		if(sqnames != null && sqnames.equals("不限")){
			sqnames = "";
		}
		if(lineName != null && lineName.equals("不限")){
			lineName = "";
		}
		if(stationName != null && stationName.equals("不限")){
			stationName = "";
		}
		
		// The same nine-field test as isOneSelect(), run after the "不限" names are cleared.
		if(TextUtils.isEmpty(renttype)
				&&TextUtils.isEmpty(price)
				&&TextUtils.isEmpty(broom)
				&&TextUtils.isEmpty(buildarea)
				&&TextUtils.isEmpty(lineid)
				&&TextUtils.isEmpty(stationid)
				&&TextUtils.isEmpty(districtids)
				&&TextUtils.isEmpty(sqids)
				&&TextUtils.isEmpty(tags)
				){
			isOneSelect = false;
		}else{
			isOneSelect = true;
		}
		
	}

}
