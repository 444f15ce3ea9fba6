/*
 * Leaves the message screen on tap. If DeviceUtils reports MainActivity as not running, it starts
 * MainActivity first, then closes the current activity with its exit transition.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.DeviceUtils;

class MessageLoginClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    MessageLoginClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!DeviceUtils.isActivityRunning(fragment.getActivity(), MainActivity.class.getSimpleName()))
            fragment.startPage(MainActivity.class);
        ((BaseActivity) fragment.getActivity()).exitWithTransition();
    }

}
