/*
 * Robolectric tests of the rent detail screens. They open activities through helpers inherited
 * from AccountServerTest, with extras naming a house or community in city 200, and wait for the
 * loaded data. They check the detail's texts and blocks and that recycled grid cells show only
 * their own house. They also check that the community deal list and the same-community rent list
 * fill, and that following a rent, with or without signing in first, leaves the state the server
 * reports.
 */
package com.valmevan.app.ui.tenancy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The rent house detail and the community's rent deals. */
public class RentDetailJobsTest extends AccountServerTest {

    /**
     * Extras for a rent detail: the house id goes under "houseBean" as text and the city under
     * "cityId_key"; tests use 4000, and 4003 for following.
     */
    private static Bundle house(String id) {
        Bundle b = new Bundle();
        b.putString("houseBean", id);
        b.putString("cityId_key", "200");
        return b;
    }

    @Test
    public void rentDetailShowsTheHouseAndItsCommunity() {
        TenancyDetail2Activity a = open(TenancyDetail2Activity.class, house("4000"));
        // Checks wait until houseDetail is set before reading views filled from it.
        await(() -> a.houseDetail != null);
        assertEquals("合租 东华苑 2室", text(a, R.id.include_share_houses_tv_name));
        assertEquals("1040元/月", text(a, R.id.include_share_houses_tv_money));
        assertEquals("7次", text(a, R.id.tv_look_record_all));
        // 东华苑 has had no rent deals: no average rent, the block says there are none.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.llout_one).getVisibility());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.layout_ari_jilu).getVisibility());
    }

