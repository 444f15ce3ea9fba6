/*
 * Closes the search screen on tap. It hides the soft keyboard first so the keyboard does not stay
 * open over the screen behind.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.utils.AppUtils;

class SearchClickListener implements View.OnClickListener {
    final MainSearchActivity activity;

    SearchClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideSoftInput(activity);
        activity.exitWithTransition();
    }

}
