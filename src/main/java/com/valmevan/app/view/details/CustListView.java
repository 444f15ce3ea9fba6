/*
 * ListView that decides, during each gesture, whether its parent may intercept touches, calling
 * requestDisallowInterceptTouchEvent on DOWN and MOVE. DOWN records where the finger started and
 * whether the list sits at its top, then resets the travel totals. MOVE adds up horizontal and
 * vertical travel. At the top, a downward pull or a mostly horizontal gesture hands the rest of
 * the gesture to the parent. Elsewhere, only a mostly horizontal gesture does.
 */
package com.valmevan.app.view.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustListView extends ListView {

    private boolean atTop;
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastRawX;
    private float lastRawY;
    float startX;
    float startY;
    float rawStartX;
    float rawStartY;
    private float startRawY;
    /**
     * True while this list keeps the gesture. Once it turns false it stays false until the next
     * DOWN, and every later MOVE returns false before dispatch.
     */
    private boolean scrollAllowed;

    public CustListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        atTop = true;
        startRawY = 0;
        scrollAllowed = true;

        startX = 0;
        startY = 0;

        rawStartX = 0;
        rawStartY = 0;

    }


    public CustListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustListView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            startRawY = ev.getRawY();
            scrollAllowed = true;

            atTop = isAtTop();
            totalDeltaX = 0;
            totalDeltaY = 0;
            lastRawX = ev.getRawX();
            lastRawY = ev.getRawY();

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {


            if (!scrollAllowed) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

            float moveX = ev.getRawX();
            float moveY = ev.getRawY();
            // Travel is summed as absolute steps, so back-and-forth motion counts in full. For
            // example, x steps of +5 then -5 add 10 to totalDeltaX.
            totalDeltaX += Math.abs(moveX - lastRawX);
            totalDeltaY += Math.abs(moveY - lastRawY);
            lastRawX = moveX;
            lastRawY = moveY;

            //加强版处理

            if (atTop) {
                if (totalDeltaX < totalDeltaY) {

                    // A finger at least 1 px above its DOWN point lets the list scroll normally.
                    if (startRawY - ev.getRawY() >= 1) {
                        scrollAllowed = true;

                        return super.dispatchTouchEvent(ev);
                    }
                    // A finger more than 2 px below its DOWN point at the top means a pull-down,
                    // so the list gives up the gesture and the parent may intercept.
                    if (ev.getRawY() - startRawY > 2) {
                        scrollAllowed = false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else {
                        // Inside the small band between the two thresholds, the current decision
                        // stays in force.
                        getParent().requestDisallowInterceptTouchEvent(scrollAllowed);
                        return super.dispatchTouchEvent(ev);
                    }

                } else {
                    scrollAllowed = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            } else if (totalDeltaX > totalDeltaY) {

                // Away from the top, a mostly horizontal gesture is given up here. The call below
                // then lets the parent intercept, and later MOVEs are refused.
                scrollAllowed = false;
            }

        }

        //重点， 如果ListView 要求父结点不要拦截事件，那么就要设置上这些，否则按下MOVE的时，ListView所在的Viewpager总能得到事件
        getParent().requestDisallowInterceptTouchEvent(scrollAllowed);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as being at the top.
        if (this.getChildCount() == 0) {
            return true;
        }
        // At the top means position 0 is the first visible item and its top is within 2 px of this
        // view's top padding edge.
        return this.getFirstVisiblePosition() == 0 && Math.abs(this.getChildAt(0).getTop() - this.getPaddingTop()) < 2;
    }

}
