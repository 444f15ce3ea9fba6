/*
 * Loads rent labels into the condition screen. getData casts the response, toAreaItems converts
 * the rent labels to filters appended to characterAdapter, and CityDataLoader.syncLabels then
 * receives the whole response. Network and server errors show fixed toasts, while no data shows
 * nothing.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.bean.LabelResponse.RentLabel;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

class RentLabelCallback extends NetCallbacks.NetCallback {
    final HouseConditionActivity activity;

    RentLabelCallback(HouseConditionActivity activity) {
        this.activity = activity;
    }

    public void getData(Object data, boolean fromCache) {
        handleRentLabels((LabelResponse) data, fromCache);
    }

    public void onNetError(int status) {
        super.onNetError(status);
        AppUtils.showToast("网络异常");
    }

    public void onError(int code, String msg) {
        super.onError(code, msg);
        AppUtils.showToast("服务器错误");
    }

    public void noData(int status) {
        super.noData(status);
    }

    public void handleRentLabels(LabelResponse result, boolean isCache) {
        List<RentLabel> characterDatas = result.getWEB_RENT_LABEL();
        // The rent label list goes to toAreaItems on the activity, which builds the SearchFilter
        // list the adapter appends.
        List<SearchFilter> characterFilters = this.activity.toAreaItems(characterDatas);
        this.activity.characterAdapter.appendItems(characterFilters);
        // Runs after the adapter update, with the full response rather than just the rent labels.
        CityDataLoader.syncLabels(result);
    }
}
