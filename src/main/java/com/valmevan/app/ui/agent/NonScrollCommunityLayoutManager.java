/*
 * Vertical linear layout manager whose canScrollVertically always returns false, so its
 * RecyclerView never scrolls vertically on its own.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NonScrollCommunityLayoutManager extends LinearLayoutManager {

    NonScrollCommunityLayoutManager(AgentDetailTopFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    final AgentDetailTopFragment fragment;
}
