package com.valmevan.app.ui.agent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical linear layout that always refuses to scroll vertically. The fragment reference is
 * only stored.
 */
class RentalLayoutManager extends LinearLayoutManager {

    final AgentDetailHouseFragment fragment;

    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    RentalLayoutManager(AgentDetailHouseFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
    }

    @Override public boolean canScrollVertically() {
      return false;
    }
  }
