/*
 * Groups three parts of one agent detail result: the list held in knowhouselist, the AgentInfo
 * profile and the BestHouseList of houses. Each part stays null until its setter runs.
 */
package com.valmevan.app.agent;

import java.io.Serializable;

public class AgentInfoResponse implements Serializable {

    /**
     * 熟悉小区列表
     */
    private AgentListData knowhouselist;
    /**
     * 经纪人信息
     */
    private AgentInfo brokerinfoparams;
    /**
     * 好房数据
     */
    private BestHouseList besthouselist;

    public AgentListData getKnowhouselist() {
        return knowhouselist;
    }

    public void setKnowhouselist(AgentListData knowhouselist) {
        this.knowhouselist = knowhouselist;
    }

    public AgentInfo getBrokerinfoparams() {
        return brokerinfoparams;
    }

    public void setBrokerinfoparams(AgentInfo brokerinfoparams) {
        this.brokerinfoparams = brokerinfoparams;
    }

    public BestHouseList getBesthouselist() {
        return besthouselist;
    }

    public void setBesthouselist(BestHouseList besthouselist) {
        this.besthouselist = besthouselist;
    }

    /**
     * Nests each part's own toString. AgentInfo overrides toString, but AgentListData and
     * BestHouseList do not, so those two print as class name and hash code. Unset parts print as
     * null.
     */
    @Override
    public String toString() {
        return "AgentInfoData{" +
                "knowhouselist=" + knowhouselist +
                ", brokerinfoparams=" + brokerinfoparams +
                ", besthouselist=" + besthouselist +
                '}';
    }
}
