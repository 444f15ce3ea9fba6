/*
 * Opens the market quotation screens, from city through district and business area down to one
 * community, plus the market search screen, using the inherited open and intent helpers. Each test
 * waits for a screen's chart or helper field to be set before reading its text views. Taps go
 * through clickRow for RecyclerView rows and tapRow for the area panel's ListViews, and started
 * reads the intent each tap launched, so each hop is checked by its target class and extras. The
 * history tests work on MarketSearch rows in DatabaseManager, and settle pumps the main looper
 * when there is no state left to wait for.
 */
package com.valmevan.app.ui.marketquotations;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.broker.MarketSearch;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.model.quotation.FilterBean;
import com.valmevan.app.model.quotation.SearchBackBean;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.community.CommDetail2Activity;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market quotations: city, district, business area, community and the market search. */
public class MarketJobsTest extends AccountServerTest {

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** Binds a row through the list's own adapter and taps it. */
    private static void clickRow(RecyclerView list, int position) {
        // A new holder is created and bound for the position, so the row need not be laid out or
        // on screen. The click runs whatever listener the adapter set on itemView.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Builds a panel row through the list's own adapter and taps it. */
    private static void tapRow(ListView list, int position) {
        // getView builds the row, and performItemClick then calls the ListView's item listener
        // with the position used as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Intent started(Activity a) {
        // Prefers a plain start and otherwise takes the next start for result. Both calls remove
        // what they return, so each intent is read only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivityForResult().intent;
    }

    @Test
    public void cityOverviewShowsMonthFiguresChartAndRankings() {
        MarketQuotationsActivity a = open(MarketQuotationsActivity.class, intent(MarketQuotationsActivity.class));
        // The reads below are held until the screen has set chartHelper.
        await(() -> a.chartHelper != null);
        assertEquals("北京", text(a.title_address));
        assertEquals("12月成交均价及成交量", text(a.title_tv));
        assertEquals("12530", text(a.title_jiage));
        assertEquals("环比0.77%", text(a.title_up));
        assertEquals("49", text(a.title_tao));
        assertEquals("环比22.50%", text(a.title_down));
        assertEquals(View.VISIBLE, a.llout_rec.getVisibility());
        assertEquals(View.GONE, a.layout_empty_2.getVisibility());
        // The 12-month chart: the deal axis tops out at 5 steps of (68 * 2 / 5); one-room deals peak at 17.
        assertEquals("135套", text((TextView) a.findViewById(R.id.tv_chart_right_5)));
        a.rg_scan.check(R.id.radio_btn2);
        // Checking the second radio button switches the chart to one-room deals: 17 * 2 = 34, 34 /
        // 5 truncates to 6, and 5 * 6 = 30.
        assertEquals("30套", text((TextView) a.findViewById(R.id.tv_chart_right_5)));
        // Five districts with deals: all fit in the top five, so "查看更多" stays hidden.
        assertEquals(5, a.lv_market.getAdapter().getItemCount());
        assertEquals(View.GONE, a.market_gd.getVisibility());
        // Called directly because the link is hidden; afterwards the label reads 点击收起.
        a.expandMoreClick();
        assertEquals("点击收起", text(a.tv_market__gengduo));
        clickRow(a.lv_market, 0);
        Intent district = started(a);
        assertEquals(MarketAreaActivity.class.getName(), district.getComponent().getClassName());
        // The district row passes its id and its name as string extras.
        assertEquals("2", district.getStringExtra("area_id"));
        assertEquals("西城区", district.getStringExtra("districtName"));
        // Communities ranked by deals, the most first.
        assertEquals(12, a.rc_market.getAdapter().getItemCount());
        // Row 0 holds the community with the most deals.
        clickRow(a.rc_market, 0);
        Intent cell = started(a);
        assertEquals(CellTransactionRankingActivity.class.getName(), cell.getComponent().getClassName());
        assertEquals("1002", cell.getStringExtra("area_id"));
        assertEquals("西单北里", cell.getStringExtra("xqname"));
    }

    @Test
    public void pricesTileOpensTheCityMarketWhoseRowsLeadToADistrictAndABusinessArea() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile row is read only after Constants.CURRENT_FLAGS has bit 0x400 clear and bit 128
        // set.
        await(() -> (Constants.CURRENT_FLAGS & 0x400) == 0 && (Constants.CURRENT_FLAGS & 128) != 0);
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.rv_sub_function);
        await(() -> {
            // Each poll advances the main looper by 20 ms, so the RecyclerView can lay out and
            // bind position 2.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return tiles.findViewHolderForAdapterPosition(2) != null;
        });
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();   // 房价
        Intent opened;
        // Skips any other screens the main activity started. The loop stops at the market intent
        // or when the queue is empty, and the assertion below catches the empty case.
        do opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && !MarketQuotationsActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertNotNull(opened);
        // Each hop is built from the intent the previous tap started: city row 0 opens the
        // district, and district row 0 opens the business area.
        MarketQuotationsActivity city = open(MarketQuotationsActivity.class, opened);
        await(() -> city.chartHelper != null);
        assertEquals("12530", text(city.title_jiage));
        clickRow(city.lv_market, 0);
        MarketAreaActivity district = open(MarketAreaActivity.class, started(city));
        await(() -> district.chartHelper != null);
        assertEquals("西城区", text(district.addressText));
        assertEquals("13406", text(district.priceText));
        clickRow(district.marketList, 0);
        MarketBusinessDistrictActivity sq = open(MarketBusinessDistrictActivity.class, started(district));
        await(() -> sq.viewUtils != null);
        assertEquals("西单", text(sq.addressText));
        assertEquals("14649", text(sq.priceText));
    }

    @Test
    public void areaSelectorOpensThePickedBusinessArea() {
        MarketQuotationsActivity a = open(MarketQuotationsActivity.class, intent(MarketQuotationsActivity.class));
        await(() -> a.districtList != null);
        // Tapping the title opens the area panel, and a visible toolbar_gone marks it as open.
        a.title_address.performClick();
        assertEquals(View.VISIBLE, a.toolbar_gone.getVisibility());
        // Row 1 of the second list and then row 1 of the third are picked. The second pick closes
        // the panel and starts the next screen.
        tapRow(a.popSelectView.getListViewSecond(), 1);
        tapRow(a.popSelectView.getListViewThird(), 1);
        assertEquals(View.GONE, a.toolbar_gone.getVisibility());
        Intent sq = started(a);
        assertEquals(MarketBusinessDistrictActivity.class.getName(), sq.getComponent().getClassName());
        assertEquals("101", sq.getStringExtra("area_id"));
        assertEquals("王府井", sq.getStringExtra("sqName"));
        // The picked positions, 1 and 1, travel in the FilterBean extra.
        FilterBean filter = (FilterBean) sq.getSerializableExtra("filter");
        assertEquals(1, filter.getSecondIndex());
        assertEquals(1, filter.getThirdIndex());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void districtMarketRanksBusinessAreasAndOpensOne() {
        Intent i = intent(MarketAreaActivity.class).putExtra("districtName", "东城区").putExtra("districttype", 1).putExtra("area_id", "1");
        MarketAreaActivity a = open(MarketAreaActivity.class, i);
        await(() -> a.chartHelper != null);
        assertEquals("东城区", text(a.addressText));
        assertEquals("12月片区成交排行", text(a.quxianText));
        // Two business area rows and four community rows are expected for 东城区.
        assertEquals(2, a.marketList.getAdapter().getItemCount());
        assertEquals(4, a.marketRecycler.getAdapter().getItemCount());
        // On a phone-sized screen the community ranking starts near the fold; every row is laid out, not only those above it.
        ShadowLooper.idleMainLooper();
        assertEquals(4, a.marketRecycler.getChildCount());
        clickRow(a.marketList, 0);
        Intent sq = started(a);
        assertEquals(MarketBusinessDistrictActivity.class.getName(), sq.getComponent().getClassName());
        assertEquals("101", sq.getStringExtra("area_id"));
    }

    @Test
    public void unknownDistrictKeepsTheEmptyState() {
        // With area_id 99 the test expects no chart bean, 暂无数据 as the price, and the empty layout
        // in place of the records.
        MarketAreaActivity a = open(MarketAreaActivity.class, intent(MarketAreaActivity.class).putExtra("area_id", "99"));
        // Waiting both for the loading layout to go and for the district list to arrive means the
        // answers are in before the empty state is checked.
        await(() -> a.loadingLayout.getVisibility() == View.GONE && a.districtList != null);
        assertNull(a.chartBean);
        assertEquals("暂无数据", text(a.priceText));
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals(View.GONE, a.recLayout.getVisibility());
    }

    @Test
    public void businessAreaOpensFromTheHouseListHeaderCard() {
        // A TYPE_SQ header card carrying only an id and a name is enough to open the business area
        // screen through the HouseSearchBean extra.
        SecondHouseHead head = new SecondHouseHead();
        head.setSqid("101");
        head.setSqname("王府井");
        head.setSearchType(SecondHouseHead.TYPE_SQ);
        MarketBusinessDistrictActivity a = open(MarketBusinessDistrictActivity.class,
                intent(MarketBusinessDistrictActivity.class).putExtra("HouseSearchBean", head));
        await(() -> a.viewUtils != null);
        assertEquals("王府井", text(a.addressText));
        assertEquals("10783", text(a.priceText));
        assertEquals("环比8.50%", text(a.priceChainText));
        assertEquals(2, a.rcMarket.getAdapter().getItemCount());
        clickRow(a.rcMarket, 0);
        Intent cell = started(a);
        // Row 0 of the community ranking passes community id 1000 as area_id.
        assertEquals("1000", cell.getStringExtra("area_id"));
    }

    @Test
    public void communityMarketShowsDealsAndLeadsToSoldListAndDetail() {
        Intent i = intent(CellTransactionRankingActivity.class).putExtra("xqname", "三里屯北小区(朝阳)").putExtra("area_id", "1005");
        CellTransactionRankingActivity a = open(CellTransactionRankingActivity.class, i);
        // Waits for both the helper and a visible deal records section before reading.
        await(() -> a.helper != null && a.cell_cjjl.getVisibility() == View.VISIBLE);
        assertEquals("三里屯北小区", text(a.tv_address));
        assertEquals("11150", text(a.tv_jiage));
        assertEquals("12月均价", text(a.tv_month1));
        assertEquals(2, a.timeRecycler.getAdapter().getItemCount());
        // Two deals fit in the five shown, so the sold list's "more" link stays hidden.
        assertEquals(View.GONE, a.tv_market_gengduo.getVisibility());
        // performClick runs the listener even on a GONE view, so the sold list link's target is
        // still checked.
        a.tv_market_gengduo.performClick();
        Intent sold = started(a);
        // The extras conmmunityid and commName carry the id and the full name exactly as it was
        // passed in.
        assertEquals("1005", sold.getStringExtra("conmmunityid"));
        assertEquals("三里屯北小区(朝阳)", sold.getStringExtra("commName"));
        a.tv_market_xiangqing.performClick();
        Intent detail = started(a);
        assertEquals(CommDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("communityId"));
    }

    @Test
    public void communityWithoutDealsKeepsTheRecordsHidden() {
        CellTransactionRankingActivity a = open(CellTransactionRankingActivity.class,
                intent(CellTransactionRankingActivity.class).putExtra("xqname", "东华苑").putExtra("area_id", "1000"));
        await(() -> a.helper != null);
        // The expected state, records GONE, may already hold before any answer arrives, so a plain
        // await would pass at once; settle lets the answers land first.
        settle();
        assertEquals(View.GONE, a.cell_cjjl.getVisibility());
    }

    @Test
    public void communityWithoutMarketFiguresLabelsLastMonth() {
        CellTransactionRankingActivity a = open(CellTransactionRankingActivity.class,
                intent(CellTransactionRankingActivity.class).putExtra("xqname", "新建小区").putExtra("area_id", "1999"));
        // Here the wait is on the loading layout going away rather than on helper.
        await(() -> a.loadingLayout.getVisibility() == View.GONE);
        assertEquals("暂无数据", text(a.tv_jiage));
        // The month flag is 1, so the label names the month before it, December.
        assertEquals("12月均价", text(a.tv_month1));
    }

    @Test
    public void searchSuggestsOpensTheExactPlaceAndKeepsHistory() {
        // Clears every history row whose cityId is Constants.SUCCESS_CODE, so the count below
        // starts from zero.
        DatabaseManager.INSTANCE.delete(MarketSearch.class, "cityId", "=", Constants.SUCCESS_CODE);
        MaeketSearchHistoryActivity s = open(MaeketSearchHistoryActivity.class, intent(MaeketSearchHistoryActivity.class));
        s.editText.setText("王府井");
        // Three suggestions are expected for 王府井 before the search runs.
        await(() -> s.resultAdapter != null && s.resultAdapter.getItemCount() == 3);
        // The search action on an exact match opens the business area and finishes the search
        // screen.
        s.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(s::isFinishing);
        Intent sq = started(s);
        assertEquals(MarketBusinessDistrictActivity.class.getName(), sq.getComponent().getClassName());
        assertEquals("王府井", sq.getStringExtra("sqName"));
        // The searchBarck extra carries the matched id 101 and the parent id 1.
        SearchBackBean back = (SearchBackBean) sq.getSerializableExtra("searchBarck");
        assertEquals(101, back.getSearchId());
        assertEquals(1, back.getParentId());
        List<MarketSearch> rows = history();
        // Only the searched keyword is saved, with search type 2.
        assertEquals(1, rows.size());
        assertEquals("王府井", rows.get(0).getKeyword());
        assertEquals(2, rows.get(0).getSearchType());
    }

    @Test
    public void searchWithoutExactMatchStaysAndSavesNothing() {
        DatabaseManager.INSTANCE.delete(MarketSearch.class, "cityId", "=", Constants.SUCCESS_CODE);
        MaeketSearchHistoryActivity s = open(MaeketSearchHistoryActivity.class, intent(MaeketSearchHistoryActivity.class));
        s.editText.setText("没有这里");
        await(() -> s.emptyLayout.getVisibility() == View.VISIBLE);
        // searchRemote is called directly to run the exact search; with no match the screen stays
        // open.
        s.searchRemote("没有这里");
        settle();
        assertFalse(s.isFinishing());
        // history() may return null as well as an empty list when there are no rows.
        assertTrue(history() == null || history().isEmpty());
    }

    @Test
    public void historyKeepsTheTenNewest() {
        DatabaseManager.INSTANCE.delete(MarketSearch.class, "cityId", "=", Constants.SUCCESS_CODE);
        // Inserts twelve entries with times 1 to 12 under the same cityId.
        for (int i = 1; i <= 12; i++) {
            MarketSearch m = new MarketSearch();
            m.setKeyword("词" + i);
            m.setCityId(Constants.SUCCESS_CODE);
            m.setTime(i);
            DatabaseManager.INSTANCE.insertOrUpdate(m);
        }
        // Opening the screen trims the history to the ten newest, 词12 down to 词3, which drops 词1
        // and 词2.
        open(MaeketSearchHistoryActivity.class, intent(MaeketSearchHistoryActivity.class));
        List<MarketSearch> rows = history();
        assertEquals(10, rows.size());
        assertEquals("词12", rows.get(0).getKeyword());
        assertEquals("词3", rows.get(9).getKeyword());
    }

    private static List<MarketSearch> history() {
        try {
            // Given the assertions on 词12 and 词3, orderBy with true yields the newest first. A
            // failed query fails the test at once instead of reading as empty.
            return DatabaseManager.INSTANCE.selectSome(MarketSearch.class).orderBy("time", true).findAll();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets answers already on the way reach the main thread. */
    private static void settle() {
        // Idles for 1.5 s with 20 ms sleeps, about 75 rounds, so work from background threads can
        // reach the main looper.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
    }
}
