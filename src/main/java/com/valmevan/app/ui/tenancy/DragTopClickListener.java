/*
 * On click, hands the view with id second to the activity's drag layout as its drag-top target.
 */
package com.valmevan.app.ui.tenancy;

import android.view.View;

import com.valmevan.app.R;

class DragTopClickListener implements View.OnClickListener {
    final TenancyDetailActivity activity;

    DragTopClickListener(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dragLayout.setDragTop(activity.findViewById(R.id.second));
    }
}
