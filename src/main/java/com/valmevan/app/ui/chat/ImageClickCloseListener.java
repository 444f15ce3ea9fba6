/*
 * Closes the big-image screen when the photo is tapped by finishing the activity given at
 * construction.
 */
package com.valmevan.app.ui.chat;

import android.view.View;

class ImageClickCloseListener implements View.OnClickListener {
    final ShowBigImageActivity activity;

    ImageClickCloseListener(ShowBigImageActivity showBigImageActivity) {
        activity=showBigImageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
