/*
 * Sets up the call-confirm dialog once CustomDialog has created its window: it sets the title,
 * widens the title margins and wires the OK and cancel buttons. It keeps the helper, the activity
 * and the phone number, so the two button listeners reach all three through it.
 */
package com.valmevan.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

class CallConfirmDialogCallback implements CustomDialog.DialogCreatedCallback {
    final ContactBrokerHelper owner;
    final Activity activity;
    final String phoneNumber;

    CallConfirmDialogCallback(ContactBrokerHelper owner, Activity activity, String phoneNumber) {
        this.owner = owner;
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override public void onDialogCreated(Window window, AlertDialog alertDialog) {
        TextView title = (TextView)window.findViewById(R.id.dialog_title);
        title.setText("确认拨打电话");
        // The cast needs the title's parent in layout_dialog_white to be a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = AppUtils.dipToPx(activity, 50);
        // Setting the params again is what applies the changed margins; editing the params object
        // alone does not trigger a new layout.
        title.setLayoutParams(layoutParams);
        TextView ok = (TextView)window.findViewById(R.id.dialog_ok);
        TextView cancel = (TextView)window.findViewById(R.id.dialog_cancel);
        // Both listeners hold this callback, so they read the phone number and activity captured
        // for this particular dialog.
        ok.setOnClickListener(new CallOkClickListener(this));
        cancel.setOnClickListener(new CallCancelClickListener(this));
    }
}
