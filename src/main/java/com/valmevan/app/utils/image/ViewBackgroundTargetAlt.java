package com.valmevan.app.utils.image;

import android.view.View;

import com.bumptech.glide.e.a.c_2;
import com.bumptech.glide.e.b.j;
import com.bumptech.glide.load.resource.b.b_2;

/**
 * Behaves the same as ViewBackgroundTarget. It is used by the sized branch of displayImageInBg.
 */
class ViewBackgroundTargetAlt extends j<b_2> {

    final ImagePreset preset;
    final View view;

    ViewBackgroundTargetAlt(ImagePreset preset, View view) {
        this.preset = preset;
        this.view = view;
    }

    @Override
    public void a(b_2 resource, c_2<? super b_2> glideAnimation) {
        view.setBackground(resource);
    }
}
