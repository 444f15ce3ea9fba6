/*
 * Tests the house list, its keyword search, the conditions screen, the smart list and the saved
 * smart cards under Robolectric, against the server and account set up by the base class. Lists
 * are opened by an intent carrying a houseType and a houseListInterfaceSelect mode. Each test then
 * waits for the first page, because loading runs asynchronously. Screens that follow are built
 * from the intent the previous screen started, and their results go back through receiveResult.
 * District rows come through an IntentService that the tests run by hand, and several taps sleep
 * past a 300 ms click filter so they are not dropped.
 */
package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** House lists, keyword search, smart-pick conditions, smart results and saved cards. */
public class HouseListJobsTest extends AccountServerTest {

    private static HouseListActivity openList(int houseType, int mode) {
        // In these tests houseType 1 goes with the second-hand list and 2 with rentals. Mode 20482
        // opens the ordinary list in every test here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class)
                .putExtra("houseType", houseType).putExtra("houseListInterfaceSelect", mode);
        return Robolectric.buildActivity(HouseListActivity.class, i).setup().get();
    }

    private static HouseListActivity openSmartRent(RentSearchHistory card) {
        // Like openList but with mode 20483. The card travels as a serializable extra under
        // 'RentHouseHistoryBean', so the list opens with the card's conditions.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class)
                .putExtra("houseType", 2).putExtra("houseListInterfaceSelect", 20483).putExtra("RentHouseHistoryBean", card);
        return Robolectric.buildActivity(HouseListActivity.class, i).setup().get();
    }

    private static int rows(HouseListActivity a) {
        return houses(a).getCount();
    }

    private static ListAdapter houses(HouseListActivity a) {
        // Once the list has header views, such as the head card, its adapter is a
        // HeaderViewListAdapter whose count includes the headers. Unwrapping leaves the house rows
        // alone, so rows() counts only houses either way.
        ListAdapter ad = a.listView.getAdapter();
        if (ad instanceof HeaderViewListAdapter) ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        return ad;
    }

