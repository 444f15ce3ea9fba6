/*
 * Changes the logged-in user's password. The user must supply the current password, a new one and
 * a confirmation. onClick sends clicks from the back label, three show/hide eye buttons and the
 * confirm button through one switch. Each eye button flips its own flag, icon and text masking
 * together. Confirm validates all three fields in a fixed order and stops at the first failure
 * with a toast. It then reads the login name from the current user's principal and calls
 * submitPwd, which sends the request with ModifyPwdCallback handling the reply.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * 修改密码
 */

@ContentView(R.layout.activity_modifypwd)
public class ModifyPwdActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerMiddleText;
    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.mp_edt_oldpwd)
    EditText oldPwdEdit;
    @ViewInject(R.id.mp_edt_newpwd)
    EditText newPwdEdit;
    @ViewInject(R.id.mp_edt_confirm)
    EditText confirmPwdEdit;
    @ViewInject(R.id.mp_btn_confirm)
    Button confirmButton;

    @ViewInject(R.id.oldpwd_imbtn_eyes)
    ImageButton oldPwdEyes;
    @ViewInject(R.id.newpwd_imbtn_eyes)
    ImageButton newPwdEyes;
    @ViewInject(R.id.confirm_imbtn_eyes)
    ImageButton confirmPwdEyes;

    /**
     * Each flag is true while its field shows plain text. All three start false, matching the
     * closed-eye state.
     */
    private boolean showOldPwd = false;
    private boolean showNewPwd = false;
    private boolean showConfirmPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "修改密码");
    }

    @Event({R.id.tv_header_left, R.id.mp_btn_confirm, R.id.oldpwd_imbtn_eyes, R.id.newpwd_imbtn_eyes, R.id
            .confirm_imbtn_eyes})
    private void onClick(View v) {
        // All three inputs are read before the switch, so the confirm branch validates what was on
        // screen at the moment of the click.
        String old = oldPwdEdit.getText().toString();
        String newpwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        switch (v.getId()) {
            case R.id.tv_header_left:
                AppUtils.hideSoftInput(this);
                exitWithTransition();
                break;

            case R.id.oldpwd_imbtn_eyes:
                if (!showOldPwd) {
                    showOldPwd = true;
                    oldPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    // The open-eye icon is paired with unmasked text and the closed-eye icon with
                    // masked text. Each toggle switches the icon and the masking together.
                    oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showOldPwd = false;
                    oldPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.newpwd_imbtn_eyes:
                if (!showNewPwd) {
                    showNewPwd = true;
                    newPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showNewPwd = false;
                    newPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.confirm_imbtn_eyes:
                if (!showConfirmPwd) {
                    showConfirmPwd = true;
                    confirmPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showConfirmPwd = false;
                    confirmPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_close);
                    confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.mp_btn_confirm:
                // The validation order is: old password empty, old password format, new password
                // empty, new password format, confirmation empty, confirmation equal to the new
                // password, then new password different from the old one. The old password gets
                // the same isValidPassword check as the new one.
                if (TextUtils.isEmpty(old)) {
                    AppUtils.showToast("请输入原始密码");
                    return;
                }

                if (!PhoneUtils.isValidPassword(old)) {
                    AppUtils.showToast("密码只能为6-20位");
                    return;
                }

                if (TextUtils.isEmpty(newpwd)) {
                    AppUtils.showToast("请输入新密码");
                    return;
                }

                if (!PhoneUtils.isValidPassword(newpwd)) {
                    AppUtils.showToast("密码只能为6-20位");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    AppUtils.showToast("请输入确认密码");
                    return;
                }
                if (!confirmPwd.equals(newpwd)) {
                    AppUtils.showToast("新密码与确认密码不一致");
                    return;
                }
                // This check runs last, so it only triggers once all the other checks pass. For
                // example, old, new and confirmation all "pass1234" pass the match check and stop
                // here with a toast.
                if (old.equals(newpwd)) {
                    AppUtils.showToast("新密码与原始密码一致");
                    return;
                }
                // The login name comes from the principal here, not from the uid string used by
                // the set-password screen.
                String loginname = getCurrentUser().getPrincipal().getLoginname();
                Log.d("wh", "loginname==" + loginname);
                // The confirmation is sent along with the new password, even though the two have
                // already been checked as equal.
                submitPwd(loginname, old, newpwd, confirmPwd);
                break;
        }
    }

    /**
     * 网络请求修改密码
     */
    public void submitPwd(String name, String oldPwd, String newPwd, String confirmPwd) {
        // The request carries the API version, the login name and all three passwords.
        // ModifyPwdCallback receives this activity.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updatePassword(Constants.API_VERSION,
                name, oldPwd, newPwd, confirmPwd)).execute(new ModifyPwdCallback(this), this);
    }

}
