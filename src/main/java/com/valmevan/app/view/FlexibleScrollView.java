package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with a target view (a header image) and that view's laid-out height.
 */
public class FlexibleScrollView extends ScrollView {
    View targetView;
    int originalHeight;

    public FlexibleScrollView(Context context) {
        super(context);
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
