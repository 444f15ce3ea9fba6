/*
 * Network callback that fills MainBuyHouseFragment's good-house section, a two-column grid, with
 * one page of results and moves the page counter on for the next request. A successful load shows
 * the section, sizes the grid by item count, and builds the adapter or reuses it. The more and
 * change controls show only when a more URL is present, and change calls loadGoodHouse again.
 * Errors and network failures hide the section, reset paging and set needReload; an empty result
 * only hides the section and resets paging.
 */
package com.valmevan.app.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.main.GoodHouseAdapter;
import com.valmevan.app.bean.HomeData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.SpaceItemDecoration;

class GoodHouseCallback extends NetCallbacks.NetCallback {
    final MainBuyHouseFragment fragment;

    GoodHouseCallback(MainBuyHouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object good, boolean fromCache) {
        onGoodHousesLoaded((HomeData.GoodHouseBean) good, fromCache);
    }

    public void onGoodHousesLoaded(final HomeData.GoodHouseBean good, boolean fromCache) {
        fragment.goodHouseLayout.setVisibility(View.VISIBLE);
        // Two items or fewer fit one grid row, so the height is 115dp; more items get two rows at
        // 230dp, enough for a four-item page.
        if (good.getList().size() <= 2) {
            fragment.goodHouseRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(fragment.getActivity(), 115)));
        } else {
            fragment.goodHouseRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(fragment.getActivity(), 230)));
        }
        // Layout manager, decoration and adapter are set only once per view, since adding the
        // decoration again would stack spacing. Later loads reuse the adapter and swap items.
        if (fragment.goodHouseRecycler.getAdapter() == null) {
            fragment.goodHouseRecycler.setLayoutManager(new GridLayoutManagerForScrollView(fragment.getActivity(), 2));
            fragment.goodHouseRecycler.addItemDecoration(new SpaceItemDecoration(10));
            // The first adapter takes its list from good.
            fragment.goodHouseAdapter = new GoodHouseAdapter(good.getList(), fragment.getActivity());
            fragment.goodHouseRecycler.setAdapter(fragment.goodHouseAdapter);
            // Only the first four positions record a click statistic, each under its own id; every
            // tap opens the item's URL in the web view.
            fragment.goodHouseAdapter.setOnItemClickListener((bean, itemView) -> {
                switch (fragment.goodHouseRecycler.getChildAdapterPosition(itemView)) {
                    case 0:
                        fragment.clickCollect.collect(23);
                        break;
                    case 1:
                        fragment.clickCollect.collect(24);
                        break;
                    case 2:
                        fragment.clickCollect.collect(25);
                        break;
                    case 3:
                        fragment.clickCollect.collect(26);
                        break;
                }
                fragment.openWebView(128, bean.getUrl(), fragment.haveGoodHouseTitle);
            });
        } else if (fragment.goodHouseAdapter != null) {
            fragment.goodHouseRecycler.setAdapter(fragment.goodHouseAdapter);
            fragment.goodHouseAdapter.setItems(good.getList());
        }
        RelativeLayout changeLayout = fragment.goodHouseLayout.findViewById(R.id.rl_change);
        TextView more = fragment.goodHouseLayout.findViewById(R.id.tv_more);
        if (TextUtils.isEmpty(good.getMoreUrl())) {
            changeLayout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        } else {
            changeLayout.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(view -> {
                fragment.openWebView(128, good.getMoreUrl(), fragment.haveGoodHouseTitle);
                fragment.clickCollect.collect(181);
            });

            // Change asks the fragment to load again; by the time it is tapped, pageIndex has
            // already been moved on below.
            changeLayout.setOnClickListener(view -> {
                fragment.loadGoodHouse();
            });
        }
        // Pages hold 4 items; go back to the first page once everything has been shown
        if (Integer.valueOf(good.getCount()).intValue() <= ((fragment.pageIndex - 1) * 4) + good.getList().size()) {
            // Example with count 10: pageIndex 3 and 2 items gives 8 + 2 = 10, so paging wraps to
            // 1; pageIndex 2 and 4 items gives 4 + 4 = 8, which is less than 10, so pageIndex
            // becomes 3.
            fragment.pageIndex = 1;
        } else {
            fragment.pageIndex++;
        }
    }

    @Override
    public void onError(int result, String isEmpty) {
        // Errors reset paging and hide the section, clear visibleFlag and set needReload so the
        // section is marked for another attempt.
        fragment.pageIndex = 1;
        fragment.visibleFlag = false;
        fragment.needReload = true;
        fragment.goodHouseLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetError(int code) {
        fragment.pageIndex = 1;
        fragment.visibleFlag = false;
        fragment.needReload = true;
        fragment.goodHouseLayout.setVisibility(View.GONE);
    }

    @Override
    public void noData(int result) {
        // An empty result resets paging and hides the section but leaves visibleFlag and
        // needReload unchanged.
        fragment.pageIndex = 1;
        fragment.goodHouseLayout.setVisibility(View.GONE);
    }
}
