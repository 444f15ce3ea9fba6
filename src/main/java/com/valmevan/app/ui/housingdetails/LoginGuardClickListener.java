/*
 * Opens the showing-house list when the user is logged in. Otherwise it starts LoginActivity with
 * request code 1001 so the activity can react to the login result.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.ui.login.LoginActivity;

class LoginGuardClickListener implements View.OnClickListener {
    private final HousingDetailsActivity activity;

    LoginGuardClickListener(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn()) {
            activity.openShowingHouseList();

        } else {
            activity.openActivityForResult(LoginActivity.class, 1001);
        }
    }
}
