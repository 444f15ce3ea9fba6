/*
 * Builds twelve spinner bitmaps in the constructor, one per lit dot, and draws currentFrame
 * centred in the view. Visibility changes and attaching to or detaching from the window all go
 * through updateAnimation. It keeps one repeating ValueAnimator running from 0 to 11 each second
 * while the view is visible and attached, and cancels and drops it otherwise. Each value goes to a
 * LoadingViewAnimatorListener made with this view.
 */
package com.valmevan.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinner: a ring of dots whose highlight goes round while the view is shown. The frames are
 * drawn once when the view is made, and an animator steps through them.
 */
public class LoadingView extends View {

    /**
     * Sets both the number of dots on the ring and the number of frames, and so also the
     * animator's range.
     */
    private static final int FRAME_COUNT = 12;
    private static final int SIZE_DP = 40;

    Bitmap[] frames;
    Bitmap currentFrame;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The +0.5 rounds to the nearest pixel: density 1.33 gives 53.2, drawn as 53 px.
        int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        frames = new Bitmap[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            frames[i] = drawFrame(size, i);
        }
        // Starts on frame 0 so onMeasure and onDraw have a bitmap before any animation runs.
        currentFrame = frames[0];
    }

    private static Bitmap drawFrame(int size, int lit) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float center = size / 2f;
        float radius = size * 0.38f;
        float dot = size * 0.07f;
        for (int i = 0; i < FRAME_COUNT; i++) {
            double angle = 2 * Math.PI * i / FRAME_COUNT;
            paint.setColor(i == lit ? Color.rgb(0xF5, 0x7C, 0x00) : Color.rgb(0xCC, 0xCC, 0xCC));
            // Dot i sits at i × 30° clockwise from the top. Dot 0 is top centre and dot 3 is on
            // the right. For an 80 px frame the ring radius is 30.4 px and each dot is 5.6 px.
            canvas.drawCircle(center + (float) (radius * Math.sin(angle)), center - (float) (radius * Math.cos(angle)), dot, paint);
        }
        return bitmap;
    }

    /** Shows the spinner and sets it going. */
    public void start() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before detaching so no animator outlives the window. onAttachedToWindow restarts
        // it if the view is still visible.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /** Runs the animation only while the view is shown and attached. */
    private void updateAnimation() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            // The null check keeps repeated start or setVisibility calls from stacking animators.
            if (animator == null) {
                // Counts 0 to 11 linearly over 1000 ms and repeats without end, so it runs until
                // stopAnimation cancels it.
                animator = ValueAnimator.ofInt(0, FRAME_COUNT - 1);
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new LoadingViewAnimatorListener(this));
                animator.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the frame's width in both directions. resolveSize lets an exact spec override
        // this and caps it at an at-most spec.
        int size = currentFrame.getWidth();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the frame. In a view smaller than the frame the offsets go negative and the
        // edges are cut.
        canvas.drawBitmap(currentFrame, (getWidth() - currentFrame.getWidth()) / 2f,
                (getHeight() - currentFrame.getHeight()) / 2f, null);
    }
}
