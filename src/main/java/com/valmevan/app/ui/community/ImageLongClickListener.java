/*
 * A long press on the image shows the fragment's loading dialog. Returning true consumes the
 * press, so no click follows.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageDetailFragment fragment;

    ImageLongClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.showLoadingDialog();
        return true;
    }
}
