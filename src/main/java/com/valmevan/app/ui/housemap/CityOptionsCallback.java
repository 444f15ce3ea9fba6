/*
 * Fills the second panel of the subway map's pop-up selector with city filter options once they
 * load, then restores the saved second-hand search into it and sets up the broom select.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.view.popview_select.PopSingleSelectView;

import java.util.List;

class CityOptionsCallback implements CityDataLoader.ResultCallback {
    final SubwayMapActivity activity;
    final SecondHouseSearchHistory history;

    CityOptionsCallback(SubwayMapActivity activity, SecondHouseSearchHistory history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onResult(List<SearchFilter> result) {
        ((PopSingleSelectView) activity.popView.getSecondView()).setItems(result, true);
        ((PopSingleSelectView) activity.popView.getSecondView()).applyParamObject(1, history, activity.smartSelectView);
        activity.setupBroomSelect();
    }
}
