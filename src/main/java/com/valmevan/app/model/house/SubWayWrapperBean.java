/*
 * Keeps the state of a subway filter menu: the line list, a list of parameter lists, two position
 * indexes, the adapters for the line grid and the station list, and flags for the tab and the
 * second-level panel. Only id and isTwoLevelShow carry @Column, so they are the only fields stored
 * in the subWayBeanWrapper table, and everything else lives only in memory. setSubWayTabChecked
 * does not write the field, so isSubWayTabChecked always returns false.
 */
package com.valmevan.app.model.house;

import com.valmevan.app.adapter.houselist.SubwayLineGridAdapter;
import com.valmevan.app.adapter.houselist.StationHouseConditionAdapter;
import com.valmevan.app.bean.SubWayLineBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table(name = "subWayBeanWrapper")
public class SubWayWrapperBean implements Serializable {
	private static final long serialVersionUID = 782935254475359410L;
	@Column(name = "id", isId = true, autoGen = true)
	private int id;
	private List<SubWayLineBean> mSubWayList;
	private List<List<String>> mParamList;
	private boolean isSubWayTabChecked;
	@Column(name = "isTwoLevelShow")
	private boolean isTwoLevelShow;
	/**
	 * Both position indexes default to 0 and change only through their setters; nothing here
	 * checks them against the size of mSubWayList.
	 */
	private int tabRowClickPos;//表二级菜单索引
	private int twoLevelShowPos;//表二级菜单索引
	private StationHouseConditionAdapter mSubWayStationAdapter;//表二级菜单站点适配器
	private SubwayLineGridAdapter mSubWayGridViewAdapter;//表二级菜单地铁线路适配器

	public StationHouseConditionAdapter getSubWayStationAdapter() {
		return mSubWayStationAdapter;
	}

	public void setSubWayStationAdapter(StationHouseConditionAdapter mSubWayStationAdapter) {
		this.mSubWayStationAdapter = mSubWayStationAdapter;
	}

	public SubwayLineGridAdapter getSubWayGridViewAdapter() {
		return mSubWayGridViewAdapter;
	}

	public void setSubWayGridViewAdapter(SubwayLineGridAdapter mSubWayGridViewAdapter) {
		this.mSubWayGridViewAdapter = mSubWayGridViewAdapter;
	}

	public int getTwoLevelShowPos() {
		return twoLevelShowPos;
	}

	public void setTwoLevelShowPos(int twoLevelShowPos) {
		this.twoLevelShowPos = twoLevelShowPos;
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show
	 * through getSubWayList.
	 */
	public SubWayWrapperBean(List<SubWayLineBean> mSubWayList){
		this.mSubWayList = mSubWayList;
	}
	public SubWayWrapperBean(){

	}

	public int getTabRowClickPos() {
		return tabRowClickPos;
	}

	public void setTabRowClickPos(int tabRowClickPos) {
		this.tabRowClickPos = tabRowClickPos;
	}

	public List<SubWayLineBean> getSubWayList() {
		return mSubWayList;
	}
	public void setSubWayList(List<SubWayLineBean> mSubWayList) {
		this.mSubWayList = mSubWayList;
	}
	public List<List<String>> getParamList() {
		return mParamList;
	}
	public void setParamList(List<List<String>> mParamList) {
		this.mParamList = mParamList;
	}

	public boolean isSubWayTabChecked() {
		return isSubWayTabChecked;
	}

	public void setSubWayTabChecked(boolean isSubWayTabChecked) {
		// 不保存选中状态
	}
	public boolean isTwoLevelShow() {
		return isTwoLevelShow;
	}

	public void setTwoLevelShow(boolean isTwoLevelShow) {
		this.isTwoLevelShow = isTwoLevelShow;
	}
}
