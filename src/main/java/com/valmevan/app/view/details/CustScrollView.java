/*
 * ScrollView that hands a gesture to its parent when it starts near the bottom and the finger then
 * moves up more than 2 px. Otherwise it asks the parent not to intercept. Each scroll change goes
 * to an optional ScrollListener and then to checkBorderState, which calls this view's own
 * ScrollBorderListener methods to update the overscroll flags. overscrollTop is read on ACTION_UP.
 */
package com.valmevan.app.view.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView implements ScrollBorderListener {

    private boolean nearBottom;
    private float downRawY;
    /**
     * True while this view keeps the gesture. An upward drag from near the bottom clears it, and
     * it stays cleared until the next DOWN.
     */
    private boolean parentInterceptable;
    private int scrollRange;
    private View contentChild;
    private ScrollListener scrollListener;
    private boolean overscrollBottom;
    private boolean overscrollTop;

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nearBottom = true;
        downRawY = 0;
        parentInterceptable = true;
        // -1 means the scroll range is not known yet; it is filled in on the first touch or scroll change.
        scrollRange = -1;
        overscrollBottom = true;
        overscrollTop = false;
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context) {
        this(context, null);

        setOnBorderListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            downRawY = ev.getRawY();
            parentInterceptable = true;
            // Near the bottom means the visible bottom edge is within 2 px of the range. Example:
            // range 2000, height 800, scrollY 1199 gives 1999 ≥ 1998, so near. The range is
            // measured again on every DOWN.
            scrollRange = computeVerticalScrollRange();
            if (scrollRange > 0 && (getScrollY() + this.getMeasuredHeight()) >= scrollRange - 2) {
                nearBottom = true;
            } else {
                nearBottom = false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Once given up, every later MOVE of the gesture returns false without reaching the
            // ScrollView.
            if (!parentInterceptable) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // downRawY minus the current y above 2 means the finger has moved up more than 2 px
            // from where it went down.
            if (nearBottom && (downRawY - ev.getRawY() > 2)) {
                parentInterceptable = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (overscrollTop) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        // The flag is passed as the disallow argument, so true keeps the parent from intercepting.
        getParent().requestDisallowInterceptTouchEvent(parentInterceptable);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
        // The range is measured here if not known yet; each DOWN measures it again.
        if (scrollRange < 0) {
            scrollRange = this.computeVerticalScrollRange();
        }
        this.checkBorderState();

        // Make sure to notify SUPER
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The listener argument itself is not stored. A non-null argument only caches the first child,
     * which checkBorderState needs for its bottom test.
     */
    public void setOnBorderListener(ScrollBorderListener onBorderListener) {

        if (onBorderListener != null) {
            if (contentChild == null) {
                contentChild = getChildAt(0);
            }
        }
    }

    private void checkBorderState() {
        // The bottom test wins first. Example: child height 2000, scrollY 1200 and height 800 give
        // 2000 ≤ 2000, so the bottom is reached. If neither edge is reached, nothing changes.
        if (contentChild != null && contentChild.getMeasuredHeight() <= getScrollY() + getHeight()) {
            // Bottom border changed!
            onReachBottom();
        } else {
            if (getScrollY() == 0) {
                // Top border changed!
                onReachTop();
            }
        }
    }

    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScrolled(int newX, int newY, int oldX, int oldY);
    }

    @Override
    public void onReachBottom() {
        // Reaching the bottom sets both flags. Reaching the top clears only overscrollTop.
        overscrollTop = true;
        overscrollBottom = true;
    }

    @Override
    public void onReachTop() {
        overscrollBottom = true;
        overscrollTop = false;
    }
}
