package com.valmevan.app.adapter.houselist;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.model.house.SecondHandHouse;

/**
 * Stores the clicked house on the adapter's executor thread, matched by housesId for insert or
 * update.
 */
class SaveHouseTask implements Runnable {

    private final HouseListAdapter adapter;
    private final RentHouse house;

    SaveHouseTask(HouseListAdapter adapter, RentHouse homeRentHouse) {
        this.adapter = adapter;
        house = homeRentHouse;
    }

    @Override
    public void run() {
        DatabaseManager.INSTANCE.insertOrUpdate(house
                , RentHouse.class
                , "housesId"
                , house.getHousesid());
    }
}
