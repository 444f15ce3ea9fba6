/*
 * Handles the sale label request for the condition screen. getData casts the untyped response to
 * LabelResponse before handing it on. Each failure callback calls NetCallback's default first,
 * then shows its toast where it has one.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.bean.LabelResponse.SaleLabel;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

/**
 * Turns sale labels into feature filters, applies them through setupSecondHandTags, then syncs the
 * response. Network and server failures toast; noData stays silent.
 */
class SaleLabelCallback extends NetCallbacks.NetCallback {
    final HouseConditionActivity activity;

    SaleLabelCallback(HouseConditionActivity activity) {
        this.activity = activity;
    }

    public void getData(Object data, boolean fromCache) {
        handleSaleLabels((LabelResponse) data, fromCache);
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

    public void handleSaleLabels(LabelResponse result, boolean isCache) {
        List<SaleLabel> saleLabels = result.getWEB_SALE_LABEL();
        // toDistrictItems on the activity converts the sale labels into the SearchFilter list.
        List<SearchFilter> featureFilters = this.activity.toDistrictItems(saleLabels);
        this.activity.setupSecondHandTags(featureFilters);
        // Runs only after setupSecondHandTags returns, and receives the full response rather than
        // just the sale labels.
        CityDataLoader.syncLabels(result);
    }
}
