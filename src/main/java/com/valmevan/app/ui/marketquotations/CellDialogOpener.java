/*
 * Click listener that passes each click to MarketChartHelper.showMessageDialog, with the ranking
 * activity as the dialog's host.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

/**
 * Opens the message dialog on click.
 */
class CellDialogOpener implements View.OnClickListener {

    final CellTransactionRankingActivity activity;

    CellDialogOpener(CellTransactionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MarketChartHelper.showMessageDialog(activity);
    }

}
