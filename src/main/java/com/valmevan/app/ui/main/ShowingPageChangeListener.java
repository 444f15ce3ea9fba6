/*
 * Keeps MainShowingFragment in step with its ViewPager. Each newly selected page position goes to
 * showPage, while scroll progress and scroll state changes are ignored.
 */
package com.valmevan.app.ui.main;

import android.support.v4.view.ViewPager;

class ShowingPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainShowingFragment fragment;

    ShowingPageChangeListener(MainShowingFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            fragment.showPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
