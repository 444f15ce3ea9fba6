/*
 * Closes the store search screen when the cancel view is tapped, by finishing the
 * StoreSearchActivity passed in.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final StoreSearchActivity activity;

    BackClickListener(StoreSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
