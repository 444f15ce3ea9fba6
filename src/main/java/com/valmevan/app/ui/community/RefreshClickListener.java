/*
 * The refresh button clears the filter conditions first, so the community reload that follows uses
 * the cleared conditions.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CommListActivity activity;

    RefreshClickListener(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearConditions();
        activity.loadCommunities();
    }
}
