/*
 * Robolectric tests that drive contract lookup by ID and by phone, receipt lookup, the coupon and
 * event screens, and WebViewActivity against the inherited server fixture. Each test opens a
 * screen with the inherited open/intent helpers and taps through PersonalCenterJobsTest.click,
 * which spaces taps apart. It then takes the next launched intent with started() and opens the
 * target activity from that intent, so the screens chain in the order the app starts them. Results
 * that come from the network are checked through await rather than with immediate asserts. Tests
 * that change the static Constants.SUCCESS_CODE or the signed-in UserInfo affect state that other
 * tests also read.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.contract.ContractResult;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.push.payload.Ticket;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contract progress, receipt lookup, coupons and events, in-app web pages. */
public class ContractCouponWebJobsTest extends AccountServerTest {

    /**
     * Takes the next plain startActivity intent and falls back to the next startActivityForResult
     * one, so callers need not know how the screen was launched; each call consumes the intent
     * from the shadow's queue.
     */
    private static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * Returns the first top-level fragment of the requested type in the support fragment manager,
     * and fails the test with AssertionError when none is attached.
     */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void contractByIdTypeNameAndPictureCode() {
        // Starting from ContractMainActivity tests the real entry path: the process row must
        // launch ContractInputActivity, whose intent is then opened.
        ContractMainActivity main = open(ContractMainActivity.class, intent(ContractMainActivity.class));
        PersonalCenterJobsTest.click(main.findViewById(R.id.layout_ci_process));
        ContractInputActivity a = open(ContractInputActivity.class, started(main));
        ContractInputFragment f = fragment(a, ContractInputFragment.class);
        // A query with nothing filled in must stop at the ID-type check first, before the number,
        // name or picture code are looked at.
        PersonalCenterJobsTest.click(f.btnQuery);
        assertEquals("请选择证件类型", f.tvErrorInfo.getText().toString());
        PersonalCenterJobsTest.click(f.layoutChooseId);
        // Taps the ID-card button in the type dialog; the type label then shows that choice.
        PersonalCenterJobsTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.mBtnDialogID));
        assertEquals("身份证", f.tvIdDescribe.getText().toString());
        f.edtIdNum.setText("110101199001011234");
        f.edtCustomerName.setText("张三");
        // This value cannot match the code drawn by verificationCodeView, so the query is rejected
        // locally with the code error and nothing is sent.
        f.edtValidateCode.setText("xxxx");
        PersonalCenterJobsTest.click(f.btnQuery);
        assertEquals("验证码输入错误", f.tvErrorInfo.getText().toString());
        // Reads the drawn code back from the view and upper-cases it; that passes the local check,
        // so this query goes to the server.
        f.edtValidateCode.setText(f.verificationCodeView.getCodeValue().toUpperCase());
        PersonalCenterJobsTest.click(f.btnQuery);
        // The query is asynchronous; peek waits for the launch without consuming it, so started()
        // can still take the intent.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = started(a);
        assertEquals(ContractResultActivity.class.getName(), result.getComponent().getClassName());
        // The whole ContractResult travels as a Serializable extra under "ContractList"; the
        // fixture contract has number HT2026-0001 and four steps.
        ContractResult contract = (ContractResult) result.getSerializableExtra("ContractList");
        assertEquals("HT2026-0001", contract.getContractNo());
        assertEquals(4, contract.getTractlist().size());
        ContractResultActivity r = open(ContractResultActivity.class, result);
        assertEquals(View.VISIBLE, r.contentLayout.getVisibility());
        // The contract's steps show under it, each with its state and agent.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Group 0 is the contract and its four children are the steps; view 1 is the first step
        // because view 0 is the group row.
        assertEquals(4, r.resultList.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(r.resultList.getChildCount() > 1);
        View first = r.resultList.getChildAt(1);
        assertEquals("签约(已完成)", ((TextView) first.findViewById(R.id.mItemLink)).getText().toString());
        assertEquals("经纪人王经理办理", ((TextView) first.findViewById(R.id.mItemOperator)).getText().toString());
        assertTrue(first.findViewById(R.id.mImgBtnCall).isShown());
    }

    @Test
    public void contractByIdUnknownShowsServerMessage() {
        // Opens the input screen directly, without going through ContractMainActivity.
        ContractInputActivity a = open(ContractInputActivity.class, intent(ContractInputActivity.class));
        ContractInputFragment f = fragment(a, ContractInputFragment.class);
        PersonalCenterJobsTest.click(f.layoutChooseId);
        PersonalCenterJobsTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.mBtnDialogID));
        f.edtIdNum.setText("110101199001011234");
        // The server finds no contract for this name and ID number, so only its message shows as a
        // toast.
        f.edtCustomerName.setText("李四");
        f.edtValidateCode.setText(f.verificationCodeView.getCodeValue());
        PersonalCenterJobsTest.click(f.btnQuery);
        await(() -> "未查询到合同信息".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // No result screen starts, so the failed lookup leaves the user on the input page.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void contractByPhoneWithSmsCode() {
        // Saves the static value and restores it in finally, so later tests in the same JVM see
        // the original code even when an assertion here fails.
        String city = Constants.SUCCESS_CODE;
        // The phone page is offered where the company code is "2".
        Constants.SUCCESS_CODE = "2";
        try {
            ContractInputActivity a = open(ContractInputActivity.class, intent(ContractInputActivity.class));
            // With the code set to "2", the screen shows its tab group and hosts
            // ContractInputPhoneFragment.
            assertEquals(View.VISIBLE, a.tabGroup.getVisibility());
            ContractInputPhoneFragment f = fragment(a, ContractInputPhoneFragment.class);
            f.edtPhoneNum.setText("13800000000");
            PersonalCenterJobsTest.click(f.tvGetCode);
            // The fixture records the issued SMS code by phone number and "10"; waiting for it
            // proves the send request reached the server.
            await(() -> server.smsCode("13800000000", "10") != null);
            // Picks a six-digit value that always differs from the issued code: 111111 when the
            // code is 000000, and 000000 otherwise.
            f.edtCodeValue.setText("000000".equals(server.smsCode("13800000000", "10")) ? "111111" : "000000");
            PersonalCenterJobsTest.click(f.btnQuery);
            await(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            // The real code leads to the same result screen and the same contract as the ID
            // lookup.
            f.edtCodeValue.setText(server.smsCode("13800000000", "10"));
            PersonalCenterJobsTest.click(f.btnQuery);
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent result = started(a);
            assertEquals(ContractResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("HT2026-0001", ((ContractResult) result.getSerializableExtra("ContractList")).getContractNo());
        } finally {
            Constants.SUCCESS_CODE = city;
        }
    }

    @Test
    public void receiptLookupChecksCodeAndShowsReceipt() {
        ContractMainActivity main = open(ContractMainActivity.class, intent(ContractMainActivity.class));
        // The receipt row leads to ReceiptInquiryActivity.
        PersonalCenterJobsTest.click(main.findViewById(R.id.layout_ci_receipt));
        ReceiptInquiryActivity a = open(ReceiptInquiryActivity.class, started(main));
        a.mEdtReceiptNum.setText("SJ20260001");
        a.mEdtCheckCode.setText("8312");
        a.mEdtValidateCode.setText("zzzz");
        // A wrong picture code must produce some error text; the test does not check the wording.
        PersonalCenterJobsTest.click(a.mBtnQuery);
        assertTrue(a.mTvErroInfo.getText().length() > 0);
        // Here the drawn code is used as it is, without upper-casing.
        a.mEdtValidateCode.setText(a.mVerificationCodeView.getCodeValue());
        PersonalCenterJobsTest.click(a.mBtnQuery);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        ReceiptResultActivity r = open(ReceiptResultActivity.class, started(a));
        // The result screen fills its fields after its own request, so the test waits on the
        // number, then checks the shop and amount of the fixture receipt.
        await(() -> "SJ20260001".equals(r.tvNum.getText().toString()));
        assertEquals("王府井店", r.tvShop.getText().toString());
        assertEquals("20000元", r.tvRMB.getText().toString());
    }

    @Test
    public void couponsEventsOpenTheirPageAndTicketDetail() {
        // The screen is reached by a tap: the window is in touch mode, as on a phone.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // The coupon and event lists belong to a signed-in user.
        signIn("13800000000", "123456");
        MyCouponActivity a = open(MyCouponActivity.class, intent(MyCouponActivity.class));
        // MyCouponActivity hosts MyEventFragment; its list becomes visible once the events arrive.
        MyEventFragment events = fragment(a, MyEventFragment.class);
        await(() -> events.eventListView.getVisibility() == View.VISIBLE);
        // row() binds the first event row outside the list, and the tap goes to that row's
        // fl_event_list view.
        PersonalCenterJobsTest.click(PersonalCenterJobsTest.row(events.eventListView, 0).findViewById(R.id.fl_event_list));
        Intent page = started(a);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Event rows open WebViewActivity with flag 320, the same flag openEventPage sets; the URL
        // carries the current Constants.SUCCESS_CODE as its city parameter.
        assertEquals(320, page.getIntExtra("flag", 0));
        assertTrue(page.getStringExtra("url").endsWith("web/event/1.html?city=" + Constants.SUCCESS_CODE));
        // Claimed coupons; opening the tab also clears the coupon dot.
        a.couponTabs.getTabAt(1).select();
        // More than one MyTicketFragment can be attached, so the loop keeps the one whose idType
        // is 1; the last match wins.
        MyTicketFragment claimed = null;
        for (Fragment fr : a.getSupportFragmentManager().getFragments())
            if (fr instanceof MyTicketFragment && ((MyTicketFragment) fr).idType == 1) claimed = (MyTicketFragment) fr;
        // Copied to an effectively final local because the lambdas below cannot capture the
        // reassigned variable.
        MyTicketFragment held = claimed;
        await(() -> held.adapter != null && held.adapter.getCount() == 1);
        // Polls readCardStatus for this user and code until the data comes back null; each poll is
        // a blocking request.
        await(() -> ApiClient.INSTANCES.generateRequest().readCardStatus(String.valueOf(UserInfo.getUserInfo().getUid()), Constants.SUCCESS_CODE).blockingFirst().getData() == null);
        PersonalCenterJobsTest.click(PersonalCenterJobsTest.row(held.listView, 0).findViewById(R.id.root_item));
        Intent detail = started(a);
        // The detail screen receives the whole Ticket, under the key "idType".
        Ticket ticket = (Ticket) detail.getSerializableExtra("idType");
        assertEquals("100元加油卡", ticket.getCoupon_name());
        MyTicketDetailActivity d = open(MyTicketDetailActivity.class, detail);
        assertEquals("100元加油卡", ((TextView) d.findViewById(R.id.tv_ticket_name)).getText().toString());
        // A pull reloads the rows (a coupon claimed meanwhile shows) and the header goes back to 0; so does a
        // second pull, and a pull on the events tab.
        ApiClient.INSTANCES.generateRequest().drawCoupon(Constants.SUCCESS_CODE, "2", "12", String.valueOf(UserInfo.getUserInfo().getUid())).blockingFirst();
        // pull returns the header after the finger lifts; the wait needs both the new second row
        // and the header collapsed back to height 0.
        View header = PersonalCenterJobsTest.pull(held.listView);
        await(() -> held.adapter.getCount() == 2 && header.getHeight() == 0);
        // A second pull on the same list must collapse as well.
        PersonalCenterJobsTest.pull(held.listView);
        await(() -> header.getHeight() == 0);
        // Back on tab 0, the events list header must also collapse after a pull.
        a.couponTabs.getTabAt(0).select();
        View eventsHeader = PersonalCenterJobsTest.pull(events.eventListView);
        await(() -> eventsHeader.getHeight() == 0);
    }

    /** Opens the 看房送加油卡 event page as the home banner does. */
    private WebViewActivity openEventPage() {
        // The URL is given without a query string; the activity appends the token and version
        // itself, as the next test checks.
        Bundle extras = new Bundle();
        extras.putString("title", "看房送加油卡");
        extras.putString("url", server.baseUrl() + "web/event/1.html");
        extras.putInt("flag", 320);
        return open(WebViewActivity.class, intent(WebViewActivity.class).putExtras(extras));
    }

    @Test
    public void webPageGetsTokenAndVersionAndItsBridgeJoinsTheApp() throws Exception {
        // The token of this signed-in user must appear in the loaded URL.
        UserInfo u = signIn("13800000000", "123456");
        WebViewActivity a = openEventPage();
        // The activity loads the page with token first, then version, plus a video_id parameter.
        String loaded = shadowOf(a.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "web/event/1.html?token=" + u.getToken() + "&version="));
        assertTrue(loaded.contains("&video_id="));
        // The bridge is registered under the name "android", which is the name page scripts use to
        // call it; the test calls its methods directly.
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(a.webView).getJavascriptInterface("android");
        // While signed in, the bridge opens MyCouponActivity straight away.
        bridge.openCouponsOrLogin();
        assertEquals(MyCouponActivity.class.getName(), started(a).getComponent().getClassName());
        // This share goes to the QQ platform, whose last share params carry the given title.
        bridge.shareDirect("看房送加油卡", "送100元加油卡", 3, server.baseUrl() + "img/event-1.png");
        assertEquals("看房送加油卡", ShareSDK.getPlatform(QQ.NAME).getLastShareParams().getTitle());
        // Logged out, the coupon list waits for the login (request 2201).
        UserInfo.getUserInfo().loginOut();
        // Signed out, the bridge starts LoginActivity for a result instead of the coupon list.
        bridge.openCouponsOrLogin();
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn("13800000000", "123456");
        // A RESULT_OK from the login, once the user is signed in again, makes the activity
        // continue on to MyCouponActivity.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(MyCouponActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void pageFileInputHearsOfACancelledPick() {
        WebViewActivity a = openEventPage();
        java.util.List<android.net.Uri[]> answers = new java.util.ArrayList<>();
        // The chooser dialog's item 1 starts a gallery pick for a result; the callback only
        // appends what the page would receive.
        shadowOf(a.webView).getWebChromeClient().onShowFileChooser(a.webView, answers::add, null);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data must still answer the callback exactly once, with null, so
        // the page's file input is released.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void pageFileInputGetsTheCameraPictureThroughAContentUri() throws Exception {
        WebViewActivity a = openEventPage();
        // Granting CAMERA lets item 0 start the camera without first asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        java.util.List<android.net.Uri[]> answers = new java.util.ArrayList<>();
        shadowOf(a.webView).getWebChromeClient().onShowFileChooser(a.webView, answers::add, null);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The output target is a content Uri, which another app can write to; Android 7 and later
        // reject file Uris passed to other apps in an intent.
        android.net.Uri picture = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", picture.getScheme());
        // The camera writes the picture through the Uri, and the page's file input gets that Uri.
        try (java.io.OutputStream out = a.getContentResolver().openOutputStream(picture)) {
            // Writing one byte proves the Uri is writable through the app's own ContentResolver.
            out.write(1);
        }
        // The result carries no data, so the activity must answer with the Uri it handed to the
        // camera.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(picture, answers.get(0)[0]);
    }

    @Test
    public void pageLinkWithTelInItsAddressOpensInThePage() {
        WebViewActivity a = openEventPage();
        android.webkit.WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // An ordinary http address stays in the WebView: the client returns false and starts
        // nothing.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, server.baseUrl() + "web/hotel/1.html"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A tel: address is handed to the system: the client returns true and starts an intent
        // with that address as its data.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:13903510001"));
        assertEquals("tel:13903510001", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void eventPageClaimsACouponOncePerUser() throws Exception {
        UserInfo u = signIn("13800000000", "123456");
        // Posts the claim form the way the page would, but from outside the WebView.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "web/claim").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + u.getToken() + "&event_id=2&coupon_id=12").getBytes("UTF-8"));
        // A successful claim answers with a body containing "code":200.
        assertTrue(new String(readAll(c.getInputStream()), "UTF-8").contains("\"code\":200"));
        // After the claim, the user's event-card list holds two entries.
        assertEquals(2, ApiClient.INSTANCES.generateRequest().getEventCardList(Constants.SUCCESS_CODE, u.getUid(), 1, 10, 1).blockingFirst().getData().getList().size());
        // Drawing the same coupon again through the API returns 400, so a user can claim each
        // coupon only once.
        assertEquals(400, ApiClient.INSTANCES.generateRequest().drawCoupon(Constants.SUCCESS_CODE, "2", "12", String.valueOf(u.getUid())).blockingFirst().getCode());
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more bytes; it does not close
     * the stream.
     */
    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
