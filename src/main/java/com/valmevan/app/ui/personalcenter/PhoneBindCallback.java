/*
 * Handles the response to saving a new phone number from ChangePhoneNumActivity. On success the
 * number passed at construction, not anything read from the UserInfo response, is stored through
 * userSession. When changeType equals "1000" the activity gets RESULT_OK with a bind-success
 * toast; otherwise it shows a change-success toast. Either way the activity exits with its
 * transition. Failures toast the server message, and noData does so only when it is non-empty.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.Activity;
import android.text.TextUtils;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class PhoneBindCallback extends NetCallbacks.NetCallback {
	final ChangePhoneNumActivity activity;
	final String phoneNumber;

	PhoneBindCallback(ChangePhoneNumActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void getData(Object object, boolean fromCache) {
		UserInfo userInfo = (UserInfo) object;
		onPhoneSaved(userInfo, fromCache);
	}

	public void onPhoneSaved(UserInfo userInfo, boolean fromCache) {
		activity.userSession.saveMobile(phoneNumber);
		if (!TextUtils.isEmpty(activity.changeType) && "1000".equals(activity.changeType)) {
			AppUtils.showToast("绑定成功");
			activity.setResult(Activity.RESULT_OK);
		} else {
			AppUtils.showToast("修改成功");
		}
		activity.exitWithTransition();
	}

	@Override
	public void onError(int resultCode, String msg) {
		super.onError(resultCode, msg);
		AppUtils.showToast(msg);
	}

	@Override
	public void noData(int resultCode, String msg) {
		super.noData(resultCode, msg);
		if (!TextUtils.isEmpty(msg))
			AppUtils.showToast(msg);
	}
}
