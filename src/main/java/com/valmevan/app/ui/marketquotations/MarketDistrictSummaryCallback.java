/*
 * Fills the business-district screen from one HousePriceStats response: the community ranking
 * list, the top price figures and the trend chart helper. onStart shows the loading layout and
 * starts its animation, and onLoadFinish hides it again.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.net.NetCallbacks;

class MarketDistrictSummaryCallback extends NetCallbacks.NetCallback {
    final MarketBusinessDistrictActivity activity;

    MarketDistrictSummaryCallback(MarketBusinessDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The response is cast straight to HousePriceStats, so any other type throws
        // ClassCastException.
        HousePriceStats datas = (HousePriceStats) data;
        loadSummary(datas, fromCache);
    }

    public void loadSummary(HousePriceStats marketStatistics, boolean fromCache) {
        // Stored first; the tab listener does nothing while marketStatistics is null.
        activity.marketStatistics = marketStatistics;
        // A null or empty community list hides the whole ranking section rather than showing an
        // empty list.
        if (marketStatistics.getListcommunity() != null && marketStatistics.getListcommunity().size() > 0) {
            activity.showRankList(marketStatistics.getListcommunity());
        } else {
            activity.marketXiaoquLayout.setVisibility(View.GONE);
        }
        if (marketStatistics.getHousePriceTop() != null) {
            activity.bindStatistics(marketStatistics.getHousePriceTop());
        }
        if (marketStatistics.getListtweety() != null) {
            // viewUtils gets a new chart helper only when trend data exists; otherwise the earlier
            // one stays.
            activity.viewUtils = new MarketChartHelper(activity.chartView, activity.recLayout, activity.emptyLayout, marketStatistics.getListtweety());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadingView.start();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
