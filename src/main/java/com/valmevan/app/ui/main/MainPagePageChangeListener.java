/*
 * Keeps the fragment's three role radio buttons in step with the pager and saves the selected page
 * as a 1-based value in the user preferences.
 */
package com.valmevan.app.ui.main;

import android.support.v4.view.ViewPager;

import com.valmevan.app.utils.PrefsStore;

class MainPagePageChangeListener implements ViewPager.OnPageChangeListener {
    final MainPageFragment fragment;

    MainPagePageChangeListener(MainPageFragment mainPageFragment) {
        this.fragment = mainPageFragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // suppressCheck is cleared before the radio changes, unless initialCheck is set.
        if (!this.fragment.initialCheck) {
            this.fragment.suppressCheck = false;
        }
        switch (position) {
            case 0:
                this.fragment.buyRadio.setChecked(true);
                break;
            case 1:
                this.fragment.sellRadio.setChecked(true);
                break;
            case 2:
                this.fragment.ownerRadio.setChecked(true);
                break;
        }
        // Example: page 2 checks ownerRadio and stores 3. Positions above 2 check no radio but are
        // still stored.
        PrefsStore.USER.setInt("indentity", position + 1);
    }
}
