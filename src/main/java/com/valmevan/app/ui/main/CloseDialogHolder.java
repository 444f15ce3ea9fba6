/*
 * Binds MineFragment's online-service prompt dialog: once the dialog is created, xUtils injects
 * its views, the prompt text given at construction is shown, and the close button dismisses the
 * fragment's prompt dialog.
 */
package com.valmevan.app.ui.main;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

class CloseDialogHolder implements CustomDialog.DialogCreatedCallback {
    final MineFragment fragment;
    final String text;
    @ViewInject(R.id.dialog_btn_clos)
    ImageButton btnClose;
    @ViewInject(R.id.dialog_txt_prompt)
    TextView txtPrompt;

    CloseDialogHolder(MineFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Event({R.id.dialog_btn_clos})
    private void onCloseClick(View view) {
        fragment.onlineServicePromptDialog.dismiss();
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // Injection has to come first, since txtPrompt stays null until xUtils fills it from the
        // decor view.
        x.view().inject(this, window.getDecorView());
        txtPrompt.setText(text);
    }
}
