/*
 * Forwards a tap on a feedback image to the adapter's imageListener as a delete request for the
 * path at the captured position in imagePaths. The tap is ignored when no listener is set.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

class FeedbackItemClickListener implements View.OnClickListener {
    final UserFeedBackAdapter adapter;
    final int position;

    FeedbackItemClickListener(UserFeedBackAdapter userFeedBackAdapter, int position) {
        this.adapter = userFeedBackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.imageListener != null)
            adapter.imageListener.onDeleteClick(adapter.imagePaths.get(position));
    }
}
