/*
 * Provides the shared login steps for its subclasses. loginWithPassword sends the
 * phone-and-password request. onLoginSucceeded logs into the Hyphenate chat client and then queues
 * a LoginSuccessRunnable on the UI thread. Subclasses keep the chosen form in loginMode and the
 * chosen social service in platformType.
 */
package com.valmevan.app.ui.login;

import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.hyphenate.chat.EMClient;

public class BaseLoginActivity extends BaseActivity
{
    /**
     * Starts at LOGIN_TYPE_PASSWORD (0).
     */
    protected int loginMode = 0;
    protected int platformType;

    /**
     * In LoginActivity, loginMode is compared with the first two constants, and platformType is
     * set to the last three.
     */
    protected static final int LOGIN_TYPE_PASSWORD = 0;
    protected static final int LOGIN_TYPE_CODE = 1;
    protected static final int LOGIN_TYPE_QQ = 4;
    protected static final int LOGIN_TYPE_WECHAT = 5;
    protected static final int LOGIN_TYPE_WEIBO = 6;

    /**
     * 密码登录
     */
    public void loginWithPassword(String phone, String password)
    {
        // The extra argument 2 is the same value that LoginActivity.onNetworkError tests its sign
        // against.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().loginByPassword(Constants.API_VERSION, phone, password))
                .execute(new BaseLoginCallback(this), this, 2);
    }

    /**
     * 登录环信通信
     */
    public void loginChat(UserInfo userInfo, boolean loginSuccess)
    {
        // Chat credentials come from the uid alone: for uid 42 the user name is "42uid" and the
        // password is "42".
        String currentUsername = userInfo.getUid() + "uid";
        String currentPwd = String.valueOf(userInfo.getUid());

        EMClient.getInstance().login(currentUsername, currentPwd, new ChatLoginCallback(this));
    }

    /**
     * 登录成功，返回数据
     */
    public void onLoginSucceeded(UserInfo userInfo, boolean login)
    {
        loginChat(userInfo, login);
        // Chat login is started first. runOnUiThread then lets this method be called from any
        // thread while the success work still runs on the main thread.
        runOnUiThread(new LoginSuccessRunnable(this, userInfo));
    }
}
