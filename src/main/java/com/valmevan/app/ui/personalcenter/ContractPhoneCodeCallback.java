/*
 * Handles the response to requesting a verification code in ContractInputPhoneFragment. Success
 * starts the fragment's countdown timer and shows a toast. Server errors, empty results and
 * network errors each re-enable the code button through setCodeButtonEnabled(true), so the user
 * can ask again. noData toasts only a non-empty message, and onNetError shows a fixed text.
 */
package com.valmevan.app.ui.personalcenter;

import android.text.TextUtils;

import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class ContractPhoneCodeCallback extends NetCallbacks.NetCallback {
	final ContractInputPhoneFragment fragment;

	ContractPhoneCodeCallback(ContractInputPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		String phone = (String) object;
		onCodeSent(phone, fromCache);
	}

	public void onCodeSent(String phone, boolean fromCache) {
		fragment.countDownTimer.start();
		AppUtils.showToast("发送成功");
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		AppUtils.showToast(msg);
		fragment.setCodeButtonEnabled(true);
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode, msg);
		if (!TextUtils.isEmpty(msg)) {
			AppUtils.showToast(msg);
		}
		fragment.setCodeButtonEnabled(true);
	}

	@Override
	public void onNetError(int msgId) {
		AppUtils.showToast("网络异常");
		fragment.setCodeButtonEnabled(true);
	}
}
