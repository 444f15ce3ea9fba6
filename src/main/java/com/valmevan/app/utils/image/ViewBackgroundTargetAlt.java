package com.valmevan.app.utils.image;

import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Behaves the same as ViewBackgroundTarget. It is used by the sized branch of displayImageInBg.
 */
class ViewBackgroundTargetAlt extends SimpleTarget<GlideDrawable> {

    final ImagePreset preset;
    final View view;

    ViewBackgroundTargetAlt(ImagePreset preset, View view) {
        this.preset = preset;
        this.view = view;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        view.setBackground(resource);
    }
}
