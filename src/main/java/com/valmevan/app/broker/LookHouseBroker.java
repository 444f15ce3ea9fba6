/*
 * Describes one broker who showed a house: id, name, avatar, phone, a showing count, the showing
 * date and employment status. Instances appear as entries of ExchangeHouseLookRecord's record
 * list. Reading the employment status never yields null, because a missing value is normalised to
 * an empty string meaning "unknown".
 */
package com.valmevan.app.broker;

import java.io.Serializable;

/**
 * 看房经纪人信息
 */
public class LookHouseBroker implements Serializable {

    /**
     * Values expected in job_leave. The empty string is the third, unknown case described on that
     * field.
     */
    public static final String JOB_LEAVE_ON_JOB = "1"; // 在职
    public static final String JOB_LEAVE_OFF_JOB = "0"; // 离职
    private static final long serialVersionUID = 6624032883956733815L;
    private String brokerid; // 经纪人编号
    private String bname; // 经纪人名字
    private String brokerimg; // 经纪人头像
    private String mobile; // 经纪人电话
    /**
     * Kept as a raw String with no parsing, like the other broker fields.
     */
    private String showingsnum;
    private String lookHouseTime; // 带看日期
    private String job_leave; // 经纪人是否在职 1:在职 0：离职 ""：暂未知

    /**
     * When the field is null, this getter stores "" in it and returns that. Callers can therefore
     * compare the result against JOB_LEAVE_ON_JOB or JOB_LEAVE_OFF_JOB without a null check, and
     * later reads and serialization also see "".
     */
    public String getJob_leave() {
        if(job_leave ==null){
            job_leave ="";
        }
        return job_leave;
    }

    public void setJob_leave(String job_leave) {
        this.job_leave = job_leave;
    }

    public String getShowingsnum() {
        return showingsnum;
    }

    public void setShowingsnum(String showingsnum) {
        this.showingsnum = showingsnum;
    }

    public String getBrokerimg() {
        return brokerimg;
    }

    public void setBrokerimg(String brokerimg) {
        this.brokerimg = brokerimg;
    }

    public String getLookHouseTime() {
        return lookHouseTime;
    }

    public void setLookHouseTime(String lookHouseTime) {
        this.lookHouseTime = lookHouseTime;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
