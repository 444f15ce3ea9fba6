/*
 * Handles the price statistics response for MarketAreaActivity and keeps the whole bean as
 * chartBean. For each part that is present it renders the district ranking, the community ranking,
 * the monthly summary and the trend chart. onStart shows and starts the loading view before the
 * request, and onLoadFinish hides the loading layout after it.
 */
package com.valmevan.app.ui.marketquotations;

import android.util.Log;
import android.view.View;

import com.valmevan.app.model.quotation.HousePriceStats;
import com.valmevan.app.net.NetCallbacks;

/**
 * 成交数据回调
 */
class HousingDataCallback extends NetCallbacks.NetCallback {
    final MarketAreaActivity activity;

    HousingDataCallback(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object object, boolean fromCache) {
        HousePriceStats bean = (HousePriceStats) object;
        showHousingData(bean, fromCache);
    }

    public void showHousingData(HousePriceStats bean, boolean fromCache) {
        Log.w("TTT", "getData: schq");
        activity.chartBean = bean;
        // A null list and an empty list are treated the same: the section is hidden rather than
        // shown with no rows.
        if (bean.getListcountry() != null && bean.getListcountry().size() > 0) {
            activity.showBusinessDistricts(bean.getListcountry());
        } else {
            activity.quxianLayout.setVisibility(View.GONE);
        }
        if (bean.getListcommunity() != null && bean.getListcommunity().size() > 0) {
            activity.showMarketItems(bean.getListcommunity());
        } else {
            activity.xiaoquLayout.setVisibility(View.GONE);
        }
        if (bean.getHousePriceTop() != null) {
            activity.showMonthStats(bean.getHousePriceTop());
        }
        if (bean.getListtweety() != null) {
            // Each response with listtweety builds a new MarketChartHelper in place of the
            // previous one; without listtweety the old helper stays.
            activity.chartHelper = new MarketChartHelper(activity.chartView, activity.recLayout, activity.emptyLayout, bean.getListtweety());
        }
    }

    //加载数据之前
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
