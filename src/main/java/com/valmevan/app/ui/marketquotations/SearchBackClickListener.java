/*
 * Closes the search screen on tap, hiding the soft keyboard first so it does not stay open over
 * the screen underneath.
 */
package com.valmevan.app.ui.marketquotations;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

class SearchBackClickListener implements View.OnClickListener {

    final MaeketSearchHistoryActivity activity;

    SearchBackClickListener(MaeketSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftInput(activity);
        activity.finish();
    }

}
