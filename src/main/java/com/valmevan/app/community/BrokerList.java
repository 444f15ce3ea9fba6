/*
 * Holds a list of broker entries, each a set of string properties with one getter and one setter
 * per property. Every BrokerItem getter returns "" in place of null, and every setter turns a null
 * argument into "" before storing it, so callers reading through the accessors never get null
 * text. The outer list itself is not guarded and stays null until setList is called.
 * CommunityDetail also uses BrokerItem on its own for its two broker lists.
 */
package com.valmevan.app.community;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人列表
 */
public class BrokerList implements Serializable {
    /**
     * getList returns this same list object, so callers must check for null, and any change they
     * make to the returned list shows up here.
     */
    private List<BrokerItem> list;

    public List<BrokerItem> getList() {
        return list;
    }

    public void setList(List<BrokerItem> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so an item can be built and serialized without an enclosing
     * BrokerList, which is how CommunityDetail holds items directly. Every field is a string,
     * including counts and scores, so any numeric use needs parsing.
     */
    public static class BrokerItem implements Serializable {
        private String bname;//名字
        private String brokerid;//id
        private String brokerimg;//用户头像链接
        private String sqname;//区域
        private String shopname;//门店名字（每一个经纪人只有一个门店名字）
        private String nx;//带看所用时间
        private String mobile;//电话
        private String turnover_cnt;//成交量
        private String cnt_30_showings;
        private String dkscore;
        private String pjcnt;
        private String job_leave;
        private String companysid;
        private String rent_turnover_cnt;
        /**
         * This one is protected, not private, so code in this package or in a subclass can read
         * the raw field and see null where getSell_turnover_cnt would return "".
         */
        protected String sell_turnover_cnt;

        public String getBname() {
            // A new item has every field null until its setter runs, so each getter checks for
            // null again even though the setters already replace it.
            return bname == null ? "" : bname;
        }

        public void setBname(String bname) {
            // Storing "" in place of null means an absent value and an empty one read back the
            // same, and callers cannot tell them apart through the accessors.
            if (bname == null) {
                bname = "";
            }
            this.bname = bname;
        }

        public String getBrokerid() {
            return brokerid == null ? "" : brokerid;
        }

        public void setBrokerid(String brokerid) {
            if (brokerid == null) {
                brokerid = "";
            }
            this.brokerid = brokerid;
        }

        public String getBrokerimg() {
            return brokerimg == null ? "" : brokerimg;
        }

        public void setBrokerimg(String brokerimg) {
            if (brokerimg == null) {
                brokerimg = "";
            }
            this.brokerimg = brokerimg;
        }

        public String getSqname() {
            return sqname == null ? "" : sqname;
        }

        public void setSqname(String sqname) {
            if (sqname == null) {
                sqname = "";
            }
            this.sqname = sqname;
        }

        public String getShopname() {
            return shopname == null ? "" : shopname;
        }

        public void setShopname(String shopname) {
            if (shopname == null) {
                shopname = "";
            }
            this.shopname = shopname;
        }

        public String getNx() {
            return nx == null ? "" : nx;
        }

        public void setNx(String nx) {
            if (nx == null) {
                nx = "";
            }
            this.nx = nx;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public void setMobile(String mobile) {
            if (mobile == null) {
                mobile = "";
            }
            this.mobile = mobile;
        }

        /**
         * Returns the count as text. A caller that needs a number must parse it, and
         * Integer.parseInt on the "" returned for an unset count throws NumberFormatException, so
         * test isEmpty() first.
         */
        public String getTurnover_cnt() {
            return turnover_cnt == null ? "" : turnover_cnt;
        }

        public void setTurnover_cnt(String turnover_cnt) {
            if (turnover_cnt == null) {
                turnover_cnt = "";
            }
            this.turnover_cnt = turnover_cnt;
        }

        public String getCnt_30_showings() {
            return cnt_30_showings == null ? "" : cnt_30_showings;
        }

        public void setCnt_30_showings(String cnt_30_showings) {
            if (cnt_30_showings == null) {
                cnt_30_showings = "";
            }
            this.cnt_30_showings = cnt_30_showings;
        }

        public String getDkscore() {
            return dkscore == null ? "" : dkscore;
        }

        public void setDkscore(String dkscore) {
            if (dkscore == null) {
                dkscore = "";
            }
            this.dkscore = dkscore;
        }

        public String getPjcnt() {
            return pjcnt == null ? "" : pjcnt;
        }

        public void setPjcnt(String pjcnt) {
            if (pjcnt == null) {
                pjcnt = "";
            }
            this.pjcnt = pjcnt;
        }

        public String getJob_leave() {
            return job_leave == null ? "" : job_leave;
        }

        public void setJob_leave(String job_leave) {
            if (job_leave == null) {
                job_leave = "";
            }
            this.job_leave = job_leave;
        }

        public String getCompanysid() {
            return companysid == null ? "" : companysid;
        }

        public void setCompanysid(String companysid) {
            if (companysid == null) {
                companysid = "";
            }
            this.companysid = companysid;
        }

        public String getRent_turnover_cnt() {
            return rent_turnover_cnt == null ? "" : rent_turnover_cnt;
        }

        public void setRent_turnover_cnt(String rent_turnover_cnt) {
            if (rent_turnover_cnt == null) {
                rent_turnover_cnt = "";
            }
            this.rent_turnover_cnt = rent_turnover_cnt;
        }

        public String getSell_turnover_cnt() {
            return sell_turnover_cnt == null ? "" : sell_turnover_cnt;
        }

        public void setSell_turnover_cnt(String sell_turnover_cnt) {
            if (sell_turnover_cnt == null) {
                sell_turnover_cnt = "";
            }
            this.sell_turnover_cnt = sell_turnover_cnt;
        }


    }


}
