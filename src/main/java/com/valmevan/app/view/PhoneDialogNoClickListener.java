/*
 * Runs the dialog's no callback when the no button is clicked, if one is set; the callback is read
 * at click time.
 */
package com.valmevan.app.view;

import android.view.View;

class PhoneDialogNoClickListener implements View.OnClickListener {

    final PhoneDialog dialog;

    PhoneDialogNoClickListener(PhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.noCallback != null) {
            dialog.noCallback.onClick();
        }
    }
}
