/*
 * On a single tap seen by the chart's gesture detector, clears the selection: selectedIndex
 * becomes -1, the adapter's highlight is reset and every bar is rebound.
 */
package com.valmevan.app.view.trend;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerViewChartView owner;

    ChartGestureListener(RecyclerViewChartView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        owner.selectedIndex = -1;
        owner.adapter.setSelectedPosition(owner.selectedIndex);
        owner.recyclerView.getAdapter().notifyDataSetChanged();
        return super.onSingleTapUp(e);
    }
}
