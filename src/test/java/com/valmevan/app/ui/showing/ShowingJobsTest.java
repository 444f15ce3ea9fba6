/*
 * Robolectric tests of the viewing bookings against the test server from AccountServerTest. They
 * cover the house bag, booking with a time slot and a broker, the showing tab's order pages and
 * the history screen, an order's detail with cancel, rating view and chat, and the rating screen
 * that also confirms the viewing. Setup and checks call ApiClient with blockingFirst: they put
 * houses in the bag, follow a broker, or read an order fresh from the server. Screens are then
 * opened with open or buildActivity, driven by clicks, and awaited. The helpers read a TextView's
 * text, unwrap the bag list's adapter, and scan a screen's started-activity queue for one screen
 * class.
 */
package com.valmevan.app.ui.showing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.adapter.showing.ShowingHouseCastAdapter;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MainShowingFragment;
import com.valmevan.app.vo.OrderDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing bookings: the bag, booking, my orders, an order's detail and cancel, rating the agent. */
public class ShowingJobsTest extends AccountServerTest {

    private static String text(View v, int id) {
        // The cast fails with ClassCastException if the id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ShowingHouseCastAdapter bagOf(ListView list) {
        Object adapter = list.getAdapter();
        // When the ListView has header or footer views, getAdapter returns a
        // HeaderViewListAdapter, so it is unwrapped to reach the ShowingHouseCastAdapter and its
        // itemChecked map.
        return (ShowingHouseCastAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    private static void addToBag(String houseId) {
        // The house is added on the server before any screen is built, so the bag screen loads it
        // on its first request.
        ApiClient.INSTANCES.generateRequest().addHouseCart("200", "v1", "1", houseId).blockingFirst();
    }

    /** The next activity the screen started of the given class (earlier ones are skipped). */
    private static Intent started(Activity from, Class<?> screen) {
        // Each intent taken from the queue is consumed, and intents without a component are
        // skipped, so earlier screens of other classes are gone after this call.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        // Reaching the end of the queue means no intent for that class was started.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private static OrderDetail order(int id) {
        // The order is read from the server on each call, so status checks do not depend on any
        // screen's state.
        return ApiClient.INSTANCES.generateRequest().getTripOrderInfo("200", id).blockingFirst().getData();
    }

    private static Bundle orderExtras(int orderId) {
        Bundle b = new Bundle();
        b.putInt("orderId", orderId);
        return b;
    }

    @Test
    public void bagOrdersHousesOfOneAreaAndDeletesInEditMode() {
        signIn("13800000000", "123456");
        addToBag("3000");
        addToBag("3009");
        addToBag("3002");
        ShowingHouseListActivity a = open(ShowingHouseListActivity.class, (Bundle) null);
        ListView list = (ListView) a.findViewById(R.id.xlistview);
        // The bag loads asynchronously, so the test waits for all three added houses before
        // touching the adapter.
        await(() -> bagOf(list).getCount() == 3);
        ShowingHouseCastAdapter bag = bagOf(list);
        assertEquals("已选中0套房源", text(a, R.id.tv_showing_house_cast_selected));

        // Houses of two areas (王府井 and 西单) make no order.
        for (int i = 0; i < 3; i++) bag.itemChecked.put(i, true);
        // The three checked houses span two areas, so ordering is refused with a toast and no
        // screen is started.
        a.findViewById(R.id.tv_showing_house_order).performClick();
        assertEquals("单个订单只能选择同片区房源", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Unchecking row 2 leaves two houses of one area, and the booking gets their ids joined as
        // "ES"+id, each followed by a comma.
        bag.itemChecked.put(2, false);
        a.findViewById(R.id.tv_showing_house_order).performClick();
        Intent booking = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowingHouseBookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("ES3000,ES3009,", booking.getStringExtra("houseId"));

        // Edit, select all, delete: the bag is empty.
        a.findViewById(R.id.tv_main_show_actionbar_operate).performClick();
        // Entering edit mode turns the operate button's text into the done label checked here.
        assertEquals("完成", text(a, R.id.tv_main_show_actionbar_operate));
        a.findViewById(R.id.cb_showing_house_allselect).performClick();
        // Select-all checks every row, so the count reads 3 whatever was checked before.
        assertEquals("已选中3套房源", text(a, R.id.tv_showing_house_cast_selected));
        a.findViewById(R.id.tv_showing_house_delete).performClick();
        // The delete dialog's title carries the number of checked houses, here 3.
        assertEquals("确定删除这3套房源 ?", text(a.deleteDialog.getDialog().getWindow().getDecorView(), R.id.dialog_title));
        a.deleteDialog.getDialog().findViewById(R.id.dialog_ok).performClick();
        // The empty layout appears only after the server delete answers, and the server's own bag
        // count then reads "0".
        await(() -> a.findViewById(R.id.rl_showing_house_cast_empty).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ApiClient.INSTANCES.generateRequest().countHouseCart("200", 1).blockingFirst().getData());

        a.findViewById(R.id.bt_showing_cast_choose).performClick();
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), choose.getComponent().getClassName());
        // The empty bag's choose button opens the house list with houseType 1.
        assertEquals(1, choose.getIntExtra("houseType", 0));
    }

    @Test
    public void aSecondBagScreenStillCountsItsSelectionAfterTheFirstIsDestroyed() {
        signIn("13800000000", "123456");
        addToBag("3000");
        addToBag("3009");
        ActivityController<ShowingHouseListActivity> first =
                Robolectric.buildActivity(ShowingHouseListActivity.class, intent(ShowingHouseListActivity.class)).setup();
        // The second screen comes from open while the first, built directly, is destroyed
        // afterwards, so any selection state shared through the first would break the count below.
        ShowingHouseListActivity a = open(ShowingHouseListActivity.class, (Bundle) null);
        ListView list = (ListView) a.findViewById(R.id.xlistview);
        await(() -> bagOf(list).getCount() == 2);
        first.destroy();

        a.findViewById(R.id.tv_main_show_actionbar_operate).performClick();
        a.findViewById(R.id.cb_showing_house_allselect).performClick();
        // Select-all on the surviving screen still counts both houses in the bag.
        assertEquals("已选中2套房源", text(a, R.id.tv_showing_house_cast_selected));
    }

    @Test
    public void bookingOnTheLoginPhoneWaitsUntilABrokerTakesIt() {
        signIn("13800000000", "123456");
        Bundle extras = new Bundle();
        extras.putString("houseId", "ES3000,ES3009,");
        ShowingHouseBookingActivity b = open(ShowingHouseBookingActivity.class, extras);
        // selectedTimeMillis stays 0 until the server's time answer arrives, and the slot picker
        // depends on it.
        await(() -> b.selectedTimeMillis > 0);
        // A daytime booking (the server's hour decides between the daytime and the night path).
        b.selectedHourIndex = 10;

        // With the name left empty, the first submit stops at the name prompt.
        b.submitButton.performClick();
        assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
        b.nameEdit.setText("张先生");
        // The phone field is filled in with the signed-in login phone.
        assertEquals("13800000000", b.phoneEdit.getText().toString());
        b.dateTimeText.performClick();
        // The slot picker is a PopupWindow found through the application shadow, and tv_ok accepts
        // the preselected slot: hour index 10 gives text ending in "12:00 至 13:00".
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_ok).performClick();
        assertTrue(b.dateTimeText.getText().toString().endsWith("12:00 至 13:00"));

        b.submitButton.performClick();
        // On the login phone no SMS check is needed, so the second submit moves straight to the
        // broker step and retitles the screen.
        assertEquals("选择经纪人", b.titleText.getText().toString());
        // The houses' own brokers (王磊, 刘洋); the district's other agent has left.
        await(() -> b.brokerAdapter.getCount() == 2);
        // The first broker in the list is preselected.
        assertEquals("王磊", b.brokerAdapter.getSelectedItem().getBrokerOrder().getBname());

        // The third submit creates the order: orderId is set from the server answer and the toast
        // names it.
        b.submitButton.performClick();
        await(() -> b.orderId > 0);
        assertEquals("订单" + b.orderId + "已生成", ShadowToast.getTextOfLatestToast());
        await(() -> b.pendingAction == 2);
        // Once pendingAction is 2, idling the main looper by five seconds runs the delayed work
        // that finishes the screen and opens the order's detail.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> b.isFinishing());
        Intent detail = shadowOf(b).getNextStartedActivity();
        assertEquals(ShowingHouseBookingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(b.orderId, detail.getIntExtra("orderId", 0));
        // The server shows the order at status "3", and the booking has also saved the caller's
        // name and gender to the session.
        assertEquals("3", order(b.orderId).getOrderStatus());
        assertEquals("张先生", UserInfo.getUserInfo().getAppellation());
        assertEquals("1", UserInfo.getUserInfo().getGender());
    }

    @Test
    public void anotherPhoneNeedsItsSmsCodeBeforeTheBrokerList() {
        signIn("13800000000", "123456");
        Bundle extras = new Bundle();
        extras.putString("houseId", "ES3002,");
        ShowingHouseBookingActivity b = open(ShowingHouseBookingActivity.class, extras);
        await(() -> b.selectedTimeMillis > 0);
        b.nameEdit.setText("张先生");
        // A number other than the login phone sends the submit to a verification dialog instead of
        // the broker step.
        b.phoneEdit.setText("13911112222");
        b.dateTimeText.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        b.submitButton.performClick();

        Dialog verify = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.bt_get_message).performClick();
        // The server records a code of type "7" for the entered phone once the dialog's request
        // arrives.
        await(() -> server.smsCode("13911112222", "7") != null);
        ((TextView) verify.findViewById(R.id.edit_verification)).setText("000000");
        // With the wrong code, the server's refusal arrives as a toast and the button keeps its
        // next-step label.
        verify.findViewById(R.id.dialog_ok).performClick();
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下一步", b.submitButton.getText().toString());

        ((TextView) verify.findViewById(R.id.edit_verification)).setText(server.smsCode("13911112222", "7"));
        // The correct code moves the screen on: the button switches to the submit label and
        // brokers load.
        verify.findViewById(R.id.dialog_ok).performClick();
        await(() -> "提交预约".equals(b.submitButton.getText().toString()));
        await(() -> b.brokerAdapter.getCount() > 0);
    }

