/*
 * Drives the store finder screens under Robolectric against the test server set up by the base
 * class: the store list, its distance and district popup, the store map, and the store search that
 * hands a choice back to the list. Most tests start from openStores, which builds FindShopActivity
 * and waits until its adapter holds four stores, so later counts are read against that full list.
 * Each later screen is built from the intent the screen before it started, read through that
 * activity's shadow. Results reach the list through receiveResult, the way the system would
 * deliver them.
 */
package com.valmevan.app.ui.findstore;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores: find a store by distance and district, the store map, store search. */
public class StoreJobsTest extends AccountServerTest {

    private static FindShopActivity openStores() {
        // Builds the list through create, start and resume. The load finishes asynchronously, so
        // the method waits for the adapter to reach four rows instead of reading the count at
        // once.
        FindShopActivity a = Robolectric.buildActivity(FindShopActivity.class).setup().get();
        await(() -> a.adapter.getCount() == 4);
        return a;
    }

    private static String firstShop(FindShopActivity a) {
        // Returns the name of the adapter's top row, the one the assertions check after a load or
        // a filter. Callers wait for a non-zero count before calling it.
        return a.adapter.getItem(0).getShopsname();
    }

    /** A click on an xUtils @Event view, past its filter of clicks within 300 ms of the one before. */
    private static void eventClick(View v) {
        try {
            // 350 ms is past the 300 ms window, so the click still counts when it follows another
            // tap in the same test. An interrupt is turned into a test failure.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Opens the store search the way the list's search field does. */
    private static StoreSearchActivity openSearch(FindShopActivity a) {
        // The search field is tapped as a button that starts the search screen. The started intent
        // is only peeked, not consumed, so a later getNextStartedActivity call in the same test
        // can still return it for receiveResult.
        eventClick(a.findViewById(R.id.et_search));
        Intent i = shadowOf(a).peekNextStartedActivity();
        assertEquals(StoreSearchActivity.class.getName(), i.getComponent().getClassName());
        // Building from that intent gives the search screen whatever extras the list attached to
        // it.
        return Robolectric.buildActivity(StoreSearchActivity.class, i).setup().get();
    }

    private static void layout(RecyclerView list) {
        // Measuring and laying out at an exact 1080x1920 lets the list bind its first rows, so a
        // view holder exists for position 0 before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void storesNearTheLocatedPositionComeNearestFirst() {
        FindShopActivity a = openStores();
        // The toast reports the store count. The loading view is hidden once the list is in, and
        // the nearest store comes first.
        assertEquals("共有4个门店", ShadowToast.getTextOfLatestToast());
        assertFalse(a.loadingView.isShown());
        assertEquals("王府井店", firstShop(a));
        assertEquals(39.9087, Constants.LATITUDE, 1e-6);
    }

    @Test
    public void distanceAndDistrictFiltersNarrowTheList() {
        FindShopActivity a = openStores();
        // The popup may still be null right after the click, so the wait checks that it exists
        // before it checks isShowing.
        a.filterCheck.performClick();
        await(() -> a.districtPopup != null && a.districtPopup.isShowing());
        View panel = a.districtPopup.getContentView();

        eventClick(panel.findViewById(R.id.mBtnNear));
        ListView distances = (ListView) panel.findViewById(R.id.mListNear);
        // Row 2 of the distance list is '2km内'. Picking it reloads the list to one store, and the
        // filter label shows the '筛选：' prefix followed by that label.
        assertEquals("2km内", tapRow(distances, 2));
        await(() -> a.adapter.getCount() == 1);
        assertEquals("王府井店", firstShop(a));
        assertEquals("筛选：2km内", a.filterCheck.getText().toString());

        // The popup is opened again for the district pick. Afterwards the top store changes to 西单店
        // and the label shows the district alone, with no distance part.
        a.filterCheck.performClick();
        await(() -> a.districtPopup.isShowing());
        eventClick(panel.findViewById(R.id.mBtnArea));
        assertEquals("西城区", tapRow((ListView) panel.findViewById(R.id.mListArea), 2));
        await(() -> a.adapter.getCount() == 1 && "西单店".equals(firstShop(a)));
        assertEquals("西城区", a.filterCheck.getText().toString());
    }

    /** Taps a row of a popup list as a user does; returns the row's label. */
    private static String tapRow(ListView list, int position) {
        // The row is built straight from the adapter with no convertView, so its label can be read
        // without a layout pass. The position is also passed as the row id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return ((TextView) row.findViewById(R.id.item_name_text)).getText().toString();
    }

    @Test
    public void withoutServerTheListShowsTheNetworkState() {
        // Stopping the shared server before the activity is built makes the first load fail. The
        // wait covers the asynchronous failure, which ends with the empty layout visible and the
        // no-network text.
        server.stop();
        FindShopActivity a = Robolectric.buildActivity(FindShopActivity.class).setup().get();
        await(() -> a.emptyLayout.getVisibility() == View.VISIBLE && a.getString(R.string.no_net_try_again).equals(a.emptyText.getText().toString()));
    }

    @Test
    public void offlineStartShowsTheNetworkStateWithoutLoading() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screen shows the empty layout and the no-network text
        // right after setup, and the loading view is not shown. So these asserts need no await.
        shadowOf(cm).setActiveNetworkInfo(null);
        FindShopActivity a = Robolectric.buildActivity(FindShopActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals(a.getString(R.string.no_net_try_again), a.emptyText.getText().toString());
        assertFalse(a.loadingView.isShown());
    }

    @Test
    public void storeRowDialsAndOpensTheStoreMap() {
        FindShopActivity a = openStores();
        // A row built from the adapter already has working phone and map click handlers, so no
        // layout is needed.
        View row = a.adapter.getView(0, null, a.shopList);
        row.findViewById(R.id.iv_store_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the store's number, without placing
        // the call.
        assertEquals("tel:010-86000001", dial.getDataString());

        row.findViewById(R.id.iv_store_map).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(FindShopMapActivity.class.getName(), map.getComponent().getClassName());
        // The row's map button marks the intent with type 2. The header's map button, in the next
        // test, uses type 1 for the whole list.
        assertEquals(2, map.getIntExtra("type", 0));

        FindShopMapActivity m = Robolectric.buildActivity(FindShopMapActivity.class, map).setup().get();
        assertEquals("王府井店", m.shopNameText.getText().toString());
        // Centring the map on the store redraws its marker and folds the panel; a tap on the marker shows it.
        m.baiduMap.performMarkerClick(storeMarker(m, "王府井店"));
        assertEquals(View.VISIBLE, m.bottomLayout.getVisibility());
        m.findViewById(R.id.mTextPhone).performClick();
        assertEquals("tel:010-86000001", shadowOf(m).getNextStartedActivity().getDataString());
        // The origin is filled asynchronously, so the wait comes before the navigation tap. The
        // route intent's data holds the store's coordinates as its destination.
        await(() -> m.origin != null);
        eventClick(m.findViewById(R.id.mTextNavigation));
        Intent route = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertTrue(route.getDataString().contains("destination=latlng:39.916,116.412"));
    }

    @Test
    public void storeMapOfTheListShowsItsStoresAndReloadsAround() {
        FindShopActivity a = openStores();
        // The header's right button opens a map of all the listed stores, and all four are handed
        // over.
        a.findViewById(R.id.iv_header_right).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(1, map.getIntExtra("type", 0));
        FindShopMapActivity m = Robolectric.buildActivity(FindShopMapActivity.class, map).setup().get();
        assertEquals(4, m.shops.size());
        // Giving the map an origin at the list's located position lets loadNearbyShops query
        // around it. The markers arrive asynchronously, so the test waits for the 王府井店 marker.
        m.origin = new com.baidu.mapapi.model.LatLng(39.9087, 116.3975);
        m.loadNearbyShops();
        await(() -> storeMarked(m, "王府井店"));
    }

    private static boolean storeMarked(FindShopMapActivity m, String name) {
        return storeMarker(m, name) != null;
    }

    private static com.baidu.mapapi.map.Marker storeMarker(FindShopMapActivity m, String name) {
        // Goes through each overlay and returns the first marker whose extra bundle holds, under
        // 'info', a store item with the given name. Non-markers and markers with no extras are
        // skipped, and null means no marker matched.
        for (com.baidu.mapapi.map.Overlay o : m.baiduMap.getOverlays()) {
            if (!(o instanceof com.baidu.mapapi.map.Marker) || ((com.baidu.mapapi.map.Marker) o).getExtraInfo() == null) continue;
            Object shop = ((com.baidu.mapapi.map.Marker) o).getExtraInfo().getSerializable("info");
            if (shop != null && name.equals(((com.valmevan.app.store.StoreListBean.StoreListItem) shop).getShopsname())) return (com.baidu.mapapi.map.Marker) o;
        }
        return null;
    }

    @Test
    public void searchSuggestionReturnsTheStoreToTheList() {
        FindShopActivity a = openStores();
        StoreSearchActivity s = openSearch(a);
        // Typing '东' alone triggers suggestions, with no search action. The adapter may be unset
        // until they arrive, hence the null check before counting three.
        s.searchInput.setText("东");
        await(() -> s.searchList.getAdapter() != null && s.searchList.getAdapter().getItemCount() == 3);
        layout(s.searchList);
        // Clicking the first suggestion ends the search with RESULT_OK and the store id '700'.
        s.searchList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals("700", result.getStringExtra("id"));

        // The result goes back against the intent the list started, and the list reloads to the
        // single chosen store.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
        await(() -> a.adapter.getCount() == 1 && "王府井店".equals(firstShop(a)));

        // The next search opens on the chosen store; emptied, it shows the history: the store, one row
        // between header and footer.
        StoreSearchActivity again = openSearch(a);
        assertEquals("王府井店", again.searchInput.getText().toString());
        await(() -> again.searchList.getAdapter() instanceof SearchResultAdapter);
        again.searchInput.setText("");
        assertEquals(3, again.searchList.getAdapter().getItemCount());
    }

    @Test
    public void blankSearchIsRefusedAndNotKept() throws Exception {
        FindShopActivity a = openStores();
        StoreSearchActivity s = openSearch(a);
        // A query of spaces counts as empty. The search is refused with the '输入为空' toast, the
        // screen stays open, and no search row is written.
        s.searchInput.setText("   ");
        s.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        // Reads every StoreSearch row through the database manager. Either a null list or an empty
        // one means nothing was kept.
        java.util.List<com.valmevan.app.store.StoreSearch> kept = com.valmevan.app.db.DatabaseManager.INSTANCE.getManager().selector(com.valmevan.app.store.StoreSearch.class).findAll();
        assertTrue(kept == null || kept.isEmpty());
    }

    @Test
    public void typedKeywordAndEmptySearchResult() {
        FindShopActivity a = openStores();
        StoreSearchActivity s = openSearch(a);
        // A keyword with no match shows the no-data layout instead of suggestions.
        s.searchInput.setText("无此店");
        await(() -> s.noDataLayout.getVisibility() == View.VISIBLE);
        s.searchInput.setText("西单");
        s.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting with the keyboard's search action returns code 1001 with the typed text under
        // 'StoreSearchKeyWord'. A picked suggestion instead returns RESULT_OK with an id.
        assertEquals(1001, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals("西单", result.getStringExtra("StoreSearchKeyWord"));

        // The list takes the keyword result and reloads to the one store matching '西单'.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1001, result);
        await(() -> a.adapter.getCount() == 1 && "西单店".equals(firstShop(a)));
    }
}
