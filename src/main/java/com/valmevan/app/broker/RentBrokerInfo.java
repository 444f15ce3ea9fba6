/*
 * Carries one rental broker's profile: name, phone, ids, photo address, area and shop names, a
 * score, a review count and an employment status. Every accessor stores or returns its field as
 * given, except getJob_leave, which turns null into an empty string and keeps it.
 */
package com.valmevan.app.broker;

import java.io.Serializable;

public class RentBrokerInfo implements Serializable {
	/**
	 * 在职
	 */
	public static final String JOB_LEAVE_ON_JOB = "1";
	/**
	 * 离职
	 */
	public static final String JOB_LEAVE_OFF_JOB = "0";

	// 经理人名称
	private String name;
	// 电话号码
	private String mobile;
	/**
	 * Held as a string and never parsed or checked here.
	 */
	private String count;
	// ID
	private String brokerid;
	// 头像地址
	private String brokerurl;
	// 所处的区域
	private String sqname;
	private String nx;
	// 聊天ID
	private String chatid;

	/**
	 * Primitive, so an unset score reads as 0.0f rather than null; pjcnt likewise reads 0 when
	 * never set.
	 */
	private float dkscore;

	private int pjcnt;

	private String scope;

	private String shopname;//门店名称

    private String houseevaluate;//房源评语

	/**
	 * Stores whatever is set; values other than "1" and "0" are kept as given.
	 */
	private String job_leave;//是否离职状态
	public String getJob_leave() {
		// Normalizing here lets callers compare with JOB_LEAVE_ON_JOB or JOB_LEAVE_OFF_JOB using
		// equals without a null check; an unset status then matches neither "1" nor "0".
		if (this.job_leave == null) {
			job_leave = "";
		}
		return job_leave;
	}

	public void setJob_leave(String job_leave) {
		this.job_leave = job_leave;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getHouseevaluate() {
		return houseevaluate;
	}

	public void setHouseevaluate(String houseevaluate) {
		this.houseevaluate = houseevaluate;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getBrokerid() {
		return brokerid;
	}

	public void setBrokerid(String brokerid) {
		this.brokerid = brokerid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBrokerurl() {
		return brokerurl;
	}

	public void setBrokerurl(String brokerurl) {
		this.brokerurl = brokerurl;
	}

	public String getSqname() {
		return sqname;
	}

	public void setSqname(String sqname) {
		this.sqname = sqname;
	}

	public String getNx() {
		return nx;
	}

	public void setNx(String nx) {
		this.nx = nx;
	}

	public String getChatid() {
		return chatid;
	}

	public void setChatid(String chatid) {
		this.chatid = chatid;
	}

	public float getDkscore() {
		return dkscore;
	}

	public void setDkscore(float dkscore) {
		this.dkscore = dkscore;
	}

	public int getPjcnt() {
		return pjcnt;
	}

	public void setPjcnt(int pjcnt) {
		this.pjcnt = pjcnt;
	}
}
