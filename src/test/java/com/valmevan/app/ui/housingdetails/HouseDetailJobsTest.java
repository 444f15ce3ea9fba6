/*
 * Robolectric tests for the second-hand house detail screen and the screens it opens, run against
 * seeded test-server data such as house 3000, its community, and the unknown house 9999. Most
 * tests open a screen with an extras bundle, await the asynchronous load, and then check texts,
 * adapter counts, the intents started, or server state read back through the API client. The click
 * helper spaces clicks 350 ms apart, and started drains Robolectric's queue of started intents
 * until it finds the wanted screen. The follow and cart tests change server state for the demo
 * user and read it back after each step.
 */
package com.valmevan.app.ui.housingdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.showing.ShowingHouseBookingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second-hand house detail and what it leads to. */
public class HouseDetailJobsTest extends AccountServerTest {

    /**
     * Builds the detail screen's extras: the house id under "houseBean" and city 200, the city
     * used by every server call in these tests.
     */
    private static Bundle house(String id) {
        Bundle b = new Bundle();
        b.putString("houseBean", id);
        b.putString("cityId_key", "200");
        return b;
    }

    private static int followed(String uid) {
        // Reads the follow state of house 3000 for the given user straight from the server,
        // blocking; the tests treat 1 as followed and 0 as not.
        return ApiClient.INSTANCES.generateRequest().getExchangeInfo("200", "v1", "3000", uid).blockingFirst().getData().getFocusstate();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(Activity a, int id) throws InterruptedException {
        // The pause comes before the click, so any two calls, and a call that follows a test's
        // earlier click, are always at least 350 ms apart.
        Thread.sleep(350);
        a.findViewById(id).performClick();
    }

    /** The next activity the screen started of the given class (earlier ones are skipped). */
    private static Intent started(Activity from, Class<?> screen) {
        // Each call removes the intent it reads from the queue, so intents for other screens that
        // come before the match are consumed. Implicit intents, which have no component, are
        // skipped, and an empty queue fails the test.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void detailShowsTheHouseItsCommunityAndViewings() {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        assertEquals("东华苑 2室1厅 近地铁", text(a, R.id.include_share_houses_tv_name));
        assertEquals("东华苑", a.communityName);
        // "8次" is the seeded total of viewings for this house.
        assertEquals("8次", text(a, R.id.tv_look_record_all));
        assertTrue(((RecyclerView) a.findViewById(R.id.include_houing_details_gv)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void viewingsWithoutCountsShowZero() {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        // An overview with no counts set must show zero rather than an empty or null text.
        a.showLookRecordStats(new com.valmevan.app.community.model.CommunityOverview());
        assertEquals("0次", text(a, R.id.tv_look_record_one_month));
        assertEquals("0次", text(a, R.id.tv_look_record_all));
    }

    @Test
    public void downPaymentShowsAndTheCalculatorOpensItsPage() throws Exception {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        // 30% of 71.2万 is 21.4万, shown in whole 万.
        assertEquals("21万", text(a, R.id.include_houing_details_down_payment));
        click(a, R.id.include_houing_details_calculator);
        Intent i = started(a, com.valmevan.app.ui.personalcenter.WebViewActivity.class);
        assertEquals(server.baseUrl() + "web/calculator.html", i.getStringExtra("url"));
        // Building the web screen from the captured intent checks that it loads the calculator
        // page with a token query appended.
        android.webkit.WebView web = (android.webkit.WebView) Robolectric.buildActivity(com.valmevan.app.ui.personalcenter.WebViewActivity.class, i)
                .setup().get().findViewById(R.id.activity_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "web/calculator.html?token="));
    }

    @Test
    public void theCalculatorWaitsForTheDetail() throws Exception {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("9999"));
        await(() -> a.findViewById(R.id.layout_empty_house_detail).getVisibility() == android.view.View.VISIBLE);
        click(a, R.id.include_houing_details_calculator);
        // Every intent started after the click is checked, since for the unknown house the
        // calculator must start no web screen at all.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity())
            assertTrue(i.getComponent() == null || !com.valmevan.app.ui.personalcenter.WebViewActivity.class.getName().equals(i.getComponent().getClassName()));
    }

    @Test
    public void anUnknownHouseShowsTheEmptyPage() {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("9999"));
        await(() -> a.findViewById(R.id.layout_empty_house_detail).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void followAsksForLoginThenFollowsAndUnfollows() throws Exception {
        // The test starts logged out, so the first follow click must lead to the login screen.
        UserInfo.INSTANCE.loginOut();
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        click(a, R.id.order_house_details_btn_Concern);
        Intent login = started(a, LoginActivity.class);

        // The demo user already follows house 3000 (seed data): after the login the page follows.
        String uid = String.valueOf(signIn("13800000000", "123456").getUid());
        // The login result is delivered to the exact intent that started the login screen, after
        // the sign-in has already happened on the server.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        await(() -> a.concerned);
        assertEquals(1, followed(uid));
        // Each toggle is awaited on the page's flag before the server state is read, so the page
        // and the server must agree after every click.
        click(a, R.id.order_house_details_btn_Concern);
        await(() -> !a.concerned);
        assertEquals(0, followed(uid));
        click(a, R.id.order_house_details_btn_Concern);
        await(() -> a.concerned);
        assertEquals(1, followed(uid));
    }

    @Test
    public void bookingDialogAddsToTheBagAndOpensBooking() throws Exception {
        // The user id is needed to read the cart count back from the server.
        int uid = signIn("13800000000", "123456").getUid();
        // The house lists hand the detail the house number.
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("ES3000"));
        await(() -> a.houseDetail != null);
        click(a, R.id.house_details_booking_room);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("加入选房袋", ((TextView) d.findViewById(R.id.dialog_btn_join)).getText().toString());
        d.findViewById(R.id.dialog_btn_join).performClick();
        // The count of "1" requires that this house is the only one in the demo user's cart.
        await(() -> a.inCart);
        assertEquals("1", ApiClient.INSTANCES.generateRequest().countHouseCart("200", uid).blockingFirst().getData());
        click(a, R.id.house_details_booking_room);
        android.app.Dialog d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Opening the dialog again must show the joined state for the same house.
        assertEquals("已加入选房袋", ((TextView) d2.findViewById(R.id.dialog_btn_join)).getText().toString());
        d2.findViewById(R.id.dialog_btn_booking).performClick();
        // The booking screen receives the same house number the detail screen was opened with.
        assertEquals("ES3000", started(a, ShowingHouseBookingActivity.class).getStringExtra("houseId"));
    }

    @Test
    public void olderDetailShowsTheHouse() {
        HousingDetailsActivity a = open(HousingDetailsActivity.class, house("3000"));
        await(() -> a.houseDetail != null);
        assertEquals("东华苑", a.titleView.getText().toString());
        // The toolbar's icon buttons carry their words: the viewing cart, then messages.
        android.view.ViewGroup actions = (android.view.ViewGroup) a.findViewById(R.id.ll_header_right);
        // The first child of the header area must be the viewing-cart button and the second the
        // messages button.
        assertEquals("看房车", ((TextView) actions.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());
        assertEquals("消息", ((TextView) actions.getChildAt(1).findViewById(R.id.tv_button)).getText().toString());
    }

    @Test
    public void contactListsTheHouseBrokers() {
        Bundle b = new Bundle();
        b.putString("hid", "3000");
        b.putInt("type", 1);
        b.putString("cityId_key", "200");
        // Type 1 with house 3000 must list the two seeded brokers.
        ContactBrokerActivity a = open(ContactBrokerActivity.class, b);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rec_contact_broker);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void viewingRecordsShowFiveThenTheRest() {
        Bundle b = new Bundle();
        b.putString("hid", "3000");
        b.putString("flag", "house");
        b.putString("cityId_key", "200");
        TakeLookRecordActivity a = open(TakeLookRecordActivity.class, b);
        await(() -> a.adapter != null);
        // The first page shows five records; the footer's "more" control loads the rest, for eight
        // in all.
        assertEquals(5, a.adapter.getCount());
        a.footerView.findViewById(R.id.fragment_tenancy_recorder_gengduo).performClick();
        await(() -> a.adapter.getCount() == 8);
    }

    @Test
    public void viewingRecordsOfAHouseWithNoneSayNone() throws Exception {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3001"));
        await(() -> a.houseDetail != null);
        // House 3001 has no viewing records, so the records screen reached from its detail must
        // show the no-data layout and prompt.
        click(a, R.id.tv_latest_look_record);
        Intent i = started(a, TakeLookRecordActivity.class);
        TakeLookRecordActivity r = Robolectric.buildActivity(TakeLookRecordActivity.class, i).setup().get();
        await(() -> r.findViewById(R.id.ll_lookrecord_nodata).getVisibility() == android.view.View.VISIBLE);
        assertEquals("暂无带看记录", text(r, R.id.tv_prompt_info));
    }

    @Test
    public void threeDBannerOpensTheThreeDPage() throws Exception {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        assertEquals(android.view.View.VISIBLE, a.house3dImage.getVisibility());
        com.valmevan.app.view.banner.Banner banner = (com.valmevan.app.view.banner.Banner) a.findViewById(R.id.banner);
        // The banner's first child is taken to be its ViewPager.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        for (int k = 0; k < pager.getChildCount(); k++) {
            // Only the child whose left edge equals the pager's scroll offset, the page in view,
            // is clicked.
            if (pager.getChildAt(k).getLeft() == pager.getScrollX()) pager.getChildAt(k).performClick();
        }
        Intent i = started(a, SeeHouse3DActivity.class);
        // Only the start of the URL is checked, since the 3D page's URL can carry more after it.
        assertTrue(i.getStringExtra("url").startsWith(server.baseUrl() + "web/3d-3000.html"));
    }

    @Test
    public void photosPlayOnPastTheLastOne() {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        assertEquals("1/3", text(a, R.id.tv_viewpager_info));
        // Every 3 s the next photo: 2, 3, the first again, then on to the second.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(12100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("2/3", text(a, R.id.tv_viewpager_info));
    }

    @Test
    public void brokerReviewsLoadInTwoOrders() {
        Bundle b = new Bundle();
        b.putString("housesid", "3000");
        b.putString("cityId_key", "200");
        BrokerHouseCommentActivity a = open(BrokerHouseCommentActivity.class, b);
        // The default time order shows five reviews, and the seeded first memo identifies that
        // order.
        await(() -> a.commentAdapter.getCount() == 5);
        assertEquals("楼层适中，视野开阔", a.commentAdapter.getItems().get(0).getMemo());
        ((android.widget.RadioButton) a.findViewById(R.id.rb_num_agent_comment)).setChecked(true);
        await(() -> a.numSortedComments != null);
        assertEquals(5, a.commentAdapter.getCount());
        // A pull to refresh replaces the rows rather than adding the page again.
        a.numSortedComments = null;
        a.onRefresh();
        await(() -> a.numSortedComments != null);
        assertEquals(5, a.commentAdapter.getCount());
    }

    @Test
    public void aLateReviewPageOfTheOtherOrderLeavesTheSelectedOne() {
        Bundle b = new Bundle();
        b.putString("housesid", "3000");
        b.putString("cityId_key", "200");
        BrokerHouseCommentActivity a = open(BrokerHouseCommentActivity.class, b);
        await(() -> a.commentAdapter.getCount() == 5);
        // Back to the time order before the other order's first page has come.
        ((android.widget.RadioButton) a.findViewById(R.id.rb_num_agent_comment)).setChecked(true);
        ((android.widget.RadioButton) a.findViewById(R.id.rb_time_agent_comment)).setChecked(true);
        // The wait ends when the number-order page has come, and the first memo must still be the
        // time-order one.
        await(() -> a.numSortedComments != null);
        assertEquals("楼层适中，视野开阔", a.commentAdapter.getItems().get(0).getMemo());
    }

    @Test
    public void aBrokerReviewHeadOpensTheBroker() {
        Bundle b = new Bundle();
        b.putString("housesid", "3000");
        b.putString("cityId_key", "200");
        BrokerHouseCommentActivity a = open(BrokerHouseCommentActivity.class, b);
        await(() -> a.commentAdapter.getCount() == 5);
        // A detached row is built with a plain FrameLayout as parent so that its head image can be
        // clicked.
        android.view.View row = a.commentAdapter.getView(0, null, new android.widget.FrameLayout(a));
        row.findViewById(R.id.item_broker_review_img_head).performClick();
        Intent i = started(a, com.valmevan.app.ui.agent.AgentDetail2Activity.class);
        // The broker id extra is the first review's user id as a string.
        assertEquals(String.valueOf(a.commentAdapter.getItems().get(0).getUserid()), i.getStringExtra("brokerId"));
    }

    @Test
    public void shareSendsTheHouseLink() throws Exception {
        HouseDetail2Activity a = open(HouseDetail2Activity.class, house("3000"));
        await(() -> a.houseDetail != null);
        click(a, R.id.order_house_details_btn_Share);
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(2); // QQ
        // The QQ platform is read back from ShareSDK to check the link that was handed over for
        // sharing.
        cn.sharesdk.framework.Platform qq = cn.sharesdk.framework.ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME);
        assertEquals(server.baseUrl() + "bj/ershoufang/3000.html", qq.getLastShareParams().getUrl());
    }

    @Test
    public void houseCardGoesToAChatFriend() {
        int uid = signIn("13800000000", "123456").getUid();
        // The friend check with broker 501 comes before the screen opens, and the contact list
        // must then show exactly one entry.
        ApiClient.INSTANCES.generateRequest().checkIsFriend("501", "李娜", String.valueOf(uid)).blockingFirst();
        SelectContactBrokerActivity a = open(SelectContactBrokerActivity.class, (Bundle) null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rec_contact_broker);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void threeDViewDialsTelLinks() {
        Bundle b = new Bundle();
        b.putString("url", server.baseUrl() + "web/3d-3000");
        b.putString("hid", "3000");
        b.putSerializable(com.valmevan.app.broker.ShareContent.class.getSimpleName(), new com.valmevan.app.broker.ShareContent("东华苑", "", "", "", "东华苑 2室1厅"));
        SeeHouse3DActivity a = open(SeeHouse3DActivity.class, b);
        android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.webview);
        // The WebView client must claim tel: links and hand them on as an intent whose data is the
        // same URI.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13903510001"));
        assertEquals("tel:13903510001", shadowOf(a).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theThreeDPageKeepsTheScreenOnWhenItsPageAsks() throws Exception {
        Bundle b = new Bundle();
        b.putString("url", server.baseUrl() + "web/3d-3000");
        b.putSerializable(com.valmevan.app.broker.ShareContent.class.getSimpleName(), new com.valmevan.app.broker.ShareContent("东华苑", "", "", "", "东华苑 2室1厅"));
        SeeHouse3DActivity a = open(SeeHouse3DActivity.class, b);
        SeeHouse3DActivity.JsBridge bridge = (SeeHouse3DActivity.JsBridge) shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getJavascriptInterface("android");
        // The page's script calls the bridge on the WebView's own thread, not the UI thread.
        Throwable[] thrown = new Throwable[1];
        // The bridge method runs on a separate thread and any exception it throws is captured, so
        // a call made off the UI thread that throws fails the assertion rather than passing
        // unnoticed.
        Thread js = new Thread(bridge::keepScreenOn);
        js.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        js.start();
        js.join();
        // The main looper is idled after the join so that any work the bridge posted to the UI
        // thread runs before the window flag is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(null, thrown[0]);
        assertTrue((a.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void sameCommunityHousesListTheCommunity() {
        Bundle b = new Bundle();
        b.putInt("idType", 1);
        b.putString("CommId", "1000");
        b.putString("cityId_key", "200");
        // The community id key is spelled "CommId", and idType 1 is set alongside it.
        SimilarityHousingSaleActivity a = open(SimilarityHousingSaleActivity.class, b);
        await(() -> a.listView.getAdapter() != null && a.listView.getAdapter().getCount() > 0);
    }

    @Test
    public void soldHousesOfTheAreaAndASoldDetail() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SimilarityHousingSoldActivity.class);
        i.setFlags(2);
        i.putExtra("sqid", "302");
        SimilarityHousingSoldActivity a = Robolectric.buildActivity(SimilarityHousingSoldActivity.class, i).setup().get();
        // The area with sqid 302 has two seeded sold houses.
        await(() -> a.sameAreaAdapter.getCount() == 2);

        Bundle b = new Bundle();
        b.putString("hid", "3005");
        SoldHousingDetailActivity d = open(SoldHousingDetailActivity.class, b);
        // The description loads asynchronously and starts out empty, so the test waits for a
        // non-empty text before comparing it.
        await(() -> !"".equals(text(d, R.id.yishou_des)));
        assertEquals("三里屯北小区 3室2厅 随时看房", text(d, R.id.yishou_des));
    }

    @Test
    public void soldHousesOfTheCommunity() {
        Bundle b = new Bundle();
        // The key is spelled "conmmunityid" as given; community 1005 must list two sold houses.
        b.putString("conmmunityid", "1005");
        b.putString("commName", "三里屯北小区");
        b.putString("cityId_key", "200");
        SameCommunitySoldActivity a = open(SameCommunitySoldActivity.class, b);
        await(() -> a.adapter.getCount() == 2);
    }

    @Test
    public void contactForAnUnknownHouseShowsTheEmptyPrompt() {
        Bundle b = new Bundle();
        b.putString("hid", "9999");
        b.putInt("type", 2);
        b.putString("cityId_key", "200");
        ContactBrokerActivity a = open(ContactBrokerActivity.class, b);
        await(() -> a.findViewById(R.id.layout_comm_prompt).getVisibility() == android.view.View.VISIBLE);
        // For the unknown house the prompt layout shows the app's no-message string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_message), text(a, R.id.tv_no_data_text));
    }
}
