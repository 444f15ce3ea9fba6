/*
 * Lists agents (BrokerHouseGroup items) as single-choice rows. Each row has a checkbox and a
 * collapsible horizontal strip of that agent's houses. bindView inflates or reuses the row and
 * hands it to bindAgent. bindAgent fills the agent fields, builds a nested
 * ShowingOrderGalleryAdapter with the houses the agent may show placed first, and wires the
 * checkbox. Selection lives in checkedStates, lastCheckedPosition and selectedPosition, which the
 * click handler updates together, while the open flag of each strip lives on the BrokerHouseGroup
 * items and is reset through clearOpenStates at the start of every click; getSelectedItem reads
 * selectedPosition to return the chosen group.
 */
package com.valmevan.app.adapter.showing;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.vo.BrokerHouseGroup;
import com.valmevan.app.vo.BrokerInfo;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 带看预约的经纪人列表适配器，
 * 每个经纪人条目下方可横向滑动显示其房源
 */
public class ShowingBookingAgentAdapter extends ListBaseAdapter<BrokerHouseGroup> {

    /**
     * Maps adapter position to checked state. It is built once in initCheckedStates, so positions
     * added by later setItems calls have no entry and are bound as unchecked.
     */
    public HashMap<Integer, Boolean> checkedStates;
    /**
     * Position that was checked before the current click; its entry is set to false when another
     * box gets checked, so checking one agent unchecks the previous one.
     */
    private int lastCheckedPosition = 0;
    /**
     * Index returned by getSelectedItem. It starts at 0 to match the default check on the first
     * row and becomes -1 when the checked box is cleared.
     */
    private int selectedPosition = 0;
    private Context context4;

    public ShowingBookingAgentAdapter(Context context, List<BrokerHouseGroup> list) {
        super(context, list);
        context4 = context;
    }

    public ShowingBookingAgentAdapter(Context context, List<BrokerHouseGroup> list, int selectDefault) {
        super(context, list);
        context4 = context;
    }

    public List<BrokerHouseGroup> getItems() {
        return items;
    }

    /**
     * Returns null when nothing is selected (-1) or when the list has shrunk below the stored
     * index; e.g. selectedPosition 3 with two items gives null.
     */
    public BrokerHouseGroup getSelectedItem() {
        return (selectedPosition != -1 && selectedPosition < items.size()) ? items.get(selectedPosition) : null;
    }

    @Override
    public void setItems(List<BrokerHouseGroup> list) {
        // initCheckedStates runs after super.setItems so the map is sized from the new items, but
        // only the first call builds it.
        super.setItems(list);
        initCheckedStates();
    }


    private void initCheckedStates() {
        //只初始化一次
        if (checkedStates == null) {
            // With an empty list the loop adds nothing, yet position 0 is still marked true.
            checkedStates = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, false);
            }
            //默认选中第一个
            checkedStates.put(0, true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected View bindView(final View convertView, final int position) {
        View view = null;
        //1.加载布局
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled convertView keeps its cached child views
            // for bindAgent.
            view = inflater.inflate(R.layout.item_showing_house_booking_agents, null);
        } else {
            view = convertView;
        }
        //2.绑定数据
        bindAgent(position, view);
        return view;
    }

