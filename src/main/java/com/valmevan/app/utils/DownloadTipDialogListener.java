/*
 * Fills in a CustomDialog once it has been created, telling the user the named app is not
 * installed and should be fetched from the app store. It hides the divider line and the cancel
 * button, so only confirm remains. Confirm gets a ConfirmClickListener, which reaches the
 * ShareHelper's dialog through this object's owner field and dismisses it.
 */
package com.valmevan.app.utils;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

class DownloadTipDialogListener implements CustomDialog.DialogCreatedCallback {
    final ShareHelper owner;
    final String appName;

    DownloadTipDialogListener(ShareHelper owner, String appName) {
        this.owner = owner;
        this.appName = appName;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        ((TextView) window.findViewById(R.id.dialog_onehelp_textview_phonenum)).
                setText("您还没有下载" + appName + "\n请前往应用商店下载");

        window.findViewById(R.id.dialog_line).setVisibility(View.GONE);

        View confirm = window.findViewById(R.id.dialog_clearcach_button_confirm);
        confirm.setOnClickListener(new ConfirmClickListener(this));

        window.findViewById(R.id.dialog_clearcach_button_canle).setVisibility(View.GONE);
    }
}
