package com.valmevan.app.model.history;

import java.io.Serializable;

/**
 * One community among the user's followed houses, offered as a filter (selectcommunity).
 */
public class CommunityHouseList implements Serializable {
    private String communityid;
    private String communityname;

    public String getCommunityid() {
        return communityid;
    }

    public String getCommunityname() {
        return communityname;
    }
}
