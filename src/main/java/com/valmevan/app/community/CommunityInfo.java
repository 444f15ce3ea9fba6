/*
 * Holds the descriptive record of one community: ids, address, counts, prices, coordinates,
 * building figures and lists of images and shops. Every String field follows one rule: its getter
 * returns "" for null and its setter stores "" when given null, so text read through the accessors
 * is never null. Numeric fields have plain accessors and read as 0 or 0.0 when unset. The list
 * fields are passed through unchanged and may be null. CommunityDetail carries one instance of
 * this class.
 */
package com.valmevan.app.community;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 小区详情
 *
 */
public class CommunityInfo implements Serializable {

    private long communityid;//楼盘id
    /**
     * Stored as an int here, while BrokerItem keeps its companysid as a String, so matching the
     * two needs a conversion such as String.valueOf(getCompanysid()).
     */
    private int companysid;//公司id
    private String address;//地址
    /**
     * Plain int counts with no guard, so an unset count reads as 0, the same as a real zero.
     */
    private int rentcount;//租房
    private int salecount;//二手
    private String startData;//开盘时间
    /**
     * Prices and most figures below are kept as text, so arithmetic on them needs parsing, and
     * Double.parseDouble on the "" returned for an unset value throws NumberFormatException.
     */
    private String price;//楼盘均价
    private String imgurl;//楼盘图片
    private String qyname;//区域（例：雁塔区）
    private String sqname;//区域 （例：西影路）
    private String distance;//距离
    /**
     * Coordinates are 0.0 when never set, which is also a valid point, so an unset position cannot
     * be told from a real one at 0.0, 0.0 by value alone.
     */
    private double x;//x坐标
    private double y;//y坐标
    private String ratio;//今年涨幅
    private String monthCjCount;//本月成交量
    private String sectionname;//楼盘区域
    private String communitytype;//物业类型
    private String develop;//开发商
    private String allhouse;//总户数
    private String virescence;//绿化率
    private String plotRatio;//容积率
    private String wyf;//物 业费
    private String general;//公摊
    /**
     * The getter returns the text unchanged, so splitting a value such as "2~28" on "~" is left to
     * callers. An unset value returns "", and "".split("~") gives one empty element, not two
     * numbers.
     */
    private String aboveps_num;//层数（如2~28）表示地上28层，地下2层
    private String underps_num;//层数
    private String realty_management;//物业管理
    private String selladd;//小区知名地址
    private String equities;//产权
    private String loopline;//附近环线
    /**
     * Stored and returned as the same list object with no null check. Its elements are Integer, so
     * unboxing a null element to int throws NullPointerException.
     */
    private List<Integer> gpAvgPrice;//均价统计
    private List<String> imgs;//小区街景图
    private String floorNum;//约—层
    /**
     * Kept as text, not as a boolean. Boolean.parseBoolean(getFocusstate()) is true only for
     * "true" in any case, so the "" returned for an unset state reads as false.
     */
    private String focusstate;//关注与否true表示关注：false表示没关注
    private String nearCjCount;//小区附近楼盘成交量
    private String traffic;
    /**
     * Declared as ArrayList rather than List, so setShoplist accepts only an ArrayList, and a
     * caller holding another List type must copy it into one first.
     */
    private ArrayList<String> shoplist;//周边门店
    private String urlCheckout;//计算器url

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

