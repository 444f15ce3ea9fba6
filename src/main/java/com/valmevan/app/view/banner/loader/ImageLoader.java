/*
 * Subclasses put a banner picture, passed as any object, into an ImageView through displayImage;
 * createImageView gives them a fresh view that center-crops.
 */
package com.valmevan.app.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner picture (path) into the banner's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
