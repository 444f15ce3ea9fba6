/*
 * Starts a third-party login through ShareSDK and turns its outcome into a toast or a success
 * callback. Callers set the platform name and the result listener, then call login. A
 * LoginActionListener posts the outcome to the handler, which runs handleMessage on the main
 * thread.
 */
package com.valmevan.app.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class LoginHelper implements Handler.Callback {
    static final int MSG_CANCEL = 1;
    static final int MSG_ERROR = 2;
    static final int MSG_COMPLETE = 3;
    private Context context;
    /**
     * Bound to the main looper, so the toasts and the listener callback run on the UI thread
     * whichever thread posts to it.
     */
    Handler handler = new Handler(Looper.getMainLooper(), this);
    private String platformName;
    private LoginResultListener resultListener;
    private LoginCallback callback;

    public void setPlatformName(String platform) {
        platformName = platform;
    }

    public void setResultListener(LoginResultListener listener) {
        this.resultListener = listener;
    }

    public void login(Context context) {
        // The application context is kept for the toasts in handleMessage, and it is stored before
        // the null check, so it is set even when login returns early.
        this.context = context.getApplicationContext();
        if (platformName == null) {
            return;
        }
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            return;
        }

        // If an authorization is already valid, this call only removes the account; it attaches no
        // listener and sends no user request.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        } else {
            // The listener is attached before showUser, so the user-info result has a receiver
            // when it arrives.
            platform.SSOSetting(false);
            platform.setPlatformActionListener(new LoginActionListener(this));
            platform.showUser(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CANCEL:
                Log.d("wh", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\u7b2c\u4e09\u65b9\u767b\u5f55\u53d6\u6d88");
                Toast.makeText(context, "\u60a8\u5df2\u53d6\u6d88\u7b2c\u4e09\u65b9\u767b\u5f55", Toast.LENGTH_SHORT).show();
                break;
            case MSG_ERROR:
                Throwable t = (Throwable) msg.obj;
                String text = "\u7b2c\u4e09\u65b9\u767b\u5f55\u5931\u8d25: " + t.getMessage();
                Log.d("wh", text);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                break;
            case MSG_COMPLETE:
                Object[] objs = (Object[])msg.obj;
                String platform = (String)objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>)objs[1];
                // Without a result listener, a completed login produces no callback.
                if (resultListener != null) {
                    Platform p = ShareSDK.getPlatform(platform);
                    Log.d("wh", "第三方登录ID==" + p.getDb().getUserId());
                    Log.d("wh", "第三方登录用户名==" + p.getDb().getUserName());
                    Log.d("wh", "第三方登录性别==" + p.getDb().getUserGender());
                    resultListener.onLoginSuccess(p, res);
                }
                break;
        }
        return false;
    }
}
