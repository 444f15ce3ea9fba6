package com.valmevan.app.broker;

import java.io.Serializable;
import java.util.List;

/**
 * The surroundings of a rent house's community (rent communityaround): the trade area, its
 * address and map point, the number of houses, the same-area rent houses (sqrentlist) and the
 * recommended rent houses (rentHouse4List).
 */
public class HouseListData implements Serializable {
    private String x;
    private String y;
    private String qyname;
    private String sqname;
    private String sqid;
    private String selladd;
    private String count;
    private List<RentHouse> sqrentlist;
    private List<RentHouse> rentHouse4List;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getQyname() {
        return qyname;
    }

    public String getSqname() {
        return sqname;
    }

    public String getSqid() {
        return sqid;
    }

    public String getSelladd() {
        return selladd;
    }

    public String getCount() {
        return count;
    }

    public List<RentHouse> getSqrentlist() {
        return sqrentlist;
    }

    public List<RentHouse> getRentHouse4List() {
        return rentHouse4List;
    }

    /**
     * One rent house of a list card: title, picture, community, rooms, area, monthly price, tags.
     */
    public static class RentHouse implements Serializable {
        private String housesid;
        private String housetitle;
        private String imgurl;
        private String communityname;
        private String bedRoomName;
        private String livingRoomName;
        private String toiletName;
        private double area;
        private double price;
        private List<String> tagwall;

        public String getHousesid() {
            return housesid;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCommunityname() {
            return communityname;
        }

        public String getBedRoomName() {
            return bedRoomName;
        }

        public String getLivingRoomName() {
            return livingRoomName;
        }

        public String getToiletName() {
            return toiletName;
        }

        public double getArea() {
            return area;
        }

        public double getPrice() {
            return price;
        }

        public List<String> getTagwall() {
            return tagwall;
        }
    }
}
