/*
 * Forwards a click on a banner page to the banner's image click listener, converting the adapter
 * position with getRealPosition first.
 */
package com.valmevan.app.view.banner;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final Banner.BannerPagerAdapter parent;
    final int position;
    
    BannerClickListener(Banner.BannerPagerAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        parent.banner.imageClickListener.onImageClick(parent.banner.getRealPosition(position));
    }
}
