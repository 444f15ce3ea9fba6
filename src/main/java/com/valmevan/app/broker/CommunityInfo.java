/*
 * Holds one residential community's details (address, type, heating, price, developer, property
 * management) together with three lists of house listings: current ones, past deals and exchange
 * houses. The object is a plain Serializable holder filled through setters. Because every nested
 * listing type is also Serializable, the whole community with its lists can be serialized as one
 * object graph. For current and exchange listings, the room-count getters turn the count 99 into
 * the text "多" ("many"). Past-deal listings return every field exactly as stored.
 */
package com.valmevan.app.broker;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 小区各种挂牌情况
 */
public class CommunityInfo implements Serializable {
    /**
     * Fixed serialVersionUID so that instances serialized earlier still deserialize after
     * compatible edits to the class. Changing it makes those older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8024674544220177320L;

    /**
     * These two values match the ones documented on the nested flag3d fields: "1" when a 3D
     * viewing link exists and "0" when it does not.
     */
    public static final String SEE_HOUSE_3D_URL_EXIST = "1"; // 有3d链接
    public static final String SEE_HOUSE_3D_URL_UNEXIST = "0"; // 无3d连接

    /**
     * Every community-level field is kept as a raw String exactly as set, with no parsing or
     * checks, so numeric-looking values such as price stay text.
     */
    private String ratio;

    private String address;
    private String startData;
    private String sqname;
    private String communitytype;
    private String heating;
    private String price;
    private String develop;
    private String realty_management;

    /**
     * The three lists stay null until their setters run. The getters hand back the same list
     * reference, so a caller that modifies a returned list changes this object's contents.
     */
    private List<NowCommunityHouse> nowcommunitylist;
    private List<FormerlyCommunityHouse> formerlycommunitylist;
    private List<ExchangeHouse> exchangehouselist;

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartData() {
        return startData;
    }

    public void setStartData(String startData) {
        this.startData = startData;
    }

