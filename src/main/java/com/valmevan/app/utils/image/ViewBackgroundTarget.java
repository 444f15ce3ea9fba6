package com.valmevan.app.utils.image;

import android.view.View;

import com.bumptech.glide.e.a.c_2;
import com.bumptech.glide.e.b.j;
import com.bumptech.glide.load.resource.b.b_2;

/**
 * background target.
 */
class ViewBackgroundTarget extends j<b_2> {

    final ImagePreset preset;
    final View view;

    ViewBackgroundTarget(ImagePreset preset, View view) {
        this.preset = preset;
        this.view = view;
    }

    /**
     * The loaded drawable replaces the view's background. This works on any View, not only an
     * ImageView.
     */
    @Override
    public void a(b_2 resource, c_2<? super b_2> glideAnimation) {
        view.setBackground(resource);
    }
}
