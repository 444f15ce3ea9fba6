/*
 * Serializable holder for one push of rental listings: a push time, a read flag and a list of
 * RentHouse entries. It has no table mapping, and SmartRentHouseRecord keeps a list of these.
 */
package com.valmevan.app.model.message;

import com.valmevan.app.model.house.RentHouse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SmartRentHouseListBean  租房
 */

public class RentHouseListRecord implements Serializable {

    private static final long serialVersionUID = 7889351126446146880L;

    /**
     * Not set by either constructor, so it stays null until setReadflag runs.
     */
    private String readflag;

    private String pushtime;

    private ArrayList<RentHouse> rentHouse4List;

    public RentHouseListRecord() {
    }

    /**
     * Fills only the push time and list; the caller's list reference is stored as given.
     */
    public RentHouseListRecord(String pushtime, ArrayList<RentHouse> rentHouse4List) {
        this.pushtime = pushtime;
        this.rentHouse4List = rentHouse4List;
    }


    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public ArrayList<RentHouse> getRentHouse4List() {
        return rentHouse4List;
    }

    public void setRentHouse4List(ArrayList<RentHouse> rentHouse4List) {
        this.rentHouse4List = rentHouse4List;
    }

    @Override
    public String toString() {
        // Uses the label "SmartRentHouseListBean" and leaves readflag out of the output.
        return "SmartRentHouseListBean{" +
                "pushtime='" + pushtime + '\'' +
                ", rentHouse4List=" + rentHouse4List +
                '}';
    }
}
