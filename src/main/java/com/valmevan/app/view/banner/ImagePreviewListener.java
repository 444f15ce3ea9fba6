/*
 * Opens BrowsePicturesActivity for a result when a banner image is tapped. It passes the whole URL
 * list under image_urls and the tapped index under image_index.
 */
package com.valmevan.app.view.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valmevan.app.ui.community.BrowsePicturesActivity;
import com.valmevan.app.view.banner.listener.OnImageClickListener;

import java.io.Serializable;
import java.util.List;

final class ImagePreviewListener implements OnImageClickListener {
    final Activity activity;
    final List imageUrls;
    
    ImagePreviewListener(Activity activity, List imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }
    
    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(activity, BrowsePicturesActivity.class);
        Bundle mBundle = new Bundle();
        // The cast requires the list's runtime class to be Serializable, or it throws
        // ClassCastException.
        mBundle.putSerializable("image_urls", (Serializable) imageUrls);
        mBundle.putInt("image_index", position);
        intent.putExtras(mBundle);
        activity.startActivityForResult(intent, BannerHelper.REQUEST_CODE_BROWSE);
    }
}
