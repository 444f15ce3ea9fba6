/*
 * An ImageView whose zoom and drag handling sits in a PhotoViewAttacher built on it; each new
 * drawable is passed on to the attacher.
 */
package com.valmevan.app.easeui.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valmevan.app.view.photoview.PhotoViewAttacher;

/**
 * An image that can be pinched, dragged and double-tapped to zoom (through PhotoViewAttacher).
 */
public class EasePhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call setImageDrawable (for android:src) before attacher is
        // assigned, so it may still be null here.
        if (attacher != null) {
            attacher.update();
        }
    }
}
