/*
 * Groups a listing's viewing activity into one Serializable object: the listing id, the latest
 * viewing time, monthly and weekly counts, two totals and the list of LookRecordInfo entries.
 * Values pass through plain accessors, and toString joins most of them for logging.
 */
package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房源看房记录的实体类
 */
public class HouseLookRecord implements Serializable {

	private static final long serialVersionUID = 4134508027384633984L;
	private String takelookTime;//带看时间
	private int takelookMonthCount;//月带看次数
	private int takelookWeekCount;//周带看次数
	/**
	 * The value is held as a primitive int but exposed through Integer accessors. getCount never
	 * returns null, and setCount(null) throws NullPointerException when unboxed.
	 */
	private int count;
	private String hid;//房源ID
	/**
	 * This is declared as ArrayList rather than List, so callers must supply that concrete type.
	 * The setter keeps the given list itself.
	 */
	private ArrayList<LookRecordInfo> recordInfoList;//带看信息list
    private int sumCount;//总记录数
	
	public String getTakelookTime() {
		return takelookTime;
	}

	public void setTakelookTime(String takelookTime) {
		this.takelookTime = takelookTime;
	}

	public int getTakelookMonthCount() {
		return takelookMonthCount;
	}

	public void setTakelookMonthCount(int takelookMonthCount) {
		this.takelookMonthCount = takelookMonthCount;
	}

	public int getTakelookWeekCount() {
		return takelookWeekCount;
	}

	public void setTakelookWeekCount(int takelookWeekCount) {
		this.takelookWeekCount = takelookWeekCount;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public ArrayList<LookRecordInfo> getRecordInfoList() {
		return recordInfoList;
	}
	public void setRecordInfoList(ArrayList<LookRecordInfo> recordInfoList) {
		this.recordInfoList = recordInfoList;
	}

	public int getSumCount() {
		return sumCount;
	}

	public void setSumCount(int sumCount) {
		this.sumCount = sumCount;
	}

	@Override
	public String toString() {
		// The record list is rendered through each entry's own toString, so every LookRecordInfo
		// is printed inline.
		return "RentHouseLookRecordBean{" +
				"count=" + count +
				", hid='" + hid + '\'' +
				", recordInfoList=" + recordInfoList +
				", sumCount='" + sumCount + '\'' +
				", takelookMonthCount='" + takelookMonthCount + '\'' +
				", takelookTime='" + takelookTime + '\'' +
				'}';
	}
}