    /**
     * Like every string getter here, this checks the field again because it stays null until its
     * setter runs, for example on a newly constructed object.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        // Because the setter replaces null with "", the field holds null only if this setter was
        // never called.
        if (address == null) {
            address = "";
        }
        this.address = address;
    }

    public int getRentcount() {
        return rentcount;
    }

    public void setRentcount(int rentcount) {
        this.rentcount = rentcount;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public String getStartData() {
        return startData == null ? "" : startData;
    }

    public void setStartData(String startData) {
        if (startData == null) {
            startData = "";
        }
        this.startData = startData;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        if (price == null) {
            price = "";
        }
        this.price = price;
    }

    public String getImgurl() {
        return imgurl == null ? "" : imgurl;
    }

    public void setImgurl(String imgurl) {
        if (imgurl == null) {
            imgurl = "";
        }
        this.imgurl = imgurl;
    }

    public String getQyname() {
        return qyname == null ? "" : qyname;
    }

    public void setQyname(String qyname) {
        if (qyname == null) {
            qyname = "";
        }
        this.qyname = qyname;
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

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        if (distance == null) {
            distance = "";
        }
        this.distance = distance;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getRatio() {
        return ratio == null ? "" : ratio;
    }

    public void setRatio(String ratio) {
        if (ratio == null) {
            ratio = "";
        }
        this.ratio = ratio;
    }

    public String getMonthCjCount() {
        return monthCjCount == null ? "" : monthCjCount;
    }

    public void setMonthCjCount(String monthCjCount) {
        if (monthCjCount == null) {
            monthCjCount = "";
        }
        this.monthCjCount = monthCjCount;
    }

    public String getSectionname() {
        return sectionname == null ? "" : sectionname;
    }

    public void setSectionname(String sectionname) {
        if (sectionname == null) {
            sectionname = "";
        }
        this.sectionname = sectionname;
    }

    public String getCommunitytype() {
        return communitytype == null ? "" : communitytype;
    }

    public void setCommunitytype(String communitytype) {
        if (communitytype == null) {
            communitytype = "";
        }
        this.communitytype = communitytype;
    }

    public String getDevelop() {
        return develop == null ? "" : develop;
    }

    public void setDevelop(String develop) {
        if (develop == null) {
            develop = "";
        }
        this.develop = develop;
    }

    public String getAllhouse() {
        return allhouse == null ? "" : allhouse;
    }

    public void setAllhouse(String allhouse) {
        if (allhouse == null) {
            allhouse = "";
        }
        this.allhouse = allhouse;
    }

    public String getVirescence() {
        return virescence == null ? "" : virescence;
    }

    public void setVirescence(String virescence) {
        if (virescence == null) {
            virescence = "";
        }
        this.virescence = virescence;
    }

    public String getPlotRatio() {
        return plotRatio == null ? "" : plotRatio;
    }

    public void setPlotRatio(String plotRatio) {
        if (plotRatio == null) {
            plotRatio = "";
        }
        this.plotRatio = plotRatio;
    }

    public String getWyf() {
        return wyf == null ? "" : wyf;
    }

    public void setWyf(String wyf) {
        if (wyf == null) {
            wyf = "";
        }
        this.wyf = wyf;
    }

    public String getGeneral() {
        return general == null ? "" : general;
    }

    public void setGeneral(String general) {
        if (general == null) {
            general = "";
        }
        this.general = general;
    }

    public String getAboveps_num() {
        return aboveps_num == null ? "" : aboveps_num;
    }

    public void setAboveps_num(String aboveps_num) {
        if (aboveps_num == null) {
            aboveps_num = "";
        }
        this.aboveps_num = aboveps_num;
    }

    public String getUnderps_num() {
        return underps_num == null ? "" : underps_num;
    }

    public void setUnderps_num(String underps_num) {
        if (underps_num == null) {
            underps_num = "";
        }
        this.underps_num = underps_num;
    }

    public String getRealty_management() {
        return realty_management == null ? "" : realty_management;
    }

    public void setRealty_management(String realty_management) {
        if (realty_management == null) {
            realty_management = "";
        }
        this.realty_management = realty_management;
    }

    public String getSelladd() {
        return selladd == null ? "" : selladd;
    }

    public void setSelladd(String selladd) {
        if (selladd == null) {
            selladd = "";
        }
        this.selladd = selladd;
    }

    public String getLoopline() {
        return loopline == null ? "" : loopline;
    }

    public void setLoopline(String loopline) {
        if (loopline == null) {
            loopline = "";
        }
        this.loopline = loopline;
    }

    public List<Integer> getGpAvgPrice() {
        return gpAvgPrice;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list also show
     * through getGpAvgPrice.
     */
    public void setGpAvgPrice(List<Integer> gpAvgPrice) {
        this.gpAvgPrice = gpAvgPrice;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getFloorNum() {
        return floorNum == null ? "" : floorNum;
    }

    public void setFloorNum(String floorNum) {
        if (floorNum == null) {
            floorNum = "";
        }
        this.floorNum = floorNum;
    }

    public String getEquities() {
        return equities == null ? "" : equities;
    }

    public void setEquities(String equities) {
        if (equities == null) {
            equities = "";
        }
        this.equities = equities;
    }

    public String getFocusstate() {
        return focusstate == null ? "" : focusstate;
    }

    public void setFocusstate(String focusstate) {
        if (focusstate == null) {
            focusstate = "";
        }
        this.focusstate = focusstate;
    }

    public String getNearCjCount() {
        return nearCjCount == null ? "" : nearCjCount;
    }

    public void setNearCjCount(String nearCjCount) {
        if (nearCjCount == null) {
            nearCjCount = "";
        }
        this.nearCjCount = nearCjCount;
    }

    public String getUrlCheckout() {
        return urlCheckout == null ? "" : urlCheckout;
    }

    public void setUrlCheckout(String urlCheckout) {
        if (urlCheckout == null) {
            urlCheckout = "";
        }
        this.urlCheckout = urlCheckout;
    }

    public ArrayList<String> getShoplist() {
        return shoplist;
    }

    public void setShoplist(ArrayList<String> shoplist) {
        this.shoplist = shoplist;
    }

    /**
     * Neighbor has its own traffic field with the same null-to-"" handling. The two are separate,
     * and nothing here keeps them in step.
     */
    public String getTraffic() {
        return traffic == null ? "" : traffic;
    }

    public void setTraffic(String traffic) {
        if (traffic == null) {
            traffic = "";
        }
        this.traffic = traffic;
    }
}
