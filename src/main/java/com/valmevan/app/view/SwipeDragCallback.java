/*
 * Lets ViewDragHelper drag a front view and a back view that sit side by side in a SwipeLayout
 * horizontally, moving the other view in step. Front positions are clamped to [-dragRange, 0] and
 * back positions to [backClosedLeft - backWidth, backClosedLeft]. When the front view reaches
 * fully open or fully closed, the layout's state flips and the SwipeLayoutManager singleton
 * records or closes the current layout. On release the layout opens or closes depending on which
 * side of the halfway point the front view's right edge lies.
 */
package com.valmevan.app.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeDragCallback extends ViewDragHelper.Callback {

    final SwipeLayout layout;
    /**
     * 构造方法
     */
    SwipeDragCallback( SwipeLayout layout) {
        this.layout=layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Only the two known children can be dragged; any other child is refused.
        return child == layout.frontView || child == layout.backView;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return layout.dragRange;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // The front view may only move left of its resting position, and by at most dragRange.
        if (child == layout.frontView) {
            if (left > 0) {
                left = 0;//保证左边不滑走
            }
            if (left < -layout.dragRange) {
                left = -layout.dragRange;//保证最多向左边滑动出dragRange
            }
        } else if (child == layout.backView) {
            // The back view may move left from its closed position by at most its own width.
            if (left > layout.backClosedLeft) {
                left = layout.backClosedLeft;
            }
            if (left < layout.backClosedLeft - layout.backWidth) {
                left = layout.backClosedLeft - layout.backWidth;
            }
        }
        return left;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == layout.frontView) {
            // Dragging the front shifts the back view by the same dx and keeps it at full layout
            // height.
            int delta=layout.backView.getLeft() + dx;
            layout.backView.layout(delta, 0, delta+layout.backWidth, layout.getHeight());
        } else if (changedView == layout.backView) {
            // Dragging the back places the front view so its right edge meets the back view's left
            // edge; delta is how far the back has moved from closed.
            int delta=left - layout.backClosedLeft;
            layout.frontView.layout(delta, layout.frontView.getTop(), left, layout.frontView.getBottom());
        }

        // The state changes only on the exact boundary positions: the front's left at -backWidth
        // opens the layout and makes it current, and 0 closes it through the manager.
        if (layout.frontView.getLeft() == -layout.backWidth && layout.state == layout.stateClosed) {
            layout.state = layout.stateOpen;
            SwipeLayoutManager.getInstance().setCurrent(layout);
        } else if (layout.frontView.getLeft() == 0 && layout.state == layout.stateOpen) {layout.state = layout.stateClosed;
            SwipeLayoutManager.getInstance().closeCurrent();

        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // For example, backClosedLeft 600 and dragRange 200 give a threshold of 500: a front right
        // edge at 480 opens the layout and at 520 closes it. Fling velocity is not used.
        int criticalLeft = layout.backClosedLeft - layout.dragRange / 2;
        int backleft = layout.frontView.getRight();
        if (backleft < criticalLeft) {
            layout.open();
        } else {
            layout.close();
        }
    }
}
