/*
 * Pager adapter that turns each second-hand smart-selection history into a card page: a two-column
 * grid of criteria cells (price, area, rooms, then location or metro) plus a tag strip or a no-tag
 * hint. An empty list still yields one page holding a generated default card, and getHouse returns
 * the same kind of default so callers and pages agree. Tapping any criteria cell records event 21
 * and opens HouseConditionActivity with that history and reset flags. New data goes through
 * setHouseList, whose notifyDataSetChanged arms forceRefreshCount so getItemPosition makes
 * ViewPager rebuild pages instead of keeping stale views.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.TagView;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 二手房智能选房 viewpager
 */
public class SmartVPAdapter extends PagerAdapter {

    /**
     * Held weakly so the adapter does not keep the Activity alive; get() returns null once the
     * context has been collected.
     */
    private WeakReference<Context> contextRef;
    private LayoutInflater inflater;
    /**
     * The same list object passed to the constructor; setHouseList clears and refills it in place,
     * so the caller's list changes too.
     */
    private List<SecondHandSmartSelectHistory> houseList;

    /**
     * Number of upcoming getItemPosition calls that should still answer POSITION_NONE.
     */
    private int forceRefreshCount = 0;
    /**
     * Only 1 and 2 are told apart in instantiateItem; any other value is treated like 1.
     */
    private int mode;
    private CollectUtills collectUtils;

    public SmartVPAdapter(List<SecondHandSmartSelectHistory> list, Context context, int mode) {
        this.houseList = list;
        this.mode = mode;
        this.mode = mode;
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        collectUtils = new CollectUtills(context);
    }

