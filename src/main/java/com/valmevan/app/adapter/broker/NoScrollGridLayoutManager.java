/*
 * A GridLayoutManager that refuses vertical scrolling, so a tag grid nested inside a list row does
 * not scroll by itself.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 重写GridLayoutManager
 */
 class NoScrollGridLayoutManager extends GridLayoutManager {
    final AgentEvaluateAdapter adapter;

    NoScrollGridLayoutManager(AgentEvaluateAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
       
    }

    /**
     * Returning false means this manager never scrolls its content vertically.
     */
    public boolean canScrollVertically() {
        return false;
    }
}
