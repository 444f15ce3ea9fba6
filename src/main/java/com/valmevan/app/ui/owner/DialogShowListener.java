/*
 * Runs once the submit-success CustomDialog has built its window. It finds the OK button in that
 * window and attaches DialogOkClickListener, which uses the fragment and dialog held in this
 * object.
 */
package com.valmevan.app.ui.owner;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.CustomDialog;

/**
 * 提交成功弹窗的回调
 */
class DialogShowListener implements CustomDialog.DialogCreatedCallback {

    final EntrustSellFragment fragment;
    final CustomDialog dialog;

    DialogShowListener(EntrustSellFragment entrustSellFragment, CustomDialog dialog) {
        this.fragment = entrustSellFragment;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window dialogWindow, AlertDialog dialog) {
        // The AlertDialog parameter hides the dialog field. DialogOkClickListener dismisses the
        // CustomDialog field, not this parameter.
        TextView btDialogOKbn = (TextView) dialogWindow.findViewById(R.id.dialog_ok);
        btDialogOKbn.setOnClickListener(new DialogOkClickListener(this));
    }
}
