/*
 * Shows an agent's second-hand and rental listings as two stacked sections inside a scroll view,
 * with each section holding a two-column grid. The arguments read in onCreate decide which lists
 * are requested in onCreateView or later through setBroker: both lists when sourceType is 0, only
 * rentals when it is 1, and nothing for any other value or an empty broker id. Each request goes
 * through ApiClient, and its callback object receives this fragment. The loaded data reaches
 * showSecondHouses or showRentalHouses, which pair the entries into rows for the adapters and show
 * or hide each section. The shared divider line is kept visible only while both sections are
 * visible.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.AgentPageData;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人信息界面中，二手房，出租Fragment
 * 无sourceType时，显示二手房和租房，0显示二手房和出租，1只显示出租
 */
public class AgentDetailHouseFragment extends BaseFragment {
    // 二手房 相关控件
    private RelativeLayout secondHeaderLayout;    // 二手房的header
    private TextView secondMoreText;        // 二手房更多
    private LinearLayout secondLayout;// 二手房

    private ScrollView scrollView;

    // 出租 相关控件
    private LinearLayout rentLayout;

    /**
     * The divider between the two sections, so both the second-hand and the rental show/hide paths
     * write to it.
     */
    private View dividerLine;// 二手房 下面的 横线
    private View rentalLine;
    private View secondLine;
    private RelativeLayout rentalHeaderLayout;
    private TextView rentalMoreText;
    RelativeLayout rentalEmptyLayout;// 出租 暂无数据

    RecyclerView rentalRecycler;
    RecyclerView secondRecycler;
    RelativeLayout secondEmptyLayout;

    UniversalAdapter rentalAdapter;
    UniversalAdapter secondAdapter;
    /**
     * Row models handed to the adapters, where each row holds up to two listings; they are rebuilt
     * on every load.
     */
    private List<SecondHandRow> secondItems;
    private List<RentalRow> rentalItems;

    private RelativeLayout emptyLayout;// 二手房 出租 统一的 无数据 布局
    String brokerId;
    String cityId;
    /**
     * 注意，这个标识，1 表示 只显示出租房
     * 没有值，表示 显示二手房，和 出租房 ，默认如此，包含0，显示二手房，和 出租房
     */
    private int sourceType = 0;


    /**
     * Assumes the fragment was created with an arguments Bundle, because getArguments() is
     * dereferenced directly. A missing flag key makes getInt return 0, which selects both lists.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        brokerId = bundle.getString("brokerId");
        cityId = bundle.getString("cityId_key", Constants.SUCCESS_CODE);
        sourceType = bundle.getInt(Constants.AGENT_DETAIL_SHOW_FLAG_KEY);
    }

    private int displayMode = 0;

    /**
     * bindViews must run before any load starts, because the load results write into the
     * recyclers, adapters and layouts that it assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_detail_house, null);

        // 绑定view
        bindViews(view);
        // 判断加载哪个产品
        if (!AppUtils.isEmptyOrNull(brokerId)) {
            if (sourceType == 0) {
                loadSecondHouses();
                loadRentalHouses();
            } else if (sourceType == 1) {
                loadRentalHouses();
            }
        }

        return view;
    }


    /**
     * 绑定布局view
     */
    private void bindViews(View view) {

        scrollView = (ScrollView) view.findViewById(R.id.snap_scroll);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty);


