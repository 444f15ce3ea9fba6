/*
 * Runnable that scrolls the buy-house fragment's scroll view back to its origin when run.
 */
package com.valmevan.app.ui.main;

class MainBuyHouseScrollTopTask implements Runnable {

	final MainBuyHouseFragment fragment;

	MainBuyHouseScrollTopTask(MainBuyHouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.homeScrollView.scrollTo(0, 0);
	}
}
