package com.valmevan.app.listing;

import java.io.Serializable;
import java.util.List;

/**
 * 带看记录: the showing count and the latest showings on the shop page.
 */
public class DkRecord implements Serializable {
    private String count;
    private List<AgentDealItem> list;

    public String getCount() {
        return count;
    }

    public List<AgentDealItem> getList() {
        return list;
    }

    public static class AgentDealItem implements Serializable {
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
