package com.valmevan.app.ui.login;

import android.view.View;
import android.widget.ImageView;

import com.valmevan.app.utils.ImageLoaders;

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
        ImageLoaders.ImagePreset.VERIFYCODE.displayImageNoCache(captchaImage, "http://203.0.113.1:8888/appapi/user/v1/appcaptcha?mobile=" + outer.phone + "&type=2");
    }
}
