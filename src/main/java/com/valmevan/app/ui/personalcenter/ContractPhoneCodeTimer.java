/*
 * Drives the code-button countdown in ContractInputPhoneFragment: each tick shows the remaining
 * whole seconds, and onFinish makes tvGetCode clickable and enabled again with its send text.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.CountDownTimer;

class ContractPhoneCodeTimer extends CountDownTimer {
	final ContractInputPhoneFragment fragment;

	ContractPhoneCodeTimer(ContractInputPhoneFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinishied) {
		// Integer division truncates, so 59400 ms left shows 已发送59s.
		fragment.tvGetCode.setText("已发送" + millisUntilFinishied / 1000 + "s");
	}

	@Override
	public void onFinish() {
		fragment.tvGetCode.setClickable(true);
		fragment.tvGetCode.setEnabled(true);
		fragment.tvGetCode.setText("发送验证码");
	}
}