    private static RentSearchHistory wholeRentCard() {
        RentSearchHistory card = new RentSearchHistory();
        // Only the first two arguments are filled, '1' and '整租'. Every other condition is blank,
        // so the card asks for whole rentals and nothing more.
        card.setHouseConditionAttr("1", "整租", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        card.setOneSelect(true);
        return card;
    }

    private static String text(HouseListActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void secondHandListLoadsPagesOfFifteen() {
        HouseListActivity a = openList(1, 20482);
        // The first page holds 15 rows. onLoadMore appends the next page, which brings only five
        // more (20 in all), and pageIndex becomes 2.
        await(() -> rows(a) == 15);
        a.onLoadMore();
        await(() -> rows(a) == 20);
        assertEquals(2, a.pageIndex);
    }

    /** The district rows come from the app's database through the service a screen starts: runs it. */
    private static void runDistrictService() {
        Intent load;
        // Drains every service start queued on the application. Only the district loader's
        // onHandleIntent is run, synchronously on the test thread; other starts are consumed and
        // skipped, and the loop stops at the first null.
        while ((load = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (GetDistrictFromDbService.class.getName().equals(load.getComponent().getClassName()))
                Robolectric.buildIntentService(GetDistrictFromDbService.class, load).create().get().onHandleIntent(load);
    }

    private static void layOut(View v) {
        // The width is exact at 720 and the height is unspecified, so the view takes its own
        // content height and then lays out its children at that size. After this, getChildAt
        // returns real row views.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    /** Taps the row at position of a panel's list, as a finger does (the list lays its rows out first). */
    private static void tapRow(HouseListActivity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        // Waits until the panel's list has a row at position, since its data may still be
        // arriving. The 720x1200 layout then creates the row views, so the clicked child is a real
        // view.
        await(() -> list.getCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void districtPanelChoiceFiltersTheListAndShowsItsHeadCard() {
        HouseListActivity a = openList(1, 20482);
        await(() -> rows(a) == 15);
        runDistrictService();
        // Tapping the first condition box shows the three-column district panel.
        a.findViewById(R.id.cb_first_select_condition).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.listview_first_distric_item).getVisibility());
        tapRow(a, R.id.listview_first_distric_item, 0);   // 城区
        tapRow(a, R.id.listview_second_distric_item, 1);  // 东城区
        tapRow(a, R.id.listview_third_distric_item, 0);   // 不限 (the whole district)
        // Picking the whole of 东城区 reloads the list to eight houses and adds a head card of search
        // type 6 as a list header.
        await(() -> rows(a) == 8);
        assertNotNull(a.secondHead);
        assertEquals(6, a.secondHead.getSearchType());
        // the head card counts the district's houses on sale, the eight listed
        HeaderViewListAdapter ad = (HeaderViewListAdapter) a.listView.getAdapter();
        String onSale = null;
        // Builds each header view from the adapter and keeps the text of the one that has the
        // on-sale count field. Headers without that field give null and are passed over.
        for (int k = 0; k < ad.getHeadersCount(); k++) {
            android.widget.TextView t = (android.widget.TextView) ad.getView(k, null, a.listView).findViewById(R.id.tv_onsale_num_housesearch_header);
            if (t != null) onSale = t.getText().toString();
        }
        assertEquals("在售8套", onSale);
    }

    @Test
    public void theWholeCityRowLeftAfterACommunitySearchCanBePicked() {
        HouseListActivity a = openList(1, 20482);
        await(() -> rows(a) == 15);
        // The search box sits inside the header_search view, so it is found through that view. A
        // tap starts HouseSearchActivity for a result.
        a.findViewById(R.id.header_search).findViewById(R.id.et_search).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        HouseSearchActivity s = Robolectric.buildActivity(HouseSearchActivity.class, search.intent).setup().get();
        ((android.widget.TextView) s.findViewById(R.id.et_search)).setText("东华苑");
        // '东华苑' yields a single suggestion. Laying out the RecyclerView creates its first child so
        // it can be tapped.
        await(() -> s.searchAdapter != null && s.searchAdapter.getItemCount() == 1);
        layOut(s.searchRecyclerView);
        s.searchRecyclerView.getChildAt(0).performClick();
        // The search screen's own result code and intent are passed back unchanged, which narrows
        // the list to the community's two houses.
        shadowOf(a).receiveResult(search.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        await(() -> rows(a) == 2);
        runDistrictService();
        a.findViewById(R.id.cb_first_select_condition).performClick();
        // no district is picked, so the third column holds only 不限 (the whole city)
        tapRow(a, R.id.listview_third_distric_item, 0);
        assertEquals("城区", text(a, R.id.cb_first_select_condition));
    }

    @Test
    public void aClearedMorePanelConfirmsNoRentBrand() {
        Constants.CURRENT_FLAGS = Constants.DEFAULT_FLAGS;   // the city's modules didn't load, so brands show
        HouseListActivity a = openList(2, 20482);
        await(() -> rows(a) == 15);
        a.findViewById(R.id.cb_third_select_condition).performClick();
        GridView brands = (GridView) a.findViewById(R.id.gv_rent_type);
        assertEquals(View.VISIBLE, brands.getVisibility());
        layOut(brands);
        brands.getChildAt(1).findViewById(R.id.ll_tab_item).performClick();   // 品牌公寓
        // Emptying the More panel and then confirming drops the brand pick. The box's text colour,
        // not its label, shows whether a filter applies.
        a.findViewById(R.id.btn_empty_houselist_more).performClick();
        a.findViewById(R.id.btn_confirm_houselist_more).performClick();
        // nothing is left picked, so the 更多 box does not read as filtered
        assertEquals(a.getResources().getColor(R.color.select_house_normal),
                ((android.widget.TextView) a.findViewById(R.id.cb_third_select_condition)).getCurrentTextColor());
    }

    @Test
    public void communityWithNothingOnSaleShowsTheEmptyPanel() {
        HouseListActivity a = openList(1, 20482);
        await(() -> rows(a) == 15);
        // Pointing the list's parameters at community 1011 and refreshing brings back no houses.
        // That shows the error layout with the no-data view and the 'no result' text, not the
        // network message.
        a.secondListParams.setCommunityid(1011L);
        a.onRefresh();
        await(() -> a.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
        assertEquals(a.getString(R.string.houselist_no_result), text(a, R.id.tv_no_data_text));
    }

    @Test
    public void unreachableServerShowsTheNetworkMessage() {
        HouseListActivity a = openList(2, 20482);
        await(() -> rows(a) == 15);
        // Nothing accepts connections on port 1 of the loopback address, so the refresh fails at
        // the network level. The same error layout then carries the no-network text. BASE_URL is
        // static, so the change also holds for any later request in this test.
        Constants.BASE_URL = "http://127.0.0.1:1/";
        a.onRefresh();
        await(() -> a.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.no_net_try_again), text(a, R.id.tv_no_data_text));
    }

    @Test
    public void keywordSearchSuggestsPlacesAndKeepsTenKeywords() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HouseSearchActivity.class)
                .putExtra("houseType", 1).putExtra("keywordForSsearch", "东城");
        HouseSearchActivity s = Robolectric.buildActivity(HouseSearchActivity.class, open).setup().get();
        await(() -> s.searchAdapter.getItemCount() > 0);
        assertTrue(s.searchAdapter.getItemCount() > 0);

        // The save service is driven directly with twelve keyword records of type 10 for houseType
        // 1, two more than the ten that are kept. There is a short pause between saves.
        DataSaveIntentService service = Robolectric.buildIntentService(DataSaveIntentService.class).create().get();
        for (int k = 0; k < 12; k++) {
            SecondHouseSearchHistory h = new SecondHouseSearchHistory();
            h.setKeyword("关键字" + k);
            h.setType(10);
            service.onHandleIntent(new Intent().putExtra("houseType", 1).putExtra("HouseKeyWordBean", h));
            Thread.sleep(3);
        }
        HouseSearchActivity history = Robolectric.buildActivity(HouseSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseSearchActivity.class).putExtra("houseType", 1)).setup().get();
        // the wrapper's (empty) header slot, ten keywords and the "clear" footer
        assertEquals(12, history.searchRecyclerView.getAdapter().getItemCount());
        // each keyword is one row, so the "clear" footer shows below the ten; tapping it empties the history
        RecyclerView rows = history.searchRecyclerView;
        // The exact 720x1280 size binds all twelve items. The position check proves the last child
        // is the footer before it is tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        View footer = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals(rows.getAdapter().getItemCount() - 1, rows.getChildAdapterPosition(footer));
        footer.performClick();
        // With the history emptied, the no-data layout shows in place of the rows.
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void conditionsOpenTheListInSmartMode() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HouseConditionActivity.class)
                .putExtra("houseType", 2).putExtra("isNeedStartHouseListActivity", true);
        HouseConditionActivity c = Robolectric.buildActivity(HouseConditionActivity.class, open).setup().get();
        // Ticking whole rent is what later shows up as renttype '1' on the picked card.
        c.findViewById(R.id.cb_whole_rent_housecondition).performClick();
        // the place is picked by district or by subway line, one at a time
        RadioButton byDistrict = (RadioButton) c.findViewById(R.id.rb_commercial_district_housecondition);
        RadioButton bySubway = (RadioButton) c.findViewById(R.id.rb_gateway_district_housecondition);
        bySubway.performClick();
        assertFalse(byDistrict.isChecked());
        byDistrict.performClick();
        assertFalse(bySubway.isChecked());
        // The district rows come from the service run here and then fill the RecyclerView
        // asynchronously, hence the wait on its item count.
        runDistrictService();
        RecyclerView districts = (RecyclerView) c.findViewById(R.id.rv_district_house_condition);
        await(() -> districts.getAdapter().getItemCount() > 0);
        layOut(districts);
        GridView firstRow = (GridView) districts.getChildAt(0).findViewById(R.id.gridview_distric_item_housecondition);
        firstRow.performItemClick(firstRow.getChildAt(1), 1, 1);   // 东城区
        layOut(districts);   // the rows show the pick (and mark the district picked whole)
        c.findViewById(R.id.btn_search_housecondition).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), list.getComponent().getClassName());
        // The list is asked for mode 20483, with the picked card as a serializable extra carrying
        // renttype '1' and district id '1'.
        assertEquals(20483, list.getIntExtra("houseListInterfaceSelect", 0));
        RentSearchHistory picked = (RentSearchHistory) list.getSerializableExtra("RentHouseHistoryBean");
        assertEquals("1", picked.getRenttype());
        assertEquals("1", picked.getDistrictids());
    }

