/*
 * Fills the good house section of MainRentHouseFragment from one page of results and advances the
 * paging counter. The recycler height is set for one or two rows. The grid and adapter are built
 * once, and later pages only replace the items. The more link and the change button are shown only
 * when a more URL exists. pageIndex is the page counter; it wraps back to 1 after the last page or
 * on any failure, and a failure also hides the section.
 */
package com.valmevan.app.ui.main;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.main.GoodHouseAdapter;
import com.valmevan.app.bean.HomeData;
import com.valmevan.app.net.NetCallback;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;
import com.valmevan.app.view.recycleview.SpaceItemDecoration;

class RentHouseListCallback extends NetCallback {
    final MainRentHouseFragment fragment;

    RentHouseListCallback(final MainRentHouseFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void getData(Object data, boolean fromCache) {
            HomeData.GoodHouseBean goodHouseBean = (HomeData.GoodHouseBean) data;
            showHouseList(goodHouseBean, fromCache);
        }

    public void showHouseList(HomeData.GoodHouseBean goodHouseBean, boolean fromCache) {
        fragment.goodHouseLayout.setVisibility(View.VISIBLE);
        // The grid has two columns, so up to 2 items fit one row at 115dp and more items need two
        // rows at 230dp. For example, 3 items get 230dp.
        if (Integer.valueOf(goodHouseBean.getList().size()) <= 2) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(fragment.getActivity(), 115));
            fragment.goodHouseRecycler.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dipToPx(fragment.getActivity(), 230));
            fragment.goodHouseRecycler.setLayoutParams(linearParams);
        }

        // Layout manager, decoration and adapter are set up only once per view. Later pages only
        // swap the items, so the spacing decoration is never added twice.
        if (fragment.goodHouseRecycler.getAdapter() == null) {
            // The two columns here match the height rule above; SpaceItemDecoration is given 10.
            fragment.goodHouseRecycler.setLayoutManager(new GridLayoutManagerForScrollView(fragment.getActivity(), 2));
            fragment.goodHouseRecycler.addItemDecoration(new SpaceItemDecoration(10));
            // The first adapter takes its list from goodHouseBean.
            fragment.goodHouseAdapter = new GoodHouseAdapter(goodHouseBean.getList(), fragment.getActivity());
            fragment.goodHouseRecycler.setAdapter(fragment.goodHouseAdapter);
            // Taps on the first four positions record click codes 60 to 63, and later positions
            // record nothing. Every tap then opens the item URL in a web view with code 128 and
            // haveGoodHouseTitle.
            fragment.goodHouseAdapter.setOnItemClickListener((item,view)->{
                    // getChildAdapterPosition gives the adapter position of the tapped view, not
                    // its index among the visible children.
                    switch (fragment.goodHouseRecycler.getChildAdapterPosition(view)) {
                        case 0:
                            fragment.clickCollect.record(60);
                            break;
                        case 1:
                            fragment.clickCollect.record(61);
                            break;
                        case 2:
                            fragment.clickCollect.record(62);
                            break;
                        case 3:
                            fragment.clickCollect.record(63);
                            break;
                        default:
                            break;
                    }
                    String url = item.getUrl();
                    fragment.openWebView(128, url, fragment.haveGoodHouseTitle);
            });
        } else {
            //刷新数据
            if (fragment.goodHouseAdapter != null) {
                // If the recycler already has an adapter but goodHouseAdapter is null, the new
                // items are not shown.
                fragment.goodHouseAdapter.setItems(goodHouseBean.getList());
            }
        }
        // 更多 刷新事件
        RelativeLayout rl = (RelativeLayout) fragment.goodHouseLayout.findViewById(R.id.rl_change);
        TextView tvMore = (TextView) fragment.goodHouseLayout.findViewById(R.id.tv_more);
        if (TextUtils.isEmpty(goodHouseBean.getMoreUrl())) {
            rl.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            // The lambda captures this call's goodHouseBean, so the link opens the more URL from
            // the page that set it.
            tvMore.setOnClickListener((view) -> {
                    fragment.openWebView(128, goodHouseBean.getMoreUrl(), fragment.haveGoodHouseTitle);
                    fragment.clickCollect.record(186);
            });

            rl.setOnClickListener((view) -> {
                    // The change button asks the fragment for another page. By the time it is
                    // tapped, pageIndex has already been advanced by the step below.
                    fragment.loadGoodHouse();
            });
        }
        //可刷新
        if (Integer.valueOf(goodHouseBean.getCount()) <= (fragment.pageIndex - 1) * 4 + goodHouseBean.getList().size()) {
            fragment.pageIndex = 1;
        } else {
            fragment.pageIndex++;
        }
    }

        @Override
        public void onError(int error, String msg) {
            // A failed page resets paging to the first page and hides the whole section, as do the
            // network error and no-data paths below.
            fragment.pageIndex = 1;
            fragment.goodHouseLayout.setVisibility(View.GONE);
        }

        @Override
        public void onNetError(int error) {
            fragment.pageIndex = 1;
            fragment.goodHouseLayout.setVisibility(View.GONE);
        }

        @Override
        public void noData(int error) {
            fragment.goodHouseLayout.setVisibility(View.GONE);
            fragment.pageIndex = 1;
        }
    }
