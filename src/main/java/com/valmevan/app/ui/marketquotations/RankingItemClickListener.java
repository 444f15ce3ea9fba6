/*
 * On a tap in the community ranking, opens CellTransactionRankingActivity with the community name
 * under xqname, type 1 under xqtype and the area id under area_id. It then finishes
 * MarketAreaActivity.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.quotation.HousePriceStats;

/**
 * 榜单页面切换
 */
class RankingItemClickListener implements OnItemClickListener<HousePriceStats.CommunityPriceItem> {
    final MarketAreaActivity activity;

    RankingItemClickListener(MarketAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(HousePriceStats.CommunityPriceItem item, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("xqname", item.getArea_name());
        bundle.putInt("xqtype", 1);
        bundle.putString("area_id", item.getArea_id());

        activity.openActivityForResultWithExtras(CellTransactionRankingActivity.class, -1, bundle);
        activity.finish();
    }
}
