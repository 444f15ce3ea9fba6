/*
 * Robolectric tests that drive the house-search map screens against the base class's test server
 * and read the results straight off the Baidu map's overlays, list adapters and started intents.
 * Each test opens a screen and triggers a zoom, tap, touch stroke, search or dialog choice. It
 * then polls with await until the asynchronous server answer has been drawn, and only then
 * asserts. Marker titles serve as layer tags: "middle" for districts, "small" for business areas,
 * "house" for communities, and "sub_yellow" for stations on the subway map. The static helpers
 * filter overlays, unwrap adapters, search view trees and synthesize touches, and keep no state
 * between calls.
 */
package com.valmevan.app.ui.housemap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comjni.map.cloud.CloudCenter;
import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.bean.SubWayLineBean;
import com.valmevan.app.bean.SubWayStationBean;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.HouseSearchBean;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.search.DistrictData;
import com.valmevan.app.search.SecondHouseKeywordBean;
import com.valmevan.app.ui.BaseBaiduMapActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map search: by zoom level, a drawn polygon, keyword, commute and subway. */
@Config(qualifiers = "w1080dp-h1920dp")
public class MapJobsTest extends AccountServerTest {

    /**
     * Builds a fresh list of the markers whose title equals the given tag, so callers may hold it
     * while the map keeps changing; an empty list means that layer is not drawn. The tag must not
     * be null because equals is called on it, while markers without a title are simply skipped.
     */
    private static List<Marker> markers(BaseBaiduMapActivity a, String title) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : a.baiduMap.getOverlays())
            if (o instanceof Marker && title.equals(((Marker) o).getTitle())) out.add((Marker) o);
        return out;
    }

    /**
     * Returns the first overlay of the requested class in the map's overlay order, or null when
     * there is none, which lets await poll until a circle or polyline appears.
     */
    private static <T extends Overlay> T overlay(BaseBaiduMapActivity a, Class<T> type) {
        for (Overlay o : a.baiduMap.getOverlays()) if (type.isInstance(o)) return type.cast(o);
        return null;
    }

    private static ListAdapter rows(XListView list) {
        ListAdapter ad = list.getAdapter();
        // XListView can wrap its adapter in a HeaderViewListAdapter when header or footer rows
        // exist. Unwrapping keeps counts to the data rows and lets instanceof checks see the real
        // adapter class. The result is null until an adapter is set, which is why the waits check
        // for null first.
        return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
    }

    private static View find(View root, String text) {
        // Depth-first, pre-order search for the first TextView (buttons included) whose text
        // matches exactly; it returns null if nothing in the tree matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static void touch(View map, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0. Dispatching
        // through dispatchTouchEvent sends the event down the view's normal touch path, which is
        // where drawing mode reads the stroke.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static int withHouses(List<DistrictData> districts) {
        int n = 0;
        // Only districts with a positive count are tallied, because the first test expects exactly
        // one district marker per district that has houses.
        for (DistrictData d : districts) if (d.getCount() > 0) n++;
        return n;
    }

    @Test
    public void zoomShowsDistrictsThenBusinessAreasThenCommunitiesWithTheirHousePanel() {
        // the community list's map button opens the map with no extras: second-hand houses
        FindHouseMapActivity a = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class));
        // The same district list is fetched synchronously from the API so that the expected marker
        // count comes from the server's own data; the null arguments leave every filter unset.
        List<DistrictData> districts = ApiClient.INSTANCES.generateRequest().map_exchangeAreaList(Constants.SUCCESS_CODE,
                Constants.API_VERSION, null, null, null, null, null, null, null, null, null, null, null).blockingFirst().getData();
        await(() -> markers(a, "middle").size() == withHouses(districts));

        // Zoom 15 is the business-area level: the district markers must give way to "small"
        // markers.
        a.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.9096, 116.4107), 15));
        await(() -> !markers(a, "small").isEmpty());
        assertTrue(markers(a, "middle").isEmpty());

        a.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.90962, 116.41071), 17));
        await(() -> !markers(a, "house").isEmpty());
        Marker community = null;
        // Each community marker carries its CommunityInfo under "info" in its extra bundle;
        // community 1000 is picked by id, and the last match wins if there are several.
        for (Marker m : markers(a, "house"))
            if (((CommunityInfo) m.getExtraInfo().getSerializable("info")).getCommunityid() == 1000) community = m;
        assertNotNull(community);
        a.baiduMap.performMarkerClick(community);
        XListView list = a.findViewById(R.id.xlv_house);
        // The house panel fills asynchronously after the marker click, so the test waits both for
        // an adapter and for the two seeded houses.
        await(() -> rows(list) != null && rows(list).getCount() == 2);

        // With a null convertView, getView inflates a detached row; clicking its item container
        // must start the detail screen.
        View row = rows(list).getView(0, null, list);
        row.findViewById(R.id.rl_item_house_list).performClick();
        assertEquals(HouseDetail2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void housePanelListsTheTabsHousesAfterSwitchingBackAndForth() {
        FindHouseMapActivity a = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class));
        // The tabs go second-hand, rent, second-hand. Because a checked tab is only clicked when
        // it is not already checked, each later step is a real switch, and the last step checks
        // that going back restores the second-hand adapter.
        for (int tab : new int[]{R.id.rb_two_hand, R.id.rb_rent_house, R.id.rb_two_hand}) {
            if (!((android.widget.RadioButton) a.findViewById(tab)).isChecked()) a.findViewById(tab).performClick();
            await(() -> !markers(a, "middle").isEmpty());
            a.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.90962, 116.41071), 17));
            await(() -> !markers(a, "house").isEmpty());
            for (Marker m : markers(a, "house"))
                if (((CommunityInfo) m.getExtraInfo().getSerializable("info")).getCommunityid() == 1000) a.baiduMap.performMarkerClick(m);
            // Each tab has its own adapter class, so the wait fails if the panel still shows the
            // previous tab's rows.
            Class<?> type = tab == R.id.rb_two_hand ? com.valmevan.app.adapter.houselist.SecondHandHouseListAdapter.class
                    : com.valmevan.app.adapter.houselist.HouseListAdapter.class;
            XListView shown = a.findViewById(R.id.xlv_house);
            await(() -> type.isInstance(rows(shown)) && rows(shown).getCount() == 2);
        }
    }

    @Test
    public void aDistrictAnswerThatArrivesAfterZoomingInLeavesTheCommunities() {
        FindHouseMapActivity a = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class).putExtra("houseType", 1));
        await(() -> !markers(a, "middle").isEmpty());
        a.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.90962, 116.41071), 17));
        await(() -> !markers(a, "house").isEmpty());
        // The district answer is fetched here and fed to the callback by hand only after the map
        // is already at community zoom, imitating a response that arrives late.
        ArrayList<DistrictData> late = ApiClient.INSTANCES.generateRequest().map_exchangeAreaList(Constants.SUCCESS_CODE,
                Constants.API_VERSION, null, null, null, null, null, null, null, null, null, null, null).blockingFirst().getData();
        new SaleAreaOverlayCallback(a, false).getData(late, false);
        // The late district data must be ignored: no district markers appear and the community
        // markers stay.
        assertTrue(markers(a, "middle").isEmpty());
        assertTrue(!markers(a, "house").isEmpty());
    }

    @Test
    public void cardControlOpensTheConditionsScreen() {
        FindHouseMapActivity a = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class).putExtra("houseType", 1));
        a.findViewById(R.id.ll_sort_houselist).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(com.valmevan.app.ui.houselist.HouseConditionActivity.class.getName(), next.intent.getComponent().getClassName());
        // The conditions screen is started for a result under request code 226.
        assertEquals(226, next.requestCode);
    }

    @Test
    public void drawnPolygonCountsTheHousesInsideIt() {
        FindHouseMapActivity a = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class).putExtra("houseType", 1));
        await(() -> !markers(a, "middle").isEmpty());
        a.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.90962, 116.41071), 14));
        // The zoom is settled first so that the screen-to-map projection of the drawn square is
        // stable.
        await(() -> a.baiduMap.getMapStatus().zoom == 14);
        View map = a.findViewById(R.id.mv_find_house);
        // The square's corners come from the map view's size, so the view must be laid out before
        // any touch is sent.
        await(() -> map.getWidth() > 0);
        a.findViewById(R.id.btn_draw_circle).performClick();
        assertTrue(a.drawingPolygon);

        // a square of about 1.4 km around the community in the middle; no other community lies in it
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, cx - 100, cy - 100);
        touch(map, MotionEvent.ACTION_MOVE, cx + 100, cy - 100);
        touch(map, MotionEvent.ACTION_MOVE, cx + 100, cy + 100);
        touch(map, MotionEvent.ACTION_UP, cx - 100, cy + 100);
        // houseCount stays at -1 until the polygon's count comes back from the server.
        await(() -> a.houseCount != -1);
        assertEquals(2, a.houseCount);
        // Only the one community inside the square keeps its marker.
        await(() -> markers(a, "house").size() == 1);
    }

    @Test
    public void keywordSearchMovesTheMapToThePickedPlaceAndKeepsIt() throws Exception {
        FindHouseMapActivity map = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class).putExtra("houseType", 1));
        await(() -> !markers(map, "middle").isEmpty());
        MapSearchActivity s = open(MapSearchActivity.class, intent(MapSearchActivity.class).putExtra("houseType", 1));
        // Typing triggers a suggestion query; the first suggestion must be a place (search type 1)
        // rather than a community.
        assertEquals(View.VISIBLE, s.noDataLayout.getVisibility()); // no history yet

        ((TextView) s.findViewById(R.id.et_search)).setText("东城区");
        await(() -> s.historyAdapter != null && s.historyAdapter.getItemCount() > 0);
        HouseSearchBean place = s.historyAdapter.getItems().get(0);
        assertEquals(1, place.getSearchType());
        // The RecyclerView only creates its child rows after a measure and layout pass, so one is
        // forced at a fixed 1080 by 1600 size before the first row is clicked.
        s.searchList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        s.searchList.layout(0, 0, 1080, 1600);
        s.searchList.getChildAt(0).performClick();

        Intent result = shadowOf(s).getResultIntent();
        // The search screen's result is handed to the map by hand under request code 225, the code
        // the map screen expects for a keyword search.
        map.onActivityResult(225, Activity.RESULT_OK, result);
        await(() -> map.baiduMap.getMapStatus().zoom == 15);
        // The place's y is compared with the latitude and its x with the longitude.
        assertEquals(place.getY(), map.baiduMap.getMapStatus().target.latitude, 1e-6);
        assertEquals(place.getX(), map.baiduMap.getMapStatus().target.longitude, 1e-6);

        // The database read may throw before the keyword has been stored, so exceptions count as
        // "not yet" and polling goes on; exactly one stored row with the typed keyword is
        // expected.
        await(() -> {
            try {
                List<SecondHouseKeywordBean> kept = DatabaseManager.INSTANCE.selectSome(SecondHouseKeywordBean.class).findAll();
                return kept != null && kept.size() == 1 && "东城区".equals(kept.get(0).getKeyword());
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void commuteCircleIsSpeedTimesMinutesAroundThePickedPlace() throws Exception {
        CommutingActivity a = open(CommutingActivity.class, intent(CommutingActivity.class).putExtra("houseType", 2));
        Dialog dialog = a.conditionDialog.getDialog();
        // Tapping the destination field starts the community search screen, which is then opened
        // from that very intent.
        dialog.findViewById(R.id.tv_dis).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        CommunitySearchActivity search = open(CommunitySearchActivity.class, next);
        search.searchInput.setText("协和");
        await(() -> search.adapter != null && search.adapter.getItemCount() == 1);
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1600);
        // The RecyclerView is measured and laid out so that its single result row exists before it
        // is clicked.
        results.getChildAt(0).performClick();

        // Request code 201 carries the picked place back into the commute screen.
        a.onActivityResult(201, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        dialog.findViewById(R.id.rb_time_three).performClick(); // on foot, 15 minutes
        Thread.sleep(350); // xUtils drops an @Event click within 300 ms of the tv_dis click
        dialog.findViewById(R.id.btn_commit).performClick();

        Circle circle = overlay(a, Circle.class);
        assertNotNull(circle);
        // The expected radius is 83 × 15 = 1245, divided by 1.25 and truncated, which gives 996,
        // matching the int radius the circle reports.
        assertEquals((int) (83 * 15 / 1.25), circle.getRadius());
        await(() -> !markers(a, "house").isEmpty());
        // Every community marker drawn for the commute must lie within the circle's radius from
        // its centre.
        for (Marker m : markers(a, "house"))
            assertTrue(DistanceUtil.getDistance(circle.getCenter(), m.getPosition()) <= circle.getRadius());
    }

    @Test
    public void subwayEntryPicksALineDrawsItAndCountsHousesByStation() {
        FindHouseMapActivity a = open(FindHouseMapActivity.class, intent(FindHouseMapActivity.class).putExtra("houseType", 1));
        // the database read found no lines: they come from the server
        a.sendBroadcast(new Intent("getSubwayFromDb").putExtra("getSubwayFromDb", new ArrayList<SubWayLineBean>()));
        // The subway button is clicked again on every poll until a dialog is showing, since early
        // clicks may come before the line data has loaded.
        await(() -> {
            a.findViewById(R.id.btn_subway).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The dialog's confirm button is found by its text and must start the subway map.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SubwayMapActivity.class.getName(), next.getComponent().getClassName());

        SubwayMapActivity s = open(SubwayMapActivity.class, next);
        await(() -> overlay(s, Polyline.class) != null); // the line from the line search
        // More than one station marker must be drawn before a single station is picked out by
        // name.
        await(() -> markers(s, "sub_yellow").size() > 1);
        Marker station = null;
        for (Marker m : markers(s, "sub_yellow")) {
            SubWayStationBean b = (SubWayStationBean) m.getExtraInfo().getSerializable("station");
            if ("天安门西".equals(b.getName())) station = m;
        }
        assertNotNull(station);
        // The station's seeded house count is "6", stored as a string.
        assertEquals("6", ((SubWayStationBean) station.getExtraInfo().getSerializable("station")).getExchangecount());
        s.baiduMap.performMarkerClick(station);
        // After the station tap the screen must reach state 6.
        await(() -> s.mapState == 6);
        await(() -> !markers(s, "sub_blue").isEmpty()); // drawn when the houses around the station arrive
    }

    @Test
    public void cloudSearchAndReverseGeocodingStartedTogetherEachReportTheirOwnKind() {
        // The property is cleared in finally so that it cannot leak into later tests, whatever the
        // outcome.
        System.setProperty("stub.map.token", "t");
        try {
            List<String> got = new ArrayList<>();
            CloudCenter center = new CloudCenter();
            // The listener records one tag per callback kind; the assertions below expect exactly
            // two callbacks for the two requests, one search and one reverse-geocoding, with no
            // detail callback and no duplicate.
            center.a(new CloudListener() {
                public void onGetSearchResult(CloudSearchResult result, int error) { got.add("search"); }
                public void onGetDetailSearchResult(DetailSearchResult result, int error) { got.add("detail"); }
                public void onGetCloudRgcResult(CloudRgcResult result, int error) { got.add("rgc"); }
            });
            String path = server.baseUrl() + "community/" + Constants.SUCCESS_CODE + "/v1/suggest?keyword=a";
            assertTrue(center.a(path));
            assertTrue(center.c(path));
            // Waiting for two entries before checking their kinds lets a wrong or repeated kind
            // fail with the recorded list in the message.
            await(() -> got.size() == 2);
            assertTrue(got.toString(), got.contains("search") && got.contains("rgc"));
        } finally {
            System.clearProperty("stub.map.token");
        }
    }
}
