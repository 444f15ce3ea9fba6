package com.valmevan.app.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the community list: the total count as text and the page's rows.
 */
public class CommunityListResult implements Serializable {

    private String count;

    private List<CommunityListItem> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CommunityListItem> getList() {
        return list;
    }
}
