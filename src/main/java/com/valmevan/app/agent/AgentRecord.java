/*
 * Holds a showing-record response: a count kept as text and a list of items, each with a date, a
 * house title and a size as strings. The type field is transient, so Java serialization skips it
 * and a deserialized item reads type as 0.
 */
package com.valmevan.app.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人带看记录
 */
public class AgentRecord implements Serializable {
    private String count;
    private List<AgentRecordItem> list;

    public String getCount() {
        return count;
    }

    public List<AgentRecordItem> getList() {
        return list;
    }

    public static class AgentRecordItem implements Serializable {
        private String showdate;
        private String housetitle;
        private String housemeter;
        /** The row's place on the time line, set by the screen (not sent by the server). */
        private transient int type;

        public String getShowdate() {
            return showdate;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public String getHousemeter() {
            return housemeter;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
