/*
 * A vertical LinearLayoutManager for the select-contact list whose canScrollVertically always
 * returns true, so the list keeps vertical scrolling.
 */
package com.valmevan.app.ui.housingdetails;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class ScrollableLinearLayoutManager extends LinearLayoutManager {

    private final SelectContactBrokerActivity activity;

    ScrollableLinearLayoutManager(SelectContactBrokerActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
