/*
 * A vertical LinearLayoutManager that turns down vertical scrolling, so the list itself never
 * scrolls.
 */
package com.valmevan.app.ui.marketquotations;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

final class NonScrollLayoutManager3 extends LinearLayoutManager {

    NonScrollLayoutManager3(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
