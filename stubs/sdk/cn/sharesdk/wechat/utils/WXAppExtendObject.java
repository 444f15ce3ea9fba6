// Stand-in for the share and sign-in SDK (ShareSDK): app data carried by a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
