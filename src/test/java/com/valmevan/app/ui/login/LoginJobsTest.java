/*
 * Drives the login, registration and password-reset screens under Robolectric against the account
 * server from AccountServerTest, and checks what each flow leaves behind: the saved UserInfo
 * session, the activity result, broadcasts, toasts and error texts. Verification codes are read
 * back from the server with smsCode or captchaCode, keyed by phone and a type string ("1" for
 * registration, "2" for code login, "3" for reset, as used here). Each screen opened by a tap is
 * built from the intent the previous screen started, so a flow is followed screen by screen.
 * Repeated taps on one screen go through click so that they are spaced apart.
 */
package com.valmevan.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by password, by SMS code and by a third party; registration; forgotten password. */
public class LoginJobsTest extends AccountServerTest {

    /**
     * Builds LoginActivity through create, start and resume and returns it, so its views and
     * fields are ready for the test to fill.
     */
    private static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static boolean sentBroadcast(String action) {
        // Scans every broadcast the application has sent so far, not only the latest, so a match
        // sent earlier in the flow still counts; returns false when none carries the action.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(i.getAction())) return true;
        return false;
    }

    /** A tap after an earlier one; xUtils drops a second @Event click within 300 ms, so taps are spaced. */
    private static void click(android.view.View v) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so the test fails instead of tapping too
            // early.
            throw new AssertionError(e);
        }
        v.performClick();
    }

    @Test
    public void passwordLoginSavesSessionAndAnswersOk() {
        LoginActivity a = openLogin();
        a.phoneEdit.setText("13800000000");
        a.pwdEdit.setText("123456");
        a.findViewById(R.id.login_button).performClick();
        // Finishing marks the end of the asynchronous login; the session and the result are read
        // only after it.
        await(a::isFinishing);
        UserInfo saved = UserInfo.getUserInfo();
        assertEquals(1, saved.getUid());
        assertFalse(saved.getToken().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(sentBroadcast("smart_update"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity a = openLogin();
        a.phoneEdit.setText("13800000000");
        a.pwdEdit.setText("000000");
        a.findViewById(R.id.login_button).performClick();
        // The answer arrives asynchronously, so the toast is awaited rather than read at once.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A failed login must leave no session saved.
        assertFalse(UserInfo.getUserInfo().isLogin());
    }

    @Test
    public void badPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity a = openLogin();
        a.phoneEdit.setText("12345");
        a.pwdEdit.setText("123456");
        a.findViewById(R.id.login_button).performClick();
        // Read without awaiting: the five-digit number is rejected synchronously, before any
        // request is made.
        assertEquals("请输入正确格式手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginOpensAccount() {
        LoginActivity a = openLogin();
        // Tab 1 switches the form to code login, which reads codeLoginPhoneEdit instead of
        // phoneEdit.
        a.tabLayout.getTabAt(1).select();
        a.codeLoginPhoneEdit.setText("13900000001");
        a.findViewById(R.id.login_tv_getcode).performClick();
        // Both are awaited: the stored code shows that the request reached the server, and the
        // toast shows that its answer came back.
        await(() -> server.smsCode("13900000001", "2") != null && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The get-code button stays disabled after a send.
        assertFalse(a.getCodeText.isEnabled());
        a.codeValueEdit.setText(server.smsCode("13900000001", "2"));
        // click rather than performClick, because the get-code tap just before would otherwise
        // swallow this one.
        click(a.findViewById(R.id.login_button));
        await(a::isFinishing);
        assertEquals("13900000001", UserInfo.getUserInfo().getLoginname());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void secondCodeNeedsImageCaptcha() {
        LoginActivity a = openLogin();
        a.tabLayout.getTabAt(1).select();
        a.codeLoginPhoneEdit.setText("13900000002");
        // requestVerifyCode is called directly with an empty captcha; this is the first request
        // for this phone.
        a.requestVerifyCode("13900000002", "");
        await(() -> server.smsCode("13900000002", "2") != null);
        String first = server.smsCode("13900000002", "2");
        // A second request for the same phone brings up the image captcha dialog instead of
        // sending a code.
        a.requestVerifyCode("13900000002", "");
        // The dialog loads the captcha picture from the server setting, which draws its code.
        await(() -> a.dialog != null && a.dialog.isShowing() && server.captchaCode("13900000002") != null);
        android.app.Dialog d = a.dialog.getDialog();
        ((android.widget.EditText) d.findViewById(R.id.et_codevalue)).setText(server.captchaCode("13900000002"));
        d.findViewById(R.id.tv_verify_code).performClick();
        // A new SMS code that differs from the first shows that the captcha was accepted and the
        // code was sent again.
        await(() -> !first.equals(server.smsCode("13900000002", "2")));
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void weiboLoginSignsInThroughTheServer() {
        // The property holds the account value and the nickname, separated by a comma; the finally
        // block clears it so that no later test signs in with it.
        System.setProperty("stub.share.SinaWeibo.account", "wb1001,微博用户");
        try {
            LoginActivity a = openLogin();
            a.findViewById(R.id.login_imgbtn_weibo).performClick();
            await(a::isFinishing);
            // The nickname comes back through the server sign-in and matches the second part of
            // the property.
            assertEquals("微博用户", UserInfo.getUserInfo().getNickname());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        } finally {
            System.clearProperty("stub.share.SinaWeibo.account");
        }
    }

    @Test
    public void qqLoginLooksUpUnionId() {
        // Same scheme as the Weibo test, for the QQ button, with the property cleared afterwards.
        System.setProperty("stub.share.QQ.account", "qq2002,企鹅用户");
        try {
            LoginActivity a = openLogin();
            a.findViewById(R.id.login_imgbtn_qq).performClick();
            await(a::isFinishing);
            UserInfo u = UserInfo.getUserInfo();
            assertTrue(u.isLogin());
            assertEquals("企鹅用户", u.getNickname());
        } finally {
            System.clearProperty("stub.share.QQ.account");
        }
    }

    @Test
    public void registerThenSignsInOnTheLoginScreen() {
        LoginActivity login = openLogin();
        // The header's right text starts registration for a result; that intent is used to build
        // RegisterActivity as it would be launched.
        login.findViewById(R.id.tv_header_right).performClick();
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        r.phoneEdit.setText("13600000003");
        click(r.findViewById(R.id.register_tv_getcode));
        await(() -> server.smsCode("13600000003", "1") != null);
        r.codeEdit.setText(server.smsCode("13600000003", "1"));
        r.passwordEdit.setText("abc123");
        click(r.findViewById(R.id.register_btn));
        // Registration ends both the register screen and the login screen behind it, and the login
        // screen answers RESULT_OK.
        await(() -> r.isFinishing() && login.isFinishing());
        assertEquals("13600000003", UserInfo.getUserInfo().getLoginname());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void registerChecksFormAndServerRefusesKnownPhone() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With every field empty, the phone check fails first and synchronously.
        r.findViewById(R.id.register_btn).performClick();
        assertEquals("请输入手机号", r.errorText.getText().toString());
        r.phoneEdit.setText("13600000004");
        // A five-character password breaks the 6 to 20 length rule; click spaces this tap after
        // the previous one.
        r.passwordEdit.setText("12345");
        click(r.findViewById(R.id.register_btn));
        assertEquals("密码只能为6-20位", r.errorText.getText().toString());
        // This is the same phone that signs in with a password above, so the server refuses to
        // send it a registration code.
        r.phoneEdit.setText("13800000000");
        click(r.findViewById(R.id.register_tv_getcode));
        await(() -> "该手机号已注册".equals(r.errorText.getText().toString()));
        // After the refusal the get-code button is enabled again, so the user can retry.
        assertTrue(r.getCodeText.isEnabled());
    }

    @Test
    public void userAgreementLoadsItsAsset() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        r.findViewById(R.id.register_tv_useragree).performClick();
        Intent open = shadowOf(r).getNextStartedActivity();
        UserAgreementActivity u = Robolectric.buildActivity(UserAgreementActivity.class, open).setup().get();
        // The agreement screen loads a bundled HTML asset into its WebView.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) u.findViewById(R.id.useragree_webview)).getLastLoadedUrl());
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_tv_forgetpwd).performClick();
        // The forgotten-password link opens CheckVerifyActivity, which is built here from the
        // intent that login started.
        CheckVerifyActivity c = Robolectric.buildActivity(CheckVerifyActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        c.phoneEdit.setText("13800000000");
        click(c.findViewById(R.id.cpn_tv_getcode));
        await(() -> server.smsCode("13800000000", "3") != null);
        c.codeEdit.setText(server.smsCode("13800000000", "3"));
        click(c.findViewById(R.id.cpn_btn));
        await(c::isFinishing);
        Intent reset = shadowOf(c).getNextStartedActivity();
        // The verified phone is passed on to the reset screen as the mobile extra.
        assertEquals("13800000000", reset.getStringExtra("mobile"));
        forgetPwdActivity f = Robolectric.buildActivity(forgetPwdActivity.class, reset).setup().get();
        f.passwordEdit.setText("newpass1");
        f.confirmPasswordEdit.setText("newpass1");
        click(f.findViewById(R.id.updatepwd_btn));
        await(f::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password through the server proves that the reset was stored,
        // not just acknowledged by a toast.
        assertNotNull(signIn("13800000000", "newpass1"));
    }

    @Test
    public void wrongVerifyCodeStaysOnCheckScreen() {
        CheckVerifyActivity c = Robolectric.buildActivity(CheckVerifyActivity.class).setup().get();
        c.phoneEdit.setText("13800000000");
        c.codeEdit.setText("000000");
        // 000000 is not a code read from the server, so the check fails and the screen shows the
        // error without finishing.
        c.findViewById(R.id.cpn_btn).performClick();
        await(() -> "验证校验码失败~".equals(c.errorText.getText().toString()));
        assertFalse(c.isFinishing());
    }
}
