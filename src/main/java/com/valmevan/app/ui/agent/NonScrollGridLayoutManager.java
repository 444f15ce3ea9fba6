package com.valmevan.app.ui.agent;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that always refuses to scroll vertically. The adapter is only stored here.
 */
class NonScrollGridLayoutManager extends GridLayoutManager {

    final AgentDetailEvaluateFragment.EvaluateAdapter adapter;

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    NonScrollGridLayoutManager(AgentDetailEvaluateFragment.EvaluateAdapter adapter, Context context, int spanCount) {
      super(context, spanCount);
      this.adapter = adapter;
    }

    @Override public boolean canScrollVertically() {
      return false;
    }
  }
