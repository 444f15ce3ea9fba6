/*
 * Keeps the picture browser's page counter in step with the pager, showing the one-based page
 * number over the picture count.
 */
package com.valmevan.app.ui.community;

import android.support.v4.view.ViewPager;

import java.util.List;

class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
    final BrowsePicturesActivity activity;
    final List fallbackPictures;
    final List pictures;

    PicturePageChangeListener(BrowsePicturesActivity activity, List pictures, List fallbackPictures) {
        this.activity = activity;
        this.pictures = pictures;
        this.fallbackPictures = fallbackPictures;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is zero-based while the text is one-based: selecting position 2 of 5
        // pictures shows 3/5. The pictures list is used when it is present; otherwise the count
        // comes from fallbackPictures, which must then be non-null.
        activity.currentIndex = position;
        if (pictures != null) {
            activity.pageCountText.setText((new StringBuilder()).append(activity.currentIndex + 1).append("/").append(pictures.size()).toString());
            return;
        } else
        {
            activity.pageCountText.setText((new StringBuilder()).append(activity.currentIndex + 1).append("/").append(fallbackPictures.size()).toString());
            return;
        }
    }
}
