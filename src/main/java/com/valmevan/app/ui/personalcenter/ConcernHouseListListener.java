/*
 * Copies filter options returned by CityDataLoader into the static MyConcernActivity.exchangeList,
 * clearing the old entries first. ConcernSortCheckListener reads this list for code 2.
 */
package com.valmevan.app.ui.personalcenter;

import java.util.List;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

class ConcernHouseListListener implements CityDataLoader.ResultCallback {
    
    final MyConcernActivity activity;
    
    ConcernHouseListListener(MyConcernActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(List<SearchFilter> result) {
        MyConcernActivity.exchangeList.clear();
        MyConcernActivity.exchangeList.addAll(result);
    }
}
