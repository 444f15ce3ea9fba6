/*
 * Retries the browsing-history request: each click on the attached view calls the fragment's
 * loadData again.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class BrowsingHistoryRetryListener implements View.OnClickListener {
	final BrowsingHistoryFragment fragment;

	BrowsingHistoryRetryListener(BrowsingHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}
}
