/*
 * Runnable that scrolls MineFragment's scrollView back to position 0, 0.
 */
package com.valmevan.app.ui.main;

class ScrollToTopTask implements Runnable {
    final MineFragment fragment;

    ScrollToTopTask(MineFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void run() {
            fragment.scrollView.scrollTo(0, 0);
        }
    }