    @Test
    public void anEveningOnAMonthsLastDayOffersTheFirstOfTheNextMonth() {
        signIn("13800000000", "123456");
        Bundle extras = new Bundle();
        extras.putString("houseId", "ES3000,");
        ShowingHouseBookingActivity b = open(ShowingHouseBookingActivity.class, extras);
        await(() -> b.selectedTimeMillis > 0);
        // The server's time answer at 20:00 on Friday 31 May: the picker starts on the next day.
        Calendar evening = Calendar.getInstance();
        evening.set(2024, Calendar.MAY, 31, 20, 0);
        // Calling the server-time callback directly replaces the time loaded at open with an
        // evening on a month's last day, so the picker's default becomes the next day.
        new ServiceTimeCallback(b).handleServiceTime(String.valueOf(evening.getTimeInMillis()), false);
        b.dateTimeText.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        // The default slot rolls over the month end, to the first day of the next month, and
        // covers the whole day.
        assertEquals("6月1日 星期六 全天", b.dateTimeText.getText().toString());
    }

    @Test
    public void showingTabListsOpenAndFinishedOrdersAndHistoryTheEndedOnes() {
        signIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_showing).performClick();
        // Idling the looper lets the tab switch's fragment work run before the views are read.
        ShadowLooper.idleMainLooper();
        // A layout pass fills the tab's pager with its three list pages.
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        MainShowingFragment tab = null;
        // getFragments can hold other tabs, so the showing fragment is picked by type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MainShowingFragment) tab = (MainShowingFragment) f;
        // tab is reassigned in the loop, so this effectively final copy is what the lambdas
        // capture.
        MainShowingFragment showing = tab;
        // Index 0 is the open-orders page and index 1 the finished-orders page.
        await(() -> showing.getChildFragmentManager().getFragments().size() == 3);
        ShowingHouseCartListFragment open = (ShowingHouseCartListFragment) showing.getChildFragmentManager().getFragments().get(0);
        ShowingHouseCartListFragment finished = (ShowingHouseCartListFragment) showing.getChildFragmentManager().getFragments().get(1);
        // Every page starts with the open orders (statuses 2, 3 and 8).
        await(() -> open.adapter.getCount() == 3 && finished.adapter.getCount() == 3);

