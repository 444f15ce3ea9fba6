/*
 * Groups nine named service entries into one Serializable object, each entry a ServiceEntry
 * holding a link string and an int visibility value. Each getter and setter returns or stores the
 * entry reference unchanged. An entry that was never set stays null, so callers must check it
 * before reading its linkurl or visible. The nested class is static, so entries can be created and
 * serialized without an outer instance.
 */
package com.valmevan.app.bean;

import java.io.Serializable;

/**
 * 服务入口的地址
 */
public class ServiceEntriesBean implements Serializable {

    /**
     * Field names start with a capital letter, and the setters assign them without this. because
     * the parameter names differ only in case, so renaming either side needs care.
     */
    private ServiceEntry Haiwai ;
    private ServiceEntry Jinnang ;
    private ServiceEntry Hujiaozhongxin ;
    private ServiceEntry Gongyu ;
    private ServiceEntry Youhaofang ;
    private ServiceEntry Xinfang ;
    private ServiceEntry Zhishi ;
    private ServiceEntry Xiaoceping ;
    private ServiceEntry Fangjia ;

    public void setHaiwai(ServiceEntry haiwai) {
        Haiwai = haiwai;
    }

    public void setHujiaozhongxin(ServiceEntry hujiaozhongxin) {
        Hujiaozhongxin = hujiaozhongxin;
    }

    public void setXinfang(ServiceEntry xinfang) {
        Xinfang = xinfang;
    }

    public void setYouhaofang(ServiceEntry youhaofang) {
        Youhaofang = youhaofang;
    }

    public void setJinnang(ServiceEntry jinnang) {
        Jinnang = jinnang;
    }

    public void setZhishi(ServiceEntry zhishi) {
        Zhishi = zhishi;
    }

    public void setXiaoceping(ServiceEntry xiaoceping) {
        Xiaoceping = xiaoceping;
    }

    public void setFangjia(ServiceEntry fangjia) {
        Fangjia = fangjia;
    }

    public ServiceEntry getHaiwai() {
        return Haiwai;
    }

    public ServiceEntry getHujiaozhongxin() {
        return Hujiaozhongxin;
    }

    public ServiceEntry getXinfang() {
        return Xinfang;
    }

    public ServiceEntry getYouhaofang() {
        return Youhaofang;
    }

    public ServiceEntry getJinnang() {
        return Jinnang;
    }

    public ServiceEntry getGongyu() {
        return Gongyu;
    }

    public void setGongyu(ServiceEntry gongyu) {
        Gongyu = gongyu;
    }

    public ServiceEntry getZhishi() {
        return Zhishi;
    }

    public ServiceEntry getXiaoceping() {
        return Xiaoceping;
    }

    public ServiceEntry getFangjia() {
        return Fangjia;
    }

    /**
     * visible is a plain int that reads 0 when never set; this class attaches no meaning to any of
     * its values.
     */
    public static class ServiceEntry implements Serializable{
        private String linkurl ;
        private int visible ;

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public int getVisible() {
            return visible;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