    @Override
    public int getCount() {
        // An empty list still yields one page. instantiateItem fills that page with
        // createDefaultHouse.
        return houseList.size() == 0 ? 1 : houseList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * When true every page shows the recommend badge and real histories get their display names
     * overwritten with the defaults.
     */
    private boolean showRecommend;

    /**
     * Builds a fresh placeholder on each call; cardid -1 is what instantiateItem checks to show
     * the badge, and area 70,90 and room 2 match the 70-90m² and 二室 labels set in
     * fillDefaultFields.
     */
    public SecondHandSmartSelectHistory createDefaultHouse() {
        SecondHandSmartSelectHistory house = new SecondHandSmartSelectHistory();
        house.setCardid(-1);
        house.setPrice(""); //不限
        house.setArea("70,90");
        house.setRoom("2");
        house.setSqIds("");
        fillDefaultFields(house);
        return house;
    }

    /**
     * Sets only display names and leaves price, area, room and sqIds alone, so on a real history
     * its query values stay while its labels are replaced.
     */
    private void fillDefaultFields(SecondHandSmartSelectHistory house) {
        house.setPricename("不限");
        house.setBuildareaname("70-90m²");
        house.setRoomName("二室");
        house.setSqNames("不限");
    }

    @Override
    public void notifyDataSetChanged() {
        // Counted after the data changed: with three houses, the next three getItemPosition calls
        // return POSITION_NONE so ViewPager drops and re-instantiates those pages, and later calls
        // fall back to the default answer.
        forceRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter answer is POSITION_UNCHANGED, which would keep old views after
        // the data changed.
        if (forceRefreshCount > 0) {
            forceRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and attached by container.addView at the end of this method.
        View view = inflater.inflate(R.layout.item_smart_choice_house, null);
        SecondHandSmartSelectHistory house;
        if (showRecommend) {
            // An empty list gives the single page counted by getCount; otherwise position indexes
            // the list directly.
            if (houseList == null || houseList.size() == 0) {
                house = createDefaultHouse();
            } else {
                house = houseList.get(position);
                // This mutates the stored history, so its labels stay overwritten even after
                // showRecommend is turned off again.
                fillDefaultFields(house);
            }
            view.findViewById(R.id.iv_recommend).setVisibility(View.VISIBLE);
        } else {
            // Without showRecommend, an empty list shows the default card on its single page.
            house = houseList.size() == 0 ? createDefaultHouse() : houseList.get(position);
            // A cardid of -1, as createDefaultHouse sets it, shows the badge; any other id hides
            // it.
            if (house.getCardid() == -1) {
                view.findViewById(R.id.iv_recommend).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.iv_recommend).setVisibility(View.GONE);
            }
        }
        TagView tagView = (TagView) view.findViewById(R.id.gv_tag);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_choice_item);
        List<String> contendList = new ArrayList<>();
        //初始化数据
        contendList.add(TextUtils.isEmpty(house.getPricename()) ? "不限" : house.getPricename());
        contendList.add(TextUtils.isEmpty(house.getBuildareaname()) ? "不限" : house.getBuildareaname());
        contendList.add(TextUtils.isEmpty(house.getRoomName()) ? "不限" : house.getRoomName());
        // item type flags: 2 = location, 4 = metro
        int type = 0;
        // mode seeds the low bit of type: 1 gives 0, 2 gives 1, other values leave 0.
        if (mode == 1) {
            type = 0;
        } else if (mode == 2) {
            type = 1;
        }
        //根据接口数据添加的东西
        if (!TextUtils.isEmpty(house.getSqNames()) || !TextUtils.isEmpty(house.getDistrictname())) {
            String str = "";
            if (!TextUtils.isEmpty(house.getSqNames())) {
                str = house.getSqNames();
            }
            if (!TextUtils.isEmpty(house.getDistrictname())) {
                if (TextUtils.isEmpty(str)) {
                    str = house.getDistrictname();
                } else {
                    str = str + "\n" + house.getDistrictname();
                }
            }
            contendList.add(str);
            type |= 2;
        }

        // The metro cell puts the line name, a space, then the station, so line "L1" and station
        // "S" give "L1 S".
        if (!TextUtils.isEmpty(house.getStationName()) || !TextUtils.isEmpty(house.getLineName())) {
            String str = "";
            if (!TextUtils.isEmpty(house.getLineName())) {
                str = house.getLineName() + " ";
            }
            contendList.add(!TextUtils.isEmpty(house.getStationName()) ? str + house.getStationName() : str);
            type |= 4;
        }
        // Runs at most once: when neither location nor metro was added, type is 0 or 1, so one 不限
        // cell is appended and bit 2 set. E.g. mode 2 with neither gives type 1 becoming 3 and
        // four cells.
        while (type < 2) {
            type |= 2;
            contendList.add("不限");
        }
        // The context is read through the weak reference at page creation, and SmartItemAdapter
        // receives the type built above.
        SmartItemAdapter adapter = new SmartItemAdapter(contendList, contextRef.get(), type);
        final SecondHandSmartSelectHistory clickedHouse = house;
        // Every cell on this page opens the same history; the tapped cell's data and view are
        // ignored.
        adapter.setOnItemClickListener((data, view1) -> {
            collectUtils.collect(21);
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 1);
            bundle.putSerializable("SecondHandHouseHistoryBean", clickedHouse);
            //重置搜索条件
            bundle.putBoolean("isResetHouseConditionSet", true);
            bundle.putBoolean("isNeedStartHouseListActivity", true);
            ((BaseActivity) contextRef.get()).openActivityForResultWithExtras(HouseConditionActivity.class, -1, bundle);
        });
        // Two columns, so the four or five cells wrap into rows.
        recyclerView.setLayoutManager(new GridLayoutManagerForScrollView(contextRef.get(), 2));
        recyclerView.setAdapter(adapter);
        //设置标签
        if (TextUtils.isEmpty(house.getTagNames())
                && TextUtils.isEmpty(house.getExchangeneedNames())
                && TextUtils.isEmpty(house.getHeadingname())
                && TextUtils.isEmpty(house.getBuildyearname())) {
            tagView.setVisibility(View.GONE);
            view.findViewById(R.id.tv_no_tag).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_no_tag).setVisibility(View.GONE);
            tagView.setVisibility(View.VISIBLE);
            List<String> list = new ArrayList<>();
            // Tags keep the order heading, tag names, exchange needs, build year, each split on
            // single spaces, so "a b" gives two tags.
            if (!TextUtils.isEmpty(house.getHeadingname())) {
                list.addAll(Arrays.asList(house.getHeadingname().split(" ")));
            }
            if (!TextUtils.isEmpty(house.getTagNames())) {
                list.addAll(Arrays.asList(house.getTagNames().split(" ")));
            }
            if (!TextUtils.isEmpty(house.getExchangeneedNames())) {
                list.addAll(Arrays.asList(house.getExchangeneedNames().split(" ")));
            }
            if (!TextUtils.isEmpty(house.getBuildyearname())) {
                list.addAll(Arrays.asList(house.getBuildyearname().split(" ")));
            }
            tagView.setAdapter(new ArrayAdapter(contextRef.get(),
                    R.layout.item_main_grid_tag, R.id.tv_item, list));
        }
        container.addView(view);
        return view;
    }

    /**
     * With an empty list each call builds a new placeholder, holding the same default values as
     * the page's card but a different object.
     */
    public SecondHandSmartSelectHistory getHouse(int position) {
        return (houseList == null || houseList.size() == 0) ? createDefaultHouse() : houseList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    /**
     * Copies into the existing list rather than replacing the reference, then rebuilds pages
     * through notifyDataSetChanged.
     */
    public void setHouseList(List<SecondHandSmartSelectHistory> housesList) {
        houseList.clear();
        houseList.addAll(housesList);
        notifyDataSetChanged();
    }
}
