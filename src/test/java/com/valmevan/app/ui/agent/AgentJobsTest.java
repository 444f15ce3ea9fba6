/*
 * Drives the agent screens against the API server replacement. Each test opens an activity with
 * extras built here, waits on the main looper until the server's answers fill it, then checks
 * texts, adapters, visibility, toasts and the intents it starts. Started activities are not run:
 * their intents are read with getNextStartedActivity, and a search result is handed back through
 * receiveResult. Steps that need an account first show LoginActivity and pass after signIn.
 */
package com.valmevan.app.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.agent.SearchHistory;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.view.popview_select.PopMuiltiSelectView;
import com.valmevan.app.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agents: list, search, shop page, follow, contact, listings, deals, ratings, showings. */
public class AgentJobsTest extends AccountServerTest {

    /**
     * Arguments are key, value pairs put as strings. With an odd count, the last key's missing
     * value throws ArrayIndexOutOfBoundsException.
     */
    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    private static AgentListActivity openList() {
        Bundle b = new Bundle();
        b.putInt("pType", 1);
        return open(AgentListActivity.class, b);
    }

    /**
     * Defaults to 王磊 and his phone, which the shop for broker 500 shows as its title.
     */
    private static AgentDetail2Activity openShop(String brokerId) {
        return openShop(brokerId, "王磊", "13903510001");
    }

    /**
     * Every shop opened here is in city 200, passed as cityId_key.
     */
    private static AgentDetail2Activity openShop(String brokerId, String name, String phone) {
        return open(AgentDetail2Activity.class, extras("brokerId", brokerId, "brokerName", name,
                "brokerPhone", phone, "cityId_key", "200"));
    }

    private static void awaitShop(AgentDetail2Activity d) {
        awaitShop(d, "王磊");
    }

    /**
     * The page is ready once its title shows the agent's name, which arrives with the server's
     * answer.
     */
    private static void awaitShop(AgentDetail2Activity d, String name) {
        await(() -> name.equals(text(d, R.id.tv_agent_title_name)));
    }

