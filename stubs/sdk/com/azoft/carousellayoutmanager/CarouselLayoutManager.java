// Replacement for the carousel layout manager library (com.azoft carousellayoutmanager): lays the
// items out in one row (HORIZONTAL) or column (VERTICAL), one item step apart, with the current
// item in the middle; scrolling moves the row and, when it stops, the nearest item is centred.
// With circleLayout the items repeat around without end. A PostLayoutListener may transform
// each laid-out item by its distance (in items) from the middle.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int orientation;
    private final boolean circleLayout;
    private PostLayoutListener postLayoutListener;
    private RecyclerView recyclerView;
    /** Distance scrolled, in pixels: item i is in the middle at i * step. */
    private int scrollOffset;
    private int step;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (step == 0) {
            View probe = recycler.getViewForPosition(0);
            addView(probe);
            measureChildWithMargins(probe, 0, 0);
            step = Math.max(1, orientation == HORIZONTAL
                    ? getDecoratedMeasuredWidth(probe) : getDecoratedMeasuredHeight(probe));
            removeAndRecycleView(probe, recycler);
        }
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || step == 0) {
            return 0;
        }
        int consumed = delta;
        if (circleLayout) {
            scrollOffset = Math.floorMod(scrollOffset + delta, count * step);
        } else {
            int target = Math.max(0, Math.min((count - 1) * step, scrollOffset + delta));
            consumed = target - scrollOffset;
            scrollOffset = target;
        }
        fill(recycler, count);
        return consumed;
    }

    /**
     * Snaps to the nearest item on its own when scrolling stops, unlike the library's layout
     * manager, which centres an item only when a CenterScrollListener is added to the
     * RecyclerView. Example: with step 300 and scrollOffset 460, round(1.53) * 300 - 460 = 140, so
     * the view smooth-scrolls 140 pixels forward to item 2.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && step > 0) {
            int delta = Math.round(scrollOffset / (float) step) * step - scrollOffset;
            if (delta != 0) {
                recyclerView.smoothScrollBy(orientation == HORIZONTAL ? delta : 0,
                        orientation == VERTICAL ? delta : 0);
            }
        }
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        float center = scrollOffset / (float) step;
        int mainSize = orientation == HORIZONTAL ? getWidth() : getHeight();
        int reach = mainSize / (2 * step) + 1;
        int first = (int) Math.floor(center) - reach;
        int last = (int) Math.ceil(center) + reach;
        if (circleLayout && last - first + 1 > count) {
            first = Math.round(center) - count / 2;
            last = first + count - 1;
        }
        for (int i = first; i <= last; i++) {
            if (!circleLayout && (i < 0 || i >= count)) {
                continue;
            }
            View child = recycler.getViewForPosition(Math.floorMod(i, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float diff = i - center;
            int shift = Math.round(diff * step);
            int left;
            int top;
            if (orientation == HORIZONTAL) {
                left = (getWidth() - width) / 2 + shift;
                top = (getHeight() - height) / 2;
            } else {
                left = (getWidth() - width) / 2;
                top = (getHeight() - height) / 2 + shift;
            }
            layoutDecorated(child, left, top, left + width, top + height);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, diff, orientation);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
