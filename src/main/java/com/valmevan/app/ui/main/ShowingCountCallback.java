/*
 * Logs a count received as a String and passes it to MainShowingFragment.showUnreadCount. An error
 * reply shows a count of 0 after the base handling.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.net.NetCallback;

class ShowingCountCallback extends NetCallback {
    final MainShowingFragment fragment;

    ShowingCountCallback(MainShowingFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void getData(Object data, boolean fromCache) {
            String count = (String) data;
            handleCount(count, fromCache);
        }

    public void handleCount(String count, boolean fromCache) {
        org.xutils.common.util.LogUtil.v("MainShowingFragment" + count);
        // Integer.parseInt throws NumberFormatException for null or non-numeric text.
        fragment.showUnreadCount(Integer.parseInt(count));
    }

		@Override
		public void onError(int error, String msg) {
			super.onError(error, msg);
            fragment.showUnreadCount(0);
		}



	}
