/*
 * Applies a dialog window animation style either for entering from the left or for clearing that
 * animation. The top and bottom variants do nothing.
 */
package com.valmevan.app.animation;

import android.app.Dialog;
import android.view.Window;

import com.valmevan.app.R;

import java.lang.ref.WeakReference;

public class DialogSlideAnimator implements WindowAnimator {

    /**
     * Held weakly, so a dismissed dialog can be collected.
     */
    WeakReference<Dialog> dialogRef;

    DialogSlideAnimator(Dialog activity) {
        this.dialogRef = new WeakReference<>(activity);
    }


    @Override
    public void enterFromLeft() {
        // The style resources define the actual animation. A dialog without a window is left
        // unchanged.
        Window window = dialogRef.get().getWindow();
        if (window!= null){
            window.setWindowAnimations(R.style.dialogWindowAnimLeft);
        }
    }

    /**
     * 清除左动画
     */
    public void setLeftClearAnim() {
        Window window = dialogRef.get().getWindow();
        if (window!= null){
            window.setWindowAnimations(R.style.dialogWindowAnimLeftClear);
        }
    }

    @Override
    public void enterFromTop() {

    }

    @Override
    public void enterFromBottom() {
    }
}
