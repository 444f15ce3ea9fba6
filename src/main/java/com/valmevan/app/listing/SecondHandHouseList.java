/*
 * Holds a list of second-hand house entries for serialization, with each entry's fields and some
 * display helpers in the nested SecondHandHouse. Several getters normalise values as they read:
 * they clamp room counts, map 99 to "多", turn a null sqname into "" and derive a status code from
 * the infostate text. Some of them write the normalised value back into the field, so reading an
 * entry can change it. The 3D check needs both a non-empty image URL and the flag value "1".
 */
package com.valmevan.app.listing;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SecondHandHouseList implements Serializable {
    /**
     * Keep this value unchanged, or data serialized earlier can no longer be read back into this
     * class.
     */
    private static final long serialVersionUID = 8083961116779156253L;
    private List<SecondHandHouse> list;

    public List<SecondHandHouse> getList() {
        return list;
    }

    public void setList(List<SecondHandHouse> list) {
        this.list = list;
    }

    /**
     * One house entry. Its accessors mostly pass values straight through, except for the room,
     * toilet, sqname and status getters and isHouse3DExist.
     */
    public static class SecondHandHouse implements Serializable {
        /**
         * Here readflag "1" marks an entry as unread and "0" as read, which is the reverse of a
         * plain true/false reading.
         */
        public static final String UNREAD = "1";
        public static final String READ = "0";
        private static final long serialVersionUID = 2922255552306720604L;
        //是否有3D数据
        public static final String SEE_HOUSE_3D_URL_UNEXIST = "0";
        /**
         * flag3d must equal this exact String for isHouse3DExist to report true.
         */
        public static final String SEE_HOUSE_3D_URL_EXIST = "1";
        private double area;
        private long whousesid;
        private String cityid;
        private String readflag;
        private int bedroom;
        private double buildarea;
        private long communityid;
        private String communityname;
        private String distance;
        private String heading;
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String infostate;
        private int infostateInt; //1 已成交, 2 已下架, 其余 0
        private int livingroom;
        private double price;
        private String qyname;
        private String sqname;
        private String[] tagwall;
        private String toilet;
        private String unitprice;
        private double x;
        private double y;
        private String sqid;
        private String listedtime;
        private String ratio;
        private String datetime;
        private String img3durl;
        private String flag3d;
        /**
         * The display flags are plain booleans that start out false; isCheckBoxSelected is public
         * and is read and written without accessors.
         */
        private boolean isDateTimeShow;
        public boolean isCheckBoxSelected;

        public int getBedroom() {
            return bedroom;
        }

        public int getLivingroom() {
            return livingroom;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        /**
         * The accessors drop the "s" of the field name whousesid, so search for getWhouseid and
         * setWhouseid when tracing this value.
         */
        public long getWhouseid() {
            return whousesid;
        }

        public void setWhouseid(long whousesid) {
            this.whousesid = whousesid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        /**
         * The code is rebuilt from the infostate text on every call and overwrites the stored
         * field. For example, infostate "已下架" gives 2, and null, "" or any other text gives 0.
         */
        public int getInfostateInt() {
            if (TextUtils.isEmpty(infostate)) {
                infostateInt = 0;
            } else if (infostate.equals("已成交")) {
                infostateInt = 1;
            } else if (infostate.equals("已下架")) {
                infostateInt = 2;
            } else {
                infostateInt = 0;
            }

            return infostateInt;
        }

        public String getReadflag() {
            return readflag;
        }

        public void setReadflag(String readflag) {
            this.readflag = readflag;
        }

        /**
         * A value set here lasts only until the next getInfostateInt call, which replaces it with
         * the code derived from infostate.
         */
        public void setInfostateInt(int infostateInt) {
            this.infostateInt = infostateInt;
        }

        public String getSqid() {
            return sqid;
        }

        public void setSqid(String sqid) {
            this.sqid = sqid;
        }

        /**
         * Has a side effect: a negative bedroom is written back as 0 before it is formatted. For
         * example, -1 becomes "0", 99 becomes "多" and 3 becomes "3".
         */
        public String getBedRoomName() {

            if (bedroom < 0)
                bedroom = 0;

            return bedroom == 99 ? "多" : bedroom + "";
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public double getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(double buildarea) {
            this.buildarea = buildarea;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getHousesid() {
            return housesid;
        }

        public void setHousesid(String housesid) {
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

        /**
         * Works the same way as getBedRoomName: a negative livingroom is stored as 0, 99 reads as
         * "多" and any other number is returned as its decimal text.
         */
        public String getLivingRoomName() {
            if (livingroom < 0)
                livingroom = 0;

            return livingroom == 99 ? "多" : livingroom + "";
        }

        public void setLivingroom(int livingroom) {
            this.livingroom = livingroom;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getQyname() {
            return qyname;
        }

        public void setQyname(String qyname) {
            this.qyname = qyname;
        }

        /**
         * Replaces a null sqname with "" and stores it, so after the first call this getter never
         * returns null.
         */
        public String getSqname() {
            if (sqname == null)
                sqname = "";
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        public String[] getTagwall() {
            return tagwall;
        }

        /**
         * The setter is spelled setTagwal while the getter is getTagwall, so code that looks up
         * the pair by name will not match them.
         */
        public void setTagwal(String[] tagwall) {
            this.tagwall = tagwall;
        }

        /**
         * null and "" are returned unchanged. "99" returns "多" without changing the field. Any
         * other value is parsed as an int, which throws NumberFormatException for non-numeric
         * text, and a negative value is stored as "0", so "-2" gives "0" while "2" gives "2".
         */
        public String getToilet() {
            if (!TextUtils.isEmpty(toilet)) {

                if (toilet.equals("99")) {
                    return "多";
                }
                if (Integer.parseInt(toilet) < 0)
                    toilet = "0";
            }

            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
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

        public String getInfostate() {
            return infostate;
        }

        public void setInfostate(String infostate) {
            this.infostate = infostate;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getListedtime() {
            return listedtime;
        }

        public void setListedtime(String listedtime) {
            this.listedtime = listedtime;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public boolean isDateTimeShow() {
            return isDateTimeShow;
        }

        public void setDateTimeShow(boolean isDateTimeShow) {
            this.isDateTimeShow = isDateTimeShow;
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
         * Needs all three conditions. For example, flag3d "1" with an empty img3durl gives false,
         * and a set img3durl with flag3d "0" gives false too.
         */
        public boolean isHouse3DExist() {
            return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d) && flag3d.equals(SEE_HOUSE_3D_URL_EXIST);
        }

        /**
         * Leaves out area, whousesid, cityid, readflag, listedtime, ratio, datetime, img3durl and
         * flag3d. tagwall is concatenated as an array, so it prints the array's type and hash
         * code, not its tags.
         */
        @Override
        public String toString() {
            return "SecondHandHouseBean{" +
                    "bedroom=" + bedroom +
                    ", buildarea=" + buildarea +
                    ", communityid=" + communityid +
                    ", communityname='" + communityname + '\'' +
                    ", distance='" + distance + '\'' +
                    ", heading='" + heading + '\'' +
                    ", housesid='" + housesid + '\'' +
                    ", housetitle='" + housetitle + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    ", infostate='" + infostate + '\'' +
                    ", livingroom=" + livingroom +
                    ", price=" + price +
                    ", qyname='" + qyname + '\'' +
                    ", sqname='" + sqname + '\'' +
                    ", tagwall='" + tagwall + '\'' +
                    ", toilet='" + toilet + '\'' +
                    ", unitprice='" + unitprice + '\'' +
                    ", x=" + x +
                    ", y=" + y +
                    ", sqid='" + sqid + '\'' +
                    '}';
        }
    }
}
