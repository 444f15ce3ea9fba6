/*
 * Handles the network response for rent labels in a PopSelectMoreView. On success it turns the
 * labels into enabled tab items via view.tagItems and shows them. A network error, error code or
 * empty response hides the tabs after the base NetCallback handling runs.
 */
package com.valmevan.app.view.popview_select;

import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.net.NetCallback;

import java.util.List;

class RentLabelCallback extends NetCallback {

    private final PopSelectMoreView view;
    private final List tabList;

    RentLabelCallback(PopSelectMoreView view, List tabList) {
        this.view = view;
        this.tabList = tabList;
    }

    @Override
    public void getData(Object response, boolean isFromCache) {
        loadRentLabels((LabelResponse) response, isFromCache);
    }

    @Override
    public void onNetError(int requestCode) {
        super.onNetError(requestCode);
        // super runs first, so the base class's own error handling still happens before the tabs
        // are hidden.
        view.hideTabs();
    }

    @Override
    public void onError(int errCode, String errMessage) {
        super.onError(errCode, errMessage);
        view.hideTabs();
    }

    @Override
    public void noData(int subErrorCode) {
        super.noData(subErrorCode);
        view.hideTabs();
    }

    public void loadRentLabels(LabelResponse response, boolean isFromCache) {
        List<LabelResponse.RentLabel> labels = response.getWEB_RENT_LABEL();
        // The labels are filtered through the view. A null or empty result falls to the else
        // branch and hides the tabs.
        List enableTabList = view.tagItems(labels);
        if (enableTabList != null && enableTabList.size() > 0) {
            if (view.tabAdapter.getItems() == null
                    || view.tabAdapter.getItems().size() == 0) {
                view.tabAdapter.setItems(tabList);
            }
            // view.tagList keeps the full tabList passed at construction, while the adapter ends
            // up holding only enableTabList.
            view.tagList = tabList;
            view.tabAdapter.setItems(enableTabList);
        } else {
            view.hideTabs();
        }
    }
}
