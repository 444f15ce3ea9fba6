/*
 * Receives loaded city filters and shows them in the city choice activity's list, building the
 * rows from the filters and the location captured at construction. The adapter and its click
 * listener are created only on the first result; later results only replace the adapter's items.
 */
package com.valmevan.app.ui.main;

import com.baidu.location.BDLocation;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.db.CityDataLoader;

import java.util.List;

class CityLocationCallback implements CityDataLoader.ResultCallback {
    final CityChoiceActivity activity;
    final BDLocation location;

    CityLocationCallback(CityChoiceActivity context, BDLocation bDLocation) {
        this.activity = context;
        this.location = bDLocation;
    }

    @Override
    public void onResult(List<SearchFilter> filters) {
        if (activity.cityAdapter == null) {
            activity.cityAdapter = new CityListAdapter(this, activity.buildCityItems(filters, location), activity);
            activity.cityAdapter.setOnItemClickListener(new CityItemClickListener(this));
        } else {
            activity.cityAdapter.setItems(activity.buildCityItems(filters, location));
        }
        // The adapter is set on the list view on both paths, including when it was only refilled.
        activity.cityListView.setAdapter(activity.cityAdapter);
    }
}
