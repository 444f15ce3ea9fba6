/*
 * Handles the network response for sale labels in a PopSelectMoreView. On success it converts them
 * into enabled feature items through view.brandItems, then passes the whole response to
 * CityDataLoader.syncLabels. Network errors, error codes and no-data responses hide featureLayout
 * after the base callback runs.
 */
package com.valmevan.app.view.popview_select;

import android.view.View;

import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.net.NetCallback;

import java.util.List;

class SaleLabelCallback extends NetCallback {

    private final PopSelectMoreView view;

    SaleLabelCallback(PopSelectMoreView view) {
        this.view = view;
    }

    @Override
    public void getData(Object response, boolean isFromCache) {
        loadSaleLabels((LabelResponse) response, isFromCache);
    }

    @Override
    public void onNetError(int requestCode) {
        super.onNetError(requestCode);
        // The same hiding is used by all three failure paths and by an empty success result.
        view.featureLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errCode, String errMessage) {
        super.onError(errCode, errMessage);
        view.featureLayout.setVisibility(View.GONE);
    }

    @Override
    public void noData(int subErrorCode) {
        super.noData(subErrorCode);
        view.featureLayout.setVisibility(View.GONE);
    }

    public void loadSaleLabels(LabelResponse response, boolean isFromCache) {
        List<LabelResponse.SaleLabel> saleLabels = response
                .getWEB_SALE_LABEL();
        // A null or empty list from brandItems hides the feature section instead of showing an
        // empty adapter.
        List enableFeatureList = view.brandItems(saleLabels);
        if (enableFeatureList != null
                && enableFeatureList.size() > 0) {
            view.featureAdapter.setItems(enableFeatureList);
        } else {
            view.featureLayout.setVisibility(View.GONE);
        }
        // syncLabels runs on every successful response, including one that left the feature
        // section hidden.
        CityDataLoader.syncLabels(response);
    }
}
