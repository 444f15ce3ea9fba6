package com.valmevan.app.bean;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.Serializable;

@Table(name = "subwaystation")
public class SubWayStationBean implements Serializable{
	private static final long serialVersionUID = 7322639153698116910L;
	@Column(name = "_id", isId = true, autoGen = true)
	private int _id;
	@Column(name = "id")
	private int id;// 站点id
	@Column(name = "lineId")
	private int lineId;// 所属地铁线路的id
	@Column(name = "parentId")
	private int parentId;// 所属地铁线路的parentId
	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	@Column(name = "cityId")
	private String cityId;// 站点所属城市
	@Column(name = "name")
	private String name;// 地铁站名称
	@Column(name = "x")
	private float x;// 坐标定位
	@Column(name = "y")
	private float y;// 坐标定位
	@Column(name = "isSelect")
	private boolean isSelect;// 站点是否被选中
	private String exchangecount ;  //二手房源数目
	private String rentcount ;  //出租房源数目

	/**
	 * Takes y before x in its parameter list but assigns each to its own field, so callers must
	 * pass the coordinates in that order: y first and x last.
	 */
	public SubWayStationBean(float y, int id, int lineId, String name, float x) {
		super();
		this.y = y;
		this.id = id;
		this.lineId = lineId;
		this.name = name;
		this.x = x;
	}
	public SubWayStationBean() {
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	/**
	 * findById matches the SubWayLineBean key column _id, so parentId must hold the line row's
	 * _id, not its id or lineid.
	 */
	public SubWayLineBean getSubWayBean(DbManager db) throws DbException {
		return db.findById(SubWayLineBean.class,parentId);
	}
	public SubWayStationBean(String name, int id) {
		super();
		this.name = name;
		this.id = id;
	}
	public SubWayStationBean(String name, int id, int lineId) {
		this.id = id;
		this.lineId = lineId;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLineId() {
		return lineId;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getExchangecount() {
		return exchangecount;
	}

	public void setExchangecount(String exchangecount) {
		this.exchangecount = exchangecount;
	}

	public String getRentcount() {
		return rentcount;
	}

	public void setRentcount(String rentcount) {
		this.rentcount = rentcount;
	}

	@Override
	public String toString() {
		return name;
	}
}
