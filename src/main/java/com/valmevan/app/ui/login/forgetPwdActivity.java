/*
 * Screen for setting a new password after a verification code has been checked. onCreate stores
 * the "mobile" and "code" extras, and the eye buttons toggle whether each password field is
 * masked. The submit button validates both fields and then calls forgotPassword through ApiClient;
 * ResetPasswordCallback handles the reply and closes the screen on success.
 */
package com.valmevan.app.ui.login;

import android.os.Bundle;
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
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * forgetPwdActivity: 修改密码
 */
@ContentView(R.layout.activity_updatepwd)
public class forgetPwdActivity extends BaseActivity {


    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerTitleText;
    @ViewInject(R.id.updatepwd_edt_pwd)
    EditText passwordEdit;
    @ViewInject(R.id.updatepwd_imbtn_eyes)
    ImageButton eyesButton;
    @ViewInject(R.id.newpwd_imbtn_eyes)
    ImageButton confirmEyesButton;
    @ViewInject(R.id.updatepwd_edt_confirmpwd)
    EditText confirmPasswordEdit;
    @ViewInject(R.id.updatepwd_tv_error)
    TextView errorText;
    @ViewInject(R.id.updatepwd_btn)
    Button submitButton;

    /**
     * Each flag records whether its field shows plain text; the two toggle independently, each
     * with its own eye button.
     */
    private boolean passwordVisible = false;
    private boolean confirmVisible = false;
    /**
     * Set from intent extras; getStringExtra returns null when an extra is absent, and the value
     * is then passed unchanged to the reset request.
     */
    private String mobile;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar, "修改密码", true);
        // CheckVerifyCallback supplies these extras after the server accepts the code.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
    }

    /**
     * xUtils binds clicks on each listed id to this private method. newpwd_imbtn_eyes toggles the
     * confirmation field, and updatepwd_imbtn_eyes toggles the new-password field.
     */
    @Event({R.id.tv_header_left, R.id.updatepwd_imbtn_eyes, R.id.updatepwd_btn, R.id.newpwd_imbtn_eyes})
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                exitWithTransition();
                break;
            case R.id.newpwd_imbtn_eyes:
                if (!confirmVisible) {
                    confirmVisible = true;
                    confirmEyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    confirmVisible = false;
                    confirmEyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.updatepwd_imbtn_eyes:
                if (!passwordVisible) {
                    passwordVisible = true;
                    eyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = false;
                    eyesButton.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.updatepwd_btn:
                // The checks run in order (password empty, password format, confirmation empty,
                // mismatch) and stop at the first failure, showing its message in the error text.
                String pwd = passwordEdit.getText().toString();
                String confirmPwd = confirmPasswordEdit.getText().toString();

                if (TextUtils.isEmpty(pwd)) {
                    errorText.setText("请输入密码");
                    return;
                }
                // The length rule lives in PhoneUtils.isValidPassword. The message states 6 to 20
                // characters.
                if (!PhoneUtils.isValidPassword(pwd)) {
                    errorText.setText("密码只能为6-20位");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    errorText.setText("请输入确认密码");
                    return;
                }
                // The comparison is exact, so a trailing space in only one field counts as a
                // mismatch.
                if (!pwd.equals(confirmPwd)) {
                    errorText.setText("两次密码不一致");
                    return;
                }
                // The error text is not cleared before the request; ResetPasswordCallback
                // overwrites it only on a failure with a non-empty description.
                resetPassword( mobile, pwd, code);
                break;
        }
    }

    public void resetPassword( String mobile, String pwd, String code) {
        // The request sends the mobile number, the new password and the verified code; the reply
        // goes to ResetPasswordCallback, with this activity as its target.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES
                .generateRequest().forgotPassword(Constants.API_VERSION, mobile, pwd, code))
                .execute(new ResetPasswordCallback(this), this);
    }
}