        ((ViewPager) showing.getView().findViewById(R.id.vp_showing_container)).setCurrentItem(1);
        // Moving the pager to page 1 makes that page load its own list, which has two orders.
        await(() -> finished.adapter.getCount() == 2);
        // The order to be rated (status 5) offers the rating.
        View row = finished.adapter.getView(0, null, finished.recyclerView);
        assertEquals("待评价", text(row, R.id.tv_cart_type));
        assertEquals(View.GONE, row.findViewById(R.id.tv_test).getVisibility());
        row.findViewById(R.id.tv_cart_valuation).performClick();
        Intent rate = started(main, ShowingHouseValuationActivity.class);
        // The rating button starts ShowingHouseValuationActivity for that order, id 803.
        assertEquals(803, rate.getIntExtra("orderId", 0));

        ShowingHouseHistoryActivity history = open(ShowingHouseHistoryActivity.class, (Bundle) null);
        ShowingHouseCartListFragment ended = history.showingHouseListFragment;
        // The history fragment's adapter stays null until its first load, so both conditions are
        // waited for.
        await(() -> ended.adapter != null && ended.adapter.getCount() == 3);
        // Newest first: to be rated, done, cancelled.
        assertEquals("5", ended.adapter.getItem(0).getOrderStatus());
        // Index 0 is the newest ended order and index 2 the oldest.
        assertEquals("4", ended.adapter.getItem(2).getOrderStatus());
    }

    @Test
    public void meTabShowingHistoryRowAsksForLoginThenListsTheEndedOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 8 in the me tab's grid is the showing-history row, and with nobody signed in it
        // asks for a login.
        main.findViewById(R.id.rb_me).performClick();
        ((AdapterView<?>) main.findViewById(R.id.gv_mine)).performItemClick(null, 8, 8);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        while (!LoginActivity.class.getName().equals(login.intent.getComponent().getClassName())) login = shadowOf(main).getNextStartedActivityForResult();
        signIn("13800000000", "123456");
        // Signing in on the server first and then reporting RESULT_OK makes the me tab go on to
        // open the history screen.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        // The history screen is built from the very intent the main screen started.
        ShowingHouseHistoryActivity history = open(ShowingHouseHistoryActivity.class, started(main, ShowingHouseHistoryActivity.class));
        ShowingHouseCartListFragment ended = history.showingHouseListFragment;
        await(() -> ended.adapter != null && ended.adapter.getCount() == 3);
    }

    @Test
    public void theShowingTabShowsTheOrdersAndTheBagAfterAnInAppLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_showing).performClick();
        ShadowLooper.idleMainLooper();
        // Signed out, the showing tab shows its login prompt layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_main_show_unlogin).getVisibility());
        // Signed out, the cart goes with its word.
        assertEquals(View.GONE, ((View) main.findViewById(R.id.iv_main_show_actionbar_cart).getParent()).getVisibility());
        main.findViewById(R.id.bt_main_showing_login).performClick();
        // The login screen is only recorded, and the sign-in happens behind it.
        started(main, LoginActivity.class);
        signIn("13800000000", "123456");
        main.findViewById(R.id.rb_home).performClick();
        // Leaving the tab and coming back makes it redraw for the signed-in session.
        main.findViewById(R.id.rb_showing).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.rl_main_show_unlogin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_show_viewpager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_main_show_actionbar_cart).getVisibility());
        assertEquals(View.VISIBLE, ((View) main.findViewById(R.id.iv_main_show_actionbar_cart).getParent()).getVisibility());
        // A tap on the cart's word opens the bag, as a tap on the cart does.
        touch(((android.view.ViewGroup) main.findViewById(R.id.iv_main_show_actionbar_cart).getParent()).getChildAt(1));
        started(main, ShowingHouseListActivity.class);
    }

    @Test
    public void detailShowsTheTakenOrderAndCancelsItWithAReason() {
        signIn("13800000000", "123456");
        ShowingHouseBookingDetailActivity d = open(ShowingHouseBookingDetailActivity.class, orderExtras(801));
        // Order 801 loads with its broker's name and a count of two houses.
        await(() -> "待看房".equals(text(d, R.id.tv_showing_house_detail_type)));
        assertEquals("王磊", text(d, R.id.iv_showing_house_detail_name));
        assertEquals("约看房源 (2套)", text(d, R.id.tv_showing_house_detail_list_count));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_item_showing_house_detail_head).getVisibility());

        d.findViewById(R.id.iv_showing_house_actionbar_cancel).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.radio_btn3).performClick();
        cancel.findViewById(R.id.dialog_ok).performClick();
        // The cancel reason comes from radio_btn3, and after the ok the screen finishes while the
        // server moves the order to status "4".
        await(() -> d.isFinishing());
        assertEquals("取消成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("4", order(801).getOrderStatus());
    }

    @Test
    public void chatFromTheDetailIsNotStartedWhenTheLoginIsLeft() {
        // Nobody is signed in here, so the chat button leads to the login screen first.
        ShowingHouseBookingDetailActivity d = open(ShowingHouseBookingDetailActivity.class, orderExtras(801));
        await(() -> "王磊".equals(text(d, R.id.iv_showing_house_detail_name)));
        d.findViewById(R.id.tv_agent_im).performClick();
        Intent login = started(d, LoginActivity.class);
        shadowOf(d).receiveResult(login, Activity.RESULT_CANCELED, null);
        // A cancelled login starts no further screen.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void detailOpenedAgainWithAnotherOrderShowsThatOrder() {
        signIn("13800000000", "123456");
        Intent first = intent(ShowingHouseBookingDetailActivity.class).putExtras(orderExtras(801));
        ActivityController<ShowingHouseBookingDetailActivity> c =
                Robolectric.buildActivity(ShowingHouseBookingDetailActivity.class, first).setup();
        await(() -> "待看房".equals(text(c.get(), R.id.tv_showing_house_detail_type)));
        // Delivering a new intent to the same activity makes it load order 804 in place of 801.
        c.newIntent(intent(ShowingHouseBookingDetailActivity.class).putExtras(orderExtras(804)));
        await(() -> "已完成".equals(text(c.get(), R.id.tv_showing_house_detail_type)));
        assertEquals("约看房源 (1套)", text(c.get(), R.id.tv_showing_house_detail_list_count));
    }

    @Test
    public void detailOfAFinishedOrderShowsItsRatingAndAnUnknownOrderFails() {
        signIn("13800000000", "123456");
        ShowingHouseBookingDetailActivity d = open(ShowingHouseBookingDetailActivity.class, orderExtras(804));
        await(() -> "已完成".equals(text(d, R.id.tv_showing_house_detail_type)));
        // A finished order can't be cancelled: the cancel button goes with its word.
        assertEquals(View.GONE, ((View) d.findViewById(R.id.iv_showing_house_actionbar_cancel).getParent()).getVisibility());
        // The rating view opens a dialog loaded with the stored rating, so the test waits for its
        // rating bar to exist.
        d.findViewById(R.id.tv_seeing_valuation).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rb_showing_dialog_valuation) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(4f, ((RatingBar) rating.findViewById(R.id.rb_showing_dialog_valuation)).getRating(), 0f);
        assertEquals("满意", text(rating.getWindow().getDecorView(), R.id.tv_showing_dialog_valuation));
        assertEquals("讲解很细致", text(rating.getWindow().getDecorView(), R.id.tv_showing_dialog_valuation_remark));

        ShowingHouseBookingDetailActivity unknown = open(ShowingHouseBookingDetailActivity.class, orderExtras(999));
        // An unknown order id shows the error layout with its tap-to-reload prompt.
        await(() -> "加载失败，点击刷新".equals(text(unknown, R.id.tv_prompt_info)));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void valuationFollowsTheAgentConfirmsTheViewingAndRates() {
        signIn("13800000000", "123456");
        Bundle extras = orderExtras(802);
        // The broker comes from the server's copy of order 802, and tag 1 opens the screen in its
        // confirm-viewing mode.
        extras.putSerializable("broker", order(802).getBrokerList());
        extras.putInt("tag", 1);
        // Followed beforehand, so the screen's own follow-state answer shows before the button is used.
        ApiClient.INSTANCES.generateRequest().focusHouse(com.valmevan.app.utils.Constants.SUCCESS_CODE, com.valmevan.app.utils.Constants.API_VERSION,
                UserInfo.getUserInfo().getUidStr(), "4", "", order(802).getBrokerList().getBrokerid()).blockingFirst();
        ShowingHouseValuationActivity v = open(ShowingHouseValuationActivity.class, extras);
        // The screen's own follow-state request shows the broker as already followed, and each tap
        // then flips the state through a server answer.
        await(() -> "已关注".equals(text(v, R.id.tv_showing_house_valuation_focus)));
        v.findViewById(R.id.iv_showing_house_valuation_focus).performClick();
        await(() -> "关注".equals(text(v, R.id.tv_showing_house_valuation_focus)));
        v.findViewById(R.id.iv_showing_house_valuation_focus).performClick();
        await(() -> "已关注".equals(text(v, R.id.tv_showing_house_valuation_focus)));

        // Leaving with tag 1 confirms the viewing: the order waits for the rating.
        v.findViewById(R.id.iv_main_show_actionbar_back).performClick();
        // Backing out of the tag-1 screen confirms the viewing on the server, moving order 802 to
        // status "5".
        await(() -> "5".equals(order(802).getOrderStatus()));

        // Without tag the screen opens for rating only, and the broker is still shown as followed.
        extras.remove("tag");
        ShowingHouseValuationActivity r = open(ShowingHouseValuationActivity.class, extras);
        await(() -> "已关注".equals(text(r, R.id.tv_showing_house_valuation_focus)));
        r.findViewById(R.id.tv_showing_house_valuation_submit).performClick();
        // Submit checks its inputs in a fixed order: first the stars, then a label, then the text,
        // and each missing one stops it with its own toast.
        assertEquals("请选择评价星级", ShadowToast.getTextOfLatestToast());
        ((RatingBar) r.findViewById(R.id.rb_showing_house_valuation)).setRating(4);
        // Four stars set the title to the label the finished order's dialog showed for the same
        // rating.
        assertEquals("满意", text(r, R.id.tv_showing_house_valuation_title));
        r.findViewById(R.id.tv_showing_house_valuation_submit).performClick();
        assertEquals("请选择评价标签", ShadowToast.getTextOfLatestToast());
        ((ToggleButton) r.findViewById(R.id.togglebutton_valuation_1)).setChecked(true);
        r.findViewById(R.id.tv_showing_house_valuation_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) r.findViewById(R.id.et_showing_house_valuation)).setText("很准时");
        r.findViewById(R.id.tv_showing_house_valuation_submit).performClick();
        await(() -> r.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6", order(802).getOrderStatus());
        // After the rating, the order is at status "6", and broker 501's comment for order 802
        // holds level "4".
        assertEquals("4", ApiClient.INSTANCES.generateRequest().findBrokerComments("200", 1, "501", 802).blockingFirst().getData().getLevel());
    }
}
