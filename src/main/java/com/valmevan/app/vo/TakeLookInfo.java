/*
 * Serializable record of one viewing appointment's details, with sixteen String fields. Each field
 * is read and written through a plain getter and setter that stores the given value unchanged,
 * including null. A toString renders all of them. The class is a field type in both OrderDetail
 * and OrderList.OrderItem, so a change here affects both.
 */
package com.valmevan.app.vo;

import java.io.Serializable;

public class TakeLookInfo implements Serializable {
    /**
     * addattr1 to addattr5 are stored and returned as given; no code here reads or interprets
     * them.
     */
    private String addattr1;
    private String addattr2;
    private String addattr3;
    private String addattr4;
    private String addattr5;
    private String appellation;
    private String cellphone;
    private String cellphoneCode;
    /**
     * Times are kept as text, and nothing here parses or checks their format, so callers must
     * convert them before comparing or sorting them as dates.
     */
    private String createTime;
    private String id;
    /**
     * isDel is a String rather than a boolean, so any check of it has to compare text.
     */
    private String isDel;
    private String tags;
    private String tagsName;
    private String takeLookBlock;
    private String takeLookRemark;
    private String takeLookTime;

    public String getAddattr1() {
        return addattr1;
    }

    public void setAddattr1(String addattr1) {
        this.addattr1 = addattr1;
    }

    public String getAddattr2() {
        return addattr2;
    }

    public void setAddattr2(String addattr2) {
        this.addattr2 = addattr2;
    }

    public String getAddattr3() {
        return addattr3;
    }

    public void setAddattr3(String addattr3) {
        this.addattr3 = addattr3;
    }

    public String getAddattr4() {
        return addattr4;
    }

    public void setAddattr4(String addattr4) {
        this.addattr4 = addattr4;
    }

    public String getAddattr5() {
        return addattr5;
    }

    public void setAddattr5(String addattr5) {
        this.addattr5 = addattr5;
    }

    public String getAppellation() {
        return appellation;
    }

    public void setAppellation(String appellation) {
        this.appellation = appellation;
    }

    /**
     * Returned exactly as set; the separate cellphoneCode field is not combined with it here.
     */
    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCellphoneCode() {
        return cellphoneCode;
    }

    public void setCellphoneCode(String cellphoneCode) {
        this.cellphoneCode = cellphoneCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getTakeLookBlock() {
        return takeLookBlock;
    }

    public void setTakeLookBlock(String takeLookBlock) {
        this.takeLookBlock = takeLookBlock;
    }

    public String getTakeLookRemark() {
        return takeLookRemark;
    }

    public void setTakeLookRemark(String takeLookRemark) {
        this.takeLookRemark = takeLookRemark;
    }

    public String getTakeLookTime() {
        return takeLookTime;
    }

    public void setTakeLookTime(String takeLookTime) {
        this.takeLookTime = takeLookTime;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each as name='value', and a null field is rendered
        // as the text null inside the quotes. For example, with only id set to 7, the output holds
        // id='7' and addattr1='null'. cellphone and cellphoneCode are included as well.
        return "TakeLookInfo{" +
                "addattr1='" + addattr1 + '\'' +
                ", addattr2='" + addattr2 + '\'' +
                ", addattr3='" + addattr3 + '\'' +
                ", addattr4='" + addattr4 + '\'' +
                ", addattr5='" + addattr5 + '\'' +
                ", appellation='" + appellation + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", cellphoneCode='" + cellphoneCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", isDel='" + isDel + '\'' +
                ", tags='" + tags + '\'' +
                ", tagsName='" + tagsName + '\'' +
                ", takeLookBlock='" + takeLookBlock + '\'' +
                ", takeLookRemark='" + takeLookRemark + '\'' +
                ", takeLookTime='" + takeLookTime + '\'' +
                '}';
    }
}
