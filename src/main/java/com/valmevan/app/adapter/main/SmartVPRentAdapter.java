/*
 * Pager adapter that renders each rent smart-selection history as a card page, with the same
 * layout and criteria grid as the second-hand pager but with tags built from tag names and rent
 * type. An empty list yields one page with a generated default card, and getRentHouse returns the
 * same kind of default. Taps on grid cells go to RentItemClickListener, which reads this adapter's
 * package-visible contextRef and collectUtils. setRentList refills the shared list and forces
 * pages to be rebuilt through forceRefreshCount.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.TagView;
import com.valmevan.app.view.recycleview.GridLayoutManagerForScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 租房智能选房 viewpager
 */
public class SmartVPRentAdapter extends PagerAdapter {

    /**
     * Read directly by RentItemClickListener; get() returns null once the context has been
     * collected.
     */
    WeakReference<Context> contextRef;
    private LayoutInflater inflater;
    /**
     * The same list object passed in; setRentList clears and refills it, so the caller sees the
     * change.
     */
    private List<RentSearchHistory> rentList;
    /**
     * Count of pending getItemPosition calls that answer POSITION_NONE after a data change.
     */
    private int forceRefreshCount = 0;
    private int mode;
    CollectUtills collectUtils;

    public SmartVPRentAdapter(List<RentSearchHistory> list, Context context, int mode) {
        rentList = list;
        this.mode = mode;
        this.mode = mode;
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        // Built from the weak reference right after it is created, so it receives the
        // constructor's context.
        collectUtils = new CollectUtills(contextRef.get());
    }

    @Override
    public int getCount() {
        // An empty list still yields one page. instantiateItem fills that page with
        // createDefaultRentHouse.
        return rentList.size() == 0 ? 1 : rentList.size();
    }

    /**
     * When true, every page shows the recommend badge and real histories get default display names
     * written into them.
     */
    private boolean showRecommend;

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Fresh placeholder per call; cardid -1 drives the badge, and buildarea 70,90 and room 2 match
     * the 70-90m² and 二室 labels.
     */
    public RentSearchHistory createDefaultRentHouse() {
        RentSearchHistory rentHouse = new RentSearchHistory();
        rentHouse.setCardid(-1);
        rentHouse.setPrice(""); //不限
        rentHouse.setBuildarea("70,90");
        rentHouse.setRoom("2");
        rentHouse.setSqids("");
        fillDefaultFields(rentHouse);
        return rentHouse;
    }