    @Test
    public void agentListShowsAgentsAndTheirCount() {
        // The screen is reached by a tap: the window is in touch mode, as on a phone.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        AgentListActivity a = openList();
        // The spinner goes once the list arrives.
        await(() -> a.adapter.getCount() == 6 && !a.findViewById(R.id.loadingView).isShown());
        // The count toast follows the six agents in the list.
        assertEquals("共有6位经纪人", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.listView.getVisibility());
        // At rest the pull header takes no room; a pull shows it and, let go past its height, reloads the list.
        View header = a.listView.getChildAt(0);
        assertEquals(0, header.getHeight());
        ShadowToast.reset();
        // One ACTION_DOWN at y 100, then four ACTION_MOVE events to y 500: a 400 px pull.
        long t = SystemClock.uptimeMillis();
        for (int y = 100; y <= 500; y += 100) {
            a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(header.getHeight() > 0);
        // Releasing past the header's height reloads. Because the toasts were reset, a count toast
        // now proves a new load, and the header then shrinks back to 0.
        a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        await(() -> "共有6位经纪人".equals(ShadowToast.getTextOfLatestToast()) && header.getHeight() == 0);
        // A tap on a row's word 电话 dials, as its icon does (it does not open the agent's page).
        touch(((android.view.ViewGroup) a.listView.getChildAt(1).findViewById(R.id.img_agent_phone).getParent()).getChildAt(4));
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void rentDealSortPutsAgentsWithMostRentDealsFirst() {
        AgentListActivity a = openList();
        await(() -> a.adapter.getCount() == 6);
        assertEquals("王磊", a.adapter.getItem(0).getBname());
        // The third condition opens the sort panel; option 2 sorts by rent deals.
        a.smartSelectView.findViewById(R.id.cb_third_select_condition).performClick();
        ListView options = (ListView) a.popSelectView.getThirdView().findViewById(R.id.lv_select_single_popview);
        assertEquals("租赁成交量从高到低", ((SearchFilter) options.getAdapter().getItem(2)).getName());
        // The click carries the row's view with position 2 and id 2, as a tap on that row would.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        // Six agents still, but 张伟 and then 刘洋 now lead. The button takes the chosen option's
        // name.
        await(() -> a.adapter.getCount() == 6 && "张伟".equals(a.adapter.getItem(0).getBname()));
        assertEquals("刘洋", a.adapter.getItem(1).getBname());
        assertEquals("租赁成交量从高到低", ((TextView) a.smartSelectView.findViewById(R.id.cb_third_select_condition)).getText().toString());
    }

    @Test
    public void districtPanelNarrowsTheListToThatDistrict() {
        AgentListActivity a = openList();
        await(() -> a.adapter.getCount() == 6);
        a.smartSelectView.findViewById(R.id.cb_first_select_condition).performClick();
        PopMuiltiSelectView panel = (PopMuiltiSelectView) a.popSelectView.getFirstView();
        // The second list holds six districts once they load; row 1 is 东城区.
        await(() -> panel.getListViewSecond().getAdapter().getCount() == 6);
        tapRow(panel.getListViewSecond(), 1);
        assertEquals("东城区", panel.getListViewSecond().getAdapter().getItem(1));
        // The district's own row ("不限") in the third list reloads the list for the district.
        tapRow(panel.getListViewThird(), 0);
        await(() -> a.adapter.getCount() == 2);
        assertEquals("王磊", a.adapter.getItem(0).getBname());
        assertEquals("赵敏", a.adapter.getItem(1).getBname());
        assertEquals("东城区", ((TextView) a.smartSelectView.findViewById(R.id.cb_first_select_condition)).getText().toString());
    }

    private static void tapRow(ListView list, int position) {
        // Builds a fresh row view for the click and passes the position as its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void searchKeywordNarrowsTheListAndNoMatchShowsEmpty() {
        AgentListActivity a = openList();
        await(() -> a.adapter.getCount() == 6);
        a.searchEdit.performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentSearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is not run. Its OK result with keyWord is fed straight back, and only
        // 李娜 matches.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyWord", "李娜"));
        await(() -> a.adapter.getCount() == 1 && "李娜".equals(a.adapter.getItem(0).getBname()));

        a.searchEdit.performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("keyWord", "无此人"));
        // A keyword that matches nobody shows the empty layout and hides the list.
        await(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.listView.getVisibility());
    }

    @Test
    public void listWithAgentCodeForwardsToTheShop() {
        // With a code extra, the list screen forwards at once to that agent's shop. The code
        // becomes brokerId, and cityid becomes cityId_key.
        Bundle b = extras("cityid", "200", "code", "501");
        AgentListActivity a = open(AgentListActivity.class, b);
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentDetail2Activity.class.getName(), shop.getComponent().getClassName());
        assertEquals("501", shop.getStringExtra("brokerId"));
        assertEquals("200", shop.getStringExtra("cityId_key"));
    }

