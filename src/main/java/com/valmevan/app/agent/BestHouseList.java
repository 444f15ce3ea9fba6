/*
 * Holds a count and a list of HouseListItem houses, each a serializable record of identifiers,
 * location names, price, layout, coordinates and display text. Two item methods derive values
 * instead of returning a field: isHouse3DExist combines the 3D image URL with a flag, and
 * getToiletName turns the toilet number into display text. As in AgentListData, count is a String
 * set separately from the list, so it need not match the list size.
 */
package com.valmevan.app.agent;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class BestHouseList implements Serializable{

    private String count;

    private List<HouseListItem> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<HouseListItem> getList() {
        return list;
    }

    public void setList(List<HouseListItem> list) {
        this.list = list;
    }

    /**
     * Static nested, so an item carries no reference to an enclosing BestHouseList and can be
     * serialized alone. Its field types (primitives, String and List of String) are serializable,
     * but the List assigned to tagwall must itself be a serializable implementation.
     */
    public static class HouseListItem  implements Serializable{
        private int id;
        private int ident;
        private int housesid;
        private String housetitle;
        private String imgurl;

        public String getImg3durl() {
            return img3durl;
        }

        public void setImg3durl(String img3durl) {
            this.img3durl = img3durl;
        }
        /**
         * True only when img3durl is non-empty and flag3d is exactly "1". TextUtils.isEmpty treats
         * null and "" alike, so either missing value gives false. For example, a URL with flag "1"
         * gives true; the same URL with flag "0" or a null flag gives false; and flag "1" with an
         * empty URL also gives false. The isEmpty check on flag3d also keeps equals from being
         * called on null.
         */
        public boolean isHouse3DExist() {
            return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d)
                    && flag3d.equals("1");
        }

        public String getFlag3d() {
            return flag3d;
        }

        public void setFlag3d(String flag3d) {
            this.flag3d = flag3d;
        }

        private String img3durl;
        private String flag3d;


        private int communityid;
        private String communityname;
        private int qyid;
        private String qyname;
        private int sqid;
        private String sqname;
        private int price;
        private double buildarea;
        private int bedroom;
        private int livingroom;
        /**
         * x and y are doubles that read 0.0 until set, so an unset position cannot be told apart
         * from one at 0, 0.
         */
        private double x;
        private double y;
        private String distance;
        private String heading;
        private String buildage;
        private String remark;
        private String infostate;
        private String dkcount;
        private List<String> tagwall;
        private int toilet;

        public int getIdent() {
            return ident;
        }

        public void setIdent(int ident) {
            this.ident = ident;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHousesid() {
            return housesid;
        }

        public void setHousesid(int housesid) {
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

        public int getCommunityid() {
            return communityid;
        }

        public void setCommunityid(int communityid) {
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public double getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(double buildarea) {
            this.buildarea = buildarea;
        }

        public int getBedroom() {
            return bedroom;
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public int getLivingroom() {
            return livingroom;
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

        /**
         * Returns the String distance typed as Object, like getRemark, getInfostate and
         * getDkcount. Callers must cast it to use it as text.
         */
        public Object getDistance() {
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

        public int getToilet() {
            return toilet;
        }

        /**
         * Clamps a negative toilet count to 0 and writes it back into the field, so the getter and
         * the serialized form also change after this call. Any value other than 99 becomes its
         * decimal text: -2 becomes "0" and 2 becomes "2", while 99 gives the fixed marker.
         */
        public String getToiletName() {
            if (toilet < 0) {
                toilet = 0;
            }
            // 99 is shown as "many"
            return toilet == 99 ? "多" : toilet + "";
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

        public Object getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getInfostate() {
            return infostate;
        }

        public void setInfostate(String infostate) {
            this.infostate = infostate;
        }

        public Object getDkcount() {
            return dkcount;
        }

        public void setDkcount(String dkcount) {
            this.dkcount = dkcount;
        }

        public List<String> getTagwall() {
            return tagwall;
        }

        public void setTagwall(List<String> tagwall) {
            this.tagwall = tagwall;
        }


    }
}
