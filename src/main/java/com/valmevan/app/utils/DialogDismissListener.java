package com.valmevan.app.utils;

import com.valmevan.app.view.PhoneDialog;

/**
 * Dismisses the wrapped PhoneDialog when its "no" button is clicked.
 */
final class DialogDismissListener implements PhoneDialog.NoCallback {
    final PhoneDialog dialog;
    DialogDismissListener(PhoneDialog dialog) { this.dialog = dialog; }
    @Override public void onClick() { dialog.dismiss(); }
}
