/*
 * Keeps a broker's profile figures and texts on top of AgentBase as a plain bean, filled and read
 * only through paired getters and setters. HomePageData holds one instance of it as
 * brokerinfoparams.
 */
package com.valmevan.app.listing;

import com.valmevan.app.agent.AgentBase;

public class AgentInfo extends AgentBase {

    private String businesstype;
    private String callboard;
    /**
     * contractNum, focusNum and lookNum are primitive ints, so an unset counter reads as 0, while
     * every String field here stays null until its setter runs.
     */
    private int contractNum;
    private int focusNum;
    private int lookNum;
    private String qyname;
    private String focusstate;
    private String know_info;
    private String sell_30_showings;
    private String btype;

    public String getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public String getCallboard() {
        return callboard;
    }

    public void setCallboard(String callboard) {
        this.callboard = callboard;
    }

    public int getContractNum() {
        return contractNum;
    }

    public void setContractNum(int contractNum) {
        this.contractNum = contractNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public String getQyname() {
        return qyname;
    }

    public void setQyname(String qyname) {
        this.qyname = qyname;
    }
    public String getFocusstate() {
        return focusstate;
    }

    public void setFocusstate(String focusstate) {
        this.focusstate = focusstate;
    }

    @Override
    public String toString() {
        // The debug text covers businesstype through focusstate only; sell_30_showings, btype and
        // know_info never appear in it, so logs built from toString will not show those three.
        return "AgentInfoBean{" +
                "businesstype='" + businesstype + '\'' +
                ", callboard='" + callboard + '\'' +
                ", contractNum=" + contractNum +
                ", focusNum=" + focusNum +
                ", lookNum=" + lookNum +
                ", qyname='" + qyname + '\'' +
                ", focusstate='" + focusstate + '\'' +
                '}';
    }

    /**
     * The accessors for the three later fields follow the same plain pattern, with names kept
     * exactly as the fields spell them, underscores included.
     */
    public String getSell_30_showings() {
        return sell_30_showings;
    }

    public void setSell_30_showings(String sell_30_showings) {
        this.sell_30_showings = sell_30_showings;
    }

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getKnow_info() {
        return know_info;
    }

    public void setKnow_info(String know_info) {
        this.know_info = know_info;
    }
}
