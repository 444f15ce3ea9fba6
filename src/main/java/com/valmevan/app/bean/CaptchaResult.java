package com.valmevan.app.bean;

/**
 * The answer to an image-captcha check (ApiService.checkAppCaptcha): whether the code was right.
 */
public class CaptchaResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
