/*
 * Wraps a list of AgentPageEntry objects, each a SecondHandHouse under its own type name.
 */
package com.valmevan.app.agent;

import com.valmevan.app.model.house.SecondHandHouse;

import java.io.Serializable;
import java.util.List;

public class AgentPageData implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so stored copies still load after compatible edits.
     */
    private static final long serialVersionUID = 8083961116779156253L;

    private List<AgentPageEntry> list;

    public List<AgentPageEntry> getList() {
        return list;
    }

    public void setList(List<AgentPageEntry> list) {
        this.list = list;
    }

    public static class AgentPageEntry extends SecondHandHouse {
        private static final long serialVersionUID = -6185544604470130215L;
    }
}
