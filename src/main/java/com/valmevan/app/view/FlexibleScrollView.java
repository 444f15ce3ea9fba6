package com.valmevan.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose target view (a header image) stretches while the content is pulled down at
 * the top, and springs back to its laid-out height on release.
 */
public class FlexibleScrollView extends ScrollView {
    View targetView;
    int originalHeight;
    private float downY = -1;

    public FlexibleScrollView(Context context) {
        super(context);
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
        targetView.post(new FlexibleScrollViewHeightRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (targetView != null && originalHeight > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (downY < 0) {
                            downY = ev.getY();
                        }
                        int pull = (int) ((ev.getY() - downY) / 2);
                        if (pull > 0) {
                            targetView.getLayoutParams().height = originalHeight + pull;
                            targetView.requestLayout();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    int height = targetView.getLayoutParams().height;
                    if (height > originalHeight) {
                        ValueAnimator animator = ValueAnimator.ofInt(height, originalHeight).setDuration(300);
                        animator.addUpdateListener(new FlexibleScrollViewAnimatorListener(this));
                        animator.start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
