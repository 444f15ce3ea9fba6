/*
 * Exercises the community screens against the test server's seed data: the list with its district
 * and 更多 filters, smart selection cards, search and its history, the newer and older detail
 * screens, following, the intro list, agent lists, the surroundings map and the picture browser.
 * Most tests open a screen through open and intent, wait for an adapter to reach a seed count,
 * then drive views or call activity callbacks such as onActivityResult directly. They then check
 * the started intents, toasts and database rows. Some tests sign in partway through to reach the
 * paths that need a login.
 */
package com.valmevan.app.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.detail.CommunityListItem;
import com.valmevan.app.model.detail.CommSearchHistory;
import com.valmevan.app.model.detail.InfoItem;
import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.ui.housemap.FindHouseMapActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Communities: list and filters, smart selection, search, detail, follow, intro, agents, surroundings, photos. */
public class CommunityJobsTest extends AccountServerTest {

    /**
     * Opens the unfiltered list and waits for all 12 seed communities; most list tests start from
     * here.
     */
    private static CommListActivity openList() {
        CommListActivity a = open(CommListActivity.class, intent(CommListActivity.class));
        await(() -> a.adapter.getCount() == 12);
        return a;
    }

    /**
     * Consumes the next started intent and returns its target class name; it throws
     * NullPointerException if nothing was started.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsCommunitiesOpensDetailAndGreysReadRows() {
        CommListActivity a = openList();
        assertEquals("共找到12个小区", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        // Position 1 leads to community 1000, while its row is adapter index 0, so the list has
        // one leading header. The tap stores the community as read for the city, after which the
        // row's name turns bg_house_read.
        a.communityListView.performItemClick(null, 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1000", detail.getStringExtra("communityId"));
        assertEquals("东华苑", detail.getStringExtra("communityName"));
        await(() -> DatabaseManager.INSTANCE.selectIfExist(CommunityListItem.class, "communityId", "1000", "cityId", Constants.SUCCESS_CODE));
        View row = a.adapter.getView(0, null, a.communityListView);
        int read = a.getResources().getColor(R.color.bg_house_read);
        await(() -> ((TextView) row.findViewById(R.id.tvCommName)).getCurrentTextColor() == read);
    }

    @Test
    public void headerMapButtonOpensTheHouseMap() {
        // The first child of the header's right area is the map button.
        CommListActivity a = openList();
        ((ViewGroup) a.findViewById(R.id.ll_header_right)).getChildAt(0).performClick();
        assertEquals(FindHouseMapActivity.class.getName(), started(a));
    }

    @Test
    public void districtFilterReloadsAndLeavingSavesHistoryRow() throws Exception {
        CommListActivity a = openList();
        // The district tab opens the panel; its second list holds "不限" then the districts.
        a.findViewById(R.id.cb_first_select_condition).performClick();
        await(() -> ((ListView) a.findViewById(R.id.listview_second_distric_item)).getCount() > 1);
        ListView districts = (ListView) a.findViewById(R.id.listview_second_distric_item);
        assertTrue(districts.isShown());
        View district = districts.getAdapter().getView(1, null, districts);
        assertEquals("东城区", ((TextView) district.findViewById(R.id.rb_select_single_item)).getText().toString());
        districts.performItemClick(district, 1, 1);
        // The third list offers the district's business areas; its "不限" row picks the whole district.
        ListView areas = (ListView) a.findViewById(R.id.listview_third_distric_item);
        assertTrue(areas.isShown());
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
        // Picking the whole of 东城区 reloads the list to 4 communities, and the tab label takes the
        // district name.
        await(() -> a.adapter.getCount() == 4);
        assertEquals("东城区", ((TextView) a.findViewById(R.id.cb_first_select_condition)).getText().toString());
        // Pressing back leaves the list, which records the filter as a history row.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The history row is found by keyword; searchType 4 and regionId 1 are what leaving with
        // this district filter records.
        CommSearchHistory row = DatabaseManager.INSTANCE.getManager().selector(CommSearchHistory.class).where("keyword", "=", "东城区").findFirst();
        assertNotNull(row);
        assertEquals(4, row.getSearchType());
        assertEquals(1, row.getRegionId());
    }

    /** The community list once the city's data is stored, with its 更多 panel open. */
    private CommListActivity openListWithMorePanel() {
        // The one-element array lets the callback lambda set the flag, since a lambda can only
        // capture effectively final locals.
        boolean[] loaded = new boolean[1];
        com.valmevan.app.db.CityDataLoader.start(false, (state, flag) -> loaded[0] = true);
        await(() -> loaded[0]);
        CommListActivity a = openList();
        // The third condition tab opens the 更多 panel that the filter tests read.
        a.findViewById(R.id.cb_third_select_condition).performClick();
        return a;
    }

