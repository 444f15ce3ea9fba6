/*
 * Fills in a captcha dialog once it has been created. It loads the captcha image for the given
 * phone number from the server and attaches listeners for input focus, image refresh, code
 * submission and closing. Each listener receives this object as its parent, which gives it access
 * to the activity and the phone number.
 */
package com.valmevan.app.ui.login;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.CustomDialog;

class CaptchaDialogListener implements CustomDialog.DialogCreatedCallback {

    final LoginActivity activity;
    final String phone;

    CaptchaDialogListener(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        final TextView tvVerifyCode = (TextView) window.findViewById(R.id.tv_verify_code);
        final ImageView ivCode = (ImageView) window.findViewById(R.id.iv_code);
        final String requestUrl = Constants.BASE_URL + "user/v1/appcaptcha?mobile="
                + phone + "&type=2";
        // Loading without cache makes each display fetch a new image instead of reusing an earlier
        // captcha.
        ImagePreset.VERIFYCODE.displayImageNoCache(ivCode, requestUrl);
        final EditText etCodeValue = (EditText) window.findViewById(R.id.et_codevalue);
        etCodeValue.setOnFocusChangeListener(new CaptchaFocusListener(this, window));
        ivCode.setOnClickListener(new CaptchaRefreshListener(this, ivCode));
        tvVerifyCode.setOnClickListener(new CaptchaSubmitListener(this, etCodeValue));
        window.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
    }
}
