/*
 * Extends the AgentBase profile with extra detail fields. The three counters are ints and read 0
 * until set, while the other fields are Strings that stay null. Apart from toString, every method
 * here is a plain accessor.
 */
package com.valmevan.app.agent;

public class AgentInfo extends AgentBase {
    private String businesstype;
    private String callboard;
    /**
     * contractNum, focusNum and lookNum are primitives, so an absent value cannot be told apart
     * from a real zero.
     */
    private int contractNum;
    private int focusNum;
    private int lookNum;
    /**
     * 片区
     */
    private String qyname;
    private String focusstate;
    private String sell_30_showings;
    private String btype;
    private String know_info;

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

    /**
     * Builds a debug string from only seven of the fields declared in this class. The inherited
     * AgentBase values and sell_30_showings, btype and know_info do not appear. Unset String
     * fields print as 'null' inside quotes.
     */
    @Override
    public String toString() {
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
