/*
 * Runs MainActivity under Robolectric against the account server and checks the home tab's buy,
 * rent and owner pages, the activity pop-up, city choice, search, the me tab, the app update and
 * the path animator. Most tests build home through home(), which stores the activity in main and
 * returns MainPageFragment; each later screen is found by draining started intents with started()
 * and is then built from that intent. Static state that outlives a test (session, saved city,
 * Constants.SUCCESS_CODE) is reset before each test. Lists filled after layout are reached through
 * tap, which advances the main looper until the row exists, and settle lets the start requests
 * finish before a page is disturbed.
 */
package com.valmevan.app.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.updatelibrary.DownloadService;
import com.example.updatelibrary.UpdateDialog_Activity;
import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.animation.AnimatorBuilder;
import com.valmevan.app.bean.CityItem;
import com.valmevan.app.bean.CityRecord;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.model.house.SecondHouseSearchHistory;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.owner.OwnerSellingActivity;
import com.valmevan.app.ui.personalcenter.MyConcernActivity;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (buy, rent, owner pages), its pop-up, city choice and search, the me tab and the update. */
public class HomeJobsTest extends AccountServerTest {

    /**
     * The MainActivity built by the latest home() call; fragment() and shadowOf(main) read it, so
     * home() must run first.
     */
    private MainActivity main;

    /** The session, the preferences and the city outlive a test: every test starts signed out in the default city. */
    @Before
    public void signOutInDefaultCity() {
        // Logging out, clearing the saved city and resetting SUCCESS_CODE restores the default
        // city, because the tests use SUCCESS_CODE as the current city id.
        UserInfo.INSTANCE.loginOut();
        PrefsStore.USER.setString(PrefsStore.Keys.CITY, "");
        Constants.SUCCESS_CODE = Constants.DEFAULT_CITY_ID;
    }

