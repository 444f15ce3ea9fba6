/*
 * Carries one page of broker ratings together with a total count kept as text. Each item holds the
 * rater's login name, avatar, creation time, comment and tag name as strings, plus an integer
 * level. There are no setters or constructors, so values arrive only by reflective filling such as
 * deserialization.
 */
package com.valmevan.app.agent;

import java.io.Serializable;
import java.util.List;

/**
 * 经纪人的用户评价: the total count and one page of ratings.
 */
public class BrokerRatingList implements Serializable {
    private String count;
    private List<EvaluationItem> list;

    public String getCount() {
        return count;
    }

    public List<EvaluationItem> getList() {
        return list;
    }

    public static class EvaluationItem implements Serializable {
        private String loginname;
        private String headimg;
        private String createTime;
        private String commentContent;
        /**
         * level is the only numeric field, so a missing value reads as 0 rather than null.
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
