/*
 * Handles the response to sending a verification code for ChangePhoneNumActivity. Success toasts
 * and starts the activity's countdown timer. Both noData and onError pass the server message to
 * the activity's onCodeError, which handles how the failure is shown.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class PhoneCodeSendCallback extends NetCallbacks.NetCallback {
	final ChangePhoneNumActivity activity;

	PhoneCodeSendCallback(ChangePhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		String phone = (String) object;
		onCodeSent(phone, fromCache);
	}

	public void onCodeSent(String phone, boolean fromCache) {
		AppUtils.showToast("发送成功");
		activity.countDownTimer.start();
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode);
		activity.onCodeError(msg);
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		activity.onCodeError(msg);
	}
}
