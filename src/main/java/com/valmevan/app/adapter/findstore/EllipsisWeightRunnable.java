/*
 * Decides, once a store-name TextView has been laid out, whether its layout weight stays 1 or
 * drops to 0, depending on whether its last line is ellipsized, and reapplies the params.
 */
package com.valmevan.app.adapter.findstore;

import android.text.Layout;
import android.widget.LinearLayout;
import android.widget.TextView;

class EllipsisWeightRunnable implements Runnable {

	final FindStoreAdapter adapter;
	final TextView textView;
	final LinearLayout.LayoutParams params;

	EllipsisWeightRunnable (FindStoreAdapter adapter, TextView textView, LinearLayout.LayoutParams params) {
		this.adapter = adapter;
		this.textView = textView;
		this.params = params;
	}

	@Override
	public void run() {
		// getLayout is null until the view has been laid out, which is why this runs from post;
		// with no layout or no lines the weight falls to 0.
		Layout layout = textView.getLayout();
		if (null != layout) {
			int line = layout.getLineCount();
			if (line > 0) {
				int ellipsisCount = layout.getEllipsisCount(line - 1);
				if (ellipsisCount > 0) {
					params.weight = 1;
				} else {
					params.weight = 0;
				}
			} else {
				params.weight = 0;
			}
		} else {
			params.weight = 0;
		}

		textView.setLayoutParams(params);
	}
}