    public String getSqname() {
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public String getCommunitytype() {
        return communitytype;
    }

    public void setCommunitytype(String communitytype) {
        this.communitytype = communitytype;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDevelop() {
        return develop;
    }

    public void setDevelop(String develop) {
        this.develop = develop;
    }

    public String getRealty_management() {
        return realty_management;
    }

    public void setRealty_management(String realty_management) {
        this.realty_management = realty_management;
    }

    public List<NowCommunityHouse> getNowcommunitylist() {
        return nowcommunitylist;
    }

    public void setNowcommunitylist(List<NowCommunityHouse> nowcommunitylist) {
        this.nowcommunitylist = nowcommunitylist;
    }

    public List<FormerlyCommunityHouse> getFormerlycommunitylist() {
        return formerlycommunitylist;
    }

    public void setFormerlycommunitylist(
            List<FormerlyCommunityHouse> formerlycommunitylist) {
        this.formerlycommunitylist = formerlycommunitylist;
    }

    public List<ExchangeHouse> getExchangehouselist() {
        return exchangehouselist;
    }

    public void setExchangehouselist(List<ExchangeHouse> exchangehouselist) {
        this.exchangehouselist = exchangehouselist;
    }

    /**
     * A listing currently on offer in the community. Its bedroom, living-room and toilet getters
     * rewrite the count 99 as "多" instead of returning the stored number.
     */
    public static class NowCommunityHouse implements Serializable {

        private String housesid;
        private String housetitle;
        private String imgurl;
        private String buildarea;
        private String bedroom;
        private String livingroom;
        private String toilet;
        private String heading;
        private String contracttime;
        private String price;
        private String unitprice;
        private String reason;
        private String img3durl;
        private String flag3d;// 是否有3d连接，1:有，0:没有
        /**
         * Free-form tag strings for the listing. The list is stored and returned as given and is
         * null when never set.
         */
        private List<String> tagwall;

        public List<String> getTagwall() {
            return tagwall;
        }

        public void setTagwall(List<String> tagwall) {
            this.tagwall = tagwall;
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

        public String getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(String buildarea) {
            this.buildarea = buildarea;
        }

        /**
         * Parses the stored count and returns "多" when the number is 99; otherwise it returns the
         * stored string unchanged. For example, "99" gives "多" and "3" gives "3". Because the
         * check is numeric, "099" also gives "多". A null or empty value skips parsing and is
         * returned as is.
         */
        public String getBedroom() {
            if (!TextUtils.isEmpty(bedroom)) {
                // A non-numeric value such as "3室" makes Integer.parseInt throw
                // NumberFormatException out of the getter.
                int brsNumIn = Integer.parseInt(bedroom);
                // The clamp to zero only changes the local copy used for the 99 test, so a stored
                // "-1" is still returned as "-1".
                brsNumIn = brsNumIn < 0 ? 0 : brsNumIn;
                if (brsNumIn == 99) {
                    return "多";
                }
            }
            return bedroom;
        }

        public void setBedroom(String bedroom) {
            this.bedroom = bedroom;
        }

        /**
         * Uses the same rule as getBedroom: parse the value, compare it numerically with 99 and
         * return "多" on a match, otherwise return the stored string. Non-numeric text throws
         * NumberFormatException.
         */
        public String getLivingroom() {
            if (!TextUtils.isEmpty(livingroom)) {
                int brsNumIn = Integer.parseInt(livingroom);
                brsNumIn = brsNumIn < 0 ? 0 : brsNumIn;
                if (brsNumIn == 99) {
                    return "多";
                }
            }
            return livingroom;
        }

        public void setLivingroom(String livingroom) {
            this.livingroom = livingroom;
        }

        /**
         * Unlike the bedroom and living-room getters, this one tests for "99" by exact string
         * equality, so "099" is not mapped to "多". A negative number is instead replaced with "0".
         * Non-numeric text other than "99" still reaches parseInt and throws
         * NumberFormatException.
         */
        public String getToilet() {
            if (!TextUtils.isEmpty(toilet)) {
                if (toilet.equals("99")) {
                    return "多";
                } else {
                    if (Integer.parseInt(toilet) < 0) {
                        // The replacement is written to the field itself, not to a local. After
                        // the first read of, say, "-2", later reads, serialization and the
                        // object's state all see "0".
                        toilet="0";
                    }
                }
            }
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getContracttime() {
            return contracttime;
        }

        public void setContracttime(String contracttime) {
            this.contracttime = contracttime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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
    }

    /**
     * A deal already closed in the community. It carries a signing date, an actual price and text
     * fields for orientation and floor. Its getters return every stored value untouched, so a room
     * count of 99 comes back as "99" and negatives stay negative.
     */
    public static class FormerlyCommunityHouse implements Serializable {
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String buildarea;
        private String bedroom;
        private String livingroom;
        private String toilet;
        private String unitprice;
        private String headingstr;
        private String signdate;
        private String floorstr;
        private String realprice;

        public String getFloorstr() {
            return floorstr;
        }

        public void setFloorstr(String floorstr) {
            this.floorstr = floorstr;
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

        public String getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(String buildarea) {
            this.buildarea = buildarea;
        }

        /**
         * No 99-to-"多" mapping or parsing happens here. Any string, including a non-numeric one,
         * is returned safely without an exception.
         */
        public String getBedroom() {
            return bedroom;
        }

        public void setBedroom(String bedroom) {
            this.bedroom = bedroom;
        }

        public String getLivingroom() {
            return livingroom;
        }

        public void setLivingroom(String livingroom) {
            this.livingroom = livingroom;
        }

        public String getToilet() {
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getHeadingstr() {
            return headingstr;
        }

        public void setHeadingstr(String headingstr) {
            this.headingstr = headingstr;
        }

        public String getSigndate() {
            return signdate;
        }

        public void setSigndate(String signdate) {
            this.signdate = signdate;
        }

        public String getRealprice() {
            return realprice;
        }

        public void setRealprice(String realprice) {
            this.realprice = realprice;
        }
    }

    /**
     * A listing offered through exchange. It has the same fields as NowCommunityHouse except the
     * tag list, including the 3D link and flag.
     */
    public static class ExchangeHouse implements Serializable {
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String buildarea;
        private String bedroom;
        private String livingroom;
        private String toilet;
        private String heading;
        private String contracttime;
        private String price;
        private String unitprice;
        private String reason;
        private String img3durl;
        private String flag3d;// 是否有3d连接， 1:有，0:没有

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

        public String getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(String buildarea) {
            this.buildarea = buildarea;
        }

        /**
         * Same numeric rule as NowCommunityHouse.getBedroom: 99 (or "099") gives "多", null or
         * empty is returned as is, and non-numeric text throws NumberFormatException.
         */
        public String getBedroom() {
            if (!TextUtils.isEmpty(bedroom)) {
                int brsNumIn = Integer.parseInt(bedroom);
                brsNumIn = brsNumIn < 0 ? 0 : brsNumIn;
                if (brsNumIn == 99) {
                    return "多";
                }
            }
            return bedroom;
        }

        public void setBedroom(String bedroom) {
            this.bedroom = bedroom;
        }

        /**
         * Same logic as getBedroom. The negative clamp affects only the local value, so a stored
         * "-1" is returned unchanged.
         */
        public String getLivingroom() {
            if (!TextUtils.isEmpty(livingroom)) {
                int brsNumIn = Integer.parseInt(livingroom);
                brsNumIn = brsNumIn < 0 ? 0 : brsNumIn;
                if (brsNumIn == 99) {
                    return "多";
                }
            }
            return livingroom;
        }

        public void setLivingroom(String livingroom) {
            this.livingroom = livingroom;
        }

        /**
         * Exact-string "99" check as in NowCommunityHouse.getToilet. A negative stored value is
         * overwritten with "0" in the field on first read.
         */
        public String getToilet() {
            if (!TextUtils.isEmpty(toilet)) {
                if (toilet.equals("99")) {
                    return "多";
                } else {
                    if (Integer.parseInt(toilet) < 0) {
                        toilet="0";
                    }
                }
            }
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getContracttime() {
            return contracttime;
        }

        public void setContracttime(String contracttime) {
            this.contracttime = contracttime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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
    }
}
