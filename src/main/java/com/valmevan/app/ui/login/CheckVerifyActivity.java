/*
 * Password-recovery screen that checks a phone number and an SMS code. Tapping the get-code text
 * validates the phone field, disables that text, starts a one-minute countdown and requests an
 * SMS. Tapping the submit button validates the phone and the code and sends them to checkVerify,
 * and the reply goes to CheckVerifyCallback. Validation messages appear in errorText, not as
 * toasts. The single timer lives for the whole activity and is cancelled in onDestroy.
 */
package com.valmevan.app.ui.login;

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
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_checkverify)
public class CheckVerifyActivity extends BaseActivity
{
    /**
     * Public key names for intent extras that hold the phone number and the code.
     */
    public static final String EXTRA_MOBILE = "mobile";
    public static final String EXTRA_CODE = "code";

    @ViewInject(value = R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(value = R.id.header)
    Toolbar toolbar;

    @ViewInject(value = R.id.cpn_edt_phonenum)
    EditText phoneEdit;
    @ViewInject(value = R.id.cpn_tv_getcode)
    TextView getCodeText;

    @ViewInject(value = R.id.cpn_edt_code)
    EditText codeEdit;
    @ViewInject(value = R.id.cpn_tv_error)
    TextView errorText;

    @ViewInject(value = R.id.cpn_btn)
    Button submitButton;


    /**
     * Built with this activity, a total of 60000 ms and a tick of 1000 ms, so it counts one minute
     * in one-second steps. It is created once at field initialization, so every get-code tap
     * restarts the same instance.
     */
    CountDownTimer countDownTimer = new CheckVerifyTimer(this, 60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar, "找回密码", true);
    }

    @Override
    protected void onDestroy()
    {
        // Cancelled before super.onDestroy so the timer stops calling back into this activity once
        // it is torn down.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Event(value = {R.id.tv_header_left, R.id.cpn_tv_getcode, R.id.cpn_btn})
    private void handleClick(View v)
    {
        // Each branch validates its input, and the first failing check writes one message to
        // errorText and sends nothing.
        switch (v.getId())
        {
            case R.id.tv_header_left:
                exitWithTransition();
                break;
            case R.id.cpn_tv_getcode:
                String phone = phoneEdit.getText().toString();
                // An empty field is reported before the format check, so only one message shows at
                // a time.
                if (TextUtils.isEmpty(phone))
                {
                    errorText.setText("请输入手机号");
                } else if (!PhoneUtils.isValidPhone(phone))
                {
                    errorText.setText("电话号码格式不正确");
                } else
                {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.cpn_btn:
                String mobile = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(mobile))
                {
                    errorText.setText("请输入手机号");
                } else if (!PhoneUtils.isValidPhone(mobile))
                {
                    errorText.setText("电话号码格式不正确");
                } else
                {
                    String code = codeEdit.getText().toString();
                    // The code is checked only for emptiness here, not for format or length.
                    if (TextUtils.isEmpty(code))
                    {
                        errorText.setText("请输入验证码");
                    } else
                    {
                        verifyCode(code, mobile);
                    }
                }
                break;
        }
    }

    /**
     * 验证验证码
     *
     * @param numberCode 验证码
     * @param phone      电话
     */
    private void verifyCode(String numberCode, final String phone)
    {
        // The callback is built with the phone and code so it has both when the reply arrives.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().checkVerify(Constants.API_VERSION, phone, numberCode, "3"))
                .execute(new CheckVerifyCallback(this, phone, numberCode), context);
    }

    /**
     * 发送验证码
     *
     * @param phone 电话号码
     */
    public void sendVerifyCode(String phone)
    {
        // The text is disabled before the request is sent, so further taps are ignored.
        getCodeText.setEnabled(false);
        getCodeText.setClickable(false);
        // The countdown starts as soon as the request goes out, not when it succeeds.
        countDownTimer.start();

        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().sendSms(Constants.API_VERSION, phone, "3"))
                .execute(new SendCodeCallback(this), this);
    }


}
