package com.valmevan.app.view.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup of an activity: a dialog at the bottom of the screen whose root layout holds the view
 * that makeContentView builds. show and dismiss go through showWithAnimation and hideWithAnimation,
 * which subclasses can animate; here they show and dismiss at once.
 */
public abstract class ActivityPopup<V extends View> {

    protected final Activity activity;
    private final FrameLayout rootLayout;
    private Dialog dialog;

    public ActivityPopup(Activity activity) {
        this.activity = activity;
        this.rootLayout = new FrameLayout(activity);
    }

    protected abstract V makeContentView();

    public V getContentView() {
        return makeContentView();
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    /** Builds the dialog on the first call (the content view is made once), then shows it. */
    public void show() {
        if (dialog == null) {
            rootLayout.addView(getContentView());
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootLayout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        showWithAnimation();
    }

    public void dismiss() {
        hideWithAnimation();
    }

    protected void showWithAnimation() {
        dialog.show();
    }

    public void hideWithAnimation() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
