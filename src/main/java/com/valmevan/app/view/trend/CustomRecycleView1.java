package com.valmevan.app.view.trend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The chart's bar list: selecting a month scrolls its bar into view.
 */
public class CustomRecycleView1 extends RecyclerView {
    public CustomRecycleView1(Context context) {
        super(context);
    }

    public CustomRecycleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectItem(int position) {
        smoothScrollToPosition(position);
    }
}
