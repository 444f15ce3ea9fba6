/*
 * Reacts to banner page selection by showing the ImageView on page 1 only when firstVisible is set
 * and hiding it on every other page, then updating the position/size counter; scroll callbacks do
 * nothing.
 */
package com.valmevan.app.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class ImageVisibilityListener implements ViewPager.OnPageChangeListener {
    final boolean firstVisible;
    final ImageView imageView;
    final List urls;
    final TextView indicator;
    
    ImageVisibilityListener(boolean firstVisible, ImageView imageView, List urls, TextView indicator) {
        this.firstVisible = firstVisible;
        this.imageView = imageView;
        this.urls = urls;
        this.indicator = indicator;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public void onPageSelected(int position) {
        // Visibility is set before the range check, so it also changes on positions the counter
        // ignores.
        if (position == 1) {
            if (firstVisible) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            
        } else {
            imageView.setVisibility(View.GONE);
        }
        
        // Positions 0 and below, and past the list size, leave the text unchanged: with 3 URLs
        // only 1 to 3 update it, so 2 shows 2/3.
        if ((position > urls.size()) || (position <= 0)) {
            return;
        }
        
        indicator.setText(position + "/" + urls.size());
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
