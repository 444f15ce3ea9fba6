/*
 * Renders house-price statistics into CommDetailQuotationFragment. The trend list drives the chart
 * and its empty state, and the top-price item fills the appointment, reference-price and sales
 * views. Errors and empty responses only switch the chart to its message state.
 */
package com.valmevan.app.ui.community;

import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.marketquotations.MarketChartHelper;

/**
 * CommDetailQuotationFragment — house price data callback.
 */
class HousePriceDataCallback extends NetCallbacks.NetCallback {

    final CommDetailQuotationFragment fragment;

    HousePriceDataCallback(CommDetailQuotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showHousePrice((HousePriceStats) data, fromCache);
    }

    /** 显示行情信息数据 */
    public void showHousePrice(HousePriceStats result, boolean fromCache) {
        // trendList is stored on the fragment so QuotationTrendsCheckListener can tell whether
        // data has arrived.
        fragment.trendList = result.getListtweety();
        // A null or empty list shows the placeholder message; one or more points clear it.
        if (fragment.trendList == null || fragment.trendList.size() < 1) {
            fragment.showChartState(true, "暂无信息");
        } else {
            fragment.showChartState(false, "");
        }
        // An empty but non-null list still gets a chart helper; only a null list leaves
        // chartHelper as it was.
        if (fragment.trendList != null) {
            fragment.chartHelper = new MarketChartHelper(fragment.chartView,
                    null, null, fragment.trendList);
        }
        fragment.clearRecords("");
        HousePriceStats.TopPriceItem top = result.getHousePriceTop();
        if (top != null) {
            // Zero counts as absent, so each view keeps its earlier text when its value is 0. For
            // example, month 0 leaves both hints unchanged, while month 5 makes both labels start
            // with 5.
            if (top.getSell_30_showings() != 0) {
                fragment.tvAppointmentNumber.setText("" + top.getSell_30_showings());
            }
            if (top.getMonth() != 0) {
                fragment.tvRefPriceHint.setText(top.getMonth() + "月成交均价");
                fragment.tvSellersHint.setText(top.getMonth() + "月成交量");
            }
            if (top.getLastm_avg_price() != 0) {
                // The average price is truncated, not rounded, so 12345.9 displays as 12345.
                fragment.tvRefPrice.setText("" + (int) top.getLastm_avg_price());
            }
            if (top.getLastm_turnover() != 0) {
                fragment.tvSellNumber.setText("" + top.getLastm_turnover());
            }
        }
    }

    @Override
    public void onError(int ex, String errorMsg) {
        super.onError(ex, errorMsg);
        fragment.showChartState(true, errorMsg);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        fragment.showChartState(true, "暂无信息");
    }
}
