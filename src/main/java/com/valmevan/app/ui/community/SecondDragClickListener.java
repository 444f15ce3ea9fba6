/*
 * When tapped, makes the view with id second the drag layout's drag top; the view is looked up in
 * the activity's current layout at click time.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.R;

class SecondDragClickListener implements View.OnClickListener {
    SecondDragClickListener(CommDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dragLayout.setDragTop(activity.findViewById(R.id.second));
    }

    final CommDetailActivity activity;
}
