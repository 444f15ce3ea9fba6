/*
 * Carries a community's surroundings as strings: coordinates, area and district names, address,
 * district price and an exchangeable-house count. It also holds two lists of exchange items, one
 * of ExchangeHouseItem and one of SqExchangeHouseItem. isContentEmpty lets callers tell whether
 * any of the string values was supplied.
 */
package com.valmevan.app.community.model;

import com.valmevan.app.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

public class CommunityAround implements Serializable {

    private static final long serialVersionUID = 9221461059001168579L;
    public static final String SEE_HOUSE_3D_URL_UNEXIST = "0";
    public static final String SEE_HOUSE_3D_URL_EXIST = "1";
    private String x; // 经度
    private String y; // 纬度
    private String qyname; // 区域名称
    private String sqname; // 商圈名称
    private String selladd; // 小区详细位置
    private String sqprice; // 商圈售价
    /**
     * The count is a string, so any arithmetic needs parsing; isContentEmpty tests it with
     * isZeroOrEmpty rather than isEmptyOrNull.
     */
    private String count; // 可交换房源数

    private List<ExchangeHouseItem> exchangehouselist; // 可交换房源
    private List<SqExchangeHouseItem> sqexchangelist; // 商圈可交换房源

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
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

    public String getSelladd() {
        return selladd;
    }

    public void setSelladd(String selladd) {
        this.selladd = selladd;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSqprice() {
        return sqprice;
    }

    public void setSqprice(String sqprice) {
        this.sqprice = sqprice;
    }

    public List<SqExchangeHouseItem> getSqexchangelist() {
        return sqexchangelist;
    }

    public void setSqexchangelist(List<SqExchangeHouseItem> sqexchangelist) {
        this.sqexchangelist = sqexchangelist;
    }

    public List<ExchangeHouseItem> getExchangehouselist() {
        return exchangehouselist;
    }

    public void setExchangehouselist(List<ExchangeHouseItem> exchangehouselist) {
        this.exchangehouselist = exchangehouselist;
    }

    /**
     * True only when all seven string fields pass their checks: coordinates, price and count
     * through isZeroOrEmpty, and names and address through isEmptyOrNull. The two lists are not
     * consulted, so an instance with populated lists but blank strings still reports empty.
     */
    public boolean isContentEmpty() {
        return AppUtils.isZeroOrEmpty(x) && AppUtils.isZeroOrEmpty(y)
                && AppUtils.isEmptyOrNull(qyname) && AppUtils.isEmptyOrNull(sqname) && AppUtils.isEmptyOrNull(selladd)
                && AppUtils.isZeroOrEmpty(sqprice) && AppUtils.isZeroOrEmpty(count);
    }

}
