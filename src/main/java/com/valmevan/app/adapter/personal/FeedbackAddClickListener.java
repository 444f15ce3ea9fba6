/*
 * Forwards a tap on the add-image cell of UserFeedBackAdapter to its imageListener, and does
 * nothing while no listener is set.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

class FeedbackAddClickListener implements View.OnClickListener {
    final UserFeedBackAdapter adapter;

    FeedbackAddClickListener(UserFeedBackAdapter userFeedBackAdapter) {
        this.adapter = userFeedBackAdapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.imageListener != null)
            adapter.imageListener.onAddClick();
    }
}
