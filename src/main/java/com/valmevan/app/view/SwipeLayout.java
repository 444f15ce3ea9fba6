/*
 * Lays the front view over the row's full width and puts the back view just right of it, so moving
 * the front view left by the back view's width brings the buttons in. Touches reach a
 * ViewDragHelper only while sliding is allowed and both children exist. Before this row decides to
 * intercept, any other row held by SwipeLayoutManager is closed. open and close start a smooth
 * slide of the front view, which computeScroll then carries on frame by frame.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides left to show the buttons behind it. The first child is the back view
 * (the buttons), the second the front view (the row). SwipeDragCallback moves them and
 * SwipeLayoutManager keeps one row open at a time.
 */
public class SwipeLayout extends FrameLayout {

    final int stateClosed = 0;
    final int stateOpen = 1;
    int state = stateClosed;
    View frontView, backView;
    int dragRange, backWidth, backClosedLeft;
    private boolean slide = true;
    private final ViewDragHelper dragHelper;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
    }

    /** Whether the row may be slid open; a closed-off row is closed at once. */
    public void setSlide(boolean slide) {
        this.slide = slide;
        if (!slide) {
            close();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children both views stay null, and layout and touch handling fall
        // back to FrameLayout's own.
        if (getChildCount() >= 2) {
            backView = getChildAt(0);
            frontView = getChildAt(1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (backView != null) {
            backWidth = backView.getMeasuredWidth();
            dragRange = backWidth;
            backClosedLeft = w;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (frontView == null || backView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        // Open shifts the front view left by backWidth, and the back view follows the front view's
        // right edge. With a 400 px row and a 120 px back view, open gives front -120..280 and
        // back 280..400; closed gives 0..400 and 400..520.
        int offset = state == stateOpen ? -backWidth : 0;
        frontView.layout(offset, 0, offset + width, bottom - top);
        backView.layout(offset + width, 0, offset + width + backView.getMeasuredWidth(), bottom - top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slide || frontView == null || backView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        if (!SwipeLayoutManager.getInstance().isCurrentOrFree(this)) {
            SwipeLayoutManager.getInstance().closeCurrent();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slide || frontView == null || backView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the drag helper sees every
        // move.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the front view one frame along its slide and stays true
        // until it arrives, so each frame asks for the next.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public void open() {
        if (frontView != null && dragHelper.smoothSlideViewTo(frontView, -backWidth, 0)) {
            postInvalidateOnAnimation();
        }
    }

    public void close() {
        if (frontView != null && dragHelper.smoothSlideViewTo(frontView, 0, 0)) {
            postInvalidateOnAnimation();
        }
        // The state is marked closed at once, before the slide ends; open does not change the
        // state here.
        state = stateClosed;
    }
}
