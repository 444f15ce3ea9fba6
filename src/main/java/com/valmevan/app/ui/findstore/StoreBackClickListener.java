/*
 * When clicked, finishes the StoreMapActivity and then sets a slide animation pair; calling
 * overridePendingTransition right after finish makes the closing use these animations.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.valmevan.app.R;

class StoreBackClickListener
        implements View.OnClickListener {
    final StoreMapActivity activity;

    StoreBackClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_recome, R.anim.slide_left_out);
    }
}
