/*
 * Holds the ratings an agent got: the total as text and a list of AgentEvaluation entries, each
 * with the rater's name and avatar, time, text, a numeric level and a tag name.
 */
package com.valmevan.app.listing;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人评分: the rating count and the latest ratings on the shop page.
 */
public class BrokerRating implements Serializable {
    private String count;
    private List<AgentEvaluation> list;

    public String getCount() {
        return count;
    }

    public List<AgentEvaluation> getList() {
        return list;
    }

    /**
     * Serializable so that writing a BrokerRating with entries in its list does not fail on them.
     */
    public static class AgentEvaluation implements Serializable {
        private String loginname;
        private String headimg;
        private String createTime;
        private String commentContent;
        /**
         * The only numeric field of an entry.
         */
        private int level;
        private String tagName;

        public String getLoginname() {
            return loginname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public int getLevel() {
            return level;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
