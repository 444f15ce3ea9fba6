/*
 * Holds one page of house listings: a count kept as text and a list of HouseItem rows carrying
 * ids, names, prices, areas, room counts, coordinates and status text. HouseItem getters normalize
 * raw values before they are joined, clamping negative room counts to zero, turning 99 into "多"
 * and blanking empty or literal "null" headings. Its composite methods build one-line summaries
 * from those getters, some with HTML font markup around the separators and some plain, each
 * reading its size from buildarea, area or one falling back to the other.
 */
package com.valmevan.app.model.history;

import android.text.TextUtils;

import com.valmevan.app.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

public class HouseListData implements Serializable{

    /**
     * Total kept as a String, so callers must parse it before doing arithmetic.
     */
    private String count;

    private List<HouseItem> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<HouseItem> getList() {
        return list;
    }

    public void setList(List<HouseItem> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each item holds a reference to its enclosing HouseListData;
     * serializing an item therefore also serializes that outer object.
     */
    public class HouseItem implements Serializable {
        private long housesid;
        private String id;
        private String cityid;
        private String housetitle;
        private String imgurl;
        private long communityid;
        private String communityname;
        private int qyid;
        private int sqid;
        private String qyname;
        private String sqname;
        /**
         * The three room counts have setters but no int getters; they are read only through the
         * *Name methods, which clamp negatives to 0 and show 99 as "多".
         */
        private int bedroom;
        private int livingroom;
        private double price;
        private double buildarea;//建筑面积
        private String img3durl;
        private String flag3d;

        private double x;
        private double y;
        private String heading;//朝向
        private String distance;//距离
        private int toilet;//几个卫
        private String buildage;//年代
        private String remark;
        private String infostate;
        private int dkcount;
        private String unitprice;
        private List<String> tagwall;
        /**
         * Second size field, used by getHouseTypeAcreageOrientation2 and
         * getMsgHouseTypeAcreageOrientation2, and as the fallback in
         * getMsgHouseTypeAcreageOrientation when buildarea is 0.
         */
        private double area;
        private String pay;
        private String rentmodename;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getHousesid() {
            return housesid;
        }

        public void setHousesid(long housesid) {
            this.housesid = housesid;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public void setHousetitle(String housetitle) {
            this.housetitle = housetitle;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public long getCommunityid() {
            return communityid;
        }

        public void setCommunityid(long communityid) {
            this.communityid = communityid;
        }

        public String getCommunityname() {
            return communityname;
        }

        public void setCommunityname(String communityname) {
            this.communityname = communityname;
        }

        public int getQyid() {
            return qyid;
        }

        public void setQyid(int qyid) {
            this.qyid = qyid;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        public int getSqid() {
            return sqid;
        }

        public void setSqid(int sqid) {
            this.sqid = sqid;
        }

        public String getSqname() {
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(double buildarea) {
            this.buildarea = buildarea;
        }

        public String getImg3durl() {
            return img3durl;
        }

        public void setImg3durl(String img3durl) {
            this.img3durl = img3durl;
        }

        public String getFlag3d() {
            return flag3d;
        }

        public void setFlag3d(String flag3d) {
            this.flag3d = flag3d;
        }

        /**
         * Clamps a negative count to 0 and writes that back into the field, so reading changes the
         * stored value; 99 yields "多", anything else its decimal text, e.g. -2 gives "0" and 3
         * gives "3".
         */
        public String getBedRoomName() {
            if(bedroom < 0)
                bedroom = 0;
            return bedroom == 99 ? "多" : (bedroom+"");
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        /**
         * Same rule as getBedRoomName, applied to livingroom.
         */
        public String getLivingRoomName() {
            if(livingroom < 0)
                livingroom = 0;
            return livingroom == 99 ? "多" : (livingroom+"");
        }

        public void setLivingroom(int livingroom) {
            this.livingroom = livingroom;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Returns "" for null, empty, or the exact text "null" or "NULL"; anything else, including
         * "Null" or spaces only, passes through unchanged.
         */
        public String getHeading() {
            if(!TextUtils.isEmpty(heading)){
                if("null".equals(heading) || "NULL".equals(heading)){
                    return "";
                }else{
                    return heading;
                }
            }

            return "";
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        /**
         * Same rule as getBedRoomName, applied to toilet.
         */
        public String getToiletName() {
            if(toilet < 0)
                toilet = 0;
            return toilet == 99 ? "多" : (toilet+"");
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public String getBuildage() {
            return buildage;
        }

        public void setBuildage(String buildage) {
            this.buildage = buildage;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getInfostate() {
            return infostate;
        }

        public void setInfostate(String infostate) {
            this.infostate = infostate;
        }

        /**
         * Returns the int boxed as an Integer typed as Object, so callers must cast to use it as a
         * number.
         */
        public Object getDkcount() {
            return dkcount;
        }

        public void setDkcount(int dkcount) {
            this.dkcount = dkcount;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public List<String> getTagwall() {
            return tagwall;
        }

        public void setTagwall(List<String> tagwall) {
            this.tagwall = tagwall;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getRentmodename() {
            return rentmodename;
        }

        public void setRentmodename(String rentmodename) {
            this.rentmodename = rentmodename;
        }

        /**
         * Overwritten from infostate on every getInfostateInt call, so a value stored through
         * setInfostateInt is lost at the next read.
         */
        private int infostateInt;
        public final static int INFOSTATE_NORMAL = 0;//正常
        public final static int INFOSTATE_SOLD = 1;//已成交
        public final static int INFOSTATE_SOLD_OUT = 2;//已下架

        /**
         * Maps the infostate text to a constant: null or empty gives INFOSTATE_NORMAL, "已成交" gives
         * INFOSTATE_SOLD, "已下架" gives INFOSTATE_SOLD_OUT, and any other text also falls back to
         * INFOSTATE_NORMAL.
         */
        public int getInfostateInt() {
            if(TextUtils.isEmpty(infostate)){
                infostateInt = INFOSTATE_NORMAL;
            }else if(infostate.equals("已成交")){
                infostateInt = INFOSTATE_SOLD;
            }else if(infostate.equals("已下架")){
                infostateInt = INFOSTATE_SOLD_OUT;
            }else
                infostateInt = INFOSTATE_NORMAL;


            return infostateInt;
        }

        public void setInfostateInt(int infostateInt) {
            this.infostateInt = infostateInt;
        }

        /**
         * Joins the room names and size with a grey bullet in font tags padded by non-breaking
         * spaces, so the result is markup rather than plain text; e.g. bedroom 2, livingroom 1,
         * toilet 1 starts "2室1厅1卫". The heading and its separator are added only when getHeading
         * returns non-empty text.
         */
        public String getHouseTypeAcreageOrientation(){
            //户型面积朝向
            String bedroom = getBedRoomName();
            String livingroom = getLivingRoomName();
            String toilet = getToiletName();

            // Reads buildarea only, with no fallback to area, so a 0 buildarea still produces a
            // size segment.
            String buildarea = AppUtils.stripTrailingZeros(getBuildarea()+"") + "㎡";
            String heading = getHeading();

            StringBuffer sb = new StringBuffer();
            sb.append(bedroom + "室" + livingroom + "厅" + toilet + "卫" +"<font color=\"#cdcfd0\">\u00a0\u00a0<big>•</big>\u00a0\u00a0</font>" +buildarea);
            if(!TextUtils.isEmpty(heading)){
                sb.append("<font color=\"#cdcfd0\">\u00a0\u00a0<big>•</big>\u00a0\u00a0</font>" +heading);
            }

            return sb.toString();
        }
        /**
         * Plain-text variant with " • " separators; the heading segment is always appended, so an
         * empty heading leaves the string ending in " • ".
         */
        public String getMsgHouseTypeAcreageOrientation(){
            //户型面积朝向
            if(bedroom < 0)
                bedroom = 0;
            if(livingroom < 0)
                livingroom = 0;
            if(toilet < 0)
                toilet = 0;
            String bedroom = getBedRoomName();
            String livingroom = getLivingRoomName();
            String toilet = getToiletName();

            // Picks buildarea when non-zero, else area when non-zero, else empty text; e.g.
            // buildarea 0 and area 75.5 give "75.5", while both 0 pass empty text to
            // stripTrailingZeros before "㎡" is added.
            String builda = buildarea == 0 ? area == 0 ? "" : String.valueOf(area) : String.valueOf(buildarea);
            String buildarea = AppUtils.stripTrailingZeros(builda) + "㎡";
            String heading = getHeading();

            StringBuffer sb = new StringBuffer();
            sb.append(bedroom + "室" + livingroom + "厅" + toilet + "卫" + " • " + buildarea + " • " + heading);
            return sb.toString();
        }

        /**
         * Same markup layout as getHouseTypeAcreageOrientation, but the size comes from area
         * instead of buildarea, with no fallback between the two.
         */
        public String getHouseTypeAcreageOrientation2(){
            //户型面积朝向
            if(bedroom < 0)
                bedroom = 0;
            if(livingroom < 0)
                livingroom = 0;
            if(toilet < 0)
                toilet = 0;
            String bedroom = getBedRoomName();
            String livingroom = getLivingRoomName();
            String toilet = getToiletName();

            String buildarea = AppUtils.stripTrailingZeros(getArea()+"") + "㎡";
            String heading = getHeading();

            StringBuffer sb = new StringBuffer();
            sb.append(bedroom + "室" + livingroom + "厅" + toilet + "卫" +"<font color=\"#cdcfd0\">\u00a0\u00a0<big>•</big>\u00a0\u00a0</font>" +buildarea);
            if(!TextUtils.isEmpty(heading)){
                sb.append("<font color=\"#cdcfd0\">\u00a0\u00a0<big>•</big>\u00a0\u00a0</font>" +heading);
            }

            return sb.toString();
        }
        /**
         * Plain-text variant using area and single spaces as separators; the heading is appended
         * even when empty, leaving a trailing space.
         */
        public String getMsgHouseTypeAcreageOrientation2(){
            //户型面积朝向
            String bedroom = getBedRoomName();
            String livingroom = getLivingRoomName();
            String toilet = getToiletName();

            String buildarea = AppUtils.stripTrailingZeros(getArea()+"") + "㎡";
            String heading = getHeading();

            StringBuffer sb = new StringBuffer();
            sb.append(bedroom + "室" + livingroom + "厅" + toilet + "卫" + " " + buildarea + " " + heading );

            return sb.toString();
        }

        /**
         * Concatenates the raw double without stripTrailingZeros, so 89 shows as "89.0㎡"; no
         * heading segment is added.
         */
        public String getHouseTypeAcreage(){
            //户型 面积
            String bedroom = getBedRoomName();
            String livingroom = getLivingRoomName();
            String toilet = getToiletName();
            String buildarea = getBuildarea() + "㎡";
            StringBuffer sb = new StringBuffer();
            sb.append(bedroom + "室" + livingroom + "厅" + toilet + "卫" + " • " +buildarea);

            return sb.toString();
        }
        /**
         * Treats null, empty, "null" and "NULL" as missing for both names. Both present gives the
         * business name, a bullet, then the community; only one present gives that one alone;
         * neither gives "". Unlike the size methods, this bullet has no font tag.
         */
        public String getCommunityBussines(){
            //小区 商圈
            String community = getCommunityname();
            String bussi = getSqname();
            String a = "" ;
            if(!TextUtils.isEmpty(community) && !community.equals("null") && !community.equals("NULL")){
                //小区不为空
                if(!TextUtils.isEmpty(bussi) && !bussi.equals("null") && !bussi.equals("NULL")){
                    //小区,商圈都存在
                    a = bussi + "\u00a0\u00a0<big>•</big>\u00a0\u00a0" + community ;
                }else{
                    //只有小区
                    a = community;
                }
            }else{
                if(!TextUtils.isEmpty(bussi) && !bussi.equals("null") && !bussi.equals("NULL")) {
                    //只有商圈
                    a = bussi;
                }else{
                    a = "";
                }
            }

            return a;
        }
    }


}
