/*
 * Serializable holder for one agent's profile values, with every field kept as a String behind
 * plain getters and setters; AgentInfo extends it. Counts and scores are stored as text, so
 * callers must parse them before any arithmetic. getJob_leave is the only method that does more
 * than read or write a field: it replaces a null value with an empty string.
 */
package com.valmevan.app.agent;

import java.io.Serializable;

public class AgentBase implements Serializable{
    /**
     * 经纪人brokerid
     */
    private String brokerid;
    /**
     * 名字
     */
    private String bname;
    /**
     * 所属门店
     */
    private String shopname;
    /**
     * 片区
     */
    private String sqname;
    /**
     * 经纪人头像
     */
    private String brokerimg;
    /**
     * dkscore is kept as text like the other figures, and no code here checks its format.
     */
    private String dkscore;
    /**
     * 最近三十天评价次数
     */
    private String pjcnt;
    /**
     * X坐标
     */
    private String nx;
    /**
     * 电话
     */
    private String mobile;
    /**
     * 是否离职
     */
    private String job_leave;
    private String companysid;
    /**
     * 挂牌量
     */
    private String turnover_cnt;
    /**
     * cnt_30_showings is a String that is set separately from turnover_cnt, and nothing here links
     * the two values.
     */
    private String cnt_30_showings;
    /**
     * 要卖的量
     */
    protected String sell_turnover_cnt;
    /**
     * 要租的量
     */
    private String rent_turnover_cnt;

    public String getRent_turnover_cnt() {
        return rent_turnover_cnt;
    }

    public void setRent_turnover_cnt(String rent_turnover_cnt) {
        this.rent_turnover_cnt = rent_turnover_cnt;
    }

    /**
     * The field behind this pair is protected rather than private, so subclasses such as AgentInfo
     * and classes in this package can read and write it directly without going through this
     * setter.
     */
    public String getSell_turnover_cnt() {
        return sell_turnover_cnt;
    }

    public void setSell_turnover_cnt(String sell_turnover_cnt) {
        this.sell_turnover_cnt = sell_turnover_cnt;
    }

    public String getCompanysid() {
        return companysid;
    }

    public void setCompanysid(String companysid) {
        this.companysid = companysid;
    }

    /**
     * Both flags are compared as Strings. getJob_leave returns "" for an unset value, which
     * matches neither constant, so checking against one constant alone does not catch a missing
     * value.
     */
    public static final String JOB_LEAVE_ON_JOB = "1";
    public static final String JOB_LEAVE_OFF_JOB = "0";

    /**
     * Writes "" into the field the first time it is read while null, so later reads, serialization
     * and subclasses see the empty string. The setter can still store null again.
     */
    public String getJob_leave() {
        if (job_leave == null) {
            job_leave = "";
        }
        return this.job_leave;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTurnover_cnt() {
        return turnover_cnt;
    }

    public void setTurnover_cnt(String turnover_cnt) {
        this.turnover_cnt = turnover_cnt;
    }

    public String getCnt_30_showings() {
        return cnt_30_showings;
    }

    public void setCnt_30_showings(String cnt_30_showings) {
        this.cnt_30_showings = cnt_30_showings;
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
}
