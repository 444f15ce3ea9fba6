/*
 * ViewPager that hands a gesture to its parent once the finger moves down more than 2 px from its
 * DOWN point, provided scrollY was 0 at DOWN. Until then it asks the parent not to intercept.
 * After the handoff, every remaining MOVE returns false without dispatch until the next DOWN.
 */
package com.valmevan.app.view.details;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustViewpager extends ViewPager {
    private boolean atTop;
    private float downRawY;
    private boolean parentInterceptable;

    public CustViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        atTop = true;
        downRawY = 0;
        parentInterceptable = true;
    }

    public CustViewpager(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            downRawY = ev.getRawY();
            parentInterceptable = true;
            atTop = isAtTop();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!parentInterceptable) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // Example: DOWN at raw y 400 and a move to 403 gives 3 > 2, so the gesture goes to the
            // parent.
            if (atTop && (ev.getRawY() - downRawY > 2)) {
                parentInterceptable = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        getParent().requestDisallowInterceptTouchEvent(parentInterceptable);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return this.getScrollY() == 0;
    }
}
