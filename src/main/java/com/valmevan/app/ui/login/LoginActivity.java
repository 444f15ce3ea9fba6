/*
 * Login screen offering two tabs (phone plus password, and phone plus SMS code), QQ, WeChat and
 * Weibo sign-in through ShareSDK, and a link to registration. handleClick routes every tapped
 * view. The login button reads the base-class loginMode to choose which fields to check and which
 * request to send, and each social button sets platformType before authorizing. Network replies
 * arrive in callback objects built with this activity. A LOGIN_ACTION receiver is registered in
 * onCreate and unregistered in onDestroy. A registration launched from here that ends with
 * RESULT_OK closes this screen with RESULT_OK as well.
 */
package com.valmevan.app.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.valmevan.app.R;
import com.valmevan.app.login.LoginHelper;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_login)
public class LoginActivity extends BaseLoginActivity
{
    @ViewInject(value = R.id.tv_header_right)
    TextView headerRightText;
    @ViewInject(value = R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(value = R.id.tablayout_change)
    TabLayout tabLayout;
    @ViewInject(value = R.id.login_edt_phonenum)
    EditText phoneEdit;
    @ViewInject(value = R.id.login_tv_getcode)
    TextView getCodeText;
    @ViewInject(value = R.id.login_layout_pwd)
    LinearLayout pwdLayout;
    @ViewInject(value = R.id.login_edt_pwd)
    EditText pwdEdit;
    @ViewInject(value = R.id.login_imbtn_eyes)
    ImageButton eyesButton;

    @ViewInject(value = R.id.login_edt_phonenumcode)
    EditText codeLoginPhoneEdit;
    @ViewInject(value = R.id.login_edt_codevalue)
    EditText codeValueEdit;

    @ViewInject(value = R.id.login_layout_code)
    LinearLayout codeLayout;

    @ViewInject(value = R.id.login_tv_regist)
    TextView registText;
    @ViewInject(value = R.id.login_tv_forgetpwd)
    TextView forgetPwdText;

    @ViewInject(value = R.id.login_button)
    Button loginButton;
    @ViewInject(value = R.id.login_imgbtn_wechat)
    ImageButton wechatButton;
    @ViewInject(value = R.id.login_imgbtn_qq)
    ImageButton qqButton;
    @ViewInject(value = R.id.login_imgbtn_weibo)
    ImageButton weiboButton;

    /**
     * Request code that links the registration launch to its result in onActivityResult.
     */
    private final int REQUEST_REGISTER = 225;

    /**
     * Tracks whether the password is shown in plain text; it starts hidden.
     */
    private boolean eyesOpen = false;

    /**
     * Created once at field initialization, so the same instance is both registered and
     * unregistered.
     */
    private BroadcastReceiver loginReceiver = new LoginBroadcastReceiver(this);

    protected Handler handler = new LoginHandler(this);

    CustomDialog dialog;

    /**
     * One-minute countdown with one-second ticks (60000 ms total, 1000 ms interval).
     */
    CountDownTimer countDownTimer = new LoginVerifyTimer(this, 60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialized here, before any social button can be tapped.
        ShareSDK.initSDK(this);
        // Paired with unregisterLoginReceiver in onDestroy, so the receiver is registered once per
        // activity instance.
        registerLoginReceiver();

        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setText("注册");
        initTabs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful return from registration closes login; any other result leaves the
        // user here.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            exitWithTransition();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNetworkError(int sign)
    {
        // Only sign 2 is handled. It re-enables the get-code text and restores its label, undoing
        // what requestVerifyCode disabled.
        if (sign == 2)
        {
            getCodeText.setClickable(true);
            getCodeText.setEnabled(true);
            getCodeText.setText("发送验证码");
        }
    }

    /**
     * 初始化 Tabs
     */
    public void initTabs()
    {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab 0 is added already selected and tab 1 unselected; the indexes follow the order of
        // addition.
        tabLayout.addTab(tabLayout.newTab().setText("手机号登录"), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText("验证码登录"), 1, false);

        tabLayout.addOnTabSelectedListener(new LoginTabListener(this));

    }


    @Event(value = {R.id.tv_header_right, R.id.login_tv_getcode, R.id.login_imbtn_eyes, R.id.tv_header_left, R.id.login_tv_forgetpwd, R.id.login_button, R.id.login_tv_regist, R.id.login_imgbtn_qq, R.id.login_imgbtn_wechat, R.id.login_imgbtn_weibo})
    private void handleClick(View v)
    {
        // A single Intent is created per click; only the forget-password and register branches use
        // it.
        Intent i = new Intent();
        switch (v.getId())
        {
            case R.id.tv_header_left:
                AppUtils.hideSoftInput(this);
                exitWithTransition();
                break;
            case R.id.login_tv_getcode:
                // The code tab has its own phone field, so the number comes from
                // codeLoginPhoneEdit, not from phoneEdit.
                String phoneNum = codeLoginPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNum))
                {
                    AppUtils.showToast("请输入手机号");
                } else if (!PhoneUtils.isValidPhone(phoneNum))
                {
                    AppUtils.showToast("请输入正确格式手机号");
                } else
                {
                    // A direct tap sends an empty string as the image captcha.
                    requestVerifyCode(phoneNum, "");
                }
                break;
            case R.id.login_imbtn_eyes:
                // Toggle: HideReturnsTransformationMethod shows the password in plain text,
                // PasswordTransformationMethod masks it again, and the icon follows eyesOpen.
                if (!eyesOpen)
                {
                    eyesOpen = true;
                    eyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else
                {
                    eyesOpen = false;
                    eyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            //找回密码
            case R.id.login_tv_forgetpwd:
                i.setClass(LoginActivity.this, CheckVerifyActivity.class);
                startActivity(i);
                break;

            //登录
            case R.id.login_button:
                // The event is recorded on every tap, before any validation, so taps that fail
                // validation are counted too.
                collectUtils.recordEvent(2);

                // Checks run in this order: phone empty, phone format, then the password or code.
                // The first failure shows a toast and stops.
                if (loginMode == LOGIN_TYPE_PASSWORD)
                {
                    String phone = phoneEdit.getText().toString();
                    if (TextUtils.isEmpty(phone))
                    {
                        AppUtils.showToast("请输入手机号");
                    } else if (!PhoneUtils.isValidPhone(phone))
                    {
                        AppUtils.showToast("请输入正确格式手机号");
                    } else
                    {
                        String pwd = pwdEdit.getText().toString();
                        if (TextUtils.isEmpty(pwd))
                        {
                            AppUtils.showToast("请输入密码");
                        } else if (!PhoneUtils.isValidPassword(pwd))
                        {
                            AppUtils.showToast("密码只能为6-20位");
                        } else
                        {
                            loginWithPassword(phone, pwd);
                        }
                    }
                } else if (loginMode == LOGIN_TYPE_CODE)
                {
                    String phone = codeLoginPhoneEdit.getText().toString();
                    if (TextUtils.isEmpty(phone))
                    {
                        AppUtils.showToast("请输入手机号");
                    } else if (!PhoneUtils.isValidPhone(phone))
                    {
                        AppUtils.showToast("请输入正确格式手机号");
                    } else
                    {
                        String code = codeValueEdit.getText().toString();
                        if (TextUtils.isEmpty(code))
                        {
                            AppUtils.showToast("请输入验证码");
                        } else
                        {
                            loginWithCode(phone, code);
                        }
                    }
                }
                break;
            case R.id.login_imgbtn_wechat:
                // platformType is set before authorization starts, for each of the three social
                // buttons.
                platformType = LOGIN_TYPE_WECHAT;
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Only WeChat checks that its app is installed; when it is missing, a dialog is
                // shown instead of authorizing.
                if (AppUtils.isWeChatInstalled(this))
                {
                    authorizePlatform(wechat.getName());
                } else
                {
                    showWechatMissingDialog();
                }
                break;
            case R.id.login_imgbtn_qq:
                platformType = LOGIN_TYPE_QQ;
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorizePlatform(qq.getName());
                break;
            case R.id.login_imgbtn_weibo:
                platformType = LOGIN_TYPE_WEIBO;
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorizePlatform(weibo.getName());
                break;
            case R.id.tv_header_right:
                i.setClass(LoginActivity.this, RegisterActivity.class);
                // Started for a result so onActivityResult can close login after a successful
                // registration.
                startActivityForResult(i, REQUEST_REGISTER);
                break;
        }
    }

    /**
     * 显示验证码输入框
     *
     * @param phoneNumber 电话号码
     */
    void showVerifyCodeDialog(String phoneNumber)
    {
        // Each call builds a new dialog and replaces the field, so dialog always holds the most
        // recently shown one.
        dialog = new CustomDialog(LoginActivity.this, R.layout.dialog_layout_verifycode);
        dialog.setCancelable(true);
        // The listener is built with this activity and the phone number the dialog was opened for.
        dialog.setCallback(new CaptchaDialogListener(this, phoneNumber));
        dialog.show();
    }

    final void checkCaptcha(String phone, String captcha)
    {
        // CaptchaCheckCallback is built with the phone and captcha that were sent.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().checkAppCaptcha(phone, captcha, "2", "1"))
                .execute(new CaptchaCheckCallback(this, phone, captcha), this);
    }

    /**
     * 显示未安装微信的提示（dialog_layout_clearcach 布局）
     */
    public void showWechatMissingDialog()
    {
        dialog = new CustomDialog(LoginActivity.this, R.layout.dialog_layout_clearcach);
        dialog.setCallback(new WechatMissingDialogHandler(this));
        dialog.show();
    }

    public void registerLoginReceiver()
    {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts whose action is exactly LOGIN_ACTION reach loginReceiver.
        filter.addAction("LOGIN_ACTION");
        // 注册广播
        registerReceiver(loginReceiver, filter);
    }

    public void unregisterLoginReceiver()
    {
        // Android throws IllegalArgumentException for a receiver that is not registered, so this
        // must run at most once per registerLoginReceiver.
        unregisterReceiver(this.loginReceiver);
    }

    /**
     * 第三方登录
     *
     * @param platform 平台
     */
    private void authorizePlatform(String platform)
    {
        // A new LoginHelper is made per tap; the ThirdPartyLoginListener built with this activity
        // receives the outcome.
        LoginHelper loginHelper = new LoginHelper();
        loginHelper.setPlatformName(platform);
        loginHelper.setResultListener(new ThirdPartyLoginListener(this));
        loginHelper.login(this);
    }

    /**
     * 请求验证码
     *
     * @param phone   电话号码
     * @param captcha 图片验证码
     */
    public void requestVerifyCode(String phone, String captcha)
    {
        // Disabled before the request so repeated taps are ignored.
        getCodeText.setEnabled(false);
        getCodeText.setClickable(false);

        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .sendSmsCode(Constants.API_VERSION, phone, "2", captcha))
                .execute(new LoginSendCodeCallback(this), this);
    }

    /**
     * 注册
     *
     * @param phone       电话
     * @param password    密码（未提交）
     * @param msgCode     验证码
     * @param invite_code 邀请码
     * @param loginType   登录类型
     */
    public void register(String phone, String password, String msgCode, String invite_code, int loginType)
    {
        // Sends the phone, SMS code, invite code, this device's unique id and loginType as a
        // decimal string to thirdLogin; LoginResultCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().thirdLogin(Constants.API_VERSION, phone, msgCode, invite_code, AppUtils.getUniqueId(this), "3", String.valueOf(loginType)))
                .execute(new LoginResultCallback(this), this);
    }

    /**
     * 验证码登录
     *
     * @param number 手机号
     * @param code   验证码
     */
    public void loginWithCode(String number, String code)
    {
        // The device's unique id from AppUtils is sent along with the number and code.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().loginBySms(Constants.API_VERSION, number, code, AppUtils.getUniqueId(LoginActivity.this), "3"))
                .execute(new LoginCallback(this), this);
    }


    @Override
    protected void onDestroy()
    {
        // Stops the countdown so its ticks no longer reach this activity's views.
        countDownTimer.cancel();
        super.onDestroy();
        unregisterLoginReceiver();
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name, so each visible period of
     * the login page is bracketed.
     */
    @Override
    protected void onResume()
    {
        //登录页面
        collectUtils.onPageStart("登录页");
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        //登录页面
        collectUtils.onPageEnd("登录页");
        super.onPause();
    }

}
