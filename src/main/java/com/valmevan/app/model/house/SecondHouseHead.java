/*
 * Carries the summary header for a second-hand listing search: the searched district, trade area
 * or community, price and count figures, and the consultant's contact details. searchType tells
 * which scope applies, through TYPE_COMMUNITY, TYPE_SQ or TYPE_DISTRICT. The count and consultant
 * accessors turn null into an empty string. The remaining accessors pass values through unchanged,
 * so callers of getQyname, getSqname, getAverageprice and the like must still handle null.
 */
package com.valmevan.app.model.house;

import java.io.Serializable;

/**
 * 二手房的Head
 */
public class SecondHouseHead implements Serializable {


    /**
     * A fixed version id keeps serialized instances readable; changing it breaks reading data
     * written with the current value.
     */
    private static final long serialVersionUID = 7382358853338652480L;
    private String qyname;              //区域名称
    private String sqname;               //商圈名称
    private int lookcount;              //查看次数
    private String averageprice;        //平均价格
    private String qyid;                //区域id
    private String lowestprice;         //最低价格
    private String rentcount;           //出租数量
    private String brokerId;            //置业顾问id
    private String brokerName;          //置业顾问名称
    private String brokerImgUrl;        //置业顾问头像网址
    private String brokerPhone;         //置业顾问电话
    private String communityname;       //小区名称
    private String communityid;         //小区id
    /**
     * Both constructors leave this at 0, which matches none of the TYPE_ constants until
     * setSearchType is called.
     */
    private int searchType;             //查询类型（25：楼盘  15: 商圈 6: 区域）
    private String sqid;                //商圈id
    private String exchangecount;       //二手房在售数

    public static final int TYPE_COMMUNITY = 25;//以楼盘查询
    public static final int TYPE_SQ = 15;//以商圈查询
    public static final int TYPE_DISTRICT = 6;//以地区查询

    /**
     * rentcount, lowestprice and the four broker fields become "" when null, both when set and
     * when read. A field the constructors never set therefore still reads as "".
     */
    public String getRentcount() {
        return rentcount == null ? "" : rentcount;
    }

    public void setRentcount(String rentcount) {
        this.rentcount = rentcount == null ? "" : rentcount;
    }

    public String getLowestprice() {
        return lowestprice == null ? "" : lowestprice;
    }

    public void setLowestprice(String lowestprice) {
        this.lowestprice = lowestprice == null ? "" : lowestprice;
    }

    public String getBrokerId() {
        return brokerId == null ? "" : brokerId;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId == null ? "" : brokerId;
    }

    public String getBrokerName() {
        return brokerName == null ? "" : brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName == null ? "" : brokerName;
    }

    public String getBrokerImgUrl() {
        return brokerImgUrl == null ? "" : brokerImgUrl;
    }

    public void setBrokerImgUrl(String brokerImgUrl) {
        this.brokerImgUrl = brokerImgUrl == null ? "" : brokerImgUrl;
    }

    public String getBrokerPhone() {
        return brokerPhone == null ? "" : brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone == null ? "" : brokerPhone;
    }

    public SecondHouseHead() {

    }

    public String getQyname() {
        return qyname;
    }

    /**
     * Only the four fields that toString prints are set here. The ids, counts, consultant fields
     * and searchType keep their defaults, so the null-guarded getters return "" for those fields
     * and the others return null or 0.
     */
    public SecondHouseHead(String qyname, String sqname, int lookcount,
                           String averageprice) {
        super();
        this.qyname = qyname;
        this.sqname = sqname;
        this.lookcount = lookcount;
        this.averageprice = averageprice;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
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

    public int getLookcount() {
        return lookcount;
    }

    public void setLookcount(int lookcount) {
        this.lookcount = lookcount;
    }

    public String getAverageprice() {
        return averageprice;
    }

    public void setAverageprice(String averageprice) {
        this.averageprice = averageprice;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getExchangecount() {
        return exchangecount;
    }

    public void setExchangecount(String exchangecount) {
        this.exchangecount = exchangecount;
    }

    /**
     * Only qyname, sqname, lookcount and averageprice are printed; the ids, counts, consultant
     * fields and searchType are left out.
     */
    @Override
    public String toString() {
        return "SecondHouseHeadBean{" +
                "qyname='" + qyname + '\'' +
                ", sqname='" + sqname + '\'' +
                ", lookcount=" + lookcount +
                ", averageprice='" + averageprice + '\'' +
                '}';
    }
}
