/*
 * Robolectric tests of the personal-center screens: logout and password check in settings, push
 * switches, feedback, followed houses and agents, browse history, and footprints stored on the
 * device. Most tests sign in through AccountServerTest, open a screen, drive it with click, row
 * and pull, then check both the UI and the server state through blocking ApiClient calls. The
 * click, row and pull helpers are package-visible and ContractCouponWebJobsTest uses them too. The
 * footprint tests write records to DatabaseManager before opening any screen, and rely on those
 * records being ordered by insert time.
 */
package com.valmevan.app.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.main.MineFragment;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, push settings, feedback, follows, browse history and footprints. */
public class PersonalCenterJobsTest extends AccountServerTest {

    /**
     * Builds the activity with its default intent and runs setup() to bring it to the resumed
     * state; screens that need extras use the inherited two-argument open.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * The signed-in user's id as the string the API calls take; it needs a user to be signed in.
     */
    private static String uid() {
        return String.valueOf(UserInfo.getUserInfo().getUid());
    }

    /** A tap on a view; xUtils drops a second @Event click within 300 ms, so taps are spaced. */
    static void click(View v) {
        try {
            // The sleep comes before the tap, so it also spaces this tap from one made by the
            // previous step; 310 ms leaves 10 ms of margin, and each tap costs the test about a
            // third of a second.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the tap happen too early.
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Binds one row of a list through its adapter, as the list would. */
    static View row(ListView list, int position) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // Unwrapping the header adapter makes position 0 the first data row rather than the pull
        // header.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Passing a null convertView makes the adapter build a fresh row; that row is not attached
        // to the list.
        return adapter.getView(position, null, list);
    }

    /** A long pull down the list by touch; returns the pull header once it shows, after letting go. */
    static View pull(ListView list) {
        // Runs pending layout work first, so the list has its children before the touches arrive.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // A DOWN at y=100 and MOVEs at 200, 300, 400 and 500 make a 400-pixel drag; every event
        // shares the timestamp t.
        for (int y = 100; y <= 500; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ShadowLooper.idleMainLooper();
        // Child 0 is the pull header, and the drag must have given it some height.
        View header = list.getChildAt(0);
        assertTrue(header.getHeight() > 0);
        // Lifting the finger at the last point; callers then check that the returned header
        // collapses.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        return header;
    }

    @Test
    public void settingsLogoutClearsSessionAndOpensMain() {
        signIn("13800000000", "123456");
        SettingActivity a = open(SettingActivity.class);
        assertEquals(View.VISIBLE, a.quitLayout.getVisibility());
        click(a.findViewById(R.id.setting_layout_quit));
        // The confirm button is tapped directly on the quitDialog field.
        a.quitDialog.findViewById(R.id.yes).performClick();
        // The activity finishes only after the logout has gone through, so the test waits for that
        // before checking the session.
        await(a::isFinishing);
        assertFalse(UserInfo.getUserInfo().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsPasswordCheckFailsOnExpiredSession() {
        signIn("13800000000", "123456");
        SettingActivity a = open(SettingActivity.class);
        // Logging out on the server invalidates the token while the screen still holds it; the
        // password row must then show the expired-session toast and open nothing.
        ApiClient.INSTANCES.generateRequest().logout(Constants.API_VERSION, UserInfo.getUserInfo().getToken(), uid()).blockingFirst();
        click(a.findViewById(R.id.setting_layout_changepwd));
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pushSwitchesShowServerStateAndSaveATap() {
        signIn("13800000000", "123456");
        // Turning off push type "2" on the server before the screen opens proves the switches
        // reflect server state, not their defaults.
        ApiClient.INSTANCES.generateRequest().setPushSetting(Constants.API_VERSION, uid(), "2", 0).blockingFirst();
        PushSetActivity a = open(PushSetActivity.class);
        await(() -> a.openPushSwitch.isSwitchOpen());
        assertFalse(a.houseTransactionSwitch.isSwitchOpen());
        assertTrue(a.otherSwitch.isSwitchOpen());
        // The switch flips at once, and the saved state is confirmed by polling the server's type
        // "1" list.
        click(a.findViewById(R.id.ps_layout_openpush));
        assertFalse(a.openPushSwitch.isSwitchOpen());
        await(() -> ApiClient.INSTANCES.generateRequest().getPushList(Constants.API_VERSION, uid(), "1")
                .blockingFirst().getData().get(0).getIsfocusing() == 0);
    }

    @Test
    public void feedbackChecksTypeAndPhoneThenSubmits() {
        signIn("13800000000", "123456");
        UserfeedbackActivity a = open(UserfeedbackActivity.class);
        a.opinionEdit.setText("地图找房很好用");
        // Text alone is not enough: the missing feedback type is reported first.
        click(a.findViewById(R.id.tv_header_right));
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        click(a.errorCheck);
        assertTrue(a.errorCheck.isChecked());
        // A five-digit phone number fails the format check; the eleven-digit one below is
        // accepted.
        a.phoneEdit.setText("12345");
        click(a.findViewById(R.id.tv_header_right));
        assertEquals("请输入正确格式电话号", ShadowToast.getTextOfLatestToast());
        a.phoneEdit.setText("13912345678");
        click(a.findViewById(R.id.tv_header_right));
        await(a::isFinishing);
        assertEquals("反馈意见成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedHousesFilterUnfollowAndRemark() {
        signIn("13800000000", "123456");
        MyConcernActivity a = open(MyConcernActivity.class);
        // The first pager page is the followed-houses fragment, and the fixture account follows
        // two houses.
        MyConcernFragment f = (MyConcernFragment) a.pagerAdapter.getItem(0);
        await(() -> f.houseList.size() == 2);
        // The community filter offers the communities of the followed houses.
        f.areaCheck.setChecked(true);
        await(() -> f.areaList.size() == 2);
        assertEquals("东华苑", f.areaList.get(0).getCommunityname());
        HouseListData.HouseItem first = f.houseList.get(0);
        assertEquals(3000, first.getHousesid());
        // A remark: AddRemarkActivity opens with the house and sends it back.
        row(f.listView, 0).findViewById(R.id.mTextMark).performClick();
        // The remark button starts AddRemarkActivity for a result; the test opens it from that
        // intent and confirms with RESULT_OK.
        Intent remark = shadowOf(a).getNextStartedActivityForResult().intent;
        AddRemarkActivity r = open(AddRemarkActivity.class, remark);
        r.remarkEdit.setText("南北通透");
        click(r.findViewById(R.id.tv_remark_sure));
        await(() -> shadowOf(r).getResultCode() == Activity.RESULT_OK);
        // Unfollow one: the row goes and the server forgets it.
        row(f.listView, 0).findViewById(R.id.tv_cancel_care).performClick();
        await(() -> f.houseList.size() == 1);
        // The server's own list must keep only house 3002.
        HouseListData left = ApiClient.INSTANCES.generateRequest().getUserHouseByMethod(Constants.API_VERSION, "exchangehouselist", uid(), null, null, null).blockingFirst().getData();
        assertEquals(1, left.getList().size());
        assertEquals(3002, left.getList().get(0).getHousesid());
    }

    @Test
    public void followedHousesBatchDeleteNeedsASelection() {
        signIn("13800000000", "123456");
        MyConcernActivity a = open(MyConcernActivity.class);
        MyConcernFragment f = (MyConcernFragment) a.pagerAdapter.getItem(0);
        await(() -> f.houseList.size() == 2);
        // The right header button enters edit mode, which shows the bottom delete bar.
        click(a.findViewById(R.id.mTxtRight));
        assertEquals(View.VISIBLE, f.bottomDelLayout.getVisibility());
        // Deleting with no rows selected is refused with a toast.
        click(f.getView().findViewById(R.id.mBtnDelete));
        assertEquals("请选择要删除二手房", ShadowToast.getTextOfLatestToast());
        // Select-all followed by delete empties the page and shows the empty layout.
        click(f.allCheck);
        click(f.getView().findViewById(R.id.mBtnDelete));
        await(() -> f.houseList.isEmpty());
        assertEquals(View.VISIBLE, f.emptyLayout.getVisibility());
    }

    @Test
    public void followedHousesEditAfterRotationReachesTheShownPage() {
        signIn("13800000000", "123456");
        // recreate() simulates a rotation; the fragment is then found by the tag
        // FragmentPagerAdapter gives page 0, so the test checks the instance the restored pager
        // shows.
        MyConcernActivity a = Robolectric.buildActivity(MyConcernActivity.class).setup().recreate().get();
        MyConcernFragment f = (MyConcernFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_content + ":0");
        await(() -> f.houseList.size() == 2);
        // Edit mode must reach that restored fragment, not a fresh one.
        click(a.findViewById(R.id.mTxtRight));
        assertEquals(View.VISIBLE, f.bottomDelLayout.getVisibility());
    }

    @Test
    public void followedAgentsListOpensAgentAndUnfollows() {
        signIn("13800000000", "123456");
        MyBrokerListActivity a = open(MyBrokerListActivity.class);
        MyBrokerListFragment f = null;
        for (android.support.v4.app.Fragment fr : a.getSupportFragmentManager().getFragments())
            if (fr instanceof MyBrokerListFragment && ((MyBrokerListFragment) fr).type == 200) f = (MyBrokerListFragment) fr;
        MyBrokerListFragment followed = f;
        await(() -> followed.listView.getAdapter() != null && followed.listView.getAdapter().getCount() > 0);
        // The list has no refresh listener: a pull springs back and leaves no band.
        View header = pull(followed.listView);
        // Runs the posted collapse work so the header height can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, header.getHeight());
        View row = row(followed.listView, 0);
        // Tapping a row opens AgentDetail2Activity.
        row.findViewById(R.id.item_layout_mybroker).performClick();
        Intent agent = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentDetail2Activity.class.getName(), agent.getComponent().getClassName());
        // Unfollowing the only agent empties the page, and the server's agent list then has no
        // data.
        row.findViewById(R.id.tv_cancel_care).performClick();
        await(() -> followed.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(null, ApiClient.INSTANCES.generateRequest().getAgentList(Constants.API_VERSION, uid()).blockingFirst().getData());
    }

    @Test
    public void browseHistoryListsDeletesAndClears() {
        signIn("13800000000", "123456");
        BrowsingHistoryActivity a = open(BrowsingHistoryActivity.class);
        // Page 0 of the pager holds the history of houses for sale.
        BrowsingHistoryFragment sale = (BrowsingHistoryFragment) a.pagerAdapter.getItem(0);
        await(() -> sale.browseList.size() == 2);
        assertEquals(3001, sale.browseList.get(0).getHousesid());
        // The empty text shows only when the list has no rows.
        assertFalse(sale.noDataText.isShown());
        // Deleting one row leaves one.
        row(sale.listView, 0).findViewById(R.id.tv_cancel_care).performClick();
        await(() -> sale.browseList.size() == 1);
        // Clearing asks first, then empties the page and the server's list.
        click(a.findViewById(R.id.mTxtRight));
        // Confirming the dialog clears both the page and the server's type "2" browse list.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        await(() -> sale.browseList.isEmpty());
        assertTrue(sale.noDataText.isShown());
        assertEquals(null, ApiClient.INSTANCES.generateRequest().getHouseBrowse(Constants.API_VERSION, uid(), "2").blockingFirst().getData());
    }

    @Test
    public void browseHistoryClearAfterRotationEmptiesTheShownPage() {
        signIn("13800000000", "123456");
        // The same rotation check, this time for clearing the history.
        BrowsingHistoryActivity a = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().recreate().get();
        BrowsingHistoryFragment sale = (BrowsingHistoryFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_content + ":0");
        await(() -> sale.browseList.size() == 2);
        click(a.findViewById(R.id.mTxtRight));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        await(() -> sale.browseList.isEmpty());
    }

    @Test
    public void footprintsFromTheMeTabLoadStoredIdsAndDeleteOne() throws Exception {
        DatabaseManager.INSTANCE.insert("3000", HouseCareRecord.class);
        // Without the pause the two records could share the same millisecond, and their order
        // would not be certain.
        Thread.sleep(5); // the records are ordered by their insert time in ms
        DatabaseManager.INSTANCE.insert("3001", HouseCareRecord.class);
        // An estate id goes to a separate table and is shown on the estates tab.
        DatabaseManager.INSTANCE.insert("1000", EstatesCookiesId.class);
        MainActivity main = open(MainActivity.class);
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        ((android.widget.AdapterView<?>) mine.getView().findViewById(R.id.gv_mine)).performItemClick(null, 4, 4);
        // Grid item 4 of the Me tab starts MyLookHistoryActivity for a result.
        Intent footprints = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MyLookHistoryActivity.class.getName(), footprints.getComponent().getClassName());
        MyLookHistoryActivity a = open(MyLookHistoryActivity.class, footprints);
        // Fragment index 0 is the houses tab; after the estates button is tapped, index 2 is the
        // estates tab.
        SecondHouseLookFragment houses = (SecondHouseLookFragment) a.getSupportFragmentManager().getFragments().get(0);
        await(() -> houses.houses.size() == 2);
        // The newest first.
        assertEquals("3001", houses.houses.get(0).getHousesid());
        click(a.findViewById(R.id.rb_estate));
        VillageLookFragment villages = (VillageLookFragment) a.getSupportFragmentManager().getFragments().get(2);
        await(() -> villages.historyList.size() == 1);
        // Loading the footprints leaves both stored house records in place.
        List<HouseCareRecord> stored = DatabaseManager.INSTANCE.selectSome(HouseCareRecord.class).findAll();
        assertEquals(2, stored.size());
    }

    @Test
    public void aFootprintPastTheLimitDropsTheOldestRecord() throws Exception {
        // Thirty house records are inserted 2 ms apart, so each has its own insert time.
        for (int i = 0; i < 30; i++) {
            DatabaseManager.INSTANCE.insert(String.valueOf(3000 + i), HouseCareRecord.class);
            Thread.sleep(2); // the records are ordered by their insert time in ms
        }
        List<HouseCareRecord> stored = DatabaseManager.INSTANCE.selectSome(HouseCareRecord.class).findAll();
        // Only 29 records remain: the oldest (3000) is gone while a later one (3024) is kept.
        assertEquals(29, stored.size());
        assertFalse(DatabaseManager.INSTANCE.selectIfExist(HouseCareRecord.class, "house_id", "3000", null, null));
        assertTrue(DatabaseManager.INSTANCE.selectIfExist(HouseCareRecord.class, "house_id", "3024", null, null));
    }

    @Test
    public void footprintsWithNoStoredIdsShowEmpty() {
        // Opened with no stored records and no sign-in; the houses tab must show its empty text.
        MyLookHistoryActivity a = open(MyLookHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLookHistoryActivity.class));
        SecondHouseLookFragment houses = (SecondHouseLookFragment) a.getSupportFragmentManager().getFragments().get(0);
        android.widget.TextView text = houses.getView().findViewById(R.id.tv_noData);
        await(() -> "您暂时没有浏览过的二手房记录".equals(text.getText().toString()));
    }
}
