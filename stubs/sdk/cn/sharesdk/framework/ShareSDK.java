// Stand-in for the share and sign-in SDK (ShareSDK): the real service can't be had here.
// It hands out one Platform per name; shares and sign-ins answer locally (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static Context appContext;

    /**
     * Platforms live as long as the application: a new application starts with no signed-in
     * accounts and nothing shared.
     */
    public static synchronized void initSDK(Context context) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            PLATFORMS.clear();
        }
    }

    /**
     * The same Platform for the same name, or null for a name the SDK doesn't know.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
