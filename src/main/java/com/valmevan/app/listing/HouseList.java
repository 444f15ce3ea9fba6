/*
 * Models a housing list as a list of HouseItem objects whose fields are filled through setters.
 * Several getters turn raw values into display values: room counts below 0 are clamped to 0 and 99
 * is shown as "多", a null sqname becomes an empty string, the infostate text maps to a code of 0,
 * 1 or 2, and isHouse3DExist combines the 3D URL with its flag. Some of these getters write the
 * normalized value back into the field, so reading an item can change what toString and later raw
 * reads return.
 */
package com.valmevan.app.listing;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 二手房列表
 */
public class HouseList implements Serializable {
    private static final long serialVersionUID = 8083961116779156253L;
    /**
     * Null until setList is called; getList returns this same list rather than a copy.
     */
    private List<HouseItem> list;

    public List<HouseItem> getList() {
        return list;
    }



    public void setList(List<HouseItem> list) {
        this.list = list;
    }

    /**
     * 房子项
     */
    public static class HouseItem implements Serializable{

        /**
         * Declared explicitly, so adding fields does not change the ID checked when items are
         * deserialized.
         */
        private static final long serialVersionUID = 2922255552306720604L;

        /**
         * Intended values of readflag; nothing in this class compares readflag against them.
         */
        public static final String READ = "0";//已读
        public static final String UNREAD = "1"; //未读

        /**
         * isHouse3DExist compares flag3d with SEE_HOUSE_3D_URL_EXIST; the UNEXIST constant is not
         * referenced in this class.
         */
        public static final String SEE_HOUSE_3D_URL_EXIST = "1";       //3d看房图片链接存在
        public static final String SEE_HOUSE_3D_URL_UNEXIST = "0";     //3d看房图片链接不存在
        /**
         * 卧室
         */
        private int bedroom;
        /**
         * （建筑面积）
         */
        private double buildarea;
        /**
         * 小区ID
         */
        private long communityid;
        /**
         * 城市ID
         */
        private String cityid;
        /**
         * 小区名称
         */
        private String communityname;
        /**
         * 距离
         */
        private String distance;
        /**
         * 朝向
         */
        private String heading;
        /**
         * 房源编号
         */
        private String housesid;

        /**
         * 房源标题
         */
        private String housetitle;
        /**
         * 房子图片
         */
        private String imgurl;
        private String listedtime;
        /**
         * 状态 "已成交" "已下架"
         */
        private String infostate;

         /**
          * Holds the code derived from infostate. getInfostateInt recomputes and overwrites it on
          * every call, so a value given to setInfostateInt lasts only until the next read.
          */
         private int infostateInt;


        /**
         * 客厅
         */
        private int livingroom;
        /**
         * 挂牌价
         */
        private double price;
        /**
         * 行政区
         */
        private String qyname;
        /**
         * 商圈
         */
        private String sqname;
        /**
         * Plain flag set only through setDateTimeShow; nothing here derives it from listedtime or
         * datetime.
         */
        private boolean isDateTimeShow;
        /**
         * 标签
         */
        private String[] tagwall;
        /**
         * 卫生间个数
         */
        private String toilet;
        /**
         * Reached through getWhouseid and setWhouseid rather than through accessors named after
         * the field.
         */
        private long whousesid;
        /**
         * 均价
         */
        private String unitprice;

        /**
         * 用于CheckBox的状态保存
         */
        public boolean isCheckBoxSelected;

        /**
         * 是否已读 标记 0已读 1未读
         */
        private String readflag;
        /**
         * 商圈id
         */
        private String sqid;
        /**
         * 价格变动幅度
         */
        private String ratio;
        /**
         * 3D看房的url
         */
        private String img3durl;

        /**
         * 3D看房url是否存在标识符  0 没有  1 有
         */
        private String flag3d;

        private String datetime;


        /**
         * 面积
         */
        private double area;

        /**
         * Returns the raw count, so it can still be negative or 99; getBedRoomName is the
         * normalized form, and it clamps negatives in place.
         */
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

        public long getWhouseid() {
            return whousesid;
        }

        public void setWhouseid(long whouseid) {
            this.whousesid = whouseid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public int getInfostateInt() {
            // Mapping: null or empty gives 0, "已成交" gives 1, "已下架" gives 2, and any other text
            // falls to 0.
            if(TextUtils.isEmpty(infostate)) {
               infostateInt = 0;
            }else if(infostate.equals("已成交")) {
               infostateInt = 1;
            }else if(infostate.equals("已下架")) {
               infostateInt = 2;
            }else {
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

        public void setInfostateInt(int infostateInt) {
            this.infostateInt = infostateInt;
        }

        public String getSqid() {
            return sqid;
        }

        public void setSqid(String sqid) {
            this.sqid = sqid;
        }

        public String getBedRoomName() {
            // A negative count is clamped to 0 and written back into bedroom, and 99 is shown as
            // "多". For example, -1 returns "0" and leaves bedroom at 0, 3 returns "3", and 99
            // returns "多".
            if(bedroom < 0)
                bedroom = 0;
            return bedroom == 99?"多":bedroom+"";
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

        public String getLivingRoomName() {
            // Same rule as getBedRoomName, applied to livingroom: a value below 0 becomes 0 and
            // stays 0, 99 becomes "多", and 2 gives "2".
            if(livingroom < 0)
                livingroom = 0;
            return livingroom == 99?"多":livingroom+"";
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

        public String getSqname() {
            // Null is replaced by "" and stored, so later reads and toString show an empty string
            // instead of null.
            if(sqname == null)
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
         * Stores the caller's array as given; getTagwall returns that same array.
         */
        public void setTagwal(String[] tagwall) {
            this.tagwall = tagwall;
        }

        public String getToilet() {
            // A null or empty toilet skips every check and is returned as is, so this getter can
            // return null.
            if (!TextUtils.isEmpty(toilet)) {
                // "99" is turned into "多" only in the return value; the field keeps "99".
                if (toilet.equals("99")) {
                    return "多";
                } else if (Integer.parseInt(toilet) < 0) {
                    toilet = "0";
                }
            }
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        /**
         * x and y are declared further down the class; Java allows a method body to use a field
         * declared later.
         */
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

        //上架时间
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

        /**
         * 是否显示上架时间
         * @return
         */
        public boolean isDateTimeShow() {
            return isDateTimeShow;
        }

        public void setDateTimeShow(boolean dateTimeShow) {
            isDateTimeShow = dateTimeShow;
        }


        private double x;
        private double y;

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
         * 当前是否存在3D看房
         * @return 仅当3D看房url存在 以及 flag3d 等于 1 的时候才会返回true 其他情况返回false
         */
        public boolean isHouse3DExist(){
            // For example, a set img3durl with flag3d "0" gives false, and flag3d "1" with a null
            // or empty img3durl also gives false.
            return  !TextUtils.isEmpty(img3durl)&&!TextUtils.isEmpty(flag3d) && flag3d.equals(SEE_HOUSE_3D_URL_EXIST);
        }


        @Override
        public String toString() {
            // The label reads SecondHandHouseBean, and only some fields are printed: readflag,
            // ratio, img3durl, flag3d, datetime, listedtime, area, whousesid and the checkbox
            // state are left out. Fields are read directly, so room counts and toilet appear raw
            // unless a normalizing getter has already rewritten them.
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
