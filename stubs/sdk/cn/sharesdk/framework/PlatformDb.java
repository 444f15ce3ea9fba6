// Stand-in for the share and sign-in SDK (ShareSDK): the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String token;

    void set(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    void clear() {
        set(null, null, null);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    /**
     * The settings give no picture or gender: both are empty.
     */
    public String getUserIcon() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}
