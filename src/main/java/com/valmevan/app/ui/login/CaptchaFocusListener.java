/*
 * Attached to the captcha input field; when the field gains focus, the dialog window drops the
 * flag that keeps the input method apart from it.
 */
package com.valmevan.app.ui.login;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class CaptchaFocusListener implements View.OnFocusChangeListener {

    final CaptchaDialogListener parent;
    final Window window;

    CaptchaFocusListener(CaptchaDialogListener parent, Window window) {
        this.parent = parent;
        this.window = window;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the flag stays cleared afterwards.
        if (hasFocus) {
            // allow the soft keyboard to show inside the dialog
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
