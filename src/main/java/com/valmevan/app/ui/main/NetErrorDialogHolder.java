/*
 * Binds the launch activity's network-error dialog: after creation, xUtils injects the views and
 * the message tells the user the network can't be reached. Confirm dismisses the dialog and opens
 * the system Wi-Fi settings. Cancel dismisses it, runs the activity's exit routine and ends the
 * process.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class NetErrorDialogHolder implements CustomDialog.DialogCreatedCallback {
    final LaunchActivity activity;
    final CustomDialog dialog;
    @ViewInject(R.id.dialog_clearcach_button_canle)
    Button btnCancel;
    @ViewInject(R.id.dialog_clearcach_button_confirm)
    Button btnConfirm;
    @ViewInject(R.id.dialog_line)
    View divider;
    @ViewInject(R.id.dialog_onehelp_textview_phonenum)
    TextView txtMessage;

    NetErrorDialogHolder(LaunchActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // Injection has to come before setText, since txtMessage stays null until xUtils fills it
        // from the decor view.
        x.view().inject(this, window.getDecorView());
        txtMessage.setText("网络无法访问，请检查网络连接");
    }

    @Event({R.id.dialog_clearcach_button_confirm, R.id.dialog_clearcach_button_canle})
    private void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_clearcach_button_confirm:
                // Opens the system Wi-Fi settings so the user can connect
                dialog.dismiss();
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                activity.startActivity(intent);
                break;
            case R.id.dialog_clearcach_button_canle:
                // The exit routine runs before System.exit(0), because nothing after that call
                // runs.
                this.dialog.dismiss();
                activity.onAppExit();
                System.exit(0);
                break;
        }
    }
}
