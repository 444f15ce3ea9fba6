/*
 * The back button on the community search screen just delegates to the activity's
 * exitWithTransition.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final CommSearchActivity activity;

    SearchBackClickListener(CommSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithTransition();
    }
}
