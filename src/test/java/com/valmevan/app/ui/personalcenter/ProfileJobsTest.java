/*
 * Robolectric tests that drive the profile screen and the screens it opens against the test
 * account server from AccountServerTest. Each test signs in, either with signIn or with a direct
 * ApiClient login whose user is saved into the UserInfo session, and then opens
 * PersonalCenterActivity. It clicks a row and builds the next activity from the intent the click
 * started, so that screen gets the same extras. It then fills that screen's fields and taps its
 * confirm view. Server round trips are waited for with await on a toast, on isFinishing or on a
 * started intent, and each result is checked in the local session and, where possible, by signing
 * in again.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: avatar, nickname, phone binding, password. */
public class ProfileJobsTest extends AccountServerTest {

    /**
     * setup() runs the activity through create, start and resume before it is returned, and each
     * call builds a new instance with its own started-activity queue.
     */
    private static PersonalCenterActivity openProfile() {
        return Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    }

    /** What a click on one profile row opens. */
    private static Intent clickRow(PersonalCenterActivity p, int id) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the caller owns
        // it, and it is null if the click started nothing.
        p.findViewById(id).performClick();
        return shadowOf(p).getNextStartedActivity();
    }

    /** A tap after an earlier one; xUtils drops a second @Event click within 300 ms, so taps are spaced. */
    private static void click(View v) {
        try {
            // 310 ms is just past the 300 ms window, so this tap is not dropped as a repeat of the
            // one before it.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting the tap fire inside the
            // window.
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Writes a small JPEG where the gallery, camera or crop would leave the photo. */
    private static void writePhoto(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A blank 40×40 bitmap compressed at quality 90 is enough for a decodable JPEG, and
            // try-with-resources closes the stream before the screen reads the file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndSaved() throws Exception {
        // The picked photo is written under the external storage directory, so storage is reported
        // as mounted before the flow starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn("13800000000", "123456");
        PersonalCenterActivity p = openProfile();
        // Tapping the avatar row only shows the photo menu, and the gallery or camera choice is
        // then made inside photoMenuView.
        p.findViewById(R.id.pc_layout_headimg).performClick();
        assertEquals(View.VISIBLE, p.photoMenuView.getVisibility());
        p.photoMenuView.findViewById(R.id.btn_local).performClick();
        ShadowActivity s = shadowOf(p);
        Intent pick = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        writePhoto(picked.getPath());
        // The gallery answer carries a file Uri to the photo the test just wrote, and the screen
        // answers it by starting a crop intent.
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = s.getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop app runs, so the test writes the cropped image itself to the file Uri the screen
        // put in the crop's output extra.
        Uri output = crop.getParcelableExtra("output");
        writePhoto(output.getPath());
        // The result intent is empty, so the screen has to read the crop from its own output file.
        s.receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, the session's avatar is replaced by a server URL under the upload
        // path.
        assertTrue(UserInfo.getUserInfo().getHeadimg().startsWith(Constants.BASE_URL + "upload/"));
    }

    @Test
    public void avatarFromCameraIsCroppedToItsFileAndUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn("13800000000", "123456");
        PersonalCenterActivity p = openProfile();
        p.findViewById(R.id.pc_layout_headimg).performClick();
        p.photoMenuView.findViewById(R.id.btn_camera).performClick();
        ShadowActivity s = shadowOf(p);
        Intent capture = s.getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera writes, and the crop reads, the picture in /stores/ through a content Uri.
        assertEquals("content", photo.getScheme());
        // The content Uri's last path segment names the file inside the stores folder of external
        // storage, so the test writes the photo where the provider behind that Uri serves it.
        writePhoto(new File(Environment.getExternalStorageDirectory(), "stores/" + photo.getLastPathSegment()).getPath());
        // Camera and crop write to their output files and, as with return-data off, send no intent back.
        s.receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = s.getNextStartedActivity();
        // The crop starts from the same content Uri that the camera was told to write to.
        assertEquals(photo, crop.getData());
        Uri output = crop.getParcelableExtra("output");
        writePhoto(output.getPath());
        s.receiveResult(crop, Activity.RESULT_OK, null);
        await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfo.getUserInfo().getHeadimg().startsWith(Constants.BASE_URL + "upload/"));
    }

    @Test
    public void nicknameIsSavedOnServerAndSession() {
        signIn("13800000000", "123456");
        Intent open = clickRow(openProfile(), R.id.pc_layout_nickname);
        InputInfoActivity a = Robolectric.buildActivity(InputInfoActivity.class, open).setup().get();
        // The field starts out holding the signed-in user's current nickname.
        assertEquals("演示用户", a.nickEdit.getText().toString());
        a.nickEdit.setText("新昵称");
        click(a.findViewById(R.id.tv_header_right));
        await(a::isFinishing);
        assertEquals("新昵称", UserInfo.getUserInfo().getNickname());
        // A fresh sign-in returns the nickname stored on the server, which shows the change
        // outlived the local session.
        assertEquals("新昵称", signIn("13800000000", "123456").getNickname());
    }

    @Test
    public void badNicknameIsRefused() {
        signIn("13800000000", "123456");
        Intent open = clickRow(openProfile(), R.id.pc_layout_nickname);
        InputInfoActivity a = Robolectric.buildActivity(InputInfoActivity.class, open).setup().get();
        // A single character falls below the minimum length of two that the expected error names.
        a.nickEdit.setText("x");
        click(a.findViewById(R.id.tv_header_right));
        assertEquals("用户名只能为2-16位字母、数字或汉字组成", a.errorText.getText().toString());
        // The error is shown before any request is made, and the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void phoneIsChangedWithSmsCode() {
        signIn("13800000000", "123456");
        Intent open = clickRow(openProfile(), R.id.pc_layout_phonenum);
        ChangePhoneNumActivity c = Robolectric.buildActivity(ChangePhoneNumActivity.class, open).setup().get();
        c.phoneEdit.setText("13700000005");
        click(c.findViewById(R.id.cpn_tv_getcode));
        // server.smsCode returns null until the test server has recorded a code of type "4" for
        // that phone, so the wait ends once the request has arrived.
        await(() -> server.smsCode("13700000005", "4") != null);
        c.codeEdit.setText(server.smsCode("13700000005", "4"));
        click(c.findViewById(R.id.cpn_btn));
        await(c::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The session's login name switches to the new phone, and the sign-in below shows the old
        // password still works with it.
        assertEquals("13700000005", UserInfo.getUserInfo().getPrincipal().getLoginname());
        assertNotNull(signIn("13700000005", "123456"));
    }

    @Test
    public void thirdPartyUserBindsPhoneAndProfileShowsIt() {
        // A third-party login yields a session user with no phone number, and it is saved so the
        // profile screen reads it when built.
        UserInfo u = ApiClient.INSTANCES.generateRequest().thirdLogin(Constants.API_VERSION, "wx3003", "微信用户", "", "test", "3", "5").blockingFirst().getData();
        UserInfo.INSTANCE.saveUserInfo(u);
        org.robolectric.android.controller.ActivityController<PersonalCenterActivity> profile = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity p = profile.get();
        assertEquals("用户未绑定手机号", p.phoneText.getText().toString());
        Intent open = clickRow(p, R.id.pc_layout_phonenum);
        // For this user the phone row passes type "1000", and the same change screen then ends
        // with the binding toast instead of the change toast.
        assertEquals("1000", open.getStringExtra("type"));
        ChangePhoneNumActivity c = Robolectric.buildActivity(ChangePhoneNumActivity.class, open).setup().get();
        c.phoneEdit.setText("13700000007");
        click(c.findViewById(R.id.cpn_tv_getcode));
        await(() -> server.smsCode("13700000007", "4") != null);
        c.codeEdit.setText(server.smsCode("13700000007", "4"));
        click(c.findViewById(R.id.cpn_btn));
        await(c::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Cycling pause and resume on the still-open profile screen is what shows the newly bound
        // number in phoneText.
        profile.pause().resume();
        assertEquals("13700000007", p.phoneText.getText().toString());
    }

    @Test
    public void ownPhoneNumberIsRefusedLocally() {
        signIn("13800000000", "123456");
        ChangePhoneNumActivity c = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        c.phoneEdit.setText("13800000000");
        // Entering the signed-in user's own number is refused before any SMS request: a toast is
        // shown and the get-code view stays enabled.
        c.findViewById(R.id.cpn_tv_getcode).performClick();
        assertEquals("此手机号已经注册", ShadowToast.getTextOfLatestToast());
        assertTrue(c.getCodeText.isEnabled());
    }

    @Test
    public void passwordIsChangedWhenOneIsSet() {
        signIn("13800000000", "123456");
        PersonalCenterActivity p = openProfile();
        p.findViewById(R.id.pc_layout_pwd).performClick();
        // The password row starts its next screen only after an asynchronous answer, so the queue
        // is polled with peek, which leaves the intent in place, and read once it appears.
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent open = shadowOf(p).getNextStartedActivity();
        // An account that has a password is sent to ModifyPwdActivity, while the SMS-created
        // account in the last test goes to InitPwdActivity.
        assertEquals(ModifyPwdActivity.class.getName(), open.getComponent().getClassName());
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class, open).setup().get();
        m.oldPwdEdit.setText("123456");
        m.newPwdEdit.setText("654321");
        m.confirmPwdEdit.setText("654321");
        click(m.findViewById(R.id.mp_btn_confirm));
        await(m::isFinishing);
        // Signing in with the new password proves the server stored it.
        assertNotNull(signIn("13800000000", "654321"));
    }

    @Test
    public void wrongOldPasswordIsRefusedByServer() {
        signIn("13800000000", "123456");
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        m.oldPwdEdit.setText("111111");
        m.newPwdEdit.setText("654321");
        m.confirmPwdEdit.setText("654321");
        // The wrong old password passes the local checks, and the server's refusal comes back as a
        // toast while the screen stays open.
        m.findViewById(R.id.mp_btn_confirm).performClick();
        await(() -> "原始密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.isFinishing());
    }

    @Test
    public void firstPasswordIsSetForSmsAccount() {
        String phone = "13500000006";
        // An SMS of type "2" followed by an SMS login creates a session for a new number that has
        // no password yet.
        ApiClient.INSTANCES.generateRequest().sendSms(Constants.API_VERSION, phone, "2").blockingFirst();
        UserInfo u = ApiClient.INSTANCES.generateRequest().loginBySms(Constants.API_VERSION, phone, server.smsCode(phone, "2"), "test", "3").blockingFirst().getData();
        UserInfo.INSTANCE.saveUserInfo(u);
        PersonalCenterActivity p = openProfile();
        p.findViewById(R.id.pc_layout_pwd).performClick();
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(InitPwdActivity.class.getName(), open.getComponent().getClassName());
        InitPwdActivity i = Robolectric.buildActivity(InitPwdActivity.class, open).setup().get();
        i.newPwdEdit.setText("first1");
        i.confirmPwdEdit.setText("first1");
        click(i.findViewById(R.id.mp_btn_confirm));
        await(i::isFinishing);
        // The first password becomes a working sign-in password for that number.
        assertNotNull(signIn(phone, "first1"));
    }
}