    @Test
    public void recommendedRentRowShowsOnlyItsOwnHouseWhenReused() {
        TenancyDetail2Activity a = open(TenancyDetail2Activity.class, house("4000"));
        android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.gv_village_3);
        await(() -> grid.getAdapter() != null);
        com.valmevan.app.adapter.house.TenancyRoomAdapter rows = (com.valmevan.app.adapter.house.TenancyRoomAdapter) grid.getAdapter();
        // A null convertView makes getView build a fresh row for item 0, whose view the second
        // bind below reuses.
        android.view.View row = rows.getView(0, null, null);
        assertEquals("合租 王府井东里 2室", ((TextView) row.findViewById(R.id.item_tenancy_village_title)).getText().toString());
        // A recommended rent with a title only: no community name, price, area, picture or tags.
        com.valmevan.app.broker.RentCommunityInfo.TjHouse bare = new com.valmevan.app.broker.RentCommunityInfo.TjHouse();
        bare.setHousetitle("整租 新房 1室");
        java.util.List<com.valmevan.app.broker.RentCommunityInfo.TjHouse> list = new java.util.ArrayList<>(rows.getItems());
        list.add(bare);
        rows.setItems(list);
        rows.getView(1, row, null);   // the list hands the first row's view back for the second
        assertEquals("整租 新房 1室", ((TextView) row.findViewById(R.id.item_tenancy_village_title)).getText().toString());
        // Item 0 filled price, area and tags, so these checks pass only if binding the bare item
        // clears each view rather than leaving the old values.
        assertEquals("", ((TextView) row.findViewById(R.id.item_tenancy_tv_price)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_mianji)).getText().toString());
        assertEquals(0, ((android.view.ViewGroup) row.findViewById(R.id.ll_item_tablayout)).getChildCount());
    }

    @Test
    public void aRecycledSameCommunityRentCellShowsOnlyItsOwnHouse() {
        TenancyDetail2Activity a = open(TenancyDetail2Activity.class, house("4000"));
        android.widget.GridView grid = a.findViewById(R.id.gv_village_2);
        // Waiting for a non-empty adapter, not just any adapter, ensures item 0 exists for
        // getView(0, ...).
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        com.valmevan.app.adapter.house.TenancyHouseAdapter rents = (com.valmevan.app.adapter.house.TenancyHouseAdapter) grid.getAdapter();
        android.view.View cell = rents.getView(0, null, grid);
        // a rent without tags, area or price, bound into that cell as the grid recycles it
        rents.appendItems(java.util.Collections.singletonList(new com.google.gson.Gson().fromJson(
                "{\"id\":4100,\"housetitle\":\"合租 东华苑 1室\",\"communityname\":\"东华苑\"}", com.valmevan.app.broker.RentCommunityInfo.RentHouse.class)));
        // Binds the appended item, the last one, into the cell built for item 0; the checks then
        // show its empty tags, area and price replaced the first house's.
        rents.getView(rents.getCount() - 1, cell, grid);
        assertEquals(0, ((android.view.ViewGroup) cell.findViewById(R.id.ll_item_tablayout)).getChildCount());
        assertEquals("", ((TextView) cell.findViewById(R.id.tv_mianji)).getText().toString());
        assertEquals("", ((TextView) cell.findViewById(R.id.item_tenancy_tv_price)).getText().toString());
    }

    @Test
    public void olderRentDetailShowsTheHouse() {
        TenancyDetailActivity a = open(TenancyDetailActivity.class, house("4000"));
        await(() -> a.houseDetail != null);
        assertEquals("东华苑", a.titleView.getText().toString());
    }

    @Test
    public void communityRentDealsAreListed() {
        Bundle b = new Bundle();
        b.putString("conmmunityid", "1006");
        b.putString("cityId_key", "200");
        CellTransactionRecordActivity a = open(CellTransactionRecordActivity.class, b);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_call_expected_price);
        // The test has no assertion of its own: it succeeds once the list adapter holds exactly
        // one deal for community 1006.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void sameCommunityRentsAreListed() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SimilarityTeancySaleActivity.class);
        i.setFlags(3);
        i.putExtra("conmmunityid", "1000");
        i.putExtra("cityId_key", "200");
        // Built with Robolectric.buildActivity instead of the open helper, so this Intent, with
        // its flags and string extras, is the one the activity receives.
        SimilarityTeancySaleActivity a = Robolectric.buildActivity(SimilarityTeancySaleActivity.class, i).setup().get();
        await(() -> a.adapter != null && a.adapter.getCount() > 0);
    }

    @Test
    public void rentFollowUsesTheRentType() throws Exception {
        int uid = signIn("13800000000", "123456").getUid();
        TenancyDetail2Activity a = open(TenancyDetail2Activity.class, house("4003"));
        await(() -> a.houseDetail != null);
        // The state is read first so the test holds whichever way the seed data start: if before
        // is true the server must then report focusstate 0, otherwise 1.
        boolean before = a.isConcerned;
        Thread.sleep(350);
        a.findViewById(R.id.btnCommConcern).performClick();
        await(() -> a.isConcerned != before);
        // The follow state is read back from the server with the signed-in uid rather than from
        // the activity, so this checks what the click sent.
        int state = com.valmevan.app.net.ApiClient.INSTANCES.generateRequest()
                .getRentInfo("200", "v1", "4003", String.valueOf(uid)).blockingFirst().getData().getFocusstate();
        assertEquals(before ? 0 : 1, state);
    }

    @Test
    public void followAfterLoginEndsFollowedWhenAlreadyFollowed() throws Exception {
        // Signing out first makes the follow click start LoginActivity instead of sending a
        // follow.
        com.valmevan.app.model.phone.UserInfo.INSTANCE.loginOut();
        TenancyDetail2Activity a = open(TenancyDetail2Activity.class, house("4000"));
        await(() -> a.houseDetail != null);
        Thread.sleep(350);
        a.findViewById(R.id.btnCommConcern).performClick();
        Intent login = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.valmevan.app.ui.login.LoginActivity.class.getName(), login.getComponent().getClassName());
        // The demo user already follows rent 4000 (seed data).
        int uid = signIn("13800000000", "123456").getUid();
        // Signing in, then returning RESULT_OK for the login Intent, lets the activity carry on
        // with the follow the click asked for.
        org.robolectric.Shadows.shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        // Because the user already followed 4000, a toggle would end unfollowed; waiting for
        // isConcerned to be true checks that the state ends followed.
        await(() -> a.isConcerned);
        assertEquals(1, com.valmevan.app.net.ApiClient.INSTANCES.generateRequest()
                .getRentInfo("200", "v1", "4000", String.valueOf(uid)).blockingFirst().getData().getFocusstate());
    }
}
