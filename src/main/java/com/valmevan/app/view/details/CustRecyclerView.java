/*
 * RecyclerView that, if a gesture starts with the list at its top, keeps upward moves for itself
 * and lets its parent intercept the rest. If the gesture starts anywhere else, it keeps the whole
 * gesture. State is reset on each DOWN.
 */
package com.valmevan.app.view.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.xutils.common.util.LogUtil;

public class CustRecyclerView extends RecyclerView {
    private boolean atTop;
    private float downRawX;
    private boolean parentInterceptable;
    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    public CustRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        atTop = true;
        downRawX = 0;
        parentInterceptable = true;
    }

    public CustRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            parentInterceptable = true;
            // Whether the list is at the top is measured once on DOWN and stays fixed for the
            // whole gesture.
            atTop = isAtTop();
            totalDx = totalDy = 0;
            lastX = ev.getX();
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // lastX and lastY are only set on DOWN. Each MOVE is therefore compared with the DOWN
            // point, not with the previous event.
            float curX = ev.getX();
            float curY = ev.getY();

            totalDx += Math.abs(curX - lastX);
            totalDy += Math.abs(curY - lastY);
            if (!atTop){
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }

            LogUtil.w("curY:" + curY + " - yLast:" + lastY);
            // Example: DOWN at y 300 and current y 280 gives 20 > 0, an upward move, which the
            // list keeps.
            if (lastY - curY > 0) { // 向上滑，不进行拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }

            // At the top, a move that is downward or level relative to the DOWN point lets the
            // parent intercept. The event is still dispatched to the list below.
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        if (this.getChildCount() == 0) {
            return true;
        }

        // At the top means the list cannot scroll further up and its first child's top is within 2
        // px of the top padding.
        return !canScrollVertically(-1)
                && Math.abs(this.getChildAt(0).getTop() - this.getPaddingTop()) < 2;
    }

}
