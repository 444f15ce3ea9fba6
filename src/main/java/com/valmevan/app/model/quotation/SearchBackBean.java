package com.valmevan.app.model.quotation;

import java.io.Serializable;

/**
 * A market search pick (extra "searchBarck"): the place's parent (district of a business area, or
 * none for a district) and the place itself.
 */
public class SearchBackBean implements Serializable {
    private String parentName;
    private int parentId;
    private String name;
    private long searchId;

    public SearchBackBean(String parentName, int parentId, String name, long searchId) {
        this.parentName = parentName;
        this.parentId = parentId;
        this.name = name;
        this.searchId = searchId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getParentId() {
        return parentId;
    }

    public long getSearchId() {
        return searchId;
    }
}
