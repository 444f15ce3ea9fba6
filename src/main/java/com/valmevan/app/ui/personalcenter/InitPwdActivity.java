/*
 * Lets the current user set an initial password on the change-password layout, with the
 * old-password row hidden. onCreate hides the old-password field, its divider line and its row,
 * then sets the title. onClick handles back, two show/hide toggles and the confirm button from one
 * switch. Confirm runs its checks in a fixed order and stops at the first failure with a toast.
 * Only when every check passes does submitPwd send the request, and InitPwdCallback handles the
 * reply.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * 设置密码
 */

@ContentView(R.layout.activity_modifypwd)
public class InitPwdActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    TextView headerLeftText;
    @ViewInject(R.id.tv_header_middle)
    TextView headerMiddleText;
    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.mp_edt_oldpwd)
    EditText oldPwdEdit;
    @ViewInject(R.id.linetemp)
    ImageView lineView;
    @ViewInject(R.id.mp_edt_newpwd)
    EditText newPwdEdit;
    @ViewInject(R.id.mp_edt_confirm)
    EditText confirmPwdEdit;
    @ViewInject(R.id.mp_btn_confirm)
    Button confirmButton;

    @ViewInject(R.id.newpwd_imbtn_eyes)
    ImageButton newPwdEyes;
    @ViewInject(R.id.confirm_imbtn_eyes)
    ImageButton confirmPwdEyes;

    /**
     * True while the new-password field shows plain text. It must stay in step with the eye icon
     * and the transformation method, because each click flips all three together.
     */
    private boolean showNewPwd = false;
    private boolean showConfirmPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the change-password screen, so the old-password widgets are
        // hidden here rather than removed.
        oldPwdEdit.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        findViewById(R.id.ll_old_pwd).setVisibility(View.GONE);
        // This local variable hides the injected field of the same name. Both refer to the
        // tv_header_middle view, so the title ends up in the same place.
        TextView headerMiddleText = (TextView) findViewById(R.id.tv_header_middle);
        headerMiddleText.setText("设置密码");
    }

    @Event({R.id.tv_header_left, R.id.mp_btn_confirm, R.id.oldpwd_imbtn_eyes, R.id.newpwd_imbtn_eyes, R.id
            .confirm_imbtn_eyes})
    private void onClick(View v) {
        // Both fields are read on every click, even for back or the eye toggles, although only the
        // confirm branch uses the values.
        String newpwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();
        switch (v.getId()) {
            case R.id.tv_header_left:
                AppUtils.hideSoftInput(this);
                exitWithTransition();
                break;

            case R.id.newpwd_imbtn_eyes:
                if (!showNewPwd) {
                    showNewPwd = true;
                    newPwdEyes.setImageResource(R.mipmap.icon_inputpwd_eyes_open);
                    // HideReturnsTransformationMethod shows the characters unmasked, and
                    // PasswordTransformationMethod masks them again in the else branch.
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

                // The checks run in this order: new password empty, new password format,
                // confirmation empty, then confirmation equal to the new password. For example,
                // new "abc123" with confirmation "abc124" passes the first three checks and stops
                // at the mismatch toast.
                if (TextUtils.isEmpty(newpwd)) {
                    AppUtils.showToast("请输入新密码");
                    return;
                }

                // The rule lives in PhoneUtils.isValidPassword. The toast text describes it as 6
                // to 20 characters.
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
                // The confirmation is sent as well, even though it has already been checked
                // against the new password.
                submitPwd(newpwd, confirmPwd);
                break;
        }
    }

    /**
     * 网络请求设置密码
     */
    public void submitPwd(String newPwd, String confirmPwd) {
        // The user is identified by getUidStr here, whereas the change-password screen sends the
        // principal's login name.
        String loginname = getCurrentUser().getUidStr();
        // The request carries the API version, the uid string and both passwords. InitPwdCallback
        // receives this activity so it can act on the result, and this activity is also passed to
        // execute.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().updateInitPassword(Constants.API_VERSION,
                loginname, newPwd, confirmPwd)).execute(new InitPwdCallback(this), this);
    }

}
