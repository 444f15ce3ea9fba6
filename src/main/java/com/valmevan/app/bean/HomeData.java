/*
 * Holds the home page response as a tree of holders: HomeData points to a price summary, a set of
 * page sections and one page of good houses, and each section holds a list of its items. Every
 * nested class is static, and all of them implement Serializable along with HomeData, so a whole
 * instance can be written out and serializing an inner holder does not drag an enclosing one
 * along. Most fields have getters only, so outside the class they are filled by reflection or
 * deserialization. The few setters let a caller swap the price block or a section after that.
 */
package com.valmevan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home page data (index/v1/index): the city's latest prices, the sections of the page and the
 * first page of good houses. A section left null is not shown.
 */
public class HomeData implements Serializable {

    private String calculator;
    /**
     * setHomeprice stores the reference it is given, null included, and getHomeprice returns that
     * same object rather than a copy.
     */
    private HomePrice homeprice;
    private Modules indexlist;
    private GoodHouseBean goodhouse;

    public String getCalculator() {
        return calculator;
    }

    public HomePrice getHomeprice() {
        return homeprice;
    }

    public void setHomeprice(HomePrice homeprice) {
        this.homeprice = homeprice;
    }

    public Modules getIndexlist() {
        return indexlist;
    }

    public GoodHouseBean getGoodhouse() {
        return goodhouse;
    }

    /** The month's average listed price and turnover. */
    public static class HomePrice implements Serializable {
        /**
         * The three price values stay Strings, so a caller parses them before comparing or
         * computing, and a missing value reads as null rather than zero.
         */
        private String month;
        private String pre_listedavg_price;
        private String month_turnover;

        public String getMonth() {
            return month;
        }

        public String getPre_listedavg_price() {
            return pre_listedavg_price;
        }

        public String getMonth_turnover() {
            return month_turnover;
        }
    }

    /** One knowledge or tips article. */
    public static class KnowledgeData implements Serializable {
        private String title;
        private String summary;
        private String img_url;
        private String url;
        /**
         * getTags and the other list getters in this file return the stored list itself, so
         * changing it changes this bean; an unset list is null, not empty.
         */
        private List<String> tags;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getTags() {
            return tags;
        }
    }

    /** The page's sections. */
    public static class Modules implements Serializable {
        /**
         * houseknowledge and silkbag share the Knowledge type, so both carry a moreUrl and a list
         * of KnowledgeData and differ only by which field holds them.
         */
        private Knowledge houseknowledge;
        private Knowledge silkbag;
        private CommunityEvaluation commuitytest;
        /**
         * activity is the one section without a setter, so unlike the other three it cannot be
         * replaced through this class.
         */
        private Recommend activity;

        public Knowledge getHouseknowledge() {
            return houseknowledge;
        }

        public void setHouseknowledge(Knowledge houseknowledge) {
            this.houseknowledge = houseknowledge;
        }

        public Knowledge getSilkbag() {
            return silkbag;
        }

        public void setSilkbag(Knowledge silkbag) {
            this.silkbag = silkbag;
        }

        public CommunityEvaluation getCommuitytest() {
            return commuitytest;
        }

        public void setCommuitytest(CommunityEvaluation commuitytest) {
            this.commuitytest = commuitytest;
        }

        public Recommend getActivity() {
            return activity;
        }

        /** Articles with the link to all of them. */
        public static class Knowledge implements Serializable {
            private String moreUrl;
            private List<KnowledgeData> list;

            public String getMoreUrl() {
                return moreUrl;
            }

            public List<KnowledgeData> getList() {
                return list;
            }
        }

        /** Community reviews with the link to all of them. */
        public static class CommunityEvaluation implements Serializable {
            private String moreUrl;
            private List<CommunityItem> list;

            public String getMoreUrl() {
                return moreUrl;
            }

            public List<CommunityItem> getList() {
                return list;
            }

            public static class CommunityItem implements Serializable {
                private String community_name;
                /**
                 * total_score is text, so scores must be parsed before sorting; compared as
                 * strings, "10" comes before "9".
                 */
                private String total_score;
                private String img;
                private String url;

                public String getCommunity_name() {
                    return community_name;
                }

                public String getTotal_score() {
                    return total_score;
                }

                public String getImg() {
                    return img;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /** The running activities of the page. */
        public static class Recommend implements Serializable {
            private List<RecommendItem> list;

            public List<RecommendItem> getList() {
                return list;
            }

            /** An activity: its picture (real_url), name and page. */
            public static class RecommendItem implements Serializable {
                private String name;
                private String url;
                private String real_url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public String getReal_url() {
                    return real_url;
                }
            }
        }
    }

    /** One page of good houses: how many there are, the link to all, and the page's items. */
    public static class GoodHouseBean implements Serializable {
        /**
         * count is a String giving the full total, while list holds only this page, so count may
         * exceed list.size(); parse count before comparing the two, and expect null when it is
         * missing.
         */
        private String count;
        private String moreUrl;
        private List<GoodHouseItem> list;

        public String getCount() {
            return count;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public List<GoodHouseItem> getList() {
            return list;
        }

        /**
         * GoodHouseItem shares title, img_url and url with KnowledgeData but is a separate type,
         * so one list cannot hold both, and a field added to one does not appear in the other.
         */
        public static class GoodHouseItem implements Serializable {
            private String title;
            private String sub_title;
            private String img_url;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
