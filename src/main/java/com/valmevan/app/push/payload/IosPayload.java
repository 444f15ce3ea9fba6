/*
 * Holds the data for one push as a mutable bean. At the top level it keeps a card id, an hids
 * string, an int count and a pushtime string, plus up to two detail objects, one ExchangeDetail
 * and one RentDetail. Every method only reads or assigns a field, with no validation, defaulting
 * or conversion, so unset strings stay null and unset ints stay 0. Both detail types are inner
 * classes that must be created from an existing IosPayload, and both can be attached at once
 * because setting one never clears the other. The top-level cardid and hids are separate from the
 * fields of the same names inside each detail, and nothing copies values between them.
 */
package com.valmevan.app.push.payload;

import java.io.Serializable;

public class IosPayload implements Serializable {

    /**
     * Independent of the cardid held inside ExchangeDetail and RentDetail: setting one leaves the
     * others unchanged, and an unset value reads as 0, which looks the same as a stored 0.
     */
    private int cardid;
    /**
     * A separate copy from the hids strings in both detail classes; a caller that wants them to
     * match must set each one.
     */
    private String hids;
    /**
     * An int here, while both detail classes keep count as a String, so moving a value between
     * them needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException for null or non-numeric text.
     */
    private int count;
    /**
     * Stored as given, with no parsing or format check, so a malformed time is only noticed by
     * whatever code later reads it.
     */
    private String pushtime;

    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }

    public String getHids() {
        return hids;
    }

    public void setHids(String hids) {
        this.hids = hids;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }


    /**
     * Both detail references start null and are independent of each other, so readers must
     * null-check each one rather than assume exactly one is present.
     */
    private ExchangeDetail brainChooseExchange;
    private RentDetail brainChooseRent;

    public ExchangeDetail getBrainChooseExchange() {
        return brainChooseExchange;
    }

    public void setBrainChooseExchange(ExchangeDetail brainChooseExchange) {
        this.brainChooseExchange = brainChooseExchange;
    }

    public RentDetail getBrainChooseRent() {
        return brainChooseRent;
    }

    public void setBrainChooseRent(RentDetail brainChooseRent) {
        this.brainChooseRent = brainChooseRent;
    }


    /**
     * Non-static inner class, so every instance keeps a hidden reference to the IosPayload that
     * created it and must be built as payload.new ExchangeDetail(). Java serialization of an
     * instance therefore also writes that enclosing payload, including the payload's own detail
     * references.
     */
    public class ExchangeDetail implements Serializable {

        /**
         * Several values here pair with a companion field ending in name: price and pricename,
         * broom and broomname, buildarea and buildareaname, exchangeneed and exchangeneedname, tag
         * and tagname. Each setter writes only its own field, so callers must keep both halves of
         * a pair in step.
         */
        private String price;
        private String broom;
        /**
         * Single-valued districtid, sqid and tag, where RentDetail uses the plural districtids,
         * sqids and tags with districtnames and sqnames. Code that handles both details must call
         * the getter names that match each class.
         */
        private String districtid;
        private String lineName;
        private String exchangeneedname;
        private String broomname;
        private String stationid;
        private String sqid;
        private String exchangeneed;
        private String districtname;
        private String hids;
        private String tag;
        private String sqname;
        /**
         * A String, unlike the outer payload's int count, so it may be null or non-numeric and is
         * never checked here.
         */
        private String count;
        private String datetime;
        private String companysid;
        /**
         * One of only two int fields in this class, with pushmsg; both read 0 until set, while
         * every other field reads null.
         */
        private int cardid;
        private String uid;
        private String pricename;
        private String stationName;
        private String lineid;
        private String buildyear;
        private String buildarea;
        private String heading;
        /**
         * Stored as a bare int with no allowed range, so any value, negatives included, is kept
         * unchanged.
         */
        private int pushmsg;
        private String buildareaname;
        private String tagname;


        public int getCardid() {
            return cardid;
        }

        public void setCardid(int cardid) {
            this.cardid = cardid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBroom() {
            return broom;
        }

        public void setBroom(String broom) {
            this.broom = broom;
        }

        public String getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(String buildarea) {
            this.buildarea = buildarea;
        }

        public String getLineid() {
            return lineid;
        }

        public void setLineid(String lineid) {
            this.lineid = lineid;
        }


        public String getStationid() {
            return stationid;
        }

        public void setStationid(String stationid) {
            this.stationid = stationid;
        }


        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getDistrictid() {
            return districtid;
        }

        public void setDistrictid(String districtid) {
            this.districtid = districtid;
        }


        public String getSqid() {
            return sqid;
        }

        public void setSqid(String sqid) {
            this.sqid = sqid;
        }


        public String getSqname() {
            return sqname;
        }

        public void setSqname(String sqname) {
            this.sqname = sqname;
        }

        public String getExchangeneed() {
            return exchangeneed;
        }

        public void setExchangeneed(String exchangeneed) {
            this.exchangeneed = exchangeneed;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getPushmsg() {
            return pushmsg;
        }

        public void setPushmsg(int pushmsg) {
            this.pushmsg = pushmsg;
        }

        public String getDistrictname() {
            return districtname;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }


        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getBuildyear() {
            return buildyear;
        }

        public void setBuildyear(String buildyear) {
            this.buildyear = buildyear;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getHids() {
            return hids;
        }

        public void setHids(String hids) {
            this.hids = hids;
        }

        public String getCompanysid() {
            return companysid;
        }

        public void setCompanysid(String companysid) {
            this.companysid = companysid;
        }

        public String getPricename() {
            return pricename;
        }

        public void setPricename(String pricename) {
            this.pricename = pricename;
        }

        public String getBroomname() {
            return broomname;
        }

        public void setBroomname(String broomname) {
            this.broomname = broomname;
        }


        public String getBuildareaname() {
            return buildareaname;
        }

        public void setBuildareaname(String buildareaname) {
            this.buildareaname = buildareaname;
        }

        public String getExchangeneedname() {
            return exchangeneedname;
        }

        public void setExchangeneedname(String exchangeneedname) {
            this.exchangeneedname = exchangeneedname;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }
    }


    /**
     * Created through an existing IosPayload in the same way as ExchangeDetail. Its field set
     * differs: it adds renttype and renttypename and has no heading, buildyear, exchangeneed or
     * exchangeneedname.
     */
    public class RentDetail implements Serializable {

        private String broom;
        private String price;
        /**
         * Plural counterparts of ExchangeDetail's districtid, sqid and tag. Each is held as a
         * single String, and nothing here splits it or checks it against districtnames or sqnames.
         */
        private String districtids;
        private String lineName;
        private String broomname;
        private String stationid;
        private String sqids;
        /**
         * A String like ExchangeDetail's count, not the outer payload's int count.
         */
        private String count;
        private String districtnames;
        private String renttype;
        private int pushmsg;
        private String hids;
        private String tags;
        private String sqnames;
        private String buildareaname;
        private String tagname;
        private String pricename;
        private String uid;
        private String stationName;
        /**
         * cardid and pushmsg are the only ints here and read 0 until set; this cardid is
         * independent of the outer payload's cardid.
         */
        private int cardid;
        private String lineid;
        private String companysid;
        private String renttypename;
        private String buildarea;
        private String datetime;


        public int getCardid() {
            return cardid;
        }

        public void setCardid(int cardid) {
            this.cardid = cardid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        public String getBroom() {
            return broom;
        }

        public void setBroom(String broom) {
            this.broom = broom;
        }


        public String getDistrictids() {
            return districtids;
        }

        public void setDistrictids(String districtids) {
            this.districtids = districtids;
        }


        public String getDistrictnames() {
            return districtnames;
        }

        public void setDistrictnames(String districtnames) {
            this.districtnames = districtnames;
        }

        public String getSqids() {
            return sqids;
        }

        public void setSqids(String sqids) {
            this.sqids = sqids;
        }

        public String getSqnames() {
            return sqnames;
        }

        public void setSqnames(String sqnames) {
            this.sqnames = sqnames;
        }

        public String getLineid() {
            return lineid;
        }

        public void setLineid(String lineid) {
            this.lineid = lineid;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getStationid() {
            return stationid;
        }

        public void setStationid(String stationid) {
            this.stationid = stationid;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * renttype and renttypename are set separately, so one can be present while the other is
         * null.
         */
        public String getRenttype() {
            return renttype;
        }

        public void setRenttype(String renttype) {
            this.renttype = renttype;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getPushmsg() {
            return pushmsg;
        }

        public void setPushmsg(int pushmsg) {
            this.pushmsg = pushmsg;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getHids() {
            return hids;
        }

        public void setHids(String hids) {
            this.hids = hids;
        }

        public String getCompanysid() {
            return companysid;
        }

        public void setCompanysid(String companysid) {
            this.companysid = companysid;
        }

        public String getBuildarea() {
            return buildarea;
        }

        public void setBuildarea(String buildarea) {
            this.buildarea = buildarea;
        }

        public String getRenttypename() {
            return renttypename;
        }

        public void setRenttypename(String renttypename) {
            this.renttypename = renttypename;
        }

        public String getPricename() {
            return pricename;
        }

        public void setPricename(String pricename) {
            this.pricename = pricename;
        }

        public String getBroomname() {
            return broomname;
        }

        public void setBroomname(String broomname) {
            this.broomname = broomname;
        }


        public String getBuildareaname() {
            return buildareaname;
        }

        public void setBuildareaname(String buildareaname) {
            this.buildareaname = buildareaname;
        }

        /**
         * Returns the singular tagname even though the matching id field is the plural tags; the
         * two are never updated together.
         */
        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }
    }

}
