package com.valmevan.app.ui.findstore;

import android.util.Log;

import com.valmevan.app.store.AreaBusyBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * Loads the district list into FindShopActivity; shouldRefresh decides whether the popup opens
 * once data arrives.
 */
class FindShopCallback extends NetCallbacks.NetCallback {
    final FindShopActivity activity;
    final boolean shouldRefresh;

    FindShopCallback(FindShopActivity findShopActivity, boolean z) {
        this.activity = findShopActivity;
        this.shouldRefresh = z;
    }

    @Override
    public void getData(Object obj, boolean z) {
        showSearchResults((ArrayList) obj, z);
    }

    @Override
    public void onLoading() {
        super.onLoading();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
    }

    public void showSearchResults(ArrayList<AreaBusyBean> arrayList, boolean z) {
        Log.d("wh", "最终结合长度==" + arrayList.size());
        // Districts are kept even when no popup is shown, so the next toggle can open it without a
        // new request.
        this.activity.districts = arrayList;
        if (this.shouldRefresh) {
            this.activity.showDistrictPopup(arrayList);
        }
    }

    @Override
    public void onError(int i, String str) {
        super.onError(i, str);
        // Errors and empty results both toast the server message.
        AppUtils.showToast(str);
    }

    @Override
    public void noData(int i, String str) {
        super.noData(i, str);
        AppUtils.showToast(str);
    }
}
