package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two full-height ScrollView pages stacked vertically: dragging up at the bottom of page 0 pulls
 * page 1 in, dragging down at the top of page 1 brings page 0 back. On release the pages glide
 * (ScrollHandler) to the page past a fifth of the height, or back.
 */
public class ScrollViewContainer extends RelativeLayout {
    public interface OnPageChangeListener {
        void onPageChanged(int page);
    }

    /** 0 glides to page 1, 1 glides to page 0, 2 is at rest. */
    int scrollState = 2;
    /** How far the pages are pulled up, from 0 (page 0) to -maxScroll (page 1). */
    float scrollOffset;
    int maxScroll;
    int currentPage;
    /** Set while gliding up to page 1; no drag starts until it arrives. */
    boolean locked;
    boolean atTop;
    boolean atBottom;
    OnPageChangeListener pageListener;
    final SettleHelper settleHelper = new SettleHelper();
    private final ScrollHandler handler = new ScrollHandler(this);
    private float lastY;
    private boolean dragging;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    /** Sends ScrollHandler a step every 2 ms until the pages have reached their place (state 2). */
    class SettleHelper implements Runnable {
        private boolean running;

        void start() {
            if (!running) {
                running = true;
                post(this);
            }
        }

        void settle() {
            running = false;
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (running) {
                handler.sendEmptyMessage(0);
                running = scrollState != 2;
                if (running) {
                    postDelayed(this, 2);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (!locked && scrollState == 2 && ((currentPage == 0 && atBottom && (dy < 0 || scrollOffset < 0))
                        || (currentPage == 1 && atTop && (dy > 0 || scrollOffset > -maxScroll)))) {
                    dragging = true;
                    scrollOffset = Math.max(-maxScroll, Math.min(0, scrollOffset + dy));
                    requestLayout();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (currentPage == 0) {
                        scrollState = scrollOffset <= -maxScroll / 5f ? 0 : 1;
                    } else {
                        scrollState = scrollOffset >= -maxScroll * 4 / 5f ? 1 : 0;
                    }
                    if (scrollOffset == 0) {
                        scrollState = 2;
                        if (currentPage == 1) {
                            currentPage = 0;
                            if (pageListener != null) {
                                pageListener.onPageChanged(0);
                            }
                        }
                    } else {
                        locked = scrollState == 0;
                        settleHelper.start();
                    }
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxScroll = getMeasuredHeight();
        if (getChildCount() > 1) {
            getChildAt(0).setOnTouchListener(new BottomScrollTouchListener(this));
            getChildAt(1).setOnTouchListener(new TopScrollTouchListener(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = (int) scrollOffset;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
