/*
 * Describes one community: address, opening time, district, heating, type, price, developer,
 * management company and a ratio string. It also holds lists of current listings, past deals and
 * exchangeable houses. All scalar values are unparsed strings, and the setters store the given
 * lists without copying. isContentEmpty reports whether the descriptive strings were supplied,
 * independently of the lists.
 */
package com.valmevan.app.community.model;

import com.valmevan.app.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

public class CommunityDetail implements Serializable {

    private static final long serialVersionUID = 8024674544220177320L;

    /**
     * These flags are strings rather than booleans, so tests must use equals on "0" or "1".
     */
    public static final String SEE_HOUSE_3D_URL_UNEXIST = "0";// 3D不存在
    public static final String SEE_HOUSE_3D_URL_EXIST = "1";// 3D存在

    private String address;//详细地址
    private String startData;//开盘时间
    private String sqname;//社区名
    private String heating;//供暖
    private String communitytype;//小区类型
    private String price;//价格
    private String develop;//开发商
    private String realty_management;//物业公司
    /**
     * The ratio is held only for its getter and setter; isContentEmpty does not look at it, so a
     * detail with just a ratio still counts as empty.
     */
    private String ratio;
    private List<HouseInfo> nowcommunitylist; // 小区房源
    private List<FormerlyCommunityItem> formerlycommunitylist; // 历史成交
    private List<HouseExchangeItem> exchangehouselist; // 可交换房源
    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartData() {
        return startData;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public String getSqname() {
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public String getCommunitytype() {
        return communitytype;
    }

    public void setCommunitytype(String communitytype) {
        this.communitytype = communitytype;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDevelop() {
        return develop;
    }

    public void setDevelop(String develop) {
        this.develop = develop;
    }

    public String getRealty_management() {
        return realty_management;
    }

    public void setRealty_management(String realty_management) {
        this.realty_management = realty_management;
    }

    /**
     * The setter stores the caller's list reference, so later changes to that list are visible
     * through the getter.
     */
    public void setNowcommunitylist(List<HouseInfo> nowcommunitylist) {
        this.nowcommunitylist = nowcommunitylist;
    }

    public List<HouseInfo> getNowcommunitylist() {
        return nowcommunitylist;
    }

    public List<FormerlyCommunityItem> getFormerlycommunitylist() {
        return formerlycommunitylist;
    }

    public void setFormerlycommunitylist(
            List<FormerlyCommunityItem> formerlycommunitylist) {
        this.formerlycommunitylist = formerlycommunitylist;
    }

    public List<HouseExchangeItem> getExchangehouselist() {
        return exchangehouselist;
    }

    public void setExchangehouselist(List<HouseExchangeItem> exchangehouselist) {
        this.exchangehouselist = exchangehouselist;
    }

    /**
     * 判断楼盘信息是否为空
     */
    public boolean isContentEmpty() {
        // All seven checks must pass for true. Heating, ratio and the three lists are not among
        // them, so an object whose only value is heating = "central" still returns true.
        return AppUtils.isEmptyOrNull(address)
                && AppUtils.isEmptyOrNull(startData)
                && AppUtils.isEmptyOrNull(sqname)
                && AppUtils.isEmptyOrNull(communitytype)
                && AppUtils.isEmptyOrNull(price)
                && AppUtils.isEmptyOrNull(realty_management)
                && AppUtils.isEmptyOrNull(develop);
    }

}
