/*
 * Holds market data for a community: a list of MonthlyPrice rows and one AreaPrice summary.
 * MonthlyPrice keeps averages as double and turnovers as int, with plain accessors, so unset
 * numbers read as 0.0 or 0. AreaPrice mixes numeric fields with strings, and its string getters
 * and setters replace null with "" like the other types in this package. The list and the summary
 * object are not guarded and may be null.
 */
package com.valmevan.app.community;

import java.io.Serializable;
import java.util.List;

/**
 * 小区大盘
 *
 */
public class MarketInfo implements Serializable {

    /**
     * getListtweety returns this list object itself, or null before setListtweety is called.
     * Nothing here orders the rows by month or date_id.
     */
    private List<MonthlyPrice> listtweety;
    private AreaPrice housePriceTop;

    public List<MonthlyPrice> getListtweety() {
        return listtweety;
    }

    public void setListtweety(List<MonthlyPrice> listtweety) {
        this.listtweety = listtweety;
    }

    public AreaPrice getHousePriceTop() {
        return housePriceTop;
    }

    public void setHousePriceTop(AreaPrice housePriceTop) {
        this.housePriceTop = housePriceTop;
    }

    /**
     * Each object is one row of listtweety. month is an int and date_id a string, and nothing here
     * checks that the two agree.
     */
    public static class MonthlyPrice implements Serializable {

        private int month;                 //月份
        private String date_id;            //年月
        /**
         * An unset price reads as 0.0, the same as a real zero, so a caller plotting these values
         * cannot tell a missing month from a zero price by value alone.
         */
        private double lastm_avg_price;    //小区均价
        private double lastm_avg_price_1;  //板块均价
        private double lastm_avg_price_2;  //西安均价
        private double lastm_avg_price_3;  //新商圈均价
        private double lastm_avg_price_4;  //新商圈户型均价
        private int lastm_turnover;        //月成交量
        /**
         * Like lastm_turnover, these have plain accessors with no checks and read as 0 when unset.
         */
        private int lastm_turnover_1;
        private int lastm_turnover_2;
        private int lastm_turnover_3;
        private int lastm_turnover_4;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getDate_id() {
            // date_id is the only string field in this row, and the only one whose getter and
            // setter swap null for "".
            return date_id == null ? "" : date_id;
        }

        public void setDate_id(String date_id) {
            if (date_id == null) {
                date_id = "";
            }
            this.date_id = date_id;
        }

        public double getLastm_avg_price() {
            return lastm_avg_price;
        }

        public void setLastm_avg_price(double lastm_avg_price) {
            this.lastm_avg_price = lastm_avg_price;
        }

        public double getLastm_avg_price_1() {
            return lastm_avg_price_1;
        }

        public void setLastm_avg_price_1(double lastm_avg_price_1) {
            this.lastm_avg_price_1 = lastm_avg_price_1;
        }

        public double getLastm_avg_price_2() {
            return lastm_avg_price_2;
        }

        public void setLastm_avg_price_2(double lastm_avg_price_2) {
            this.lastm_avg_price_2 = lastm_avg_price_2;
        }

        public double getLastm_avg_price_3() {
            return lastm_avg_price_3;
        }

        public void setLastm_avg_price_3(double lastm_avg_price_3) {
            this.lastm_avg_price_3 = lastm_avg_price_3;
        }

        public double getLastm_avg_price_4() {
            return lastm_avg_price_4;
        }

        public void setLastm_avg_price_4(double lastm_avg_price_4) {
            this.lastm_avg_price_4 = lastm_avg_price_4;
        }

        public int getLastm_turnover() {
            return lastm_turnover;
        }

        public void setLastm_turnover(int lastm_turnover) {
            this.lastm_turnover = lastm_turnover;
        }

        public int getLastm_turnover_1() {
            return lastm_turnover_1;
        }

        public void setLastm_turnover_1(int lastm_turnover_1) {
            this.lastm_turnover_1 = lastm_turnover_1;
        }

        public int getLastm_turnover_2() {
            return lastm_turnover_2;
        }

        public void setLastm_turnover_2(int lastm_turnover_2) {
            this.lastm_turnover_2 = lastm_turnover_2;
        }

        public int getLastm_turnover_3() {
            return lastm_turnover_3;
        }

        public void setLastm_turnover_3(int lastm_turnover_3) {
            this.lastm_turnover_3 = lastm_turnover_3;
        }

        public int getLastm_turnover_4() {
            return lastm_turnover_4;
        }

        public void setLastm_turnover_4(int lastm_turnover_4) {
            this.lastm_turnover_4 = lastm_turnover_4;
        }
    }

    /**
     * Static and Serializable like MonthlyPrice, so it can be created and serialized apart from
     * MarketInfo.
     */
    public static class AreaPrice implements Serializable {

        private String area_id; //区域ID (板块id)
        private String area_name;// 区域名字
        private double lastm_avg_price;// 本月均价
        /**
         * Held as text so it can carry non-numeric markers. A caller must strip any "%" before
         * parsing, and an unset value reads as "".
         */
        private String lastm_avg_price_chain;// 与上月环比均价（环比）(    1%表示涨一个百分点，？和-表示持平，20%表示跌20个百分点 )楼盘都用，板块，商圈都用
        private int lastm_turnover;//月成交量
        /**
         * Held as a ratio, not a percent: on the scale noted here, a value of 0.5 shown as a
         * percent is 0.5 × 100 = 50%.
         */
        private double lastm_turnover_chain;//环比月成交量(1表示涨100% 8表示涨800%),楼盘和板块用
        private int sell_30_showings;//小区月带看,板块月带看
        /**
         * A plain int, so an unset month reads as 0, which matches no calendar month.
         */
        private int month;//月份，5表示五月
        /**
         * Compared as text, so a check must be written as "0".equals(getType()) rather than as an
         * int comparison. An unset type reads as "" and matches none of the codes.
         */
        private String type;//用于在列表显示的时候判断，0表示楼盘，1表示区域，2表示商圈 ,3表示楼盘

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            if (type == null) {
                type = "";
            }
            this.type = type;
        }

        public String getArea_id() {
            return area_id == null ? "" : area_id;
        }

        public void setArea_id(String area_id) {
            if (area_id == null) {
                area_id = "";
            }
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name == null ? "" : area_name;
        }

        public void setArea_name(String area_name) {
            if (area_name == null) {
                area_name = "";
            }
            this.area_name = area_name;
        }

        public double getLastm_avg_price() {
            return lastm_avg_price;
        }

        public void setLastm_avg_price(double lastm_avg_price) {
            this.lastm_avg_price = lastm_avg_price;
        }

        public String getLastm_avg_price_chain() {
            return lastm_avg_price_chain == null ? "" : lastm_avg_price_chain;
        }

        public void setLastm_avg_price_chain(String lastm_avg_price_chain) {
            if (lastm_avg_price_chain == null) {
                lastm_avg_price_chain = "";
            }
            this.lastm_avg_price_chain = lastm_avg_price_chain;
        }

        public int getLastm_turnover() {
            return lastm_turnover;
        }

        public void setLastm_turnover(int lastm_turnover) {
            this.lastm_turnover = lastm_turnover;
        }

        public double getLastm_turnover_chain() {
            return lastm_turnover_chain;
        }

        public void setLastm_turnover_chain(double lastm_turnover_chain) {
            this.lastm_turnover_chain = lastm_turnover_chain;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getSell_30_showings() {
            return sell_30_showings;
        }

        public void setSell_30_showings(int sell_30_showings) {
            this.sell_30_showings = sell_30_showings;
        }

    }

}
