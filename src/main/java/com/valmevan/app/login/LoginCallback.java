/*
 * Hooks for handling either a raw platform result map or a UserInfo.
 */
package com.valmevan.app.login;

import java.util.HashMap;

public interface LoginCallback {

    boolean handleResult(String platform, HashMap<String, Object> res);

    boolean handleUserInfo(UserInfo info);
}
