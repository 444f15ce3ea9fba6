/*
 * Collects search results into a list shared with the activity and shows them. Each answer is
 * appended to results rather than replacing it, so old rows go only if a new search uses a fresh
 * or cleared list. Failures map to showState codes: noData gives 0, onNetError 1 and onError 2.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.valmevan.app.store.StoreItem;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback extends NetCallbacks.NetCallback {
    final StoreSearchActivity activity;
    final List results;

    SearchResultCallback(StoreSearchActivity storeSearchActivity, List list) {
        this.activity = storeSearchActivity;
        this.results = list;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showResults((ArrayList) data, fromCache);
    }

    public void showResults(ArrayList<StoreItem> arrayList, boolean fromCache) {
        // A null answer would throw here, because addAll needs a collection.
        this.results.addAll(arrayList);
        this.activity.showResults(this.results);
        this.activity.searchList.setVisibility(View.VISIBLE);
        this.activity.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        this.activity.showState(0);
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        this.activity.showState(1);
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.showState(2);
    }
}
