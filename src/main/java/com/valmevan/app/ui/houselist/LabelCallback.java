/*
 * Turns the label response into SearchFilter name and code pairs, chosen by type. It then hands
 * them to the smart card fragment together with the stored labels so the fragment can remove stale
 * cards. The failure callbacks only delegate to NetCallback.
 */
package com.valmevan.app.ui.houselist;

import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.bean.LabelResponse.RentLabel;
import com.valmevan.app.bean.LabelResponse.SaleLabel;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;
import java.util.List;

class LabelCallback extends NetCallbacks.NetCallback {
    /**
     * The list that goes to the fragment's removal method alongside the freshly built filters.
     */
    final List labels;
    final SmartCardHistoryListFragment fragment;
    final int type;

    LabelCallback(SmartCardHistoryListFragment fragment, int type, List labels) {
        this.fragment = fragment;
        this.type = type;
        this.labels = labels;
    }

    public void getData(Object data, boolean fromCache) {
        handleLabels((LabelResponse) data, fromCache);
    }

    public void onNetError(int status) {
        super.onNetError(status);
    }

    public void onError(int code, String msg) {
        super.onError(code, msg);
    }

    public void noData(int status) {
        super.noData(status);
    }

    public void handleLabels(LabelResponse result, boolean isCache) {
        List<SearchFilter> searchFilters;
        List<RentLabel> rentLabels;
        // type 2 reads WEB_RENT_LABEL and calls removeStaleSecondHandCards. type 1 reads
        // WEB_SALE_LABEL and calls removeStaleRentCards. Any other type does nothing.
        if (this.type == 2) {
            // A null response, a null label list or an empty label list skips the call entirely,
            // so the fragment's cards stay as they are.
            if (!(result == null || result.getWEB_RENT_LABEL() == null || result.getWEB_RENT_LABEL().size() <= 0)) {
                searchFilters = new ArrayList();
                rentLabels = result.getWEB_RENT_LABEL();
                for (RentLabel rentLabel : rentLabels) {
                    // Each code becomes a string through String.valueOf, so code 12 produces a
                    // filter holding its name and "12".
                    searchFilters.add(new SearchFilter(rentLabel.getName(), String.valueOf(rentLabel.getCode())));
                }
                this.fragment.removeStaleSecondHandCards(searchFilters, this.labels);
            }
        } else if (this.type != 1) {
        } else {
            if (!(result == null || result.getWEB_SALE_LABEL() == null || result.getWEB_SALE_LABEL().size() <= 0)) {
                searchFilters = new ArrayList();
                List<SaleLabel> saleLabels = result.getWEB_SALE_LABEL();
                for (SaleLabel saleLabel : saleLabels) {
                    searchFilters.add(new SearchFilter(saleLabel.getName(), String.valueOf(saleLabel.getCode())));
                }
                this.fragment.removeStaleRentCards(searchFilters, this.labels);
            }
        }
    }
}
