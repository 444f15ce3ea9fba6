/*
 * Zooms and pans a picture by switching the ImageView to the matrix scale type and editing one
 * shared Matrix. Pinches scale it about the fingers, within 1 to 3 times; drags move it only while
 * zoomed. A double tap resets matrix, scale and the former scale type through update(). Every
 * touch event goes to both detectors.
 */
package com.valmevan.app.view.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom, drag and double-tap reset for a picture in an ImageView; a long press goes to the
 * view's long-click listener, set with setOnLongClickListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    /**
     * The scale type in force before zooming began, put back by update(); null while not zoomed.
     */
    private ImageView.ScaleType restoreType;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
        // Takes over the view's touch listener, and onTouch returns true, so the view's own touch
        // handling never sees the events; long clicks come only through onLongPress.
        imageView.setOnTouchListener(this);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }

    /** Drops any zoom, so a newly set picture shows whole. */
    public void update() {
        scale = 1f;
        matrix.reset();
        if (restoreType != null) {
            imageView.setScaleType(restoreType);
            restoreType = null;
        }
    }

    public float getScale() {
        return scale;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void startMatrixMode() {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Starting from the matrix the current scale type produced keeps the picture where it
            // is at the switch.
            matrix.set(imageView.getImageMatrix());
            restoreType = imageView.getScaleType();
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamps the total scale to 1 to 3 and applies only the step needed to reach it: at
            // scale 2.5, a pinch factor of 1.5 gives target 3 and factor 1.2.
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            float factor = target / scale;
            if (factor != 1f) {
                startMatrixMode();
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
            }
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scale > 1f) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                imageView.setImageMatrix(matrix);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            update();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            imageView.performLongClick();
        }
    }
}
