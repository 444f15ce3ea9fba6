/*
 * Row click handler that holds the position captured at bind time; a click asks the adapter to
 * unfollow the community at that position.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

class CommunityCancelClickListener implements View.OnClickListener {
    final CommunityCareAdapter adapter;
    final int pos;

    CommunityCancelClickListener(CommunityCareAdapter adapter,int postion) {
        this.adapter = adapter;
        this.pos = postion;
    }


    @Override
    public void onClick(final View v) {
        adapter.cancelCare(pos);
    }
}
