package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the brokers' reviews of a house, with the total number of reviews.
 */
public class AgentCommentList implements Serializable {
    private int totalCount;
    private List<HouseDetail.BrokerReview> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<HouseDetail.BrokerReview> getList() {
        return list;
    }
}
