/*
 * Stores the district data for one city: each district is tagged with the city id and saved, and
 * each of its sub-areas then gets that district as parent and the same city id before it is saved.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.ui.houselist.SimpleDataCallback;

import java.util.ArrayList;

class SaveCitiesTask extends SimpleDataCallback<ArrayList<DistrictData>> {
    final CityChoiceActivity activity;
    final int cityId;

    SaveCitiesTask(CityChoiceActivity context, int cityId) {
        this.activity = context;
        this.cityId = cityId;
    }

    @Override
    protected void handleData(ArrayList<DistrictData> data) {
        for (DistrictData districtData : data) {
            districtData.setCityId(String.valueOf(this.cityId));
            DatabaseManager.INSTANCE.insertOrUpdate(districtData);
            for (DistrictData.SqlistBean bean : districtData.getSqlist()) {
                bean.setParentId(districtData.getId());
                bean.setCityId(String.valueOf(this.cityId));
                // Sub-areas named "不限" still get the tags but are never stored.
                if (!bean.getName().equals("不限")) {
                    DatabaseManager.INSTANCE.insertOrUpdate(bean);
                }
            }
        }
    }
}
