/*
 * Completes a successful login: it saves the user info, broadcasts the SMART_UPDATE_FILE action
 * and posts a CheckUserRedDotEvent on the default EventBus. It then sets the activity's result to
 * OK and leaves the screen with its exit transition.
 */
package com.valmevan.app.ui.login;

import android.app.Activity;
import android.content.Intent;

import com.valmevan.app.event.CheckUserRedDotEvent;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.utils.Constants;

import org.greenrobot.eventbus.EventBus;

class LoginSuccessRunnable implements Runnable {

    final BaseLoginActivity activity;
    final UserInfo userInfo;

    LoginSuccessRunnable(BaseLoginActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        userInfo.saveUserInfo(userInfo);
        Intent intent = new Intent(Constants.SMART_UPDATE_FILE);
        activity.sendBroadcast(intent);
        CheckUserRedDotEvent event = new CheckUserRedDotEvent();
        EventBus.getDefault().post(event);
        // The result is set before leaving because Android delivers the result that is in place
        // when the activity finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.exitWithTransition();
    }
}
