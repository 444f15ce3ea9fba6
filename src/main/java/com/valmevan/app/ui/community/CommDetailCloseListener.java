/*
 * Closes CommDetailActivity when tapped. Result code 18688 is set for the caller first, then the
 * activity's exit transition starts.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class CommDetailCloseListener implements View.OnClickListener {
    CommDetailCloseListener(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(18688);
        activity.exitWithTransition();
    }

    final CommDetailActivity activity;
}
