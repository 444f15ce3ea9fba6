/*
 * Stores city filter options loaded by CityDataLoader in the static
 * MyConcernActivity.communityList. This makes them available to every fragment that builds a sort
 * popup.
 */
package com.valmevan.app.ui.personalcenter;

import java.util.List;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

class ConcernCommunityListListener implements CityDataLoader.ResultCallback {
    
    final MyConcernActivity activity;
    
    ConcernCommunityListListener(MyConcernActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(List<SearchFilter> result) {
        // The static list is cleared and refilled in place, so existing references see the new
        // options instead of a copy.
        MyConcernActivity.communityList.clear();
        MyConcernActivity.communityList.addAll(result);
    }
}
