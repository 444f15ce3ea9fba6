/*
 * Fills the quotations screen from one HousePriceStats response: the top communities, the ranking
 * list, the summary figures and a new chart helper for the trend series, each only when its data
 * is present. onStart shows the loading layout and starts its animation. Both loadSummary and
 * onLoadFinish hide it.
 */
package com.valmevan.app.ui.marketquotations;

import android.util.Log;
import android.view.View;

import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.net.NetCallbacks;

class MarketQuotationsSummaryCallback extends NetCallbacks.NetCallback {
    final MarketQuotationsActivity activity;

    MarketQuotationsSummaryCallback(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The response is cast straight to HousePriceStats, so any other type throws
        // ClassCastException.
        HousePriceStats marketStatics = (HousePriceStats) data;
        loadSummary(marketStatics, fromCache);
    }


    public void loadSummary(HousePriceStats marketStatics, boolean fromCache) {
        // chartBean is stored even when every list below turns out to be empty.
        activity.chartBean = marketStatics;
        // The loading layout is hidden as soon as data arrives, before onLoadFinish hides it
        // again.
        activity.loadingLayout.setVisibility(View.GONE);
        Log.w("TTT", "getData: schq");
        // A null list and an empty list both skip the show call.
        if (marketStatics.getListcountry() != null  && marketStatics.getListcountry().size() != 0) {
            activity.showTopCommunities(marketStatics.getListcountry());
        }
        if (marketStatics.getListcommunity() != null  && marketStatics.getListcommunity().size() != 0) {
            activity.showRankList(marketStatics.getListcommunity());
        }
        // The summary figures update only when the top price block is present.
        if (marketStatics.getHousePriceTop() != null) {
            activity.updateSummary(marketStatics.getHousePriceTop());
        }
        if (marketStatics.getListtweety() != null) {
            // Without series data, chartHelper keeps any earlier helper.
            activity.chartHelper = new MarketChartHelper(activity.recyclerViewChartView, activity.llout_rec, activity.layout_empty_2, marketStatics.getListtweety());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loadingView.start();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
