/*
 * Drives the get-code countdown in ChangePhoneNumActivity: onTick writes the remaining whole
 * seconds into getCodeText, and onFinish makes it clickable and enabled again with the send text.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.CountDownTimer;

class PhoneCodeCountDownTimer extends CountDownTimer {
	final ChangePhoneNumActivity activity;

	PhoneCodeCountDownTimer(ChangePhoneNumActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinishied) {
		// Integer division truncates, so 59400 ms left shows 已发送59s.
		activity.getCodeText.setText("已发送" + millisUntilFinishied / 1000 + "s");
	}

	@Override
	public void onFinish() {
		activity.getCodeText.setClickable(true);
		activity.getCodeText.setEnabled(true);
		activity.getCodeText.setText("发送验证码");
	}
}