    /**
     * Writes only labels, leaving the query values of a real history intact.
     */
    private void fillDefaultFields(RentSearchHistory rentHouse) {
        rentHouse.setPricename("不限");
        rentHouse.setBuildareaname("70-90m²");
        rentHouse.setRoomName("二室");
        rentHouse.setSqNames("不限");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_smart_choice_house, null);
        RentSearchHistory rentHouse;
        if (showRecommend) {
            if (rentList == null || rentList.size() == 0) {
                rentHouse = createDefaultRentHouse();
            } else {
                rentHouse = rentList.get(position);
                // Changes the history object held in rentList, so the overwritten labels persist
                // after showRecommend is cleared.
                fillDefaultFields(rentHouse);
            }
            view.findViewById(R.id.iv_recommend).setVisibility(View.VISIBLE);
        } else {
            // Without showRecommend, an empty list shows the default card on its single page.
            rentHouse = rentList.size() == 0 ? createDefaultRentHouse() : rentList.get(position);
            // The badge follows cardid: -1, as createDefaultRentHouse sets it, shows it, and any
            // other id hides it.
            if (rentHouse.getCardid() == -1) {
                view.findViewById(R.id.iv_recommend).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.iv_recommend).setVisibility(View.GONE);
            }
        }
        TagView tagView = (TagView) view.findViewById(R.id.gv_tag);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_choice_item);
        List<String> contendList = new ArrayList<>();
        //初始化数据
        contendList.add(TextUtils.isEmpty(rentHouse.getPricename()) ? "不限" : rentHouse.getPricename());
        contendList.add(TextUtils.isEmpty(rentHouse.getBuildareaname()) ? "不限" : rentHouse.getBuildareaname());
        contendList.add(TextUtils.isEmpty(rentHouse.getRoomName()) ? "不限" : rentHouse.getRoomName());
        // item type flags: 2 = location, 4 = metro
        int type = 0;
        // mode sets the starting bit: 2 gives 1, while 1 or any other value gives 0.
        if (mode == 1) {
            type = 0;
        } else if (mode == 2) {
            type = 1;
        }
        //根据接口数据添加的东西
        if (!TextUtils.isEmpty(rentHouse.getSqNames()) || !TextUtils.isEmpty(rentHouse.getDistrictnames())) {
            String str = "";
            if (!TextUtils.isEmpty(rentHouse.getSqNames())) {
                str = rentHouse.getSqNames();
            }
            if (!TextUtils.isEmpty(rentHouse.getDistrictnames())) {
                str = str + "\n" + rentHouse.getDistrictnames();
            }
            contendList.add(str);
            type |= 2;
        }

        // The metro cell puts the line name, a space, then the station name.
        if (!TextUtils.isEmpty(rentHouse.getStationName()) || !TextUtils.isEmpty(rentHouse.getLineName())) {
            String str = "";
            if (!TextUtils.isEmpty(rentHouse.getLineName())) {
                str = rentHouse.getLineName() + " ";
            }
            contendList.add(!TextUtils.isEmpty(rentHouse.getStationName()) ? str + rentHouse.getStationName() : str);
            type |= 4;
        }
        // Pads the grid with one 不限 cell when neither location nor metro was present; type starts
        // at 0 or 1, so one pass reaches at least 2. E.g. mode 1 with neither gives type 0
        // becoming 2 and four cells.
        while (type < 2) {
            type |= 2;
            contendList.add("不限");
        }
        SmartItemAdapter adapter = new SmartItemAdapter(contendList, contextRef.get(), type);
        // Each page gets its own listener bound to this page's history.
        adapter.setOnItemClickListener(new RentItemClickListener(this, rentHouse));
        recyclerView.setLayoutManager(new GridLayoutManagerForScrollView(contextRef.get(), 2));
        recyclerView.setAdapter(adapter);
        //设置标签
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(rentHouse.getTagNames())) {
            // Commas count as separators too: "a,b  c" becomes "a b c" and then three tags.
            list.addAll(Arrays.asList(rentHouse.getTagNames().replaceAll(",", " ").replaceAll(" {1,}", " ").split(" ")));
        }
        // Rent type names win; only when they are empty are the rent type codes mapped, 1 to 整租
        // and 2 to 合租, with any other code skipped.
        if (!TextUtils.isEmpty(rentHouse.getRenttypename())) {
            list.addAll(Arrays.asList(rentHouse.getRenttypename().split(" ")));
        } else if (!TextUtils.isEmpty(rentHouse.getRentType())) {
            for (String tag : rentHouse.getRenttype().split(" ")) {
                if (tag.equals("1")) {
                    list.add("整租");
                } else if (tag.equals("2")) {
                    list.add("合租");
                }
            }
        }
        // Visibility depends on the built list rather than on which fields were present.
        if (list.size() > 0) {
            view.findViewById(R.id.tv_no_tag).setVisibility(View.GONE);
            tagView.setVisibility(View.VISIBLE);
            tagView.setAdapter(new ArrayAdapter(contextRef.get(),
                    R.layout.item_main_grid_tag, R.id.tv_item, list));
        } else {
            tagView.setVisibility(View.GONE);
            view.findViewById(R.id.tv_no_tag).setVisibility(View.VISIBLE);
        }
        container.addView(view);
        return view;
    }

    public RentSearchHistory getRentHouse(int position) {
        // An empty list gives a new placeholder on each call, not the object shown on the page.
        return (rentList == null || rentList.size() == 0) ? createDefaultRentHouse() : rentList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set after the data changed, so with four histories the next four getItemPosition calls
        // return POSITION_NONE and ViewPager re-creates those pages.
        forceRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (forceRefreshCount > 0) {
            forceRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view itself is the key returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Refills the existing list in place, then triggers the forced rebuild.
     */
    public void setRentList(List<RentSearchHistory> housesList) {
        rentList.clear();
        rentList.addAll(housesList);
        notifyDataSetChanged();
    }
}
