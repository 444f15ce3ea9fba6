/*
 * Back button of the search screen: leaves through exitWithTransition without setting a result.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final AgentSearchActivity activity;

    SearchBackClickListener(AgentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithTransition();
    }
}