    private MainPageFragment home() {
        // Each call builds a new MainActivity and replaces main, so a test that calls home() twice
        // reads the fragments of the second activity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return fragment(MainPageFragment.class);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Only the activity's top-level fragments are searched; child pages such as the buy page
        // are reached through pagerAdapter instead.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next started screen of that class; screens started before it (such as the update prompt) are skipped. */
    private static Intent started(Class<?> screen) {
        // The one-element array lets the lambda hand the found intent out.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            // Each getNextStartedActivity call consumes an intent, so non-matching intents are
            // dropped here and no later call can find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            return false;
        });
        return found[0];
    }

    /** Lets the answers of the page's start requests (index, configuration, good houses) all arrive. */
    private static void settle() {
        // The deadline is fixed before awaiting, so the condition turns true once 1500 ms of wall
        // time have passed, however often it is checked.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
    }

    private static RecyclerView list(View section, int id) {
        return (RecyclerView) section.findViewById(id);
    }

    private static void tap(RecyclerView rv, int position) {
        // Advances the clock so that a list filled after the first layout is laid out again.
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        // Once the wait ends the row's holder exists, and its view is tapped as a user would tap
        // it.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static boolean modulesLoaded() {
        // Bit 0x400 must be clear and bit 128 set in CURRENT_FLAGS; tests wait on this before
        // reading module-driven lists.
        return (Constants.CURRENT_FLAGS & 0x400) == 0 && (Constants.CURRENT_FLAGS & 128) != 0;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyPageShowsTheCityModulesAndGoodHousesFourAPage() {
        // Item 0 of the pager is the buy page.
        MainBuyHouseFragment buy = (MainBuyHouseFragment) home().pagerAdapter.getItem(0);
        View page = buy.getView();
        await(() -> modulesLoaded() && buy.goodHouseAdapter != null);
        settle();
        // Resetting to page 1 and reloading brings in the first four houses and moves pageIndex on
        // to 2.
        buy.pageIndex = 1;
        buy.loadGoodHouse();
        await(() -> buy.goodHouseAdapter.getItemCount() == 4 && buy.pageIndex == 2);
        // Knowledge and tips of the buy page (category 2); the price module is on in this city.
        await(() -> list(page.findViewById(R.id.layout_main_bottom1), R.id.rv_data).getAdapter().getItemCount() == 3);
        assertEquals(2, list(page.findViewById(R.id.layout_main_bottom2), R.id.rv_data).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_main_condition).getVisibility());
        // Six good houses: "换一批" shows the last two, then starts again.
        page.findViewById(R.id.ll_has_good_house).findViewById(R.id.rl_change).performClick();
        await(() -> buy.goodHouseAdapter.getItemCount() == 2);
        // Worked case with six houses: page 1 shows four and sets the index to 2, the change shows
        // the remaining two, and the index returns to 1 so that the next change starts again.
        assertEquals(1, buy.pageIndex);

        tap(list(page, R.id.rv_top_function), 0);
        assertEquals(1, started(HouseListActivity.class).getIntExtra("houseType", 0));
        tap(buy.goodHouseRecycler, 0);
        assertTrue(started(WebViewActivity.class).getStringExtra("url").contains("web/house/"));
        // A card's price shows inside the one row (115 dp) the grid gives two houses.
        View card = buy.goodHouseRecycler.findViewHolderForAdapterPosition(0).itemView;
        // card.getTop() plus the price view's bottom inside the card gives the price's bottom in
        // list coordinates, which must not exceed the list's height.
        assertTrue(card.getTop() + card.findViewById(R.id.tv_ghe_content).getBottom() <= buy.goodHouseRecycler.getHeight());
    }

    @Test
    public void buyPageFillsItsSectionsAgainWhenItsViewIsMadeAnew() {
        // A signed-in user with a saved smart-pick card, so the pager shows the card.
        String uid = signIn("13800000000", "123456").getUidStr();
        // The card is saved through the API under the signed-in uid before home is built, so the
        // first load already sees it; blockingFirst waits for the answer.
        ApiClient.INSTANCES.generateRequest().addExchangeHouse(Constants.API_VERSION, uid, null, "2", null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, Constants.SUCCESS_CODE, null, "两室", null, null, null, null, null).blockingFirst();
        MainPageFragment home = home();
        MainBuyHouseFragment buy = (MainBuyHouseFragment) home.pagerAdapter.getItem(0);
        await(() -> modulesLoaded() && buy.goodHouseAdapter != null);
        assertSectionsFilledWhenViewMadeAnew(home, buy);
    }

    @Test
    public void rentPageFillsItsSectionsAgainWhenItsViewIsMadeAnew() {
        // A signed-in user with a saved rent card, so the pager shows the card.
        String uid = signIn("13800000000", "123456").getUidStr();
        // The rent card is saved in the same way, before home is built, for the current city.
        ApiClient.INSTANCES.generateRequest().addRentHouse(Constants.API_VERSION, uid, "1", null, "2", null, null, null, null, null,
                null, null, null, null, null, null, Constants.SUCCESS_CODE, "整租", null, "两室", null, null).blockingFirst();
        MainPageFragment home = home();
        MainRentHouseFragment rent = (MainRentHouseFragment) home.pagerAdapter.getItem(1);
        await(() -> modulesLoaded() && rent.goodHouseAdapter != null && rent.smartAdapter != null);
        assertSectionsFilledWhenViewMadeAnew(home, rent);
    }

    /** Makes the home tab's view anew (the fragment instance stays) and checks that each section is filled again. */
    private void assertSectionsFilledWhenViewMadeAnew(MainPageFragment home, Fragment tab) {
        settle();
        // Detaching and attaching with commitNow destroys and recreates the view of the same
        // fragment instance synchronously, so page is read only after both steps.
        home.getChildFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getChildFragmentManager().beginTransaction().attach(tab).commitNow();
        View page = tab.getView();
        settle();
        await(() -> list(page.findViewById(R.id.ll_community_evaluation), R.id.rv_content).getAdapter() != null
                && list(page, R.id.rv_main_recommend).getAdapter() != null
                && list(page.findViewById(R.id.ll_has_good_house), R.id.rv_content).getAdapter() != null
                && ((ViewPager) page.findViewById(R.id.vp_smart_choice)).getAdapter() != null);
        // Five community evaluations and one smart card are expected; the card is the one that the
        // calling test saved.
        assertEquals(5, list(page.findViewById(R.id.ll_community_evaluation), R.id.rv_content).getAdapter().getItemCount());
        assertNotNull(list(page.findViewById(R.id.ll_has_good_house), R.id.rv_content).getLayoutManager());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_smart_choice)).getAdapter().getCount());
    }

    @Test
    public void buyPageIndexAnswerAfterThePageWasRemovedBindsNothing() {
        MainPageFragment home = home();
        MainBuyHouseFragment buy = (MainBuyHouseFragment) home.pagerAdapter.getItem(0);
        await(() -> modulesLoaded() && buy.goodHouseAdapter != null);
        settle();
        // Removing the fragment detaches it from its activity before refreshUi runs; the test
        // passes if refreshUi returns without throwing.
        home.getChildFragmentManager().beginTransaction().remove(buy).commitNow();
        // The index answer's callback rebinds the page; a removed page has no activity to bind with.
        buy.refreshUi();
    }

    @Test
    public void buyMoreDialogOpensTheShopFinder() {
        MainBuyHouseFragment buy = (MainBuyHouseFragment) home().pagerAdapter.getItem(0);
        RecyclerView sub = list(buy.getView(), R.id.rv_sub_function);
        await(() -> sub.getAdapter() != null);
        // The last sub-function opens the more dialog.
        tap(sub, sub.getAdapter().getItemCount() - 1);
        Dialog more = ShadowDialog.getLatestDialog();
        // The shop entry lives in the dialog's window, not in the activity, so it is looked up
        // through getWindow.
        TextView shop = (TextView) more.getWindow().findViewById(R.id.ll_find_shop);
        assertEquals("找门店", shop.getText().toString());
        shop.performClick();
        assertNotNull(started(com.valmevan.app.ui.findstore.FindShopActivity.class));
        // Choosing the shop also closes the dialog.
        assertFalse(more.isShowing());
    }

    @Test
    public void buyPageWithoutServerShowsTheNetworkError() {
        // Stopping the server before home is built makes the first requests fail.
        server.stop();
        MainBuyHouseFragment buy = (MainBuyHouseFragment) home().pagerAdapter.getItem(0);
        await(() -> buy.netErrorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, buy.homeScrollView.getVisibility());
        // needReload is left set after the failure.
        assertTrue(buy.needReload);
    }

    @Test
    public void rentPageShowsItsModulesAndOpensApartments() {
        MainRentHouseFragment rent = (MainRentHouseFragment) home().pagerAdapter.getItem(1);
        View page = rent.getView();
        // The rent page's first bottom section holds two items, where the buy page's holds three.
        await(() -> modulesLoaded() && list(page.findViewById(R.id.layout_main_bottom1), R.id.rv_data).getAdapter() != null
                && list(page.findViewById(R.id.layout_main_bottom1), R.id.rv_data).getAdapter().getItemCount() == 2);
        await(() -> rent.goodHouseAdapter != null && rent.goodHouseAdapter.getItemCount() > 0);
        tap(list(page, R.id.rv_top_function), 1);
        assertEquals(Constants.HOUSE_INIT_LIST_URL, started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void ownerSellAsksForLoginThenOpensSelling() {
        MainOwnerFragment owner = (MainOwnerFragment) home().pagerAdapter.getItem(2);
        // Selling needs a session, so while signed out the tap starts LoginActivity.
        tap(list(owner.getView(), R.id.rv_top_function), 0);
        assertNotNull(started(LoginActivity.class));
        signIn("13800000000", "123456");
        // The result is delivered by hand with request code 2301; with a session now saved, the
        // owner page opens selling with Flag 2.
        owner.onActivityResult(2301, Activity.RESULT_OK, null);
        assertEquals(2, started(OwnerSellingActivity.class).getIntExtra("Flag", 0));
    }

    @Test
    public void activityPopUpShowsAtMostOnceInSevenDays() throws Exception {
        home();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Showing the pop-up stores a CityRecord for the current city, and its time is what the
        // seven-day check reads.
        CityRecord record = DatabaseManager.INSTANCE.selectSome(CityRecord.class).where("cityid", "=", Constants.SUCCESS_CODE).findFirst();
        assertNotNull(record);
        Dialog first = ShadowDialog.getLatestDialog();
        // A tap on its word 关闭 closes the pop-up and opens no activity page.
        ArrayList<View> words = new ArrayList<>();
        first.getWindow().getDecorView().findViewsWithText(words, "关闭", View.FIND_VIEWS_WITH_TEXT);
        touch(words.get(0));
        assertFalse(first.isShowing());
        // Every intent started so far is drained; none of them may be the activity's web page.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(main, WebViewActivity.class), i.getComponent());

        home();
        MainPageFragment again = fragment(MainPageFragment.class);
        // The visible icon signals that the second home has started, and the latest dialog being
        // the first one shows that no new pop-up appeared.
        await(() -> again.kzIcon.getVisibility() == View.VISIBLE);
        assertEquals(first, ShadowDialog.getLatestDialog());

        // Eight days after the last showing it shows again.
        record.setTime(record.getTime() - 8 * 86400L);
        // The time was moved back 8 × 86400 = 691200 seconds, eight days, before saving, so the
        // next start sees a showing older than seven days.
        DatabaseManager.INSTANCE.insertOrUpdate(record);
        home();
        // A dialog instance other than first proves that the pop-up showed again.
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promoPageShowsTheQrCodeOfItsUrl() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserActiveActivity.class).putExtra("maskUrl", "http://example/act");
        UserActiveActivity a = Robolectric.buildActivity(UserActiveActivity.class, i).setup().get();
        ImageView qr = (ImageView) a.findViewById(R.id.iv_qr_code);
        // The QR image is set during setup, so a drawable is present right afterwards.
        assertNotNull(qr.getDrawable());
        a.findViewById(R.id.iv_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cityChoiceListsTheServedCitiesAndTheLocatedOneSwitchesHome() {
        boolean[] loaded = new boolean[1];
        // City data must report back as loaded before home is built and the picker is opened.
        CityDataLoader.start(false, (state, flag) -> loaded[0] = true);
        await(() -> loaded[0]);
        // The property gives a latitude, a longitude and a city name; the finally block clears it.
        System.setProperty("stub.location", "37.8706,112.5489,太原市");
        try {
            MainPageFragment home = home();
            MainBuyHouseFragment buy = (MainBuyHouseFragment) home.pagerAdapter.getItem(0);
            await(() -> buy.goodHouseLayout.getVisibility() == View.VISIBLE);
            home.getView().findViewById(R.id.tv_city).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(CityChoiceActivity.class.getName(), pick.intent.getComponent().getClassName());

            CityChoiceActivity c = Robolectric.buildActivity(CityChoiceActivity.class, pick.intent).setup().get();
            // The header shows its own title only, not the app name before it.
            assertNull(((android.support.v7.widget.Toolbar) c.findViewById(R.id.header)).getTitle());
            assertEquals("选择城市", ((TextView) c.findViewById(R.id.tv_header_middle)).getText().toString());
            // Nine rows are expected, with the located city at row 1 and 北京 at row 3.
            await(() -> c.cityAdapter != null && c.cityAdapter.getItemCount() == 9);
            // A fix that comes before the list is read leaves 定位中 in row 1; tapping it locates again.
            if (positionOf(c, "太原") != 1) tap(c.cityListView, 1);
            await(() -> positionOf(c, "太原") == 1);
            assertEquals(3, positionOf(c, "北京"));
            // Tapping the located row picks 太原 and ends the picker with RESULT_OK.
            tap(c.cityListView, 1);
            assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
            // The picker's result is handed to main by hand, because the two activities were built
            // separately.
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
            assertEquals("太原", home.cityText.getText().toString());
            // SUCCESS_CODE now holds the id of the picked city.
            assertEquals("10000026", Constants.SUCCESS_CODE);
            // Home reloads for 太原: the server's general knowledge, and no good houses or price module there.
            await(() -> buy.goodHouseLayout.getVisibility() == View.GONE
                    && buy.getView().findViewById(R.id.layout_main_bottom1).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, buy.getView().findViewById(R.id.rl_main_condition).getVisibility());
        } finally {
            System.clearProperty("stub.location");
        }
    }

    @Test
    public void pricesTileFollowsTheCityPickedInThePicker() {
        boolean[] loaded = new boolean[1];
        CityDataLoader.start(false, (state, flag) -> loaded[0] = true);
        await(() -> loaded[0]);
        MainPageFragment home = home();
        MainBuyHouseFragment buy = (MainBuyHouseFragment) home.pagerAdapter.getItem(0);
        // Order 北京, 太原, 北京: the picker is opened only when the city changes, so the first pass
        // skips it if home already shows 北京.
        for (String city : new String[]{"北京", "太原", "北京"}) {
            if (!city.equals(home.cityText.getText().toString())) {
                home.cityText.performClick();
                org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
                CityChoiceActivity c = Robolectric.buildActivity(CityChoiceActivity.class, pick.intent).setup().get();
                await(() -> c.cityAdapter != null && c.cityAdapter.getItemCount() == 9);
                tap(c.cityListView, positionOf(c, city));
                shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
            }
            // The tile answers by the modules of the city now current: the market is served in 北京 only.
            settle();
            await(HomeJobsTest::modulesLoaded);
            tap(list(buy.getView(), R.id.rv_sub_function), 2);   // 房价
            if (city.equals("北京")) {
                assertNotNull(started(com.valmevan.app.ui.marketquotations.MarketQuotationsActivity.class));
            } else {
                assertTrue(buy.noOpenDialog != null && buy.noOpenDialog.isShowing());
                assertEquals("该城市暂未开通此服务", ((TextView) buy.noOpenDialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
                // Dismissing before the next round keeps the later check from seeing this dialog
                // still showing.
                buy.noOpenDialog.dismiss();
            }
        }
    }

    @Test
    public void homeOpensThePromoPageOfTheCitysMask() {
        home();
        Intent promo = started(UserActiveActivity.class);
        assertTrue(promo.getStringExtra("maskUrl").endsWith("web/event/3.html"));
    }

    private static int positionOf(CityChoiceActivity c, String name) {
        // Returns the first row whose city name matches, or -1 when none does.
        for (int i = 0; i < c.cityAdapter.getItemCount(); i++)
            if (name.equals(((CityItem) c.cityAdapter.getItems().get(i)).getCityName())) return i;
        return -1;
    }

    @Test
    public void homeSearchShowsTenNewestKeywordsSuggestsAndOpensTheList() {
        // Twelve keywords with times 0 to 11 are saved for the current city, two more than the
        // history shows.
        for (int k = 0; k < 12; k++) {
            SecondHouseSearchHistory h = new SecondHouseSearchHistory();
            h.setKeyword("词" + k);
            h.setTime(k);
            h.setCityId(Constants.SUCCESS_CODE);
            DatabaseManager.INSTANCE.insertOrUpdate(h);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class).putExtra("type", 1);
        MainSearchActivity s = Robolectric.buildActivity(MainSearchActivity.class, i).setup().get();
        // The wrapper counts two rows beyond the keywords, so ten of the twelve keywords are
        // shown.
        assertEquals(10, s.historyWrapper.getItemCount() - 2);

        ((TextView) s.findViewById(R.id.et_search)).setText("国贸");
        // Typing brings suggestions, and the first one is tapped.
        await(() -> s.historyAdapter != null && s.historyAdapter.getItemCount() > 0);
        tap(s.searchList, 0);
        Intent list = started(HouseListActivity.class);
        assertEquals(20482, list.getIntExtra("houseListInterfaceSelect", 0));
        assertNotNull(list.getSerializableExtra("HouseSearchBean"));

        ((TextView) s.findViewById(R.id.et_search)).setText("无此处");
        // A keyword with no suggestions shows the empty layout.
        await(() -> s.noDataLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void meTabShowsTheUserAndItsMenuAsksForLogin() {
        home();
        await(HomeJobsTest::modulesLoaded);
        // rb_me switches the bottom tab to MineFragment.
        main.findViewById(R.id.rb_me).performClick();
        MineFragment me = fragment(MineFragment.class);
        View header = me.getView().findViewById(R.id.ll_mine_data);
        assertEquals("点击登录/注册", ((TextView) header.findViewById(R.id.tv_user_name)).getText().toString());
        header.performClick();
        assertNotNull(started(LoginActivity.class));
        // The menu grid holds ten entries, and entry 0 needs a session.
        assertEquals(10, me.gridView.getAdapter().getCount());
        me.gridView.performItemClick(null, 0, 0);
        assertNotNull(started(LoginActivity.class));

        signIn("13800000000", "123456");
        // After signing in, the same entry opens MyConcernActivity.
        me.gridView.performItemClick(null, 0, 0);
        assertNotNull(started(MyConcernActivity.class));
        // onResume is called by hand so that the header shows the signed-in user's name.
        me.onResume();
        assertEquals("演示用户", ((TextView) header.findViewById(R.id.tv_user_name)).getText().toString());
        header.performClick();
        assertNotNull(started(com.valmevan.app.ui.personalcenter.PersonalCenterActivity.class));
    }

    @Test
    public void meTabOnlineServiceShowsTheHoursOutsideThemAndOpensTheServicePageWithin() throws InterruptedException {
        home();
        await(HomeJobsTest::modulesLoaded);
        main.findViewById(R.id.rb_me).performClick();
        MineFragment me = fragment(MineFragment.class);
        // Entry 9 is online service; while signed out it asks for login first.
        me.gridView.performItemClick(null, 9, 9);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        while (!LoginActivity.class.getName().equals(login.intent.getComponent().getClassName())) login = shadowOf(main).getNextStartedActivityForResult();
        signIn("13800000000", "123456");
        // The server time is set to 23:00, outside the service hours, before the login result is
        // delivered.
        System.setProperty("apiserver.time", "2024-05-01T23:00+08:00");
        try {
            shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
            await(() -> me.onlineServicePromptDialog != null && me.onlineServicePromptDialog.isShowing());
            assertEquals("【在线客服工作时间为8:00-22:00】", ((TextView) me.onlineServicePromptDialog.getDialog().findViewById(R.id.dialog_txt_prompt)).getText().toString());
            me.onlineServicePromptDialog.getDialog().findViewById(R.id.dialog_btn_clos).performClick();
            assertFalse(me.onlineServicePromptDialog.isShowing());

            // 10:00 falls within the hours, so the same entry now shows the content dialog.
            System.setProperty("apiserver.time", "2024-05-01T10:00+08:00");
            me.gridView.performItemClick(null, 9, 9);
            await(() -> me.onlineServiceContentDialog != null && me.onlineServiceContentDialog.isShowing());
            Thread.sleep(350); // xUtils drops a click within 300 ms of the close above.
            me.onlineServiceContentDialog.getDialog().findViewById(R.id.dialog_txt_housesale).performClick();
            Intent page = started(com.valmevan.app.ui.personalcenter.WebViewActivity2.class);
            assertEquals("房屋买卖", page.getStringExtra("title"));
            // The url carries uid 1 of the signed-in user.
            assertTrue(page.getStringExtra("url").endsWith("web/service.html?uid=1&q=3"));
            assertFalse(me.onlineServiceContentDialog.isShowing());
        } finally {
            System.clearProperty("apiserver.time");
        }
    }

    @Test
    public void startOffersTheNewerVersionAndUpdateDownloadsIt() {
        home();
        Intent prompt = started(UpdateDialog_Activity.class);
        assertTrue(prompt.getStringExtra("url").endsWith("web/app.apk"));
        // The lookup defaults to true, so a false here must come from the prompt's intent.
        assertFalse(prompt.getBooleanExtra("force", true));

        UpdateDialog_Activity u = Robolectric.buildActivity(UpdateDialog_Activity.class, prompt).setup().get();
        assertEquals("修复已知问题", ((TextView) u.findViewById(R.id.update_content)).getText().toString());
        u.findViewById(R.id.update_id_ok).performClick();
        // Accepting the update starts DownloadService with the same url and closes the prompt.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(prompt.getStringExtra("url"), download.getStringExtra("url"));
        assertTrue(u.isFinishing());
    }

    @Test
    public void finishedUpdateDownloadOpensTheInstallerWithAContentUriItMayRead() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra("url", server.baseUrl() + "web/app.apk")
                .putExtra("downloadPath", RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath());
        // The service is driven directly, with the server's apk url and the cache directory as the
        // target.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content", install[0].getData().getScheme());
        // The installer must be granted read access to the content URI, and reading one byte
        // proves that a non-empty file stands behind it.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream apk = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install[0].getData())) {
            assertTrue(apk.read() >= 0);
        }
    }

    @Test
    public void forcedUpdateCannotBeDeclined() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UpdateDialog_Activity.class)
                .putExtra("url", "http://example/app.apk").putExtra("content", "x").putExtra("force", true);
        UpdateDialog_Activity u = Robolectric.buildActivity(UpdateDialog_Activity.class, i).setup().get();
        // A forced update hides cancel, ignores back and starts no download.
        assertEquals(View.GONE, u.findViewById(R.id.update_id_cancel).getVisibility());
        u.onBackPressed();
        assertFalse(u.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void pathMovesTheViewToTheEndOfALineAndACurveThatStartAwayFromTheOrigin() {
        View line = new View(RuntimeEnvironment.getApplication());
        View curve = new View(RuntimeEnvironment.getApplication());
        new AnimatorBuilder(line).moveTo(20, 0).lineTo(100, 40).startPath();
        new AnimatorBuilder(curve).moveTo(20, 0).curveTo(20, 0, 60, 80, 100, 0).startPath();
        // Idling one second runs both animations to their end, so each view rests at its path's
        // last point, (100, 40) for the line and (100, 0) for the curve: the translation is the
        // end point itself, not its offset from the start at (20, 0).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(100f, line.getTranslationX(), 0.01f);
        assertEquals(40f, line.getTranslationY(), 0.01f);
        assertEquals(100f, curve.getTranslationX(), 0.01f);
        assertEquals(0f, curve.getTranslationY(), 0.01f);
    }
}