    @Test
    public void emptyFilterResultShowsEmptyLayout() {
        CommListActivity a = openListWithMorePanel();
        // 更多 → 楼龄 5年以内 → 确定: the newest seed community was built in 2019, so none is listed.
        ViewGroup more = (ViewGroup) ((ViewGroup) a.popSelectView.getThirdView()).getChildAt(0);
        android.widget.GridView ages = (android.widget.GridView) more.getChildAt(1);
        // Four age choices, of which index 1 is 5年以内; it is picked through its tab item.
        await(() -> ages.getAdapter().getCount() == 4);
        View age = ages.getAdapter().getView(1, null, ages);
        assertEquals("5年以内", ((TextView) age.findViewById(R.id.cb_item_tab)).getText().toString());
        age.findViewById(R.id.ll_tab_item).performClick();
        ((ViewGroup) more.getChildAt(4)).getChildAt(1).performClick();
        await(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.contentLayout.getVisibility());
    }

    @Test
    public void communityTypeChoiceSurvivesItsCellBeingReused() {
        CommListActivity a = openListWithMorePanel();
        // 更多 → 楼型: tick the first type, then the grid reuses that cell for the second type.
        ViewGroup more = (ViewGroup) ((ViewGroup) a.popSelectView.getThirdView()).getChildAt(0);
        android.widget.GridView types = (android.widget.GridView) more.getChildAt(3);
        await(() -> types.getAdapter().getCount() > 1);
        com.valmevan.app.adapter.houselist.FeatureAdapter adapter = (com.valmevan.app.adapter.houselist.FeatureAdapter) types.getAdapter();
        // The cell is built without a convertView and ticked. It is then handed back as the
        // convertView for position 1, as a scrolling grid would do, and the selected names must
        // still be the first type's name.
        View cell = adapter.getView(0, null, types);
        ((android.widget.CheckBox) cell.findViewById(R.id.cb_feature_houselist_more)).performClick();
        String first = adapter.getSelectedNames();
        assertEquals(adapter.getItem(0).getName(), first);
        adapter.getView(1, cell, types);
        assertEquals(first, adapter.getSelectedNames());
    }

