/*
 * Represents an exchangeable house on the community detail as a serializable bean of strings plus
 * a list of tag strings. Unlike the other exchange item types, the three room-count getters
 * rewrite what they return: 99 shows as "多", and each getter handles bad input in its own way.
 * isHouse3DExist decides from two fields whether a 3D view is available.
 */
package com.valmevan.app.community.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HouseExchangeItem implements Serializable {

    private static final long serialVersionUID = -4367434792925411084L;
    public static final String HOUSE_3D_EXIST = "1";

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
    /**
     * The getter returns the stored list itself, so a caller that changes it changes this object.
     */
    private List<String> tagwall;
    private String img3durl;// 3D看房小图
    private String flag3d;// 是否有3D看房
    
    /**
     * True only for a non-empty img3durl together with flag3d exactly "1"; null in either field
     * gives false, because TextUtils.isEmpty treats null as empty.
     */
    public boolean isHouse3DExist() {
            return !TextUtils.isEmpty(img3durl) && !TextUtils.isEmpty(flag3d) && flag3d.equals(HOUSE_3D_EXIST);
    }
    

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

    public String getBedroom() {
        // "99" returns "多" and "3" returns "3". "abc" fails to parse, prints its stack trace and
        // returns "0". A null or empty value skips parsing and is returned as stored.
        if(!TextUtils.isEmpty(bedroom)){
            try {
                int bedroomInt = Integer.parseInt(bedroom);
                if(bedroomInt < 0){
                    bedroomInt = 0;
                }
                if(bedroomInt == 99){
                    return "多";
                } 
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return "0";
            }
        }
        
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getLivingroom() {
        // Maps 99 the same way as getBedroom. Here a parse failure only prints the stack trace and
        // returns the original string, so "abc" comes back as "abc" instead of "0".
        if(!TextUtils.isEmpty(livingroom)){
            try {
                int livingroomInt = Integer.parseInt(livingroom);
                if(livingroomInt < 0){
                    livingroomInt = 0;
                }
                if(livingroomInt == 99){
                    return "多";
                } 
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return livingroom;
    }

    public void setLivingroom(String livingroom) {
        this.livingroom = livingroom;
    }

    public String getToilet() {
        if(!TextUtils.isEmpty(toilet)){
            // A string comparison is used for 99, so "099" is not mapped. For other values
            // parseInt runs outside any try, so a non-numeric toilet throws NumberFormatException
            // to the caller.
            if(toilet.equals("99")){ 
                return "多";
            }else if(Integer.parseInt(toilet)<0){
                // A negative count overwrites the field itself: after "-1" is read once, the field
                // holds "0" and every later call returns "0".
                toilet = "0";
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
