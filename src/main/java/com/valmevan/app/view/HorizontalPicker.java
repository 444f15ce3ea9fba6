package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of values scrolled sideways; the value under the middle is the selected one. The row
 * snaps to a value when released, reports the value under the middle while it scrolls, and
 * reports each selection.
 */
public class HorizontalPicker extends HorizontalScrollView {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public interface OnScrollPositionListener {
        void onScrollPosition(int index);
    }

    private final LinearLayout strip;
    private final int itemWidth;
    private int selectedItem;
    private boolean flung;
    OnItemSelectedListener selectionListener;
    OnScrollPositionListener scrollListener;

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemWidth = (int) (64 * getResources().getDisplayMetrics().density);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setValues(CharSequence[] values) {
        strip.removeAllViews();
        for (CharSequence value : values) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(value);
            strip.addView(item, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        setSelectedItem(Math.min(selectedItem, Math.max(0, values.length - 1)));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        this.scrollListener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int index) {
        selectedItem = index;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == index);
        }
        smoothScrollTo(index * itemWidth, 0);
        if (selectionListener != null) {
            post(new HorizontalPickerSelectRunnable(this));
        }
    }

    /** The index of the value under the middle at the given scroll offset. */
    int getPositionForScroll(int scrollX) {
        int last = Math.max(0, strip.getChildCount() - 1);
        return Math.max(0, Math.min(last, Math.round(scrollX / (float) itemWidth)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a view of room at each end, so the first and last values can reach the middle.
        int side = Math.max(0, (w - itemWidth) / 2);
        strip.setPadding(side, 0, side, 0);
        post(() -> scrollTo(selectedItem * itemWidth, 0));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            post(new HorizontalPickerScrollRunnable(this));
        }
    }

    @Override
    public void fling(int velocityX) {
        // No free fling: the row goes to the value it would come to rest near.
        flung = true;
        setSelectedItem(getPositionForScroll(getScrollX() + velocityX / 10));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flung = false;
        }
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            setSelectedItem(getPositionForScroll(getScrollX()));
        }
        return handled;
    }
}
