/*
 * Binds or changes the user's phone number with an SMS code. handleIntent picks the title and
 * button label depending on whether the current login name is a valid phone. The get-code tap
 * validates the number and calls sendCode, which rejects the current login name and otherwise
 * requests an SMS under request code 100. The submit tap checks phone and code, then calls
 * bindMobile. The code button's enabled state and the countdown timer are shared by sendCode,
 * onCodeError and onRequestFinished.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改手机号
 */
@ContentView(R.layout.activity_changephonenum)
public class ChangePhoneNumActivity extends BaseActivity {

    public static final int REQUEST_CODE = 100;
    private int pendingAction;

    @ViewInject(R.id.header)
    Toolbar toolbar;
    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerMiddleText;
    @ViewInject(R.id.cpn_edt_phonenum)
    EditText phoneEdit;//手机号
    @ViewInject(R.id.cpn_edt_code)
    EditText codeEdit;//验证码

    @ViewInject(R.id.cpn_tv_getcode)
    TextView getCodeText;//获取验证码
    @ViewInject(R.id.cpn_btn)
    Button submitButton;

    /**
     * Comes from the "type" extra and stays null when the intent has no extras.
     */
    String changeType;

    /**
     * Runs 60000 ms with a 1000 ms tick, which gives 60 ticks, and is built with this activity at
     * field initialisation.
     */
    CountDownTimer countDownTimer = new PhoneCodeCountDownTimer(this, 60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    public void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            changeType = intent.getExtras().getString("type");
        }

        userSession = getCurrentUser();
        // A login name that passes isValidPhone gives the change-phone title and button; an empty
        // or non-phone login name gives the bind-phone ones.
        if (!TextUtils.isEmpty(userSession.getLoginname()) && PhoneUtils.isValidPhone(userSession.getLoginname())) {
            setupToolbarWithActions(toolbar, "修改手机号");
            submitButton.setText("立即修改");
        } else {
            setupToolbarWithActions(toolbar, "绑定手机号");
            submitButton.setText("立即绑定");
        }
    }


    @Event({R.id.tv_header_left, R.id.cpn_tv_getcode, R.id.cpn_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.cpn_tv_getcode:
                // Empty input is checked before format, and each failure shows a toast and returns
                // without any request.
                String phoneNum = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    AppUtils.showToast("请输入手机号");
                    return;
                }

                if (!PhoneUtils.isValidPhone(phoneNum)) {
                    AppUtils.showToast("电话号码格式不正确");
                    return;
                }

                sendCode(phoneNum);
                break;
            case R.id.cpn_btn:
                // Reuses phoneNum declared in the previous case, since both cases share the
                // switch's scope.
                phoneNum = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    AppUtils.showToast("请输入手机号");
                    return;
                }

                if (!PhoneUtils.isValidPhone(phoneNum)) {
                    AppUtils.showToast("电话号码格式不正确");
                    return;
                }

                // The code is only checked for emptiness here.
                String codeNum = codeEdit.getText().toString();
                if (TextUtils.isEmpty(codeNum)) {
                    AppUtils.showToast("请输入验证码");
                    return;
                }
                changePhone(phoneNum, codeNum);
                break;
        }
    }

    public void changePhone(final String phoneNum, String code) {
        String userId = String.valueOf(getCurrentUser().getUid());
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .bindMobile(Constants.API_VERSION, userId, phoneNum, code))
                .execute(new PhoneBindCallback(this, phoneNum), this);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     */
    public void sendCode(final String phoneNum) {
        // The code button is disabled before the check so repeated taps cannot fire while it runs;
        // it is enabled again only on the duplicate branch below.
        getCodeText.setEnabled(false);
        getCodeText.setClickable(false);
        // Exact string comparison with the login name, so only an identical number is rejected
        // here.
        if (phoneNum.equals(getCurrentUser().getLoginname())) {
            AppUtils.showToast("此手机号已经注册");
            getCodeText.setEnabled(true);
            getCodeText.setClickable(true);
        } else {
            ApiClient.INSTANCES.generateInterface(
                    ApiClient.INSTANCES.generateRequest()
                            .sendSms(Constants.API_VERSION, phoneNum, "4"))
                    .execute(new PhoneCodeSendCallback(this), this, 100);
        }
    }

    /**
     * Undoes sendCode's disabling: shows the message, re-enables the code button, resets its label
     * and stops the countdown.
     */
    void onCodeError(String msg) {
        AppUtils.showToast(msg);
        getCodeText.setEnabled(true);
        getCodeText.setClickable(true);
        getCodeText.setText("发送验证码");
        countDownTimer.cancel();
    }

    @Override
    public void onRequestFinished(int requestCode) {
        super.onRequestFinished(requestCode);
        switch (requestCode) {
            case 100:
                getCodeText.setEnabled(true);
                getCodeText.setClickable(true);
                countDownTimer.cancel();
                break;
        }
    }
}
