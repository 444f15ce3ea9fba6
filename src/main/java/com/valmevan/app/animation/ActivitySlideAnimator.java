/*
 * Sets a 600 ms slide as an activity window's enter transition, from the left, top or bottom edge.
 * Each call does nothing before Lollipop, where the transition API is missing. It also does
 * nothing once the activity has been collected.
 */
package com.valmevan.app.animation;

import android.app.Activity;
import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;

import java.lang.ref.WeakReference;

public class ActivitySlideAnimator implements WindowAnimator {

    /**
     * Held weakly, so keeping this animator does not keep a finished activity in memory.
     */
    WeakReference<Activity> activityRef;

    ActivitySlideAnimator(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    @Override
    public void enterFromLeft() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activityRef.get() != null) {
            Slide slideIn = new Slide();
            // Duration in milliseconds. The three methods differ only in the slide edge.
            slideIn.setDuration(600);
            slideIn.setSlideEdge(Gravity.LEFT);
            activityRef.get().getWindow().setEnterTransition(slideIn);
        }
    }

    @Override
    public void enterFromTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activityRef.get() != null) {
            Slide slideIn = new Slide();
            slideIn.setDuration(600);
            slideIn.setSlideEdge(Gravity.TOP);
            activityRef.get().getWindow().setEnterTransition(slideIn);
        }
    }

    @Override
    public void enterFromBottom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activityRef.get() != null) {
            Slide slideIn = new Slide();
            slideIn.setDuration(600);
            slideIn.setSlideEdge(Gravity.BOTTOM);
            activityRef.get().getWindow().setEnterTransition(slideIn);
        }
    }
}
