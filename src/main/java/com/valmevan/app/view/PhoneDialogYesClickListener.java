/*
 * Runs the dialog's yes callback when the yes button is clicked, if one is set; the callback is
 * read at click time.
 */
package com.valmevan.app.view;

import android.view.View;

class PhoneDialogYesClickListener implements View.OnClickListener {

    final PhoneDialog dialog;

    PhoneDialogYesClickListener(PhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.yesCallback != null) {
            dialog.yesCallback.onClick();
        }
    }
}
