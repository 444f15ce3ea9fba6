package com.valmevan.app.bean;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.io.Serializable;
import java.util.List;

@Table(name = "subway")
public class SubWayLineBean implements Serializable {
	private static final long serialVersionUID = 7322359153698666910L;
	/**
	 * autoGen means the database supplies _id on insert; none of the constructors set it.
	 */
	@Column(name = "_id", isId = true, autoGen = true)
	private int _id;
	@Column(name = "id")
	private int id;//地铁 id
	@Column(name = "lineid")
	private int lineid;//地铁线路 lineid
	public boolean isStationSelect() {
		return isStationSelect;
	}
	public void setStationSelect(boolean isStationSelect) {
		this.isStationSelect = isStationSelect;
	}
	@Column(name = "cityId")
	private String cityId;// 城市id
	@Column(name = "name")
	private String name;//地铁线路名称
	@Column(name = "isSelect")
	private boolean isSelect;//地铁线路是否被选中
	@Column(name = "isStationSelect")
	private boolean isStationSelect;//地铁站点是否被选中
	private List<SubWayStationBean> stationlist;//地铁线路子集

	public SubWayLineBean(int id, String cityId, String name, List<SubWayStationBean> stationlist) {
        super();
        this.id = id;
        this.cityId = cityId;
        this.name = name;
        this.stationlist = stationlist;
    }
    public SubWayLineBean(int id, String name, List<SubWayStationBean> stationlist) {
        super();
        this.id = id;
        this.name = name;
        this.stationlist = stationlist;
    }

	public SubWayLineBean(String name, int id) {
		this.id = id;
		this.name = name;
	}
	public SubWayLineBean(){

	}

	public int get_id() {
		return _id;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	public int getLineid() {
		return lineid;
	}
	public void setLineid(int lineid) {
		this.lineid = lineid;
	}
	public int getId() {
		return lineid;
	}

	public void setId(int id) {
		this.lineid = id;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SubWayStationBean> getStationlist() {
		return stationlist;
	}
	/**
	 * Runs a fresh query on every call and does not save the result into stationlist. The match
	 * uses the id field, so it finds only stations whose parentId was saved with that same value.
	 */
	public List<SubWayStationBean> getStationlist(DbManager db) throws DbException {
		List<SubWayStationBean> subWayStations = db.selector(SubWayStationBean.class).where("parentId", "=",
				id).findAll();
		return subWayStations;
	}
	public void setStationlist(List<SubWayStationBean> stationlist) {
		this.stationlist = stationlist;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public String toString() {
		return name;
	}
}
