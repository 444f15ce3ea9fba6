// Stand-in for the share and sign-in SDK (ShareSDK): a message that WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
