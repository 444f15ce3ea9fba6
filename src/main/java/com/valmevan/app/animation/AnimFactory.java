/*
 * Hands out path builders and activity or dialog slide animators. The factory's constructor is
 * private, so callers reach it only through FactoryProvider. FactoryProvider wraps one factory
 * instance and forwards each call. dialogAnimatorOf first takes the Dialog out of a CustomDialog.
 */
package com.valmevan.app.animation;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.valmevan.app.view.CustomDialog;

public class AnimFactory {

    private AnimFactory() {
    }

    public AnimatorBuilder builderFor(View view) {
        return new AnimatorBuilder(view);
    }

    public ActivitySlideAnimator activityAnimator(Activity activity) {
        return new ActivitySlideAnimator(activity);
    }

    public DialogSlideAnimator dialogAnimator(Dialog activity) {
        return new DialogSlideAnimator(activity);
    }

    public static class FactoryProvider {

        /**
         * Each provider owns its own factory, and the factory keeps no state.
         */
        private AnimFactory factory = new AnimFactory();

        public AnimatorBuilder builderFor(View view) {
            return factory.builderFor(view);
        }

        public ActivitySlideAnimator activityAnimator(Activity activity) {
            return factory.activityAnimator(activity);
        }

        public DialogSlideAnimator dialogAnimator(Dialog activity) {
            return factory.dialogAnimator(activity);
        }

        public DialogSlideAnimator dialogAnimatorOf(CustomDialog dialog) {
            return factory.dialogAnimator(dialog.getDialog());
        }
    }
}
