/*
 * Closing the card hides cardLayout and records the current pageNo in pageThreshold.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommListActivity activity;

    DismissClickListener(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardLayout.setVisibility(View.GONE);
        activity.pageThreshold = activity.pageNo;
    }
}
