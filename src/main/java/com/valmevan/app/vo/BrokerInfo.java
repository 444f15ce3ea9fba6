/*
 * Serializable holder for one broker's details, all kept as Strings and filled and read through
 * setters and getters. Most getters return the field as stored, so they give null when nothing was
 * set. getCompanysid and getJob_leave instead turn null into an empty string, and setCompanysid
 * stores an empty string for null, so those two values never reach a caller as null.
 */
package com.valmevan.app.vo;

import java.io.Serializable;

/**
 * 带看经纪人信息
 */
public class BrokerInfo implements Serializable {

    public static final String JOB_LEAVE_ON_JOB = "1";   //在职
    public static final String JOB_LEAVE_OFF_JOB = "0";  //已离职

    private String bname;
    private String brokerid;
    private String brokerimg;
    private String sqname;
    private String shopname;
    private String nx;
    private String houseStrId;
    private String dkscore;
    private String pjcnt;
    private String mobile;
    /**
     * setJob_leave stores any string unchecked, including null, so this field is not limited to
     * the two constants above.
     */
    private String job_leave;
    private String companysid;

    /**
     * 经纪人所在公司ID
     */
    public String getCompanysid() {
        // Returns an empty string for null without writing it back, so the field itself stays null
        // until setCompanysid is called.
        if (companysid == null) {
            return "";
        }
        return companysid;
    }

    public void setCompanysid(String companysid) {
        this.companysid = companysid == null ? "" : companysid;
    }

    // 1 在职，0 离职
    public String getJob_leave() {
        // Unlike getCompanysid, this writes the empty string back into the field, so reading it
        // changes the object's state: a null value read once stays empty afterwards.
        if (job_leave == null) {
            job_leave = "";
        }
        return job_leave;
    }

    public void setJob_leave(String job_leave) {
        this.job_leave = job_leave;
    }

    public String getDkscore() {
        return dkscore;
    }

    public void setDkscore(String dkscore) {
        this.dkscore = dkscore;
    }

    public String getPjcnt() {
        return pjcnt;
    }

    public void setPjcnt(String pjcnt) {
        this.pjcnt = pjcnt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getBrokerimg() {
        return brokerimg;
    }

    public void setBrokerimg(String brokerimg) {
        this.brokerimg = brokerimg;
    }

    public String getSqname() {
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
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

    public String getHouseStrId() {
        return houseStrId;
    }

    public void setHouseStrId(String houseStrId) {
        this.houseStrId = houseStrId;
    }

    /**
     * Declared apart from the other fields but stored and returned the same way, with no null
     * handling.
     */
    private String takeCount;

    public String getTakeCount() {
        return takeCount;
    }

    public void setTakeCount(String takeCount) {
        this.takeCount = takeCount;
    }
}
