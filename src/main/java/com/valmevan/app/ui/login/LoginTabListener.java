/*
 * Switches LoginActivity between its two login forms when a tab is selected. It records the tab
 * position in loginMode and copies the typed phone number into the other form's field, so the
 * number survives the switch. Unselecting or reselecting a tab does nothing.
 */
package com.valmevan.app.ui.login;

import android.support.design.widget.TabLayout;
import android.view.View;

class LoginTabListener implements TabLayout.OnTabSelectedListener {

    final LoginActivity activity;

    LoginTabListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.loginMode = tab.getPosition();
        // Position 0 shows the password form and position 1 the code form; any other position
        // updates loginMode but leaves both layouts as they are.
        if (tab.getPosition() == 0) {
            activity.phoneEdit.setText(activity.codeLoginPhoneEdit.getText().toString());
            activity.pwdLayout.setVisibility(View.VISIBLE);
            activity.codeLayout.setVisibility(View.GONE);
        } else if (tab.getPosition() == 1) {
            activity.codeLoginPhoneEdit.setText(activity.phoneEdit.getText().toString());
            activity.pwdLayout.setVisibility(View.GONE);
            activity.codeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
