/*
 * Saves the open city from the first item of the response into the USER preferences, and writes an
 * empty string under the same key when the server reports no data. A null list, an empty list or
 * an empty city name leaves the stored value as it was. Any exception while saving is silently
 * ignored.
 */
package com.valmevan.app.ui;

import android.text.TextUtils;

import com.valmevan.app.bean.CityInfo;
import com.valmevan.app.bean.RentActivityItemListBean;
import com.valmevan.app.net.NetCallbacks.NetCallback;
import com.valmevan.app.utils.PrefsStore;

/** 获取开通城市并保存 */
class OpenCityCallback extends NetCallback {

    final MainActivity activity;

    OpenCityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean cache) {
        saveOpenCity((RentActivityItemListBean) data, cache);
    }

    public void saveOpenCity(RentActivityItemListBean listResult, boolean cache) {
        try {
            if (listResult.getList() != null && listResult.getList().size() != 0) {
                String city = ((CityInfo) listResult.getList().get(0)).getOpen_city();
                // TextUtils.isEmpty treats both null and an empty string as empty, so neither one
                // overwrites a saved city.
                if (!TextUtils.isEmpty(city)) {
                    PrefsStore.USER.setString("", city);
                }
            }
        } catch (Exception e) {}
    }

    @Override
    public void noData(int code, String message) {
        super.noData(code, message);
        // This runs after the superclass handles noData, so a no-data reply replaces any
        // previously saved city.
        PrefsStore.USER.setString("", "");
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
    }
}
