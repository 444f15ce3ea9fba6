/*
 * Passes a loaded HousePriceStats into CellTransactionRankingActivity. It stores the stats on the
 * activity, shows the top price summary and builds the chart helper from the listtweety series.
 * The loading layout is shown when the request starts and hidden when loading finishes.
 */
package com.valmevan.app.ui.marketquotations;

import android.util.Log;
import android.view.View;

import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.net.NetCallbacks;

class CellDataCallback extends NetCallbacks.NetCallback {

    final CellTransactionRankingActivity activity;

    CellDataCallback(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast assumes this request returns HousePriceStats; any other payload throws
        // ClassCastException here.
        handleNetData((HousePriceStats) data, fromCache);
    }

    public void handleNetData(HousePriceStats data, boolean fromCache) {
        // Set first, because RankTypeCheckListener ignores checks while tradeInfo is null.
        activity.tradeInfo = data;
        Log.w("TTT", "getData: schq");
        if (data.getHousePriceTop() != null) {
            activity.showSummary(data.getHousePriceTop());
        }
        // Without listtweety, helper is not built and the series buttons do nothing.
        if (data.getListtweety() != null) {
            // Each load builds a new helper that replaces the earlier one, bound to the activity's
            // chart, its container and its empty views.
            activity.helper = new MarketChartHelper(activity.rec_chart_two, activity.llout_cell_rec, activity.emptyLayout, data.getListtweety());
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
