/*
 * Settings screen that sends each row tap in onSettingClick to a screen, a dialog or a server
 * request. Push settings, feedback, password change and logout first check the userSession cached
 * in onCreate and open LoginActivity when the user is not logged in. Password change goes to the
 * server only when the login name is a valid phone number. Logout is confirmed in a PhoneDialog
 * whose yes listener is SettingConfirmListener, and requestLogout sends the logout call.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.CacheManager;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PhoneUtils;
import com.valmevan.app.view.CustomDialog;
import com.valmevan.app.view.PhoneDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    TextView leftHeaderText;
    @ViewInject(R.id.header)
    Toolbar toolbar;
    private PhoneDialog dialog;
    CustomDialog clearCacheDialog;
    @ViewInject(R.id.tv_header_middle)
    TextView titleText;
    @ViewInject(R.id.setting_layout_push)
    LinearLayout pushLayout;
    @ViewInject(R.id.setting_layout_cachsize)
    TextView cacheSizeText;
    @ViewInject(R.id.setting_layout_clearcach)
    LinearLayout clearCacheLayout;
    @ViewInject(R.id.setting_layout_changepwd)
    LinearLayout changePasswordLayout;
    @ViewInject(R.id.setting_layout_aboutme)
    LinearLayout aboutLayout;
    @ViewInject(R.id.setting_layout_quit)
    LinearLayout quitLayout;
    @ViewInject(R.id.setting_layout_score)
    LinearLayout scoreLayout;
    @ViewInject(R.id.setting_layout_updateversion)
    LinearLayout updateVersionLayout;

    PhoneDialog quitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the toolbar with a title and no action buttons.
        this.setupToolbarWithActions(this.toolbar, "设置", new ActionButton[0]);

        // The cache size is read once, when the screen is created.
        this.cacheSizeText.setText(CacheManager.getInstance().getCacheSize(this));
        // The login checks in onResume and onSettingClick read this field. onCreate runs before
        // both, so it is set in time.
        this.userSession = this.getCurrentUser();
    }

    /**
     * Creates a new dialog on every call. SettingClearCacheDialogCallback handles what the user
     * picks.
     */
    public void showClearCacheDialog() {
        this.clearCacheDialog = new CustomDialog(this, R.layout.dialog_layout_clearcach);
        this.clearCacheDialog.setCallback(new SettingClearCacheDialogCallback(this));
        this.clearCacheDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The quit row is shown only while the cached session is logged in, and this is rechecked
        // each time the screen resumes.
        if (!this.userSession.isLogin()) {
            this.quitLayout.setVisibility(View.GONE);
        } else {
            this.quitLayout.setVisibility(View.VISIBLE);
        }

    }

    @Event({R.id.tv_header_left, R.id.setting_layout_push, R.id.setting_layout_clearcach, R.id.setting_layout_userfeed, R.id.setting_layout_score, R.id.setting_layout_aboutme, R.id.setting_layout_quit, R.id.setting_layout_changepwd, R.id.setting_layout_updateversion})
    private void onSettingClick(View mView) {
        Intent intent = new Intent();
        switch (mView.getId()) {
            case R.id.setting_layout_push:
                if (!this.userSession.isLogin()) {
                    // Opens a screen with -1 as the request code and no extras. The rows below use
                    // the same pattern.
                    this.openActivityForResultWithExtras(LoginActivity.class, -1, null);
                } else {
                    this.openActivityForResultWithExtras(PushSetActivity.class, -1, null);
                }
                break;
            case R.id.tv_header_left:
                this.exitWithTransition();
                break;
            case R.id.setting_layout_quit:
                if (!this.userSession.isLogin()) {
                    this.openActivityForResultWithExtras(LoginActivity.class, -1, null);
                } else {
                    // Builds a new confirmation dialog for each tap.
                    this.quitDialog = new PhoneDialog(this);
                    this.quitDialog.setTitle("提示");
                    this.quitDialog.setMessage("确认要退出当前账号吗？");
                    this.quitDialog.setYesButton("确定", new SettingConfirmListener(this));
                    this.quitDialog.setNoButton("取消", new SettingDismissListener(this));
                    this.quitDialog.show();
                }
                break;
            case R.id.setting_layout_userfeed:
                if (!this.userSession.isLogin()) {
                    this.openActivityForResultWithExtras(LoginActivity.class, -1, null);
                } else {
                    this.openActivityForResultWithExtras(UserfeedbackActivity.class, -1, null);
                }
                break;
            case R.id.setting_layout_changepwd:

                if (!this.userSession.isLogin()) {
                    this.openActivityForResultWithExtras(LoginActivity.class, -1, null);
                } else if (!TextUtils.isEmpty(this.userSession.getLoginname()) && PhoneUtils.isValidPhone(this.userSession.getLoginname())) {
                    this.requestPasswordChange();
                } else {
                    this.openActivityForResultWithExtras(ChangePhoneNumActivity.class, -1, null);
                }
                break;
            case R.id.setting_layout_aboutme:
                this.openActivityForResultWithExtras(AboutWeActivity.class, -1, null);
                break;
            case R.id.setting_layout_clearcach:
                this.showClearCacheDialog();
                break;
            case R.id.setting_layout_updateversion:
                loadChannelData();
                break;
        }

    }

    /**
     * Reads uid and token from getCurrentUser at call time rather than from userSession.
     * checkJudged takes the token before the uid.
     */
    public void requestPasswordChange() {
        String uid = String.valueOf(this.getCurrentUser().getUid());
        // String.valueOf turns a null token into the text "null" instead of throwing.
        String token = String.valueOf(this.getCurrentUser().getToken());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().checkJudged(Constants.API_VERSION, token, uid)).execute(new SettingPwdCheckCallback(this), this);
    }

    /**
     * Sends the token and then the uid string as they are, without String.valueOf.
     * SettingLogoutCallback handles the reply.
     */
    public void requestLogout() {
        String token = this.getCurrentUser().getToken();
        String uidStr = this.getCurrentUser().getUidStr();
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().logout(Constants.API_VERSION, token, uidStr)).execute(new SettingLogoutCallback(this), this);
    }
}
