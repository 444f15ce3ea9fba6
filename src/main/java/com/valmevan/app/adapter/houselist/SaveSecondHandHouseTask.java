package com.valmevan.app.adapter.houselist;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.utils.Constants;

/**
 * Records a clicked house so that ReadStatusChecker finds it on later binds.
 */
class SaveSecondHandHouseTask implements Runnable {
    final SecondHandHouseListAdapter adapter;
    final SecondHandHouse house;

    SaveSecondHandHouseTask(SecondHandHouseListAdapter adapter, SecondHandHouse house) {
        this.adapter = adapter;
        this.house = house;
    }

    @Override
    public void run() {
        house.setSaveToDBTime(System.currentTimeMillis());
        // This changes the item held by the list; the adapter keeps the real cityid for later
        // clicks on this row.
        house.setCityid(Constants.SUCCESS_CODE);
        // The row is keyed by housesId, so clicking the same house again updates one row instead
        // of adding another.
        DatabaseManager.INSTANCE.insertOrUpdate(house, SecondHandHouse.class, "housesId", house.getHousesid());
    }
}
