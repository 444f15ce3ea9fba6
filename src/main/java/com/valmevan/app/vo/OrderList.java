/*
 * Holds a count and a list of OrderItem entries. Each OrderItem bundles a BrokerInfo, a
 * TakeLookInfo, its houses and the order fields for one order. All members are plain fields with
 * getters and setters.
 */
package com.valmevan.app.vo;

import com.valmevan.app.model.house.SecondHandHouse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：关于解析的OderList的数据
 */
public class OrderList implements Serializable {


    /**
     * Set independently of list; nothing here makes it equal list.size().
     */
    private int count;
    private ArrayList<OrderItem> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<OrderItem> getList() {
        return list;
    }

    public void setList(ArrayList<OrderItem> list) {
        this.list = list;
    }

    /**
     * An inner class, not static, so each OrderItem is bound to an enclosing OrderList. Code
     * outside must create it as outerList.new OrderItem(), and Java serialization of an item also
     * writes that enclosing OrderList.
     */
    public class OrderItem implements Serializable {
        private BrokerInfo brokerInfo;
        private String cityId;
        private List<SecondHandHouse> houseList;
        /**
         * ordderId is a String here, while OrderFlag keeps its order id as an int.
         */
        private String ordderId;
        private String orderStatus;
        private TakeLookInfo takeLookInfo;
        private String takeType;

        public BrokerInfo getBrokerInfo() {
            return brokerInfo;
        }

        public void setBrokerInfo(BrokerInfo brokerInfo) {
            this.brokerInfo = brokerInfo;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public List<SecondHandHouse> getHouseList() {
            return houseList;
        }

        public void setHouseList(List<SecondHandHouse> houseList) {
            this.houseList = houseList;
        }

        public String getOrdderId() {
            return ordderId;
        }

        public void setOrdderId(String ordderId) {
            this.ordderId = ordderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public TakeLookInfo getTakeLookInfo() {
            return takeLookInfo;
        }

        public void setTakeLookInfo(TakeLookInfo takeLookInfo) {
            this.takeLookInfo = takeLookInfo;
        }

        public String getTakeType() {
            return takeType;
        }

        public void setTakeType(String takeType) {
            this.takeType = takeType;
        }
    }
}
