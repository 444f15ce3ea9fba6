package com.valmevan.app.model.detail;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A community row of the list. Rows the user opened are stored here, keyed by community and
 * city, so the list can grey them out as read.
 */
@Table(name = "comm_browse_cache")
public class CommunityListItem implements Serializable {

    /** The local row id; not named id, so a server row's "id" is not read into it (the row would then never be inserted). */
    @Column(name = "id", isId = true, autoGen = true)
    private int rowId;
    @Column(name = "communityId")
    private long communityid;
    /** The city (company) the row was read in. */
    @Column(name = "cityId")
    private int companysid;
    @Column(name = "saveToDBTime")
    private long saveToDBTime;
    @Column(name = "address")
    private String address;
    private String imgurl;
    private String qyname;
    private String sqname;
    private String startData;
    private String communitytype;
    private String price;
    private int salecount;
    private int rentcount;
    private String intelligent_salecount;

    public long getCommunityid() {
        return communityid;
    }

    public void setCommunityid(long communityid) {
        this.communityid = communityid;
    }

    public int getCompanysid() {
        return companysid;
    }

    public void setCompanysid(int companysid) {
        this.companysid = companysid;
    }

    public void setSaveToDBTime(long saveToDBTime) {
        this.saveToDBTime = saveToDBTime;
    }

    public String getAddress() {
        return address;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getQyname() {
        return qyname;
    }

    public String getSqname() {
        return sqname;
    }

    public String getStartData() {
        return startData;
    }

    public String getCommunitytype() {
        return communitytype;
    }

    public String getPrice() {
        return price;
    }

    public int getSalecount() {
        return salecount;
    }

    public int getRentcount() {
        return rentcount;
    }

    public String getIntelligent_salecount() {
        return intelligent_salecount;
    }
}
