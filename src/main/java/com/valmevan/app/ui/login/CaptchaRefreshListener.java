/*
 * Reloads the captcha image when clicked. The request is built from the base URL and the phone
 * number held by the owning dialog listener, and it skips the image cache so a fresh code is
 * fetched each time.
 */
package com.valmevan.app.ui.login;

import android.view.View;
import android.widget.ImageView;

import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

/**
 * 验证码刷新按钮监听器
 * 点击后重新加载验证码图片
 */
class CaptchaRefreshListener implements View.OnClickListener {
    final CaptchaDialogListener outer;
    final ImageView captchaImage;

    CaptchaRefreshListener(CaptchaDialogListener outer, ImageView captchaImage) {
        this.outer = outer;
        this.captchaImage = captchaImage;
    }

    @Override
    public void onClick(View v) {
        ImagePreset.VERIFYCODE.displayImageNoCache(captchaImage, Constants.BASE_URL + "user/v1/appcaptcha?mobile=" + outer.phone + "&type=2");
    }
}
