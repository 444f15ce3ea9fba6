/*
 * Grid layout manager with the given span count whose canScrollVertically always returns false, so
 * the RecyclerView it manages does not scroll vertically by itself.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class EvaluateRowGridLayoutManager extends GridLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    EvaluateRowGridLayoutManager(AgentEvaluateActivity.EvaluateAdapter owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    final AgentEvaluateActivity.EvaluateAdapter owner;
}
