/*
 * Glide target that receives the decoded bitmap for ImagePreset.displayImageRatio and resizes the
 * ImageView to a 150 dp wide column whose height follows the bitmap.
 */
package com.valmevan.app.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valmevan.app.utils.AppUtils;

class BitmapViewTarget extends SimpleTarget<Bitmap> {

    final ImagePreset preset;
    final ImageView imageView;

    BitmapViewTarget(ImagePreset preset, final int width, final int height, ImageView imageView) {
        super(width, height);
        this.preset = preset;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        int height = resource.getHeight();
        int width = resource.getWidth();
        // The view must sit in a RelativeLayout or this cast throws. The height comes from
        // AppUtils.calcColumnHeight with the bitmap's own width and height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int columnWidth = AppUtils.dipToPx(imageView.getContext(), 150);
        params.width = columnWidth;
        params.height = AppUtils.calcColumnHeight(width, height, imageView.getContext());
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(resource);
    }
}