    /**
     * 收起所有条目
     */
    private void clearOpenStates() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setOpen(false);
        }
        // Redraws every row so bindAgent hides each strip from the cleared flags.
        notifyDataSetChanged();
    }

    /**
     * 绑定经纪人条目的数据
     *
     * @param position
     */
    private void bindAgent(final int position, View view) {
        // Any exception while binding is printed and swallowed, and the row stays as far as it was
        // filled.
        try {
            /*控件列表*/
            CheckBox cbAgent = (CheckBox) ViewHolderUtils.findCachedView(view, R.id.cb_agent);
            RelativeLayout rvAgentMain = (RelativeLayout) ViewHolderUtils.findCachedView(view, R.id.rv_agent_main);
            TextView tvAgentName = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_agent_name);
            TextView tvAgentShop = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_agent_shop);
            TextView tvAgentAges = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_agent_ages);
            TextView tvAgentAddress = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_agent_address);
            ImageView cimgAgent = (ImageView) ViewHolderUtils.findCachedView(view, R.id.cimg_agent);
            ImageView dot1 = (ImageView) ViewHolderUtils.findCachedView(view, R.id.dot_1);
            ImageView dot2 = (ImageView) ViewHolderUtils.findCachedView(view, R.id.dot_2);
            TextView tvBrokerTakeCount = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_broker_take_count);
            TextView tvShowingHouseBookingSeeableXy = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_showing_house_booking_seeable_xy);
            LinearLayout llItemShowingHouseBookingAgentsHouselayout = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.ll_item_showing_house_booking_agents_houselayout);
            RecyclerView bookingHouseRecycleView = (RecyclerView) ViewHolderUtils.findCachedView(view, R.id.booking_house_recycleview);
            //设置布局的样式为横向滑动
            LinearLayoutManager manager = new LinearLayoutManager(context4);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            bookingHouseRecycleView.setLayoutManager(manager);

            BrokerHouseGroup model = items.get(position);
            //房源列表
            List<SecondHandHouse> houseList = model.getHouseList();
            //经纪人信息
            BrokerInfo brokerOrder = model.getBrokerOrder();

            List<SecondHandHouse> strs = new ArrayList<>();
            List<SecondHandHouse> nomoalSecondHouseBeans = new ArrayList<>();
            List<SecondHandHouse> secondHandHouseBeans = new ArrayList<>();
            //将房源分为该经纪人可带看的和不可带看的
            for (int i = 0; i < houseList.size(); i++) {
                SecondHandHouse secondHandHouseBean = houseList.get(i);
                // A house counts as showable when its id equals one of the comma-separated entries
                // of the agent's houseStrId; e.g. houseStrId "a,b" with houses a, c, b gives strs
                // [a, b] and nomoalSecondHouseBeans [c], shown as a, b, c.
                if (Arrays.asList(brokerOrder.getHouseStrId().split(",")).contains(secondHandHouseBean.getHousesid())) {
                    strs.add(secondHandHouseBean);
                } else {
                    nomoalSecondHouseBeans.add(secondHandHouseBean);
                }
            }
            //可带看的房源排在前面
            secondHandHouseBeans.addAll(strs);
            secondHandHouseBeans.addAll(nomoalSecondHouseBeans);
            // The nested adapter gets the same houseStrId so it can grey out the houses outside it
            // and leave them without a click listener.
            ShowingOrderGalleryAdapter adapter = new ShowingOrderGalleryAdapter(context4, secondHandHouseBeans, brokerOrder.getHouseStrId());
            //给每个经纪人的适配器设置数据
            bookingHouseRecycleView.setAdapter(adapter);
            //将houseStrId转换成数组
            String[] houseStrIds = brokerOrder.getHouseStrId().split(",");
            tvAgentName.setText(brokerOrder.getBname());
            // The counts compare the number of ids with the number of houses; e.g. ids "a,b"
            // against three houses show "可带看2套" and "可带看房源(2 / 3)", while equal counts show
            // "可带看全部".
            if (houseStrIds.length == houseList.size()) {
                tvBrokerTakeCount.setText("可带看全部");
            } else {
                tvBrokerTakeCount.setText("可带看" + houseStrIds.length + "套");
            }
            tvShowingHouseBookingSeeableXy.setText("可带看房源(" + houseStrIds.length + " / " + houseList.size() + ")");
            if (!AppUtils.isEmptyOrNull(brokerOrder.getShopname())) {
                tvAgentShop.setText(brokerOrder.getShopname());
            } else {
                tvAgentShop.setText("");
            }
            if (!AppUtils.isEmptyOrNull(brokerOrder.getNx())) {
                tvAgentAges.setText(brokerOrder.getNx() + "年");
            } else {
                tvAgentAges.setText("");
            }
            if (!AppUtils.isEmptyOrNull(brokerOrder.getSqname())) {
                dot1.setVisibility(View.VISIBLE);
                tvAgentAddress.setText(brokerOrder.getSqname());
            } else {
                tvAgentAddress.setText("");
                dot1.setVisibility(View.GONE);
            }
            ImagePreset.AGENT.displayImageCircle(cimgAgent, brokerOrder.getBrokerimg(), new int[0]);

            //当几个条件有一个为空时，不显示多个点中的一个
            if (AppUtils.isEmptyOrNull(tvAgentAddress.getText().toString())
                    || AppUtils.isEmptyOrNull(tvAgentShop.getText().toString())) {
                dot1.setVisibility(View.GONE);
            }
            if (AppUtils.isEmptyOrNull(tvAgentAges.getText().toString())) {
                dot2.setVisibility(View.GONE);
            } else {
                dot2.setVisibility(View.VISIBLE);
            }

            // Strip visibility first follows the group's open flag; a checked row forces it
            // visible again at the end of this method.
            llItemShowingHouseBookingAgentsHouselayout.setVisibility(model.isOpen() ? View.VISIBLE : View.GONE);
            //checkBox的点击事件
            cbAgent.setOnClickListener(v -> {
                // Every click first collapses all strips and redraws, so only a strip reopened
                // below stays open.
                clearOpenStates();
                CheckBox checkBox = (CheckBox) v;
                boolean isChecked = checkBox.isChecked();
                if (isChecked) {
                    checkedStates.put(lastCheckedPosition, false);
                    //可带看全部房源时不展开房源列表，否则展开
                    if (houseStrIds.length == houseList.size()) {
                        model.setOpen(false);
                    } else {
                        llItemShowingHouseBookingAgentsHouselayout.setVisibility(View.VISIBLE);
                        model.setOpen(true);
                    }

                    notifyDataSetChanged();
                    selectedPosition = position;
                    checkedStates.put(position, true);
                    lastCheckedPosition = position;
                } else {
                    // Clearing the box leaves no selection, so getSelectedItem returns null until
                    // another box is checked.
                    checkedStates.put(position, false);
                    selectedPosition = -1;
                }

            });

            // setChecked does not fire the click listener, so restoring the state here runs none
            // of the selection logic; a missing map entry counts as unchecked.
            cbAgent.setChecked(checkedStates.get(position) == null ? false : checkedStates.get(position));
            // A checked row always shows its strip even when its open flag is false, which covers
            // the default-checked first row.
            if (checkedStates.get(position) != null) {
                if (checkedStates.get(position)) {
                    llItemShowingHouseBookingAgentsHouselayout.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