    @Test
    public void searchReturnsKeywordAndKeepsHistory() throws Exception {
        // The cast picks the Bundle overload of open; a bare null would match both the Intent and
        // the Bundle version.
        AgentSearchActivity s = open(AgentSearchActivity.class, (Bundle) null);
        s.searchEdit.setText("  ");
        // A keyword of blanks is not searched, so the screen stays open.
        s.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(s.isFinishing());

        s.searchEdit.setText("王磊");
        s.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A real keyword finishes with RESULT_OK and the keyword, and stores one history row.
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("王磊", shadowOf(s).getResultIntent().getStringExtra("keyWord"));
        assertEquals(1, DatabaseManager.INSTANCE.selectSome(SearchHistory.class).findAll().size());

        // The same keyword again updates its row instead of adding one.
        AgentSearchActivity again = open(AgentSearchActivity.class, (Bundle) null);
        again.searchEdit.setText("王磊");
        again.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, DatabaseManager.INSTANCE.selectSome(SearchHistory.class).findAll().size());
    }

    @Test
    public void searchHistoryKeepsTheTenNewestKeywords() throws Exception {
        AgentSearchActivity s = open(AgentSearchActivity.class, (Bundle) null);
        // The 2 ms pause between searches gives each keyword a distinct time, so ordering by time
        // is strict.
        for (int i = 1; i <= 12; i++) {
            s.searchEdit.setText("经纪人" + i);
            s.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            SystemClock.sleep(2);
        }
        // All twelve rows are still stored after the searches; trimming happens on the next visit.
        assertEquals(12, DatabaseManager.INSTANCE.selectSome(SearchHistory.class).findAll().size());
        // The next visit shows the ten newest and keeps only those.
        open(AgentSearchActivity.class, (Bundle) null);
        // Newest first: rows 12 down to 3 remain, and 1 and 2 are gone.
        java.util.List<SearchHistory> kept = DatabaseManager.INSTANCE.selectSome(SearchHistory.class).orderBy("time", true).findAll();
        assertEquals(10, kept.size());
        assertEquals("经纪人12", kept.get(0).getKeyword());
        assertEquals("经纪人3", kept.get(9).getKeyword());
    }

    @Test
    public void shopPageShowsProfileSectionsAndLinks() {
        AgentDetail2Activity d = openShop("500");
        awaitShop(d);
        // The header counts six listings for sale, while the grid holds four of them; rentals show
        // three.
        assertEquals("(6)", d.secondNumText.getText().toString());
        assertEquals(4, ((GridView) d.findViewById(R.id.recycler_second_house)).getAdapter().getCount());
        assertEquals(3, ((GridView) d.findViewById(R.id.recycler_rental)).getAdapter().getCount());
        assertEquals("(3)", text(d, R.id.tv_agent_custom));
        assertEquals("(2)", text(d, R.id.tv_agent_daikan));
        // No deal in the past year: both deal sections stay hidden.
        assertEquals(View.GONE, d.findViewById(R.id.ll_agent_year).getVisibility());

        // The first more link opens the agent's listings with flag "1" and the broker id as
        // agentId.
        d.findViewById(R.id.tv_agent_house_more_1).performClick();
        Intent list = shadowOf(d).getNextStartedActivity();
        assertEquals(AgentHouseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("agent_house_flag"));
        assertEquals("500", list.getStringExtra("agentId"));
    }

    @Test
    public void shopPageOfUnknownAgentOrWithoutServerShowsEmptyState() {
        // An unknown broker gets the empty state with the no-message text.
        AgentDetail2Activity d = openShop("999");
        await(() -> d.findViewById(R.id.layout_empty_house_detail).getVisibility() == View.VISIBLE);
        assertEquals(d.getString(R.string.no_message), text(d, R.id.tv_no_data_text));

        // With the server stopped, the same page shows the no-network text instead.
        server.stop();
        AgentDetail2Activity off = openShop("500");
        await(() -> off.findViewById(R.id.layout_empty_house_detail).getVisibility() == View.VISIBLE);
        assertEquals(off.getString(R.string.no_net_try_again), text(off, R.id.tv_no_data_text));
    }

    @Test
    public void shopPageWithoutShowingsOrRentDealsShowsTheOtherSections() {
        AgentDetail2Activity d = openShop("500");
        awaitShop(d);
        // An answer that carries no showing-record and no rent-deal section.
        com.valmevan.app.listing.HomePageData page = com.valmevan.app.net.ApiClient.INSTANCES.generateRequest()
                .getAllBrokerInfo("200", com.valmevan.app.utils.Constants.API_VERSION, "500", "").blockingFirst().getData();
        page.setDkrecord(null);
        page.setRentdeal(null);
        new AgentHomePageCallback(d).handleDetail(page, false);
        assertEquals(View.GONE, d.findViewById(R.id.layout_empty_house_detail).getVisibility());
        assertEquals("(6)", d.secondNumText.getText().toString());
        assertEquals("(3)", text(d, R.id.tv_agent_custom));
    }

    @Test
    public void followNeedsLoginThenCountsUpAndDown() {
        // 李娜, whom nobody follows (in the seed data the user already follows 王磊).
        AgentDetail2Activity d = openShop("501", "李娜", "13903510002");
        awaitShop(d, "李娜");
        // Following needs a login, so the first tap only opens LoginActivity.
        d.findViewById(R.id.btnCommConcern).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000000", "123456");
        d.findViewById(R.id.btnCommConcern).performClick();
        // After signIn, the same tap follows: the count goes from 0 to 1 and the concerned flag is
        // set.
        await(() -> "1".equals(d.concernAmount.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.concerned);

        // A fresh page shows the agent as followed.
        AgentDetail2Activity again = openShop("501", "李娜", "13903510002");
        awaitShop(again, "李娜");
        assertTrue(again.concerned);
        again.findViewById(R.id.btnCommConcern).performClick();
        await(() -> "0".equals(again.concernAmount.getText().toString()));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(again.concerned);
    }

    @Test
    public void contactDialogDialsAndChatAsksForLogin() {
        AgentDetail2Activity d = openShop("500");
        awaitShop(d);
        d.findViewById(R.id.house_details_broker).performClick();
        assertTrue(d.contactDialog.isShowing());
        // The phone button dials the brokerPhone extra, which for this shop is 13903510001.
        d.contactDialog.getDialog().findViewById(R.id.btn_agent_phone).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13903510001", dial.getDataString());

        d.findViewById(R.id.house_details_broker).performClick();
        // The chat button, without a login, opens LoginActivity instead.
        d.contactDialog.getDialog().findViewById(R.id.btn_agent_im).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agentListingsForSaleAndRent() {
        // Flag "1" lists six sale listings and flag "2" three rentals. The rent screen never
        // creates the sale adapter.
        AgentHouseListActivity sale = open(AgentHouseListActivity.class, extras("agentId", "500", "agent_house_flag", "1", "cityId_key", "200"));
        await(() -> sale.secondHandAdapter.getCount() == 6);
        AgentHouseListActivity rent = open(AgentHouseListActivity.class, extras("agentId", "500", "agent_house_flag", "2", "cityId_key", "200"));
        await(() -> rent.rentAdapter.getCount() == 3);
        assertNull(rent.secondHandAdapter);
    }

    @Test
    public void pastYearDealsOfAnAgent() {
        // Flag "1" with agent 501 lists two past-year deals, 宣武门西里 first.
        AgentBuyRecordActivity a = open(AgentBuyRecordActivity.class, extras("agentId", "501", "agent_record_flag", "1", "cityId_key", "200"));
        await(() -> a.adapter.getCount() == 2);
        assertEquals("宣武门西里", a.adapter.getItem(0).getCommunityname());
    }

    @Test
    public void aRecycledDealRowShowsOnlyItsOwnRecord() {
        AgentDetail2Activity d = openShop("501");
        ListView list = d.findViewById(R.id.recycler_agent_deal_record);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        com.valmevan.app.adapter.broker.DealRecordAdapter deals = (com.valmevan.app.adapter.broker.DealRecordAdapter) list.getAdapter();
        // A row built fresh for record 0 shows dot_1.
        View row = deals.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.dot_1).getVisibility());
        // a sold record without orientation or average price, bound into that row as the list recycles it, and back
        deals.appendItems(java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                "{\"communityname\":\"宣武门西里\",\"floortype\":\"中楼层\",\"price\":\"300\"}", com.valmevan.app.listing.DealInfo.DealRecord.class)));
        // Binding the sparse record into the same row must clear the previous record's average
        // price and orientation, and hide dot_1.
        deals.getView(deals.getCount() - 1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_item_deal_price)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_item_deal_orientation)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.dot_1).getVisibility());
        // Binding record 0 back into that row shows dot_1 again.
        deals.getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.dot_1).getVisibility());
    }

    @Test
    public void rentDealRecordShowsItsMonthlyRent() {
        // The fragment is hosted in a bare FragmentActivity. commitNow attaches it before the next
        // line runs.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        AgentDetailDealFragment deals = new AgentDetailDealFragment();
        deals.setArguments(extras("brokerId", "502", "cityId_key", "200"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, deals).commitNow();
        // Page 1 is the rent-deal list; broker 502 has one deal, shown as 2080.0元/月.
        deals.currentPage = 1;
        await(() -> deals.getCurrentView() != null && ((ListView) deals.getCurrentView()).getAdapter().getCount() == 1);
        ListView rents = (ListView) deals.getCurrentView();
        View row = rents.getAdapter().getView(0, null, rents);
        assertEquals("2080.0元/月", ((TextView) row.findViewById(R.id.item_agent_detail_total_price)).getText().toString());
    }

    @Test
    public void customerRatingsOfAnAgent() {
        // Three ratings fill the adapter, and itemCount holds 3 as well.
        AgentEvaluateActivity a = open(AgentEvaluateActivity.class, extras("agentId", "500", "cityId_key", "200"));
        await(() -> a.evaluateAdapter.getCount() == 3);
        assertEquals(3, a.itemCount);
    }

    @Test
    public void showingTimelineDeclaresItsViewTypes() {
        AgentSeedActivity a = open(AgentSeedActivity.class, extras("agentId", "500", "cityId_key", "200"));
        await(() -> a.adapter.getCount() == 2);
        // ListView needs each view type to lie between 0 and getViewTypeCount() - 1, or recycling
        // a row fails.
        for (int i = 0; i < a.adapter.getCount(); i++)
            assertTrue(a.adapter.getItemViewType(i) < a.adapter.getViewTypeCount());
        // With two showings loaded, the empty layout stays hidden.
        assertEquals(View.GONE, a.emptyLayout.getVisibility());
    }
}
