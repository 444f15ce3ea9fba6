/*
 * Finishes the picture browser activity it was built with whenever the attached view is tapped.
 */
package com.valmevan.app.ui.community;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(BrowsePicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final BrowsePicturesActivity activity;
}
