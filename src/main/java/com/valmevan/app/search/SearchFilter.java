package com.valmevan.app.search;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "search_filter")
public class SearchFilter implements Serializable {

    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "name")
    private String name;

    /**
     * Carries no column annotation, so it is not stored with the row and starts false on every new
     * object.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Leaves every field at its default: 0, null or false.
     */
    public SearchFilter() {
    }

    @Column(name = "id")
    private int id;

    @Column(name = "type")
    private int type;

    @Column(name = "subOption")
    private String subOption;

    @Column(name = "interface_param")
    private String param;

    @Column(name = "domain")
    private String domain;

    @Column(name = "website")
    private String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public SearchFilter(String name) {
        this.name = name;
    }

    public SearchFilter(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * The param field is the value stored in the interface_param column.
     */
    public SearchFilter(String name, String param) {
        this.name = name;
        this.param = param;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubOption() {
        return subOption;
    }

    public void setSubOption(String subOption) {
        this.subOption = subOption;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getWorkPrompt() {
        return workPrompt;
    }

    public void setWorkPrompt(String workPrompt) {
        this.workPrompt = workPrompt;
    }

    @Column(name = "workDay")
    private String workDay;

    @Column(name = "workTime")
    private String workTime;

    @Column(name = "workPrompt")
    private String workPrompt;

    @Override
    public String toString() {
        // Lists every field, including the unsaved selection flag.
        return "ThingsBean{" +
                "_id=" + _id +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", subOption='" + subOption + '\'' +
                ", param='" + param + '\'' +
                ", website='" + website + '\'' +
                ", domain='" + domain + '\'' +
                ", workDay='" + workDay + '\'' +
                ", workTime='" + workTime + '\'' +
                ", workPrompt='" + workPrompt + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
