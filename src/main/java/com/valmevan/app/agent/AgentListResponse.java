package com.valmevan.app.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人列表: the total number of agents and one page of them.
 */
public class AgentListResponse implements Serializable {
    private int count;
    private List<AgentBase> list;

    public int getCount() {
        return count;
    }

    public List<AgentBase> getList() {
        return list;
    }
}
