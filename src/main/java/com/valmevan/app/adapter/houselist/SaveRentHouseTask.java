/*
 * Writes a clicked RentHouse to the database on the adapter's executor, inserting or updating by
 * housesId, carrying the cityid and save time the click listener set before queuing it.
 */
package com.valmevan.app.adapter.houselist;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.model.house.SecondHandHouse;

class SaveRentHouseTask implements Runnable {

    private final HouseListAdapter adapter;
    private final RentHouse house;

    SaveRentHouseTask(HouseListAdapter adapter, RentHouse house) {
        this.adapter = adapter;
        this.house = house;
    }

    @Override
    public void run() {
        DatabaseManager.INSTANCE.insertOrUpdate(house
                , RentHouse.class
                , "housesId"
                , house.getHousesid());
    }
}
