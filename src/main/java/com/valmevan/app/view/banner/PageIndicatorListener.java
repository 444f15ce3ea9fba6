/*
 * Keeps the page counter in step with the banner by writing position/size on each page selection,
 * skipping positions at or below zero or past the list size, such as 4 with three URLs; scroll
 * callbacks do nothing.
 */
package com.valmevan.app.view.banner;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.List;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final List urls;
    final TextView indicator;
    
    public PageIndicatorListener(List urls, TextView indicator) {
        this.urls = urls;
        this.indicator = indicator;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        if ((position > urls.size()) || (position <= 0)) {
            return;
        }
        indicator.setText(position + "/" + urls.size());
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
