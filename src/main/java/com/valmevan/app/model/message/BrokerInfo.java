/*
 * Carries one broker's profile for the message model as a Serializable bean, set and read only
 * through paired accessors. Every field is a String, so ids, scores and the job flag stay as text
 * and default to null. The ON_JOB and OFF_JOB constants give the two values job_leave is
 * documented to take.
 */
package com.valmevan.app.model.message;

import java.io.Serializable;

/**
 * No field is parsed or checked here, so any text, empty text or null passes through the setters
 * unchanged.
 */
public class BrokerInfo implements Serializable {
    /**
     * Changing this value makes broker data serialized earlier fail to read back into this class.
     */
    private static final long serialVersionUID = -2926499291450997151L;

    /**
     * Comparing as ON_JOB.equals(getJob_leave()) gives false for a null job_leave instead of
     * throwing.
     */
    public static final String ON_JOB = "1"; //在职
    public static final String OFF_JOB = "0";//离职
    private String bname;
    private String brokerid;
    private String brokerimg;
    private String callboard;
    private String companysid;
    private String job_leave; //1在职 0离职
    private String sex;
    private String mobile;
    private String qyid;
    private String qyname;
    /**
     * scores is kept as text, so it must be parsed before it is compared or averaged.
     */
    private String scores;
    private String mm;
    private String nx;
    private String shareimg;
    private String shopname;
    private String shopsid;
    private String source;
    private String bType;
    private String sqid;
    private String sqname;

    private String usertitle;
    private String zl;

    /**
     * The accessors use a lowercase b after get and set, getbType and setbType, matching the field
     * name bType as written.
     */
    public String getbType() {
        return bType;
    }

    public void setbType(String bType) {
        this.bType = bType;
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

    public String getCallboard() {
        return callboard;
    }

    public void setCallboard(String callboard) {
        this.callboard = callboard;
    }

    public String getCompanysid() {
        return companysid;
    }

    public void setCompanysid(String companysid) {
        this.companysid = companysid;
    }

    /**
     * The accessor keeps the field's underscore, so callers use getJob_leave and setJob_leave.
     */
    public String getJob_leave() {
        return job_leave;
    }

    public void setJob_leave(String job_leave) {
        this.job_leave = job_leave;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNx() {
        return nx;
    }

    public void setNx(String nx) {
        this.nx = nx;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getQyname() {
        return qyname;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopsid() {
        return shopsid;
    }

    public void setShopsid(String shopsid) {
        this.shopsid = shopsid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getSqname() {
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public String getUsertitle() {
        return usertitle;
    }

    public void setUsertitle(String usertitle) {
        this.usertitle = usertitle;
    }


    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }


}
