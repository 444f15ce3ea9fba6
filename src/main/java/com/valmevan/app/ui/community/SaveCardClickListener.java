package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;

class SaveCardClickListener implements View.OnClickListener {
    final CommListActivity activity;

    SaveCardClickListener(CommListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Signed out, login comes first; onActivityResult (requestCodeDetail) saves the card after it.
        // resetCondition decides whether to reset or open the filter. CardEditCallback clears it
        // after a successful edit.
        if (!activity.isLoggedIn()) {
            activity.openActivityForResult(LoginActivity.class, activity.requestCodeDetail);
        } else if (activity.resetCondition) {
            activity.updateSmartCard();
        } else {
            activity.saveSmartCard();
        }
    }
}
