package com.valmevan.app;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.utils.yfxmd.CollectUtills;

/**
 * Statistics of the signed-in user, recorded as CollectUtills records everything (the device log).
 * init must run before trackLogin.
 */
public class AppTracker {
    private static CollectUtills tracker;

    public static void init() {
        if (tracker == null) {
            tracker = new CollectUtills(null);
        }
    }

    /** Records that the signed-in user is using the app, with the user's id. */
    public static void trackLogin() {
        tracker.trackEventWithLabel("login", UserInfo.getUserInfo().getUidStr());
    }
}
