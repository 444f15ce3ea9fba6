/*
 * Runnable run on the UI thread after a failed chat login. It hides the loading view and posts
 * LoginErrorToastTask to report the error message.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.ui.BaseActivity;

class LoginErrorTask implements Runnable {
    final LoginCallback callback;
    final String errorMessage;

    LoginErrorTask(LoginCallback callback, String errorMessage) {
        this.callback = callback;
        this.errorMessage = errorMessage;
    }

        @Override
        public void run() {
            BaseActivity activity = (BaseActivity) callback.fragment.getActivity();
            // The fragment may have been detached by the time this runs, so a null activity ends
            // the task.
            if (activity == null) {
                return;
            }
            activity.hideLoading();
            activity.runOnUiThread(new LoginErrorToastTask(this));

        }

    }
