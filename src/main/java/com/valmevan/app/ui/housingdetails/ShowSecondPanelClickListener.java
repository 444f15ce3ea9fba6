/*
 * On click, passes the view with id second to setDragTop on the DragLayout of
 * HousingDetailsActivity.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.R;

class ShowSecondPanelClickListener implements View.OnClickListener {
    private final HousingDetailsActivity activity;

    ShowSecondPanelClickListener(HousingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dragLayout.setDragTop(activity.findViewById(R.id.second));
    }
}
