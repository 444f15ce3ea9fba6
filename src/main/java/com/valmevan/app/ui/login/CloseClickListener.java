/*
 * Closes the user agreement screen when the view it is attached to, the header's left text, is
 * clicked.
 */
package com.valmevan.app.ui.login;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final UserAgreementActivity activity;

    CloseClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
