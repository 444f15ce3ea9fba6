package com.valmevan.app.model.quotation;

import java.io.Serializable;

/**
 * The place that a market search keyword names: searchType 1 district, 2 business area, 3
 * community, with its parent place.
 */
public class SearchSuggestResult implements Serializable {
    private long searchId;
    private String searchName;
    private int searchType;
    private int parentId;
    private String parentName;

    public long getSearchId() {
        return searchId;
    }

    public String getSearchName() {
        return searchName;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }
}
