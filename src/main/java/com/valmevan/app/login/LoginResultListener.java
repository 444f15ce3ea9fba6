/*
 * Receives the platform and its user-info result map after a successful login.
 */
package com.valmevan.app.login;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface LoginResultListener {
    void onLoginSuccess(Platform p, HashMap<String, Object> res);
}
