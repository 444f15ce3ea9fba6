/*
 * Holds one page of agent records as a count string plus a list of AgentItem objects, each a plain
 * set of fields with getters and setters. Most accessors return the stored value unchanged. The
 * exceptions are a boolean test on job_leave and two count getters that report "0" in place of a
 * null or empty value. Both classes implement Serializable. Because AgentItem is a non-static
 * inner class, each item keeps a reference to the AgentList instance that created it, so
 * serializing an item also serializes that list.
 */
package com.valmevan.app.agent;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：列表 代理人 实体模型
 */
public class AgentList implements Serializable {

    /**
     * Kept as text rather than a number; nothing here parses it or ties it to the size of list, so
     * the two can disagree.
     */
    private String count;

    /**
     * Null until setList is called; getList hands back this same list rather than a copy, so a
     * caller's changes show up in this object.
     */
    private ArrayList<AgentItem> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<AgentItem> getList() {
        return list;
    }

    public void setList(ArrayList<AgentItem> list) {
        this.list = list;
    }

    /**
     * Code outside AgentList must create items through an instance, as in outer.new AgentItem().
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing fields changes it.
     */
    public class AgentItem implements Serializable {
        private String job_leave;
        private String rent_turnover_cnt;
        private String sell_turnover_cnt;
        private String dkscore;
        private String pjcnt;
        private String brokerimg;
        private int bType;
        private String turnover_cnt;
        /**
         * The ids and scores are primitives, so a value that was never set reads as 0 rather than
         * null; shopsid is the only long among them.
         */
        private int brokerid;
        private int companysid;
        private long shopsid;
        private int sex;
        private int qyid;
        private int sqid;
        private int scores;
        private int mm;
        private int zl;
        private int nx;
        private String shopname;
        private String bname;
        private String mobile;
        private String usertitle;
        private String qyname;
        private String sqname;
        private String callboard;
        private String exchangeCount;
        private String rentCount;
        private String shareimg;
        private String imgurl;
        private String source;
        private String psort;
        private String page;
        private String pcount;
        private String keywords;
        private String lookAgent;
        /**
         * Like turnover_cnt, the raw field may stay null; read it through getCnt_30_showings to
         * get "0" instead.
         */
        private String cnt_30_showings;

        // job_leave 为 "0" 时返回 true
        public boolean isJobLearve() {
            // Calling equals on the constant means a null job_leave gives false instead of
            // throwing. Any other text, such as "1", " 0" or "00", also gives false.
            return "0".equals(job_leave);
        }

        public String getJob_leave() {
            return job_leave;
        }

        public void setJob_leave(String job_leave) {
            this.job_leave = job_leave;
        }

        public String getRent_turnover_cnt() {
            return rent_turnover_cnt;
        }

        public void setRent_turnover_cnt(String rent_turnover_cnt) {
            this.rent_turnover_cnt = rent_turnover_cnt;
        }

        public String getSell_turnover_cnt() {
            return sell_turnover_cnt;
        }

        public void setSell_turnover_cnt(String sell_turnover_cnt) {
            this.sell_turnover_cnt = sell_turnover_cnt;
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

        /**
         * getbType/setbType and getBType/setBType all read and write this one bType field, so
         * values set through either pair show up in the other.
         */
        public int getbType() {
            return bType;
        }

        public void setbType(int bType) {
            this.bType = bType;
        }

        public String getBrokerimg() {
            return brokerimg;
        }

        public void setBrokerimg(String brokerimg) {
            this.brokerimg = brokerimg;
        }

        public String getTurnover_cnt() {
            // TextUtils.isEmpty is true for both null and "", so both come back as "0". The field
            // itself is not changed, so it stays null or empty until the setter runs. For example,
            // null gives "0" and "12" gives "12".
            return TextUtils.isEmpty(turnover_cnt) ? "0" : turnover_cnt;
        }

        public void setTurnover_cnt(String turnover_cnt) {
            this.turnover_cnt = turnover_cnt;
        }

        public String getCnt_30_showings() {
            // Same null-or-empty-to-"0" rule as getTurnover_cnt: "" gives "0", "5" gives "5", and
            // the field is left as it was.
            return TextUtils.isEmpty(cnt_30_showings) ? "0" : cnt_30_showings;
        }

        public void setCnt_30_showings(String cnt_30_showings) {
            this.cnt_30_showings = cnt_30_showings;
        }

        public int getBrokerid() {
            return brokerid;
        }

        public void setBrokerid(int brokerid) {
            this.brokerid = brokerid;
        }

        public int getCompanysid() {
            return companysid;
        }

        public void setCompanysid(int companysid) {
            this.companysid = companysid;
        }

        public long getShopsid() {
            return shopsid;
        }

        public void setShopsid(long shopsid) {
            this.shopsid = shopsid;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getQyid() {
            return qyid;
        }

        public void setQyid(int qyid) {
            this.qyid = qyid;
        }

        public int getSqid() {
            return sqid;
        }

        public void setSqid(int sqid) {
            this.sqid = sqid;
        }

        public int getScores() {
            return scores;
        }

        public void setScores(int scores) {
            this.scores = scores;
        }

        public int getMm() {
            return mm;
        }

        public void setMm(int mm) {
            this.mm = mm;
        }

        public int getZl() {
            return zl;
        }

        public void setZl(int zl) {
            this.zl = zl;
        }

        public int getNx() {
            return nx;
        }

        public void setNx(int nx) {
            this.nx = nx;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public String getSqname() {
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        public String getCallboard() {
            return callboard;
        }

        public void setCallboard(String callboard) {
            this.callboard = callboard;
        }

        /**
         * exchangeCount and rentCount get no default, so unlike the two count getters above they
         * can return null.
         */
        public String getExchangeCount() {
            return exchangeCount;
        }

        public void setExchangeCount(String exchangeCount) {
            this.exchangeCount = exchangeCount;
        }

        public String getRentCount() {
            return rentCount;
        }

        public void setRentCount(String rentCount) {
            this.rentCount = rentCount;
        }

        public String getShareimg() {
            return shareimg;
        }

        public void setShareimg(String shareimg) {
            this.shareimg = shareimg;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Second accessor pair for the same field as getbType; the two pairs always stay in step.
         */
        public int getBType() {
            return bType;
        }

        public void setBType(int bType) {
            this.bType = bType;
        }

        public String getPsort() {
            return psort;
        }

        public void setPsort(String psort) {
            this.psort = psort;
        }

        /**
         * page, pcount, psort and keywords are held on each item as plain strings; nothing here
         * checks or parses them.
         */
        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPcount() {
            return pcount;
        }

        public void setPcount(String pcount) {
            this.pcount = pcount;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getLookAgent() {
            return lookAgent;
        }

        public void setLookAgent(String lookAgent) {
            this.lookAgent = lookAgent;
        }

    }
}
