/*
 * Receives filter options from CityDataLoader and loads them into the second panel of
 * CommListActivity's popSelectView, then attaches a new SelectItemListener to handle picks.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.view.popview_select.PopSingleSelectView;

import java.util.List;

/**
 * CommListActivity - filter data result listener.
 */
class CommFilterDataListener implements CityDataLoader.ResultCallback {

    final CommListActivity activity;

    CommFilterDataListener(CommListActivity activity) {
        this.activity = activity;
    }

    /**
     * getSecondView is cast in both statements, so it must be a PopSingleSelectView; each result
     * replaces both the items and the listener.
     */
    @Override
    public void onResult(List<SearchFilter> list) {
        ((PopSingleSelectView) activity.popSelectView.getSecondView()).setItems(list, true);
        ((PopSingleSelectView) activity.popSelectView.getSecondView()).setOnItemSingleClickChangeListener(activity.new SelectItemListener());
    }
}