    @Test
    public void cityAndCodeOpenDetailAtOnce() {
        // With cityid and code extras, the list starts the detail at once, passing code as
        // communityId and the city as cityId_key.
        Intent i = intent(CommListActivity.class).putExtra("cityid", "200").putExtra("code", "1003");
        CommListActivity a = open(CommListActivity.class, i);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("communityId"));
        assertEquals("200", detail.getStringExtra("cityId_key"));
    }

    @Test
    public void smartSelectionListsMatchingCommunitiesSavesCardAfterLoginAndOpensHouses() {
        CommListActivity a = openList();
        // The smart-select bar's sort area starts HouseConditionActivity. Its result is faked by
        // calling onActivityResult with request 0x66, result 9473 and a card with broom "2", which
        // narrows the list to 5.
        a.smartSelectHouseView.getLlSortHouselist().performClick();
        assertEquals(HouseConditionActivity.class.getName(), started(a));
        SecondHandSmartSelectHistory card = new SecondHandSmartSelectHistory();
        card.setBroom("2");
        Intent data = new Intent().putExtra("SecondHandHouseHistoryBean", card);
        a.onActivityResult(0x66, 9473, data);
        // Row 0's demand text reports one matching house and opens HouseListActivity with
        // community 1000 as a long extra.
        await(() -> a.adapter.getCount() == 5);
        View row = a.adapter.getView(0, null, a.communityListView);
        TextView hint = (TextView) row.findViewById(R.id.tvCommDemand);
        assertEquals("有1套房源符合您的需求", hint.getText().toString());
        hint.performClick();
        Intent houses = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), houses.getComponent().getClassName());
        assertEquals(1000L, houses.getLongExtra("communityId", 0));
        // Five results fit in one screen, so the save card shows; signed out, saving asks for login, then stores it on the server.
        assertEquals(View.VISIBLE, a.cardLayout.getVisibility());
        a.findViewById(R.id.btn_okay).performClick();
        // Saving while signed out starts several activities for result; the loop discards them
        // until it reaches LoginActivity, and throws NullPointerException if none is left.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        while (!LoginActivity.class.getName().equals(login.intent.getComponent().getClassName())) login = shadowOf(a).getNextStartedActivityForResult();
        // Signing in before sending RESULT_OK back lets the pending save go through. The server's
        // card list is then read directly and must hold a card with the same cardid and broom "2".
        String uid = signIn("13800000000", "123456").getUidStr();
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.secondHandHistory.isSaveServer());
        boolean onServer = false;
        for (SecondHandSmartSelectHistory saved : ApiClient.INSTANCES.generateRequest().findExchangeCards(Constants.API_VERSION, uid, Constants.SUCCESS_CODE).blockingFirst().getData())
            onServer |= saved.getCardid() == a.secondHandHistory.getCardid() && "2".equals(saved.getBroom());
        assertTrue(onServer);
    }

    @Test
    public void districtPickedAfterASmartSelectionIsWhatARefreshReloads() {
        CommListActivity a = openList();
        SecondHandSmartSelectHistory card = new SecondHandSmartSelectHistory();
        card.setBroom("2");
        a.onActivityResult(0x66, 9473, new Intent().putExtra("SecondHandHouseHistoryBean", card));
        await(() -> a.adapter.getCount() == 5);
        a.findViewById(R.id.cb_first_select_condition).performClick();
        ListView districts = (ListView) a.findViewById(R.id.listview_second_distric_item);
        await(() -> districts.getCount() > 1);
        districts.performItemClick(districts.getAdapter().getView(1, null, districts), 1, 1);
        ListView areas = (ListView) a.findViewById(R.id.listview_third_distric_item);
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
        await(() -> a.adapter.getCount() == 4);
        // Clears earlier toasts so the wait below sees only the refresh's toast.
        ShadowToast.reset();
        a.onRefresh();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("共找到4个小区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchReturnsCommunityAndListFiltersByIt() {
        // Searching 东华 returns one community. The click listener is driven directly and finishes
        // with result 105 and searchId 1000, which, fed to a list with request 0x65, filters it
        // down to 东华苑.
        CommSearchActivity s = open(CommSearchActivity.class, intent(CommSearchActivity.class).putExtra("keyWord", "东华"));
        await(() -> s.searchAdapter != null && s.searchAdapter.getItemCount() == 1);
        HouseSearchBean bean = s.searchAdapter.getItems().get(0);
        new SearchItemClickListener(s).onItemClick(bean, null);
        assertEquals(105, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals("1000", result.getStringExtra("searchId"));

        CommListActivity list = openList();
        list.onActivityResult(0x65, 105, result);
        await(() -> list.adapter.getCount() == 1);
        assertEquals("东华苑", ((CommunityListItem) list.adapter.getItem(0)).getAddress());
    }

    @Test
    public void searchHistoryKeepsTenAndClears() throws Exception {
        CommSearchActivity s = open(CommSearchActivity.class, intent(CommSearchActivity.class));
        // Twelve keywords are saved 2 ms apart so each gets a distinct time; after loadHistory the
        // table must hold 10 rows.
        for (int i = 0; i < 12; i++) {
            s.saveHistory("关键字" + i, "", 0);
            Thread.sleep(2);
        }
        s.loadHistory();
        List<CommSearchHistory> rows = DatabaseManager.INSTANCE.getManager().selector(CommSearchHistory.class).findAll();
        assertEquals(10, rows.size());
        // The clear-history footer is the list's last row.
        RecyclerView list = (RecyclerView) s.findViewById(R.id.rv_search_comm);
        // An unlaid RecyclerView has no child views, so measuring and laying it out at 720x1280
        // creates them; the last child must be the adapter's final position, the footer. Clicking
        // it must show the empty layout and leave the table empty or null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View footer = list.getChildAt(list.getChildCount() - 1);
        assertEquals(list.getAdapter().getItemCount() - 1, list.getChildAdapterPosition(footer));
        footer.performClick();
        assertEquals(View.VISIBLE, s.emptyLayout.getVisibility());
        assertTrue(DatabaseManager.INSTANCE.getManager().selector(CommSearchHistory.class).findAll() == null
                || DatabaseManager.INSTANCE.getManager().selector(CommSearchHistory.class).findAll().isEmpty());
    }

    /**
     * Opens the newer detail screen and waits until its detail data is set.
     */
    private static CommDetail2Activity openDetail(String id) {
        CommDetail2Activity a = open(CommDetail2Activity.class, intent(CommDetail2Activity.class).putExtra("communityId", id));
        await(() -> a.detail != null);
        return a;
    }

    @Test
    public void detailShowsDealsChartSurroundingsAgentsAndRecordsBrowse() {
        // Seed community 1005 must show two deals, a 12-point price chart, reference price 11200,
        // a food place, 2 sale agents and 1 rent agent.
        CommDetail2Activity a = openDetail("1005");
        assertEquals("三里屯北小区", text(a, R.id.tvCommDetailName));
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
        RecyclerView deals = (RecyclerView) a.findViewById(R.id.recycler_record_time);
        assertEquals(2, deals.getAdapter().getItemCount());
        RecyclerView chart = (RecyclerView) a.findViewById(R.id.recycler_quotation_chart).findViewById(R.id.recyclerView);
        assertEquals(12, chart.getAdapter().getItemCount());
        assertEquals("11200", text(a, R.id.tv_quotation_reference_price));
        assertEquals("三里屯美食广场", text(a, R.id.tv_around_food));
        assertEquals(2, ((ListView) a.findViewById(R.id.rv_agent_buy_list)).getAdapter().getCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.rv_agent_rent_list)).getAdapter().getCount());
        // A deal row (the latest, ES3017) opens the sold house, which shows the row's unit price.
        assertEquals("10139元/㎡", ((TextView) deals.getChildAt(0).findViewById(R.id.tv_item_comm_unit_price)).getText().toString());
        // The deal row's click opens the sold house, and that house's own screen must show the
        // same unit price as the row.
        deals.getChildAt(0).findViewById(R.id.layout_record_main).performClick();
        Intent sold = shadowOf(a).getNextStartedActivity();
        assertEquals(SoldHousingDetailActivity.class.getName(), sold.getComponent().getClassName());
        SoldHousingDetailActivity d = open(SoldHousingDetailActivity.class, sold);
        await(() -> "10139元/㎡".equals(text(d, R.id.yishou_danjiamoney)));
        // Opening the detail stored a browse record keyed by house_id 1005.
        assertTrue(DatabaseManager.INSTANCE.selectIfExist(EstatesCookiesId.class, "house_id", "1005", null, null));
    }

    @Test
    public void unknownCommunityShowsEmptyState() {
        // Id 99 is not in the seed data, so the empty layout shows and detail stays null.
        CommDetail2Activity a = open(CommDetail2Activity.class, intent(CommDetail2Activity.class).putExtra("communityId", "99"));
        await(() -> a.findViewById(R.id.layout_empty_house_detail).getVisibility() == View.VISIBLE);
        assertEquals(null, a.detail);
    }

    @Test
    public void olderDetailShowsTopPanel() {
        CommDetailActivity a = open(CommDetailActivity.class, intent(CommDetailActivity.class).putExtra("communityId", "1005"));
        // The surroundings page under the top panel gets the address once the pager has made it.
        await(() -> a.findViewById(R.id.tv_around_address) != null && "朝阳区三里屯路15号".equals(text(a, R.id.tv_around_address)));
        assertEquals("三里屯北小区", text(a, R.id.tvCommDetailName));
        // The top content is visible, the prompt is gone, the price carries the 元/㎡ suffix and the
        // bottom bar is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_comm_top_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_comm_prompt).getVisibility());
        assertEquals("11200元/㎡", text(a, R.id.tvCommDetailPrice));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_bottom_bar).getVisibility());
    }

    @Test
    public void followNeedsLoginThenFollowsAndUnfollows() {
        // 崇文新苑: in the seed data the user already follows 东华苑 (1000).
        CommDetail2Activity a = openDetail("1001");
        // Signed out, the button starts LoginActivity. After sign-in the same button follows: it
        // toasts, sets concerned, and a freshly opened detail for 1001 reports focusstate "1". A
        // third tap unfollows.
        a.concernButton.performClick();
        assertEquals(LoginActivity.class.getName(), started(a));

        signIn("13800000000", "123456");
        a.concernButton.performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.concerned);
        assertEquals("1", openDetail("1001").detail.getFocusstate());
        a.concernButton.performClick();
        await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.concerned);
    }

    @Test
    public void olderDetailUnfollowShowsTheIconUnfollowed() {
        // In the seed data the user follows 东华苑 (1000).
        signIn("13800000000", "123456");
        // The icon is identified by the drawable's source resource: concern_yellow while followed,
        // concern after the unfollow toast.
        CommDetailActivity a = open(CommDetailActivity.class, intent(CommDetailActivity.class).putExtra("communityId", "1000"));
        await(() -> a.concerned);
        TextView button = (TextView) a.findViewById(R.id.btnCommConcern);
        assertEquals(R.mipmap.concern_yellow, shadowOf(button.getCompoundDrawables()[0]).getCreatedFromResId());
        button.performClick();
        await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.concern, shadowOf(button.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void introListShowsEveryItem() {
        // Two InfoItems passed as moreInfo must give two adapter items.
        ArrayList<InfoItem> items = new ArrayList<>();
        items.add(new InfoItem("开发商", "某开发公司"));
        items.add(new InfoItem("物业", "某物业公司"));
        CommIntroduceActivity a = open(CommIntroduceActivity.class, intent(CommIntroduceActivity.class).putExtra("moreInfo", items));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_comm_introduce);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void agentsOfCommunityLoadDialAndOpenAgentPage() {
        // The community id goes under the key commmId with type 1 and city 200, and two agents
        // load. The phone icon starts ACTION_DIAL with the agent's tel: number, and the row opens
        // AgentDetail2Activity.
        Intent i = intent(AgentDetailListActivity.class).putExtra("commmId", "1000").putExtra("type", "1").putExtra("cityId_key", "200");
        AgentDetailListActivity a = open(AgentDetailListActivity.class, i);
        await(() -> a.adapter != null && a.adapter.getCount() == 2);
        View row = a.adapter.getView(0, null, a.listView);
        row.findViewById(R.id.img_agent_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13903510001", dial.getDataString());
        row.findViewById(R.id.rv_agent_main).performClick();
        assertEquals(AgentDetail2Activity.class.getName(), started(a));
    }

    @Test
    public void surroundingsSearchNearbyAndNavigateByWebRoute() {
        Intent i = intent(MapPeripheryActivity.class).putExtra("x", 116.41071).putExtra("y", 39.90962)
                .putExtra("CommName", "东华苑").putExtra("mapType", 1);
        // x is the longitude and y the latitude: the route string puts them as
        // latlng:39.90962,116.41071, that is y then x. The map must hold more than one overlay
        // before the header button starts an ACTION_VIEW web route.
        MapPeripheryActivity a = open(MapPeripheryActivity.class, i);
        await(() -> a.baiduMap2.getOverlays().size() > 1);
        a.findViewById(R.id.ll_header_right).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString().startsWith("http://api.map.baidu.com/direction?"));
        assertTrue(route.getDataString().contains("destination=latlng:39.90962,116.41071"));
    }

    @Test
    public void picturesPageReturnsCurrentPageAndSavesJpeg() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        // Three image URLs on the test server are opened at index 1; the counter is 1-based, so it
        // reads 2/3, and moving to item 2 shows 3/3.
        for (int n = 1; n <= 3; n++) urls.add(server.baseUrl() + "img/house-3000-" + n + ".png");
        Intent i = intent(BrowsePicturesActivity.class).putStringArrayListExtra("image_urls", urls).putExtra("image_index", 1);
        BrowsePicturesActivity a = open(BrowsePicturesActivity.class, i);
        assertEquals("2/3", a.pageCountText.getText().toString());
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3/3", a.pageCountText.getText().toString());

        // Idling the main looper lets the pager attach its page fragments, and the loop keeps the
        // last ImageDetailFragment found. A long click shows the loading dialog, and saveBitmap
        // must write a non-empty t.jpg under download_dch.
        ShadowLooper.idleMainLooper();
        ImageDetailFragment page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ImageDetailFragment) page = (ImageDetailFragment) f;
        assertNotNull(page);
        page.getView().findViewById(R.id.img_item_picture).performLongClick();
        assertTrue(page.loadingDialog.isShowing());
        page.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "t.jpg");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download_dch/t.jpg").length() > 0);

        // On finish the result's currentPager holds the 0-based page, 2.
        a.finish();
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("currentPager", -1));
    }

    @Test
    public void picturesPageKeepsItsPageWhenRecreated() {
        ArrayList<String> urls = new ArrayList<>();
        for (int n = 1; n <= 3; n++) urls.add(server.baseUrl() + "img/house-3000-" + n + ".png");
        Intent i = intent(BrowsePicturesActivity.class).putStringArrayListExtra("image_urls", urls).putExtra("image_index", 0);
        org.robolectric.android.controller.ActivityController<BrowsePicturesActivity> c = Robolectric.buildActivity(BrowsePicturesActivity.class, i).setup();
        ((ViewPager) c.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // recreate destroys the activity and rebuilds it from saved state; page 2 must survive in
        // the pager, in the 3/3 counter and in the finish result.
        BrowsePicturesActivity a = c.recreate().get();
        assertEquals("3/3", a.pageCountText.getText().toString());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        a.finish();
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("currentPager", -1));
    }
}
