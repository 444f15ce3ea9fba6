/*
 * Advances the container's page-slide animation by one step per message. State 0 slides up to
 * -maxScroll and lands on page 1, and state 1 slides back to 0 and lands on page 0; both then
 * switch to state 2. Any other state defers to settleHelper. The page listener is notified and a
 * layout is requested after each message, even when scrollOffset is already 0.
 */
package com.valmevan.app.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final ScrollViewContainer container;
    ScrollHandler(ScrollViewContainer container){
        this.container=container;
    }
	
	@Override
	public void handleMessage(Message msg) {
		if (container.scrollOffset != 0) {
			if (container.scrollState == 0) {
				// Each step moves 8.5 px. For example, -100 with maxScroll 104 becomes -108.5,
				// which is clamped to -104, completes the move to page 1 and releases the lock.
				container.scrollOffset -= 8.5f;
				if (container.scrollOffset <= -container.maxScroll) {
					container.scrollOffset = -container.maxScroll;
					container.scrollState = 2;
					container.currentPage = 1;
					if (container.locked) container.locked=false;
				}
			} else if (container.scrollState == 1) {
				container.scrollOffset += 8.5f;
				if (container.scrollOffset >= 0) {
					container.scrollOffset = 0;
					container.scrollState = 2;
					container.currentPage = 0;
				}
			} else {
				// This branch runs only while scrollOffset is nonzero; a message arriving at
				// offset 0 skips straight to the listener and layout.
				container.settleHelper.settle();
			}
		}
		if (container.pageListener != null) container.pageListener.onPageChanged(container.currentPage);
		container.requestLayout();
	}
}
