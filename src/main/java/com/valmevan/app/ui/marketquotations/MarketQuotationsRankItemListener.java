/*
 * Opens the community transaction ranking screen for a tapped ranking row, passing the row's name
 * under xqname, its id under area_id and a fixed xqtype of 1.
 */
package com.valmevan.app.ui.marketquotations;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.adapter.OnItemClickListener;
import com.valmevan.app.model.quotation.HousePriceStats;

class MarketQuotationsRankItemListener implements OnItemClickListener<HousePriceStats.CommunityPriceItem> {
    final MarketQuotationsActivity activity;

    MarketQuotationsRankItemListener(MarketQuotationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(HousePriceStats.CommunityPriceItem item, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("xqname", item.getArea_name());
        bundle.putInt("xqtype",1);
        bundle.putString("area_id",item.getArea_id());
        // The -1 request code matches every other screen this package opens through
        // openActivityForResultWithExtras.
        activity. openActivityForResultWithExtras(CellTransactionRankingActivity.class, -1, bundle);
    }
}
