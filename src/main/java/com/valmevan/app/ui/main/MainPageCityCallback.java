/*
 * Handles the city result of a main page request by saving the open_city value of the first list
 * item in the user preferences. When the server reports no data, an empty value is written
 * instead. Errors only go to the base callback.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;

import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.bean.RentActivityListBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.PrefsStore;

class MainPageCityCallback extends NetCallbacks.NetCallback<RentActivityListBean> {
    final MainPageFragment fragment;

    MainPageCityCallback(MainPageFragment mainPageFragment) {
        this.fragment = mainPageFragment;
    }

    public void getData(RentActivityListBean data, boolean isCache) {
        handleCityResult(data, isCache);
    }

    public void handleCityResult(RentActivityListBean data, boolean isCache) {
        try {
            // Nothing is saved if the fragment has no activity, is destroyed, or the list is null
            // or empty; any exception in this step is caught and dropped.
            if (fragment.getActivity() != null && !fragment.destroyed && data.getList() != null && data.getList().size() != 0) {
                String imgUrl = ((MainPagerItem) data.getList().get(0)).getOpen_city();
                // An empty open_city leaves the saved value as it was.
                if (!TextUtils.isEmpty(imgUrl)) {
                    PrefsStore.USER.setString("", imgUrl);
                }
            }
        } catch (Exception e) {
        }
    }

    public void noData(int errorCode, String msg) {
        super.noData(errorCode, msg);
        PrefsStore.USER.setString("", "");
    }

    public void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
    }
}
