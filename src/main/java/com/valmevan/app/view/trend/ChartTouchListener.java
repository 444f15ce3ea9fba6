/*
 * Passes every touch on the chart's RecyclerView to its gesture detector and returns false, so the
 * RecyclerView still scrolls and handles clicks itself.
 */
package com.valmevan.app.view.trend;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener implements View.OnTouchListener {
    final RecyclerViewChartView owner;

    ChartTouchListener(RecyclerViewChartView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.gestureDetector.onTouchEvent(event);
        return false;
    }
}
