/*
 * Loads the district list for the shop filter. getData stores the list in activity.districts,
 * which HistoryToggleListener checks before fetching again, and opens the district popup right
 * away when shouldRefresh was true. Errors and empty answers show the server message as a toast,
 * while onLoading and onLoadFinish only call super.
 */
package com.valmevan.app.ui.findstore;

import android.util.Log;

import com.valmevan.app.store.AreaBusyBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class ShopDistrictsCallback extends NetCallbacks.NetCallback {
    final FindShopActivity activity;
    final boolean shouldRefresh;

    ShopDistrictsCallback(FindShopActivity findShopActivity, boolean shouldRefresh) {
        this.activity = findShopActivity;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showDistricts((ArrayList) data, fromCache);
    }

    @Override
    public void onLoading() {
        super.onLoading();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
    }

    public void showDistricts(ArrayList<AreaBusyBean> arrayList, boolean fromCache) {
        Log.d("wh", "最终结合长度==" + arrayList.size());
        // The list is stored even when empty, and an empty list makes the toggle fetch again on
        // its next change.
        this.activity.districts = arrayList;
        if (this.shouldRefresh) {
            this.activity.showDistrictPopup(arrayList);
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast(msg);
    }

    @Override
    public void noData(int code, String msg) {
        super.noData(code, msg);
        AppUtils.showToast(msg);
    }
}
