/*
 * ListView that decides on each move whether its parent may intercept. Gestures with more summed
 * horizontal than vertical travel go to the parent, as do downward steps while the first item is
 * flush with the top. Other vertical moves keep the gesture in the list. UP and CANCEL lift the
 * request. The logic lives in onTouchEvent, so it sees only events that reach this view's own
 * touch handling.
 */
package com.valmevan.app.view.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DealListView extends ListView {
    private Context context;

    public DealListView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public DealListView(Context context) {
        super(context);
        this.context = context;
    }

    public DealListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    private float totalDeltaX, totalDeltaY, lastX, lastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = totalDeltaY = 0;
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();

                // Totals are absolute steps summed since DOWN. Example: steps (3,1) and (2,4) give
                // 5 and 5; horizontal is not greater, so the vertical branch runs.
                totalDeltaX += Math.abs(curX - lastX);
                totalDeltaY += Math.abs(curY - lastY);

                if (totalDeltaX > totalDeltaY) {
                    //斜滑操作交给viewpager处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //子view需要处理
                    View firstChild = getChildAt(0);
                    // The direction test uses only the step since the previous MOVE. A downward
                    // step with the first item visible and flush at top 0 lets the parent intercept.
                    if (firstChild != null && getFirstVisiblePosition() == 0
                            && firstChild.getTop() == 0 && curY - lastY > 0) {
                        //listview滑到顶部，处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // The last position is updated after the decision, so the next step is measured
                // from here.
                lastX = curX;
                lastY = curY;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The request is lifted so the parent may intercept freely again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }
}
