/*
 * Glide target that sets the loaded drawable as a view's background; ImagePreset.displayImageInBg
 * uses it.
 */
package com.valmevan.app.utils.image;

import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * background target.
 */
class ViewBackgroundTarget extends SimpleTarget<GlideDrawable> {

    final ImagePreset preset;
    final View view;

    ViewBackgroundTarget(ImagePreset preset, View view) {
        this.preset = preset;
        this.view = view;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // SimpleTarget's default load-start and failure callbacks do nothing, so only the final
        // drawable reaches the background, not the placeholder or error image.
        view.setBackground(resource);
    }
}
