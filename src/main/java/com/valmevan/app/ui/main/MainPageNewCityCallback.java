/*
 * Saves the open_city field of the first item of a city result in the user preferences for the new
 * main page. An empty value is written when the server reports no data, and errors fall through to
 * the base callback.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;

import com.valmevan.app.bean.MainPagerItem;
import com.valmevan.app.bean.RentActivityListBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.PrefsStore;

class MainPageNewCityCallback extends NetCallbacks.NetCallback<RentActivityListBean> {
    final MainPageFragmentNew fragment;

    MainPageNewCityCallback(MainPageFragmentNew mainPageFragmentNew) {
        this.fragment = mainPageFragmentNew;
    }

    public void getData(RentActivityListBean data, boolean isCache) {
        handleCityResult(data, isCache);
    }

    public void handleCityResult(RentActivityListBean data, boolean isCache) {
        try {
            // Nothing is saved if the fragment has no activity, is destroyed, or the list is null
            // or empty; exceptions are caught and dropped.
            if (this.fragment.getActivity() != null && !this.fragment.destroyed && data.getList() != null && data.getList().size() != 0) {
                String imgUrl = ((MainPagerItem) data.getList().get(0)).getOpen_city();
                // An empty open_city keeps whatever value was saved before.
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
