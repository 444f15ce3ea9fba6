/*
 * Phone-number registration screen. Clicks routed through the xUtils @Event annotation close the
 * screen, toggle password visibility, open the user agreement, request an SMS code, or validate
 * the form and submit it. Requests go through ApiClient, and RegisterSendCodeCallback and
 * RegisterCallback handle the replies. VerifyCodeTimer restores the send-code button after its
 * countdown, and CollectUtills records page views and register taps.
 */
package com.valmevan.app.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;
import com.valmevan.app.utils.yfxmd.CollectUtills;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseLoginActivity {

    /**
     * Broadcast action that RegisterCallback sends after a successful registration, carrying the
     * new phone number and password as "name" and "pwd".
     */
    public final static String ACTION_LOGIN = "LOGIN_ACTION";

    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerTitleText;
    @ViewInject(R.id.register_edt_phonenum)
    EditText phoneEdit;
    @ViewInject(R.id.register_tv_getcode)
    TextView getCodeText;
    @ViewInject(R.id.register_edt_codevalue)
    EditText codeEdit;
    @ViewInject(R.id.register_edt_pwd)
    EditText passwordEdit;
    @ViewInject(R.id.newpwd_imbtn_eyes)
    ImageButton eyesButton;
    @ViewInject(R.id.register_edt_pleasecode)
    EditText inviteCodeEdit;
    @ViewInject(R.id.register_btn)
    Button registerButton;
    @ViewInject(R.id.register_tv_useragree)
    TextView userAgreeText;
    @ViewInject(R.id.register_tv_error)
    TextView errorText;
    /**
     * Runs for 60 seconds with 1-second ticks. It is cancelled in onDestroy so that no tick
     * updates the views of a destroyed screen.
     */
    CountDownTimer codeTimer = new VerifyCodeTimer(this, 60 * 1000, 1000);
    CollectUtills registerCollectUtils;
    /**
     * Records whether the password field shows plain text; each eye-button tap flips it and swaps
     * the icon to match.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before onResume, so the page-view call in onResume finds
        // an instance.
        registerCollectUtils = new CollectUtills(this);
        setupToolbar(toolbar, "手机号注册", true);
    }

    /**
     * xUtils binds clicks on each listed id to this private method, so a new clickable view must
     * be added both to this list and to the switch.
     */
    @Event({R.id.tv_header_left, R.id.newpwd_imbtn_eyes, R.id.register_tv_getcode, R.id.register_tv_useragree, R.id.register_btn})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                exitWithTransition();
                break;
            case R.id.newpwd_imbtn_eyes:
                if (!passwordVisible) {
                    passwordVisible = true;
                    eyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    // HideReturnsTransformationMethod shows the characters as plain text;
                    // PasswordTransformationMethod in the other branch masks them again.
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = false;
                    eyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.register_tv_getcode:
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    errorText.setText("请输入手机号");
                    return;
                }
                // Format checking is left to PhoneUtils.isValidPhone; the empty check comes first
                // so the two cases get different messages.
                if (!PhoneUtils.isValidPhone(phone)) {
                    errorText.setText("请输入正确格式手机号");
                    return;
                }
                sendVerifyCode(phone);
                break;
            case R.id.register_tv_useragree:
                openActivity(UserAgreementActivity.class);
                break;
            case R.id.register_btn:
                // The event is recorded before validation, so every tap is counted even when the
                // form is then rejected.
                registerCollectUtils.collectEvent(4);
                String registerPhone = phoneEdit.getText().toString();
                // The checks run in a fixed order (phone, password, code), and only the first
                // failure's message is shown.
                if (TextUtils.isEmpty(registerPhone)) {
                    errorText.setText("请输入手机号");
                    return;
                }
                if (!PhoneUtils.isValidPhone(registerPhone)) {
                    errorText.setText("请输入正确格式手机号");
                    return;
                }
                String pwd = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    errorText.setText("请输入密码");
                    return;
                }
                if (!PhoneUtils.isValidPassword(pwd)) {
                    errorText.setText("密码只能为6-20位");
                    return;
                }
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    errorText.setText("请输入验证码");
                    return;
                }
                // The invitation code is optional and is passed as typed, possibly as an empty
                // string.
                String pleaseCode = inviteCodeEdit.getText().toString();
                // Clearing the error text here removes any earlier validation message once every
                // check has passed.
                errorText.setText("");
                register(registerPhone, code, pwd, pleaseCode);
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public void sendVerifyCode(String phone) {
        // Disabling the button before the request stops repeated taps from sending duplicate SMS
        // requests; VerifyCodeTimer's onFinish enables it again.
        getCodeText.setEnabled(false);
        getCodeText.setClickable(false);
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                .generateRequest().sendSms(Constants.API_VERSION, phone, "1"))
                .execute(new RegisterSendCodeCallback(this), this);
    }

    /**
     * 手机注册
     *
     * @param phone
     * @param code
     * @param pwd
     * @param aid
     */
    public void register(String phone, String code, String pwd, String aid) {
        // Besides the form values, the request sends AppUtils.getUniqueId for this context and the
        // SmAntiFraud device id. The password and code are passed in a different order from this
        // method's parameters.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().registerUser(Constants.API_VERSION,
                        phone, pwd, code, AppUtils.getUniqueId(this), "3", aid, com.ishumei.smantifraud.SmAntiFraud.getDeviceId()))
                .execute(new RegisterCallback(this), this);
    }

    @Override
    protected void onResume() {
        registerCollectUtils.collectPage("注册页");
        super.onResume();
    }

    @Override
    protected void onPause() {
        registerCollectUtils.collectPage("注册页");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        codeTimer.cancel();
        super.onDestroy();
    }
}
