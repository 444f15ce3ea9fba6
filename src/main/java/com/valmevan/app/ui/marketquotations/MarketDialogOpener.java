/*
 * Opens the default market message dialog over the activity it was built with whenever the view is
 * clicked.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

class MarketDialogOpener implements View.OnClickListener {
   final MarketQuotationsActivity activity;

   MarketDialogOpener(MarketQuotationsActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onClick(View v) {
       MarketChartHelper.showMessageDialog(activity);
   }
}
