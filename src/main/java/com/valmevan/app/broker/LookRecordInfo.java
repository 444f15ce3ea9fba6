/*
 * Describes one viewing entry in a HouseLookRecord list: who showed the listing, when, a contact
 * number, a showings count and a job status compared against the JOB_LEAVE constants. Only
 * getJob_leave adds logic, by replacing null with an empty string.
 */
package com.valmevan.app.broker;

import java.io.Serializable;

/**
 * 房源看房记录单条信息的实体类
 */
public class LookRecordInfo implements Serializable {

	/**
	 * These are the codes stored in job_leave. An unset status reads as "" and so matches neither
	 * constant.
	 */
	public static final String JOB_LEAVE_OFF_JOB = "0";
	public static final String JOB_LEAVE_ON_JOB = "1";

	private static final long serialVersionUID = 1806448267521527898L;
	private String bname;
	private String brokerid;
	private String lookHouseTime;
	private String mobile;
	private String showingsnum;
	private String job_leave;

	public LookRecordInfo() {

	}

	/**
	 * This constructor fills only name, id, time and mobile. showingsnum and job_leave stay null
	 * until their setters run.
	 */
	public LookRecordInfo(String bname, String brokerid, String lookHouseTime, String mobile) {
		this.bname = bname;
		this.brokerid = brokerid;
		this.lookHouseTime = lookHouseTime;
		this.mobile = mobile;
	}

	public String getJob_leave() {
		// Null is replaced by "" and stored. Every later call then returns that same empty string,
		// and callers can use equals on it without a null check.
		if (job_leave == null){
			job_leave = "";
		}
		return job_leave;
	}

	public void setJob_leave(String job_leave) {
		this.job_leave = job_leave;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public String getBrokerid() {
		return brokerid;
	}

	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
	}

	public String getLookHouseTime() {
		return lookHouseTime;
	}

	public void setLookHouseTime(String lookHouseTime) {
		this.lookHouseTime = lookHouseTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getShowingsnum() {
		return showingsnum;
	}

	public void setShowingsnum(String showingsnum) {
		this.showingsnum = showingsnum;
	}

	@Override
	public String toString() {
		// The output covers only the four fields taken by the constructor.
		return "RentHouseLookRecordInfo{" +
				"bname='" + bname + '\'' +
				", brokerid='" + brokerid + '\'' +
				", lookHouseTime='" + lookHouseTime + '\'' +
				", mobile='" + mobile + '\'' +
				'}';
	}
}
