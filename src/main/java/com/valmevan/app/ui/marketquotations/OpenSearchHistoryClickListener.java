/*
 * Opens MaeketSearchHistoryActivity from the ranking screen when tapped, passing no extras.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class OpenSearchHistoryClickListener implements View.OnClickListener {

    final CellTransactionRankingActivity activity;

    OpenSearchHistoryClickListener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(MaeketSearchHistoryActivity.class);
    }

}
