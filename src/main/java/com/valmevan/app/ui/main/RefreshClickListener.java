/*
 * Click handler for the refresh icon in the city list that restarts location through the adapter's
 * parent callback and spins the tapped view with the rotate_self animation.
 */
package com.valmevan.app.ui.main;

import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.utils.AnimationHelper;

class RefreshClickListener implements View.OnClickListener {
    final CityListAdapter adapter;

    RefreshClickListener(CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.parent.activity.startLocating(false);
        AnimationHelper.startAnimation(v, R.anim.rotate_self, 1000, 0);
    }
}
