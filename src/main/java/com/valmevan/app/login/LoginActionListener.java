/*
 * Receives ShareSDK platform callbacks and forwards only those for the user-info action to
 * LoginHelper's main-looper handler. Each forwarded callback is tagged with a MSG_ code and
 * carries the action in arg2.
 */
package com.valmevan.app.login;

import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class LoginActionListener implements PlatformActionListener {
    final LoginHelper owner;

    LoginActionListener(LoginHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Log.d("wh", "onComplete");
            Message msg = new Message();
            msg.what = LoginHelper.MSG_COMPLETE;
            msg.arg2 = action;
            // Packs the platform name first, then the result map; LoginHelper.handleMessage reads
            // index 0 as a String and index 1 as a HashMap, so the order must match.
            msg.obj = new Object[] {platform.getName(), res};
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Log.d("wh", "onError");
  	  	if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = LoginHelper.MSG_ERROR;
            msg.arg2 = action;
            msg.obj = t;
            owner.handler.sendMessage(msg);
        }
        // The stack trace is printed for errors of every action, not just the forwarded user-info
        // ones.
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.d("wh", "onCancel");
  	  	if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = LoginHelper.MSG_CANCEL;
            msg.arg2 = action;
            msg.obj = platform;
            owner.handler.sendMessage(msg);
        }
    }
}
