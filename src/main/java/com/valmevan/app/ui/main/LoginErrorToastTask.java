/*
 * Shows a toast with the chat login failure message and switches MessageFragment to its network
 * error view with a retry prompt.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;

import com.valmevan.app.utils.AppUtils;

class LoginErrorToastTask implements Runnable {
    final LoginErrorTask errorTask;

    LoginErrorToastTask(LoginErrorTask errorTask) {
        this.errorTask = errorTask;
    }

        @Override
        public void run() {
            // A null or empty message skips both the toast and the error view.
            if (!TextUtils.isEmpty(errorTask.errorMessage)) {
                AppUtils.showToast("登录聊天服务器失败:" + errorTask.errorMessage);
                errorTask.callback.fragment.showNetworkError("登录聊天服务器失败,点击重新登录");
            }

        }


    }
