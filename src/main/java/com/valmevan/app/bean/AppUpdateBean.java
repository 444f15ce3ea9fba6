/*
 * Holds one update record as a plain mutable value object: every field is a String except the
 * numeric version, and each field has a getter and setter that store or return it with no checks.
 * It implements Serializable, so the whole record can be passed between components. Nothing in the
 * class fills or reads the fields, so whatever code builds it decides which ones are set, and
 * toString prints all ten for logging.
 */
package com.valmevan.app.bean;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {
    private String id;
    private String createtime;
    private String content;
    private String system;
    private String versionname;
    /**
     * isforce is kept as a String rather than a boolean, so callers have to compare its text
     * themselves; nothing here parses it.
     */
    private String isforce;
    private String appname;
    private String beizhu;
    private String url;
    /**
     * version is the only int field, and it reads 0 when it was never set, which matters to any
     * caller comparing versions.
     */
    private int version;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getSystem() {
        return system;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getIsforce() {
        return isforce;
    }

    public String getAppname() {
        return appname;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes, for example id='null', because
        // string concatenation turns a null reference into that text.
        return "UpdateBean{" +
                "id='" + id + '\'' +
                ", createtime='" + createtime + '\'' +
                ", content='" + content + '\'' +
                ", system='" + system + '\'' +
                ", versionname='" + versionname + '\'' +
                ", isforce='" + isforce + '\'' +
                ", appname='" + appname + '\'' +
                ", beizhu='" + beizhu + '\'' +
                ", url='" + url + '\'' +
                ", version=" + version +
                '}';
    }
}
