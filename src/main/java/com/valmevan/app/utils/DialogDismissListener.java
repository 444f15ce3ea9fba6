package com.valmevan.app.utils;

import com.valmevan.app.view.PhoneDialog;

/**
 * Dismisses the wrapped PhoneDialog whenever its NoCallback reports onDismiss.
 */
final class DialogDismissListener implements PhoneDialog.NoCallback {
    final PhoneDialog dialog;
    DialogDismissListener(PhoneDialog dialog) { this.dialog = dialog; }
    @Override public void onDismiss() { dialog.dismiss(); }
}
