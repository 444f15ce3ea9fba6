/*
 * A release inside the view becomes performClick, which calls toggle to post a SwitchRunnable.
 * startSwitchAnimation saves the current frame as fromFrame, fills toFrame for the opposite state
 * and starts a 200 ms animator from 0 to 1, which has SwitchAnimatorUpdater and
 * SwitchAnimatorListener attached. onSwitchFinished passes checked to the listener. onDraw paints
 * only from frame, and setFrame turns a state into the end values for frame or toFrame.
 */
package com.valmevan.app.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch: a rounded track (grey off, green on) with a round thumb. A tap slides the
 * thumb across; when the slide ends the state flips and the listener hears of it. setChecked
 * changes the state at once and tells no listener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    /** What is drawn: frame alpha and progress of the "on" fill, thumb position, track colour. */
    static class Frame {
        int frameAlpha;
        float progress;
        float thumbX;
        int backColor;

        void copy(Frame f) {
            frameAlpha = f.frameAlpha;
            progress = f.progress;
            thumbX = f.thumbX;
            backColor = f.backColor;
        }
    }

    /** 0 idle, 5 sliding to the other side (1 to 4 are the press states the animator knows). */
    int animState;
    boolean checked;
    final Frame frame = new Frame();
    final Frame fromFrame = new Frame();
    final Frame toFrame = new Frame();
    final ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * These are set in onSizeChanged: the thumb centre moves between points half the height in
     * from each end, so a 100 by 60 px view gives thumbMin 30 and thumbMax 70.
     */
    float fullWidth;
    float thumbMin;
    float thumbMax;
    final int backColorFrom = Color.rgb(0xDD, 0xDD, 0xDD);
    final int backColorTo = Color.rgb(0x4C, 0xD9, 0x64);
    final int maxAlpha = 255;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new SwitchAnimatorUpdater(this));
        animator.addListener(new SwitchAnimatorListener(this));
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (isAnimating()) {
            animator.cancel();
            // A running slide is cancelled and the animation state reset, so the frame set below
            // is what is shown.
            animState = 0;
        }
        this.checked = checked;
        setFrame(frame, checked);
        postInvalidate();
    }

    /** Slides to the other state; the flip and the listener follow when the slide ends. */
    public void toggle() {
        post(new SwitchRunnable(this));
    }

    boolean isAnimating() {
        return animator.isRunning();
    }

    void startSwitchAnimation() {
        fromFrame.copy(frame);
        // The target is the opposite of checked; checked itself is not flipped here.
        setFrame(toFrame, !checked);
        animState = 5;
        animator.start();
    }

    void onSwitchFinished() {
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    private void setFrame(Frame f, boolean on) {
        // On puts the thumb at the right end with a green track, progress over the full width and
        // full alpha; off puts the thumb at the left with grey, zero progress and zero alpha.
        f.thumbX = on ? thumbMax : thumbMin;
        f.backColor = on ? backColorTo : backColorFrom;
        f.progress = on ? fullWidth : 0;
        f.frameAlpha = on ? maxAlpha : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The size defaults to 50 by 30 dp unless the parent's spec fixes or limits it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullWidth = w;
        thumbMin = h / 2f;
        thumbMax = w - h / 2f;
        // While a slide runs, the frame is left to it, so a resize does not make the thumb jump.
        if (!isAnimating()) {
            setFrame(frame, checked);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Every touch is consumed so that the release arrives, and only the release counts as a
        // tap. A disabled switch lets all touches through.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        toggle();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(frame.backColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb radius is two pixels less than half the height, leaving a rim of track colour
        // around it.
        canvas.drawCircle(frame.thumbX, r, r - 2, paint);
    }
}
