/*
 * Cancels the WebView file chooser: a click passes null to the activity's pending
 * filePathCallback, when there is one, and then dismisses the popup window.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

/**
 * 点击"取消"执行的方法
 */
class WebViewCancelClickListener implements View.OnClickListener {
	final WebViewActivity2 activity;

	WebViewCancelClickListener(WebViewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 在这里，如果不调用onReceiveValue(null)，浏览器将收不到通知，调用onReceiveValue(null)相当于回调了空的值。
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
		}
		activity.popupWindow.dismiss();
	}
}
