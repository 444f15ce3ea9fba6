/*
 * Dismisses the activity's popup window on click, but only when it exists and is showing, so a
 * repeated click does nothing.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class WebViewDismissClickListener implements View.OnClickListener {
	final WebViewActivity2 activity;

	WebViewDismissClickListener(WebViewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
