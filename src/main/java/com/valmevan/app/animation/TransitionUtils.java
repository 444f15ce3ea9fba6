package com.valmevan.app.animation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Start options that open the next screen growing out of the view that was tapped.
 */
public class TransitionUtils {

    private TransitionUtils() {
    }

    /** Options for startActivity; null (a plain start) when there is no view. */
    public static Bundle createTransitionOptions(Activity activity, View view) {
        if (view == null) {
            return null;
        }
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
    }
}
