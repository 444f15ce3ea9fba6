/*
 * Serializable listing model whose fields all arrive as text, plus a list of tag strings. Plain
 * getters return the stored values. The bedroom, living-room and toilet getters turn the count 99
 * into "多", and the toilet getter also rewrites a negative count to "0". isHouse3DExist combines
 * flag3d and img3durl into one yes/no answer for any 3D-related logic.
 */
package com.valmevan.app.community.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 房源信息
 */
public class HouseInfo implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized HouseInfo instances fail to
     * deserialize with a version mismatch.
     */
    private static final long serialVersionUID = -2639800218644174743L;

    private String imgurl;
    private String housesid;
    private String housetitle;

    // 建筑面积
    private String buildarea;
    // 卧室
    private String bedroom;
    // 客厅
    private String livingroom;
    // 卫生间
    private String toilet;
    // 朝向
    private String heading;
    // 价格
    private String price;
    // 合同期限
    private String contracttime;
    // 单价
    private String unitprice;
    // 原因
    private String reason;

    // 房源是否有3D图片播放，该字段值为"1"，对应的img3durl字段有值
    private String flag3d;

    // 房源3D播放界面的图片链接
    private String img3durl;

    // 标签信息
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
    public String getBedroom() {
        // Null or empty text skips parsing and is returned as is. Otherwise the text must be a
        // plain integer or Integer.parseInt throws NumberFormatException. A value parsing to 99
        // yields "多", and every other number, negative included, comes back as the stored text,
        // e.g. "3" gives "3".
        if(!TextUtils.isEmpty(bedroom)){
            int e = Integer.parseInt(bedroom);
            if(e<0){
                e = 0;
            }
            if(e == 99 ){
                return "多";
            }else{
                return bedroom;
            }
        }
        return bedroom;
    }
    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }
    public String getLivingroom() {
        // Same rule as getBedroom: text parsing to 99 maps to "多", any other integer text is
        // returned unchanged, and non-numeric text throws NumberFormatException.
        if(!TextUtils.isEmpty(livingroom)){
            int e = Integer.parseInt(livingroom);
            if(e<0){
                e = 0;
            }
            if(e == 99 ){
                return "多";
            }else{
                return livingroom;
            }
        }
        return livingroom;
    }
    public void setLivingroom(String livingroom) {
        this.livingroom = livingroom;
    }
    public String getToilet() {
        // Unlike the other two room getters, 99 is matched by exact text before any parsing. A
        // negative count overwrites the field itself, so "-1" becomes "0" and later reads and
        // serialization also see "0"; non-numeric text still throws NumberFormatException.
        if(!TextUtils.isEmpty(toilet)){
            if(toilet.equals("99")){
                return "多";
            }else{
                int e = Integer.parseInt(toilet);
                if(e<0){
                    toilet = "0";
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

    // 如果房源需要在列表显示3D图标或与3D标识有关的业务逻辑，请用此方法获取判断
    public static final String HOUSE_3D_EXIST = "1";
    /**
     * Both strings must be non-empty and flag3d must equal "1"; for example flag3d "1" with a null
     * img3durl gives false, and flag3d "2" with a URL also gives false.
     */
    public boolean isHouse3DExist() {
        if (TextUtils.isEmpty(img3durl) || TextUtils.isEmpty(flag3d)) return false;
        if (flag3d.equals(HOUSE_3D_EXIST)) return true;
        return false;
    }
}
