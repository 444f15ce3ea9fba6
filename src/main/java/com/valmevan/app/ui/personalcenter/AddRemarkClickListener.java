/*
 * Forwards a click on the view it is attached to into AddRemarkActivity.submitRemark, so the
 * activity decides what a remark submission does.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

class AddRemarkClickListener implements View.OnClickListener {
    final AddRemarkActivity addRemarkActivity;

    AddRemarkClickListener(AddRemarkActivity activity) {
        this.addRemarkActivity = activity;
    }

    @Override
    public void onClick(View v) {
        addRemarkActivity.submitRemark();
    }
}
