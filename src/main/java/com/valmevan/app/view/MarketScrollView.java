/*
 * Passes every scroll change, after ScrollView has handled it, to one listener. setListener
 * replaces that listener, and null removes it.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The market screens' ScrollView: reports each scroll to a listener, which fades the toolbar in.
 */
public class MarketScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the ones
         * before.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener listener;

    public MarketScrollView(Context context) {
        super(context);
    }

    public MarketScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