    @Test
    public void smartResultsListMatchingHousesAndTheCardIsSavedAfterLogin() {
        HouseListActivity a = openSmartRent(wholeRentCard());
        // The smart list for a whole-rent card shows eight houses.
        await(() -> rows(a) == 8);
        a.findViewById(R.id.tv_house_condition_houselist).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HouseConditionActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The conditions screen is started for a result with request code 9472, so its edits come
        // back to this list.
        assertEquals(9472, edit.requestCode);

        sleepPastClickFilter();
        // With no one signed in, the sort area sends the user to LoginActivity. After signIn and a
        // result of code 0, the list saves its card on the server, and the wait polls cards()
        // until that card is there.
        a.findViewById(R.id.ll_sort_houselist).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        signIn("13800000000", "123456");
        shadowOf(a).receiveResult(login.intent, 0, null);
        await(() -> cards().size() == 1);
        assertEquals("1", cards().get(0).getRenttype());

        sleepPastClickFilter();
        // Now signed in, the same tap opens DemandSwitchActivity with request code 8193 instead of
        // login.
        a.findViewById(R.id.ll_sort_houselist).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult cards = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DemandSwitchActivity.class.getName(), cards.intent.getComponent().getClassName());
        assertEquals(8193, cards.requestCode);
    }

    @Test
    public void newConditionsReloadTheSmartList() {
        HouseListActivity a = openSmartRent(wholeRentCard());
        await(() -> rows(a) == 8);
        a.findViewById(R.id.tv_house_condition_houselist).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        HouseConditionActivity c = Robolectric.buildActivity(HouseConditionActivity.class, edit.intent).setup().get();
        GridView rooms = (GridView) c.findViewById(R.id.gv_room_housecondition);
        layOut(rooms);
        rooms.getChildAt(3).findViewById(R.id.ll_tab_item).performClick();   // 三室
        sleepPastClickFilter();
        c.findViewById(R.id.btn_search_housecondition).performClick();
        // The list gets the conditions screen's own result code and intent and reloads to the one
        // three-bedroom house.
        shadowOf(a).receiveResult(edit.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        await(() -> rows(a) == 1);
        assertEquals("3", ((com.valmevan.app.model.house.RentHouse) houses(a).getItem(0)).getBedRoomName());
    }

    /** xUtils' click filter drops a tap that follows the last one within 300 ms. */
    private static void sleepPastClickFilter() {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static List<RentSearchHistory> cards() {
        // Blocks on the first emission of the server's rent-card request and returns its data
        // list, so callers can poll it inside await.
        return ApiClient.INSTANCES.generateRequest().findRentCards(Constants.API_VERSION, "1", Constants.SUCCESS_CODE)
                .blockingFirst().getData();
    }

    private static void saveCardOnServer() {
        // Saves a rent card with renttype '1' and the label '整租', and blocks for the reply, so the
        // card exists before any screen loads.
        ApiClient.INSTANCES.generateRequest().addRentHouse(Constants.API_VERSION, "1", "1", "", "", "", "", "", "", "", "", "",
                "", "", "", "", Constants.SUCCESS_CODE, "整租", "", "", "", "").blockingFirst();
    }

    @Test
    public void savedCardsAreListedAndOfferedForSwitching() {
        signIn("13800000000", "123456");
        saveCardOnServer();
        SmartCardHistoryListActivity h = Robolectric.buildActivity(SmartCardHistoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmartCardHistoryListActivity.class).putExtra("houseType", 2)).setup().get();
        SmartCardHistoryListFragment rent = null;
        for (Fragment f : h.getSupportFragmentManager().getFragments())
            if (f instanceof SmartCardHistoryListFragment && ((SmartCardHistoryListFragment) f).houseType == 2) rent = (SmartCardHistoryListFragment) f;
        // Copied into a final local so the lambdas below can capture it.
        final SmartCardHistoryListFragment page = rent;
        assertNotNull(page);
        await(() -> page.rentAdapter.getCount() == 1);
        // A pull to refresh lists the saved cards once, not again.
        page.swipeRefresh.setRefreshing(true);
        // Setting refreshing to true first makes the wait for false mean this refresh has ended. A
        // count still at one shows the reload replaced the rows rather than adding to them.
        page.onRefresh();
        await(() -> !page.swipeRefresh.isRefreshing());
        assertEquals(1, page.rentAdapter.getCount());

        DemandSwitchActivity d = Robolectric.buildActivity(DemandSwitchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemandSwitchActivity.class).putExtra("houseType", 2)).setup().get();
        await(() -> d.smartCardAdapter.getCount() == 1);
    }

    @Test
    public void aGuestWhoLogsInFromTheSwitchScreenGetsTheCardsListed() {
        DemandSwitchActivity d = Robolectric.buildActivity(DemandSwitchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemandSwitchActivity.class).putExtra("houseType", 2)).setup().get();
        // Opened with no one signed in, the switch screen starts LoginActivity for a result during
        // setup.
        Intent login = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn("13800000000", "123456");
        saveCardOnServer();
        // Signing in and saving a card before RESULT_OK arrives means the reload finds exactly one
        // card. The adapter may not exist before then, hence the null check.
        shadowOf(d).receiveResult(login, android.app.Activity.RESULT_OK, null);
        await(() -> d.smartCardAdapter != null && d.smartCardAdapter.getCount() == 1);
    }

    @Test
    public void aSwitchCardWithNoRentTypeAndNoTagsReadsNoCondition() {
        signIn("13800000000", "123456");
        // Saves a card with every condition blank, the rent type and label included.
        ApiClient.INSTANCES.generateRequest().addRentHouse(Constants.API_VERSION, "1", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", Constants.SUCCESS_CODE, "", "", "", "", "").blockingFirst();
        DemandSwitchActivity d = Robolectric.buildActivity(DemandSwitchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemandSwitchActivity.class).putExtra("houseType", 2)).setup().get();
        await(() -> d.smartCardAdapter.getCount() == 1);
        // Builds the first card's view straight from the adapter. With no rent type and no tags,
        // the tag row holds a single TextView reading '暂无条件'.
        android.widget.LinearLayout tags = d.smartCardAdapter.getView(0, null, null).findViewById(R.id.ll_tab_demand_switch);
        assertEquals(1, tags.getChildCount());
        assertEquals("暂无条件", ((android.widget.TextView) tags.getChildAt(0)).getText().toString());
    }
}
