/*
 * Stacks two pages vertically: child 0 (the top view) and child 1 (the bottom view), with the
 * bottom view slideRange below. ViewDragHelper drags either page, and slideChild keeps the other
 * page exactly slideRange away. Interception needs both the gesture detector (a mostly vertical
 * scroll while needSlide is on) and the drag helper to agree. On release, settleView snaps to one
 * page. Drag movement is damped to a third of the finger's motion, and a PageListener hears
 * reveals and scroll positions.
 */
package com.valmevan.app.view.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DragLayout extends ViewGroup {
	/**
	 * This is the top view's measured height, taken at layout. The gap between the two pages
	 * always equals it.
	 */
	private int slideRange;
	private View topView, bottomView;
	private final ViewDragHelper dragHelper;
	private PageListener pageListener;
	private GestureDetectorCompat gestureDetector;
	private boolean needSlide = false;
	/**
	 * The top view's position at DOWN, which settleView uses to tell which page the drag started
	 * from.
	 */
	private int downTop;
	/**
	 * 1 when the top view last moved, 2 when the bottom view last moved.
	 */
	private int curentItemIndex = 1;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// dragCallback is already set here, because field initializers run right after the super
		// call and before this body.
		dragHelper = ViewDragHelper.create(this, 10f, dragCallback);
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        gestureDetector = new GestureDetectorCompat(context, new GestureScrollListener());
    }

	@Override
	protected void onFinishInflate() {
		// Expects the inflated children in this order: the top page first, the bottom page second.
		bottomView = getChildAt(1);
		topView = getChildAt(0);
	}

	@Override
	public void computeScroll() {
		// Keeps stepping the settle animation each frame until smoothSlideViewTo's target is
		// reached.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only intercept while the top view is fully shown or fully hidden
		if (topView.getBottom() > 0 && topView.getTop() < 0) {
			return false;
		}

		// Both detectors see every event before their results are combined, so each keeps its own
		// tracking state current.
		boolean scrollEvent = gestureDetector.onTouchEvent(ev);
		boolean dragEvent = dragHelper.shouldInterceptTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// On DOWN the helper also processes the event, so it has the initial pointer when
			// onTouchEvent takes over. downTop is recorded at the same point.
			dragHelper.processTouchEvent(ev);
			downTop = topView.getTop();
		}

		return dragEvent && scrollEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		dragHelper.processTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A top of 0 means first layout or resting on the top page: both pages fill the area and
		// the bottom one is shifted down by slideRange. Otherwise the current positions are kept,
		// so a relayout does not undo a drag or settle.
		if (topView.getTop() == 0) {
			topView.layout(l, 0, r, b - t);
			bottomView.layout(l, 0, r, b - t);
			slideRange = topView.getMeasuredHeight();
			bottomView.offsetTopAndBottom(slideRange);
		} else {
			topView.layout(l, topView.getTop(), r, topView.getBottom());
			bottomView.layout(l, bottomView.getTop(), r, bottomView.getBottom());
		}
	}

    @Override
    @SuppressLint("NewApi")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // childState stays 0, so no child measured state is merged into the result.
        int width = 0, height = 0, childState = 0;
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        width = resolveSize(width, widthMeasureSpec, childState);
        height = resolveSize(height, heightMeasureSpec, childState);
        setMeasuredDimension(width, height);
    }

    /**
     * AT_MOST 500 with size 600 gives 500 flagged too small. EXACTLY gives the spec size.
     * UNSPECIFIED gives the size.
     */
    public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = size;
        }
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

	public void setNextPageListener(PageListener listener) {
		pageListener = listener;
	}

	public void setNeedSlide(boolean swipe) {
		needSlide = swipe;
	}

	private void slideChild(int index, int top) {
		if (index == 1) {
			// Index 1 (top moved) puts the bottom at the top's top plus slideRange. Example:
			// slideRange 1000, top -400, bottom 700 gives dy -100, so the bottom moves to 600.
			// Index 2 mirrors this for the top.
			int dy = slideRange + topView.getTop() - bottomView.getTop();
			bottomView.offsetTopAndBottom(dy);
		} else if (index == 2) {
			int dy = (bottomView.getTop() - slideRange) - topView.getTop();
			topView.offsetTopAndBottom(dy);
		}
	}

	public int getCurrentViewIndex() {
		return curentItemIndex;
	}

	public void settleView(View releasedChild, float yvel) {
		boolean down = false;

		int top = 0;
		if (releasedChild == topView) {
			// The top page switches to the bottom page on an upward fling faster than 200 px/s, or
			// when the drag began at rest and it was pulled more than 200 px up. The listener is
			// called before the slide starts.
			down = yvel < -200 || (downTop == 0 && topView.getTop() < -200);
			top = down ? -slideRange : 0;
			if (down && pageListener != null)
				pageListener.onTopRevealed();
		} else {
			// downTop holds the top view's position, which is -slideRange while the bottom page
			// shows. The bottom page returns on a downward fling over 200 or a release more than
			// 200 px down.
			down = yvel > 200 || (downTop == -slideRange && releasedChild.getTop() > 200);
			top = down ? slideRange : 0;
			if (down && pageListener != null)
				pageListener.onBottomRevealed();
		}

		if (dragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * Unlike settleView, this always moves to the other page and notifies the listener. The
	 * callback call records which page moved and realigns the other page to the released page's
	 * current position.
	 */
	public void setDragTop(View releasedChild) {
		int top = 0;
		if (releasedChild == topView) {
			top = -slideRange;
			if (pageListener != null)
				pageListener.onTopRevealed();
		} else {
			top = slideRange;
			if (pageListener != null)
				pageListener.onBottomRevealed();
		}

		if (dragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
			dragCallback.onViewPositionChanged(releasedChild, 0, top, 0, 0);
			ViewCompat.postInvalidateOnAnimation(this);
		}

	}

	private DragCallback dragCallback = new DragCallback();
	/**
	 * Fractional drag left over between clamp calls, so slow drags still move the page a pixel at
	 * a time.
	 */
	private float dragRemainder = 0f;

	private class DragCallback extends ViewDragHelper.Callback {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Every view is captured, and the carried fraction restarts at zero for each new drag.
			dragRemainder = 0f;
			return true;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			// Any range above zero lets the helper treat the captured view as vertically
			// draggable.
			return 1;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			int index = 1;
			if (changedView == bottomView) {
				index = 2;
			}
			curentItemIndex = index;
			slideChild(index, top);
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			settleView(releasedChild, yvel);
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			if (child == topView) {
				// The top page cannot move below 0 and the bottom page cannot move above 0.
				if (top > 0)
					top = 0;
			} else if (child == bottomView) {
				if (top < 0)
					top = 0;
			}
			int left = child.getTop();
			// Example: at top 0 with a proposed top of -10, moved is -3.33, so the step is -3 and
			// -0.33 carries over. The next -10 then gives -3.67, a step of -3, with -0.67 carried.
			float moved = (top - left) / 3f + dragRemainder;
			int step = (int) moved;
			dragRemainder = moved - step;
			return left + step;
		}
	}

    private class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (pageListener != null) {
                // The listener gets the y of the gesture's DOWN event and of the current event on
                // every scroll.
                pageListener.onDragScrolled(e1.getY(), e2.getY());
            }

            // The scroll is claimed only when vertical distance dominates and sliding is enabled.
            // The claim is half of the interception test.
            if (Math.abs(distanceY) > Math.abs(distanceX) && needSlide) {
                return true;
            }
            return false;
        }
    }

    private static final int SWIPE_DISTANCE_THRESHOLD = 200;
	private static final int SWIPE_VELOCITY_THRESHOLD = 200;

	public interface PageListener {
        void onTopRevealed();

        void onBottomRevealed();

        void onDragScrolled(float e1y, float e2y);
	}

}