        // 二手房
        secondHeaderLayout = (RelativeLayout) view.findViewById(R.id.layout_1);
        secondLine = view.findViewById(R.id.line_1);
        dividerLine = view.findViewById(R.id.line_2);
        rentalLine = view.findViewById(R.id.line_3);
        // 二手房列表
        secondRecycler = (RecyclerView) view.findViewById(R.id.recycler_second_house);
        secondEmptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty_1);
        secondMoreText = (TextView) view.findViewById(R.id.tv_agent_house_more_1);
        // The list is created before setupSecondList so that the adapter is built over a non-null
        // list.
        secondItems = new ArrayList<SecondHandRow>();
        setupSecondList();

        secondMoreText.setOnClickListener(new SaleHouseMoreClickListener(this));

        // 出租
        rentalItems = new ArrayList<RentalRow>();

        rentalRecycler = (RecyclerView) view.findViewById(R.id.recycler_rental);
        rentalHeaderLayout = (RelativeLayout) view.findViewById(R.id.layout_2);
        rentalEmptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty_2);
        rentalMoreText = (TextView) view.findViewById(R.id.tv_agent_house_more_2);
        setupRentalList();
        rentalMoreText.setOnClickListener(new RentHouseMoreClickListener(this));

        rentLayout = (LinearLayout) view.findViewById(R.id.ll_rent_layout);
        secondLayout = (LinearLayout) view.findViewById(R.id.ll_second_layout);
    }

    /**
     * When the page becomes visible while nested in a parent fragment, focus moves to the scroll
     * view; scrollView is only set once onCreateView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (getParentFragment() != null) {
                scrollView.requestFocus();
            }
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /***
     * 初始化二手房 列表
     */
    private void setupSecondList() {
        // Adapter and layout manager both receive this fragment alongside the activity.
        secondAdapter = new SecondHandHouseAdapter(this, secondItems, getActivity());
        SecondHandLayoutManager layoutManager = new SecondHandLayoutManager(this, getActivity());
        secondRecycler.setLayoutManager(layoutManager);
        secondRecycler.setAdapter(secondAdapter);
    }

    /***
     * 初始化出租 列表
     */
    private void setupRentalList() {
        rentalAdapter = new RentalHouseAdapter(this, rentalItems, getActivity());
        RentalLayoutManager layoutManager = new RentalLayoutManager(this, getActivity());
        rentalRecycler.setLayoutManager(layoutManager);
        rentalRecycler.setAdapter(rentalAdapter);
    }

    /**
     * Switches between four layouts: 0 shows only the shared empty layout, 1 shows only the rental
     * section, 2 shows only the second-hand section, and 3 shows both with the divider.
     */
    private void showSection(int section) {
        switch (section) {
            case 0:
                // 无数据
                emptyLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);

                viewHelper.onEmpty();


                break;
            case 1:
                emptyLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                // dividerLine is set twice in this case, and the later GONE is the value that
                // stays.
                dividerLine.setVisibility(View.VISIBLE);

                rentalHeaderLayout.setVisibility(View.VISIBLE);
                rentalLine.setVisibility(View.VISIBLE);
                rentalRecycler.setVisibility(View.VISIBLE);

                secondHeaderLayout.setVisibility(View.GONE);
                secondLine.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                secondRecycler.setVisibility(View.GONE);
                break;
            case 2:
                emptyLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                secondHeaderLayout.setVisibility(View.VISIBLE);
                secondLine.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                secondRecycler.setVisibility(View.VISIBLE);

                // This later GONE overrides the VISIBLE set a few lines above, so the divider
                // stays hidden when only the second-hand list shows.
                dividerLine.setVisibility(View.GONE);
                rentalHeaderLayout.setVisibility(View.GONE);
                rentalLine.setVisibility(View.GONE);
                rentalRecycler.setVisibility(View.GONE);

                break;
            case 3:
                emptyLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                secondHeaderLayout.setVisibility(View.VISIBLE);
                secondLine.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                secondRecycler.setVisibility(View.VISIBLE);

                dividerLine.setVisibility(View.VISIBLE);
                rentalHeaderLayout.setVisibility(View.VISIBLE);
                rentalLine.setVisibility(View.VISIBLE);
                rentalRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An empty cityId gets the same default as in onCreate. The lists reloaded follow
     * sourceType, as in onCreateView.
     */
    public void setBroker(String brokerId, String cityId) {
        this.brokerId = brokerId;
        this.cityId = cityId;
        if (AppUtils.isEmptyOrNull(cityId)) {
            this.cityId = Constants.SUCCESS_CODE;
        }
        // 判断加载哪个
        if (!AppUtils.isEmptyOrNull(this.brokerId)) {
            if (sourceType == 0) {
                loadSecondHouses();
                loadRentalHouses();
            } else if (sourceType == 1) {
                loadRentalHouses();
            }
        }
    }


    /***
     * 加载 二手房 列表
     */
    private void loadSecondHouses() {
        // Fetches the second-hand listings for the current cityId and brokerId, passing an empty
        // fourth argument. The reply goes to a SecondHandListCallback that holds this fragment.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getWebHouseList(cityId, Constants.API_VERSION, brokerId, ""))
                .execute(new SecondHandListCallback(this), getActivity());
    }

    /***
     * 加载 出租 列表
     */
    private void loadRentalHouses() {
        // Same request shape as loadSecondHouses, but it fetches rentals and hands the reply to a
        // RentalListCallback.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getRentWebHouseList(cityId, Constants.API_VERSION, brokerId, ""))
                .execute(new RentalListCallback(this), getActivity());
    }

    // 二手房部分，显示或者隐藏
    void setSecondSectionHidden(boolean isHidden) {
        // Hiding either section always hides the divider. Showing a section turns the divider on
        // only if the other section is already visible, so whichever of the two asynchronous loads
        // arrives second brings the divider back.
        if (isHidden) {
            secondLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            secondLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(rentLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    // 租房部分 显示或者隐藏
    final void setRentalSectionHidden(boolean isHidden) {
        if (isHidden) {
            rentLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            rentLayout.setVisibility(View.VISIBLE);
            // Mirror of setSecondSectionHidden: the divider follows the visibility of the
            // second-hand layout.
            dividerLine.setVisibility(secondLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /*****
     * 显示二手房 列表
     * @param secondData
     */
    void showSecondHouses(AgentPageData secondData) {
        // A null page or an empty list hides the whole second-hand section. getList() is assumed
        // non-null whenever the page itself is non-null.
        if (secondData != null && secondData.getList().size() >= 1) {
            setSecondSectionHidden(false);
            if (secondItems == null) {
                secondItems = new ArrayList<SecondHandRow>();
            }

            secondEmptyLayout.setVisibility(View.GONE);
            secondRecycler.setVisibility(View.VISIBLE);

            // The "more" text is shown only when there are exactly 4 entries, and hidden
            // otherwise.
            if (secondData.getList().size() == 4) {
                secondMoreText.setVisibility(View.VISIBLE);
            } else {
                secondMoreText.setVisibility(View.GONE);
            }

            // The old rows are cleared before rebuilding, so each load replaces the previous
            // content instead of appending to it.
            secondItems.clear();
            secondRecycler.setVisibility(View.VISIBLE);

            // 数据转换
            for (int i = 0; i < (secondData.getList().size() + 1) / 2; i++) {
                // Packs entries two per row. For example, 5 entries give (5+1)/2 = 3 rows holding
                // the entry pairs 0–1 and 2–3, plus entry 4 alone. In that last row the second
                // slot stays null because of the bounds check. Every row stores the total entry
                // count.
                SecondHandRow secondHandRow = new SecondHandRow();
                secondHandRow.setCounts(secondData.getList().size());

                if (secondData.getList().get(i * 2) != null) {
                    secondHandRow.setListBeen_1(secondData.getList().get(i * 2));
                }
                if (i * 2 + 1 < secondData.getList().size() && secondData.getList().get(i * 2 + 1) != null) {
                    secondHandRow.setListBeen_2(secondData.getList().get(i * 2 + 1));
                }

                secondItems.add(secondHandRow);
            }

            secondAdapter.setItems(secondItems);

        } else {
            setSecondSectionHidden(true);
        }
    }

    /***
     * 显示 出租房 列表
     * @param rentData
     */
    void showRentalHouses(ArrayList<RentHouse> rentData) {
        // A null or empty list hides the rental section and leaves the previous rows in the
        // adapter.
        if (rentData == null || rentData.size() < 1) {
            setRentalSectionHidden(true);

        } else {
            setRentalSectionHidden(false);

            rentalEmptyLayout.setVisibility(View.GONE);
            rentalRecycler.setVisibility(View.VISIBLE);

            if (rentalItems == null) {
                rentalItems = new ArrayList<RentalRow>();
            }

            // The "more" text is shown only when there are exactly 4 entries, and hidden
            // otherwise.
            if (rentData.size() == 4) {
                rentalMoreText.setVisibility(View.VISIBLE);
            } else {
                rentalMoreText.setVisibility(View.GONE);
            }

            rentalItems.clear();
            rentalRecycler.setVisibility(View.VISIBLE);

            // 数据 转换
            for (int i = 0; i < (rentData.size() + 1) / 2; i++) {
                // Same pairing as the second-hand list: the entry at index i*2 fills the first
                // slot, and i*2+1 fills the second slot only while it is inside the list.
                RentalRow rentalRow = new RentalRow();
                rentalRow.setCounts(rentData.size());

                if (rentData.get(i * 2) != null) {
                    rentalRow.setBean_1(rentData.get(i * 2));
                }
                if (i * 2 + 1 < rentData.size() && rentData.get(i * 2 + 1) != null) {
                    rentalRow.setBean_2(rentData.get(i * 2 + 1));
                }

                rentalItems.add(rentalRow);

            }

            rentalAdapter.setItems(rentalItems);
        }
    }

    public View getScrollView() {
        return scrollView;
    }

    /**
     * One grid row of the second-hand list, holding the left and right entries and the total count
     * of the loaded list. For an odd count, the second entry is null in the last row.
     */
    class SecondHandRow implements Serializable {

        private AgentPageData.AgentPageEntry listBeen_1;
        private AgentPageData.AgentPageEntry listBeen_2;
        private int counts;

        public AgentPageData.AgentPageEntry getListBeen_1() {
            return listBeen_1;
        }

        public void setListBeen_1(AgentPageData.AgentPageEntry listBeen_1) {
            this.listBeen_1 = listBeen_1;
        }

        public AgentPageData.AgentPageEntry getListBeen_2() {
            return listBeen_2;
        }

        public void setListBeen_2(AgentPageData.AgentPageEntry listBeen_2) {
            this.listBeen_2 = listBeen_2;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

    }

    /**
     * One grid row of the rental list, with the same layout as SecondHandRow but holding RentHouse
     * entries.
     */
    class RentalRow implements Serializable {

        private RentHouse bean_1;
        private RentHouse bean_2;
        private int counts;

        public RentHouse getBean_1() {
            return bean_1;
        }

        public void setBean_1(RentHouse bean_1) {
            this.bean_1 = bean_1;
        }

        public RentHouse getBean_2() {
            return bean_2;
        }

        public void setBean_2(RentHouse bean_2) {
            this.bean_2 = bean_2;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

    }
}
