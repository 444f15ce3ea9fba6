/*
 * Receives a loaded SearchFilter list and shows it in the PopCommunityMoreView's feature list. It
 * does this by assigning the view's package-private featureAdapter and featureListView fields.
 */
package com.valmevan.app.view.popview_select;

import com.valmevan.app.adapter.houselist.FeatureAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.search.SearchFilter;

import java.util.List;

class PriceListCallback implements CityDataLoader.ResultCallback {

    private final PopCommunityMoreView view;

    PriceListCallback(PopCommunityMoreView view) {
        this.view = view;
    }

    @Override
    public void onResult(List<SearchFilter> filters) {

        // On a null result it returns without touching featureListView, so its previous adapter
        // stays.
        if (filters == null)
            return;
        // A new FeatureAdapter is built for each result rather than refilling the old one.
        view.featureAdapter = new FeatureAdapter(view.context, filters);
        view.featureListView.setAdapter(view.featureAdapter);

    }
}
