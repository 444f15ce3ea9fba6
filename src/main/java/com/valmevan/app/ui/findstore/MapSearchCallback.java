/*
 * Receives the shops found by a map search and draws them on the overlay. Errors and empty answers
 * only show a toast, using the server's msg or a fixed network-error text. A non-empty result
 * while the search field is empty, type is 1 and searchType is 2001 or 1001 moves searchType to
 * 501.
 */
package com.valmevan.app.ui.findstore;

import android.text.TextUtils;

import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class MapSearchCallback extends NetCallbacks.NetCallback {
    final FindShopMapActivity activity;

    MapSearchCallback(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The raw ArrayList is taken as StoreListBean.StoreListItem elements unchecked, so a wrong
        // element type fails only when an element is read.
        showMapResults((ArrayList) data, fromCache);
    }

    public void showMapResults(ArrayList<StoreListBean.StoreListItem> arrayList, boolean fromCache) {
        // A null or empty list leaves the overlay untouched, so the previous markers stay.
        if (arrayList != null && arrayList.size() > 0) {
            this.activity.shopOverlay.setBeanList(arrayList);
            this.activity.shopOverlay.addToMapOri();
            if (TextUtils.isEmpty(this.activity.searchInput.getText().toString()) && this.activity.type == 1 && (this.activity.searchType == 2001 || this.activity.searchType == 1001)) {
                this.activity.searchType = 501;
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        AppUtils.showToast("网络错误");
    }

    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        AppUtils.showToast(msg);
    }
}
