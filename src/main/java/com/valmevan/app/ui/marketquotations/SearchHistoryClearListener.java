/*
 * Click handler that clears the market search history: it deletes the stored MarketSearch rows
 * whose cityId equals Constants.SUCCESS_CODE, then asks the history activity to refresh its list.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.broker.MarketSearch;
import com.valmevan.app.utils.Constants;

class SearchHistoryClearListener implements View.OnClickListener {
    final MaeketSearchHistoryActivity historyActivity;

    SearchHistoryClearListener(MaeketSearchHistoryActivity maeketSearchHistoryActivity) {
        this.historyActivity = maeketSearchHistoryActivity;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.INSTANCE.delete(MarketSearch.class, "cityId", "=", Constants.SUCCESS_CODE);
        this.historyActivity.refreshHistory();
    }
}
