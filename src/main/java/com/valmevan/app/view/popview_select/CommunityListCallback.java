/*
 * Receives a loaded list of SearchFilter entries and shows it as a tab list inside the given
 * PopCommunityMoreView. It does this by writing the view's package-private tabAdapter and
 * tabListView fields.
 */
package com.valmevan.app.view.popview_select;

import com.valmevan.app.adapter.houselist.TabSelectAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

import java.util.List;

class CommunityListCallback implements CityDataLoader.ResultCallback {

    private final PopCommunityMoreView view;

    CommunityListCallback(PopCommunityMoreView view) {
        this.view = view;
    }

    @Override
    public void onResult(List<SearchFilter> filters) {
        // A null result returns early, so whatever adapter the tab list already had stays in
        // place.
        if (filters == null)
            return;
        // The adapter is stored on the view before it is attached, so other code reading
        // view.tabAdapter sees the same instance the list shows.
        view.tabAdapter = new TabSelectAdapter(view.context, filters, true);
        view.tabListView.setAdapter(view.tabAdapter);
    }

}
