/*
 * UI-thread step after a successful chat login: it requests the user data for MessageFragment,
 * then hides the loading view if the fragment is still attached.
 */
package com.valmevan.app.ui.main;

import com.valmevan.app.ui.BaseActivity;

class LoginSuccessTask implements Runnable {
    final LoginCallback callback;

    LoginSuccessTask(LoginCallback callback) {
        this.callback = callback;
    }

        @Override
        public void run() {
            callback.fragment.requestUserData();
            if (null != callback.fragment.getActivity()) {
                ((BaseActivity) callback.fragment.getActivity()).hideLoading();
            }
        }
    }
