/*
 * Binds each viewing order in a list to a booking-cart row: a status badge, which of four header
 * sections are visible, a horizontal gallery of the order's houses, the viewing date, and the
 * broker's name, shop, avatar and contact buttons. bindView reuses or inflates the row and passes
 * it to bindItem, which reads the item at that position and sets click handlers that open booking
 * detail, review, confirmation, agent detail, dialing or chat. The open* helpers pack a Bundle and
 * start an activity through the adapter's context, which must be a BaseActivity for their casts to
 * work. Any exception during binding is printed, and the row keeps whatever was bound before it.
 */
package com.valmevan.app.adapter.showing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.vo.BrokerInfo;
import com.valmevan.app.vo.OrderList;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.showing.ShowingHouseBookingDetailActivity;
import com.valmevan.app.ui.showing.ShowingHouseValuationActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.utils.yfxmd.CollectUtills;

import java.util.List;

public class ShowingHouseCartAdapter extends ListBaseAdapter<OrderList.OrderItem> {

    private OrderFilter filter = OrderFilter.UnFinished;
    private int mode = 0;
    /**
     * Holds the same Context passed to the base class; the gallery's layout manager and adapter
     * are built from it.
     */
    private Context context5;

    public enum OrderFilter {
        UnFinished, Finished, All
    }


    public void setFilter(OrderFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns the very list the adapter binds from, not a copy, so changes made through it show up
     * in later binds.
     */
    public List<OrderList.OrderItem> getItems() {
        return items;
    }

    public ShowingHouseCartAdapter(Context context, List<OrderList.OrderItem> items) {
        super(context, items);
        this.context5 = context;

    }

    public ShowingHouseCartAdapter(Context context, List<OrderList.OrderItem> items, int mode) {
        super(context, items);
        this.context5 = context;

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected View bindView(View convertView, int position) {
        // A recycled row arrives with the previous order's text, visibility and listeners, so
        // bindItem has to set or clear each of them; a new row is inflated without a parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_showing_house_booking_cart, null);
        }
        bindItem(position, convertView);

        return convertView;
    }

    private void bindItem(final int position, final View convertView) {

        // Any exception below, for example a null take-look info, is printed, and the views not
        // yet reached keep their earlier values.
        try {
            View headLine1Layout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_showing_house_cart_head_line1);
            View headLine2Layout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_showing_house_cart_head_line2);
            View headLine3Layout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_showing_house_cart_head_line3);
            View headLine4Layout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_showing_house_cart_head_line4);
            TextView valuationButton = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cart_valuation);
            TextView orderText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_test);
            ImageView iconLine1 = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_cart_head_line1);
            ImageView iconLine3 = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.iv_cart_head_line3);
            TextView agentNameLine1 = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cart_agent_name_line1);
            TextView agentNameLine3 = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cart_agent_name_line3);
            TextView dateText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cart_date);
            TextView typeText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cart_type);
            TextView takeTypeText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_showing_house_booking_taketype);
            TextView shopText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_cart_agent_shop);
    /* 电话按钮 */
            TextView phoneButton = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_phone);
    /* 联系按钮 */
            TextView imButton = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_im);
            TextView statusText = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_status_lin3);
            ImageView progressImage = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.gif_showing_progress);
            Glide.with(context).load(Integer.valueOf(R.drawable.showing_progress)).into(progressImage);

            final OrderList.OrderItem orderItem = items.get(position);
            // The order id and broker id go into tv_test, a debug line the layout keeps hidden.
            orderText.setText("orderId=" + orderItem.getOrdderId() + " brokerid=" + (orderItem.getBrokerInfo() == null ? "null" : orderItem.getBrokerInfo().getBrokerid()));
            // Only take types "1" and "2" set this text; other values clear it.
            if ("1".equals(orderItem.getTakeType())) {
                takeTypeText.setText("正在接单");
            } else if ("2".equals(orderItem.getTakeType())) {
                takeTypeText.setText("正在抢单");
            } else {
                takeTypeText.setText("");
            }
            // Take type 4 labels the order as a broker invitation; every other value, including 1
            // and 2, labels it as the user's own booking.
            if ("4".equals(orderItem.getTakeType())) {
                statusText.setText("经纪人邀请");
            } else {
                statusText.setText("我的预约");
            }


            // Each status sets the badge text and color and the visibility of the four header
            // sections. A status outside 1 to 8 matches no case and changes none of them, while a
            // null status makes the String switch throw into the catch below.
            switch (orderItem.getOrderStatus()) {
                case "1": {
                    typeText.setText("待处理");
                    typeText.setBackgroundColor(Color.parseColor("#efc01c"));

                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.GONE);
                    headLine4Layout.setVisibility(View.GONE);
                }
                break;
                case "2": {
                    typeText.setText("待接单");
                    typeText.setBackgroundColor(Color.parseColor("#efc01c"));
                    headLine1Layout.setVisibility(View.VISIBLE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.GONE);
                    headLine4Layout.setVisibility(View.GONE);

                }
                break;
                case "3": {
                    typeText.setText("待看房");
                    typeText.setBackgroundColor(Color.parseColor("#efc01c"));
                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.VISIBLE);
                    headLine4Layout.setVisibility(View.GONE);
                }
                break;
                case "4": {
                    typeText.setText("已取消");
                    // Cancelled (4) and failed (7) use #a1a2a4; every other status uses #efc01c.
                    typeText.setBackgroundColor(Color.parseColor("#a1a2a4"));
                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.VISIBLE);
                    headLine4Layout.setVisibility(View.GONE);
                }
                break;
                case "5": {
                    typeText.setText("待评价");
                    typeText.setBackgroundColor(Color.parseColor("#efc01c"));
                    // headLine4Layout is shown only for statuses 5 and 8, which are also the only
                    // cases that set valuationButton's text and handler.
                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.VISIBLE);
                    headLine4Layout.setVisibility(View.VISIBLE);

                    valuationButton.setText("评价经纪人");
                    // With a broker, the handler logs event 142 and opens the review screen,
                    // sending an empty or null order id as 0. Without a broker, it only shows the
                    // no-info toast.
                    valuationButton.setOnClickListener(v -> {
                        if (orderItem.getBrokerInfo() != null) {
                            new CollectUtills(context).collectEvent(142);
                            openValuation(AppUtils.isEmptyOrNull(orderItem.getOrdderId()) ? 0 : Integer.parseInt(orderItem.getOrdderId()), orderItem.getBrokerInfo(), orderItem.getCityId());
                        } else {
                            AppUtils.showToast(ResourceUtils.getString(context, R.string.no_info_sign));
                        }
                    });
                }
                break;
                case "6": {
                    typeText.setText("已完成");
                    typeText.setBackgroundColor(Color.parseColor("#efc01c"));
                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.VISIBLE);
                    headLine4Layout.setVisibility(View.GONE);
                }
                break;
                case "7": {
                    typeText.setText("失败订单");
                    typeText.setBackgroundColor(Color.parseColor("#a1a2a4"));
                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.VISIBLE);
                    headLine4Layout.setVisibility(View.GONE);
                }
                break;
                case "8": {
                    typeText.setText("待确认");
                    typeText.setBackgroundColor(Color.parseColor("#efc01c"));
                    headLine1Layout.setVisibility(View.GONE);
                    headLine2Layout.setVisibility(View.VISIBLE);
                    headLine3Layout.setVisibility(View.VISIBLE);
                    headLine4Layout.setVisibility(View.VISIBLE);

                    valuationButton.setText("确认看房完成");
                    // Confirming opens the same valuation activity as reviewing; the only
                    // difference is the extra tag 1 that openConfirmValuation adds.
                    valuationButton.setOnClickListener(v -> openConfirmValuation(Integer.parseInt(orderItem.getOrdderId()), orderItem.getBrokerInfo(), orderItem.getCityId()));
                }
                break;
            }


            // Header sections 1 to 3 all open this order's booking detail, parsing the id only
            // when tapped; headLine4 gets no handler here.
            headLine1Layout.setOnClickListener(v -> openBookingDetail(Integer.parseInt(orderItem.getOrdderId()), orderItem.getCityId()));

            headLine2Layout.setOnClickListener(v -> openBookingDetail(Integer.parseInt(orderItem.getOrdderId()), orderItem.getCityId()));

            headLine3Layout.setOnClickListener(v -> openBookingDetail(Integer.parseInt(orderItem.getOrdderId()), orderItem.getCityId()));


            RecyclerView recyclerView = (RecyclerView) ViewHolderUtils.findCachedView(convertView, R.id.booking_house_recycleview);
            // A new horizontal layout manager is set on every bind, replacing the one a recycled
            // row carried.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context5);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // With a null or empty house list the gallery is hidden and its previous adapter stays
            // in place; otherwise a fresh ShowingGalleryAdapter is built from this order's houses.
            if (orderItem.getHouseList() == null || orderItem.getHouseList().size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new ShowingGalleryAdapter(context5, orderItem.getHouseList()));
            }


            String date = DateUtils.truncateToDate(orderItem.getTakeLookInfo().getTakeLookTime());
            String week = DateUtils.getWeekdayNameFromString(date);
            // Only the exact block 8:00-21:00 becomes 全天 (all day); any other block, such as
            // 9:00-12:00, is shown as given.
            String block = "8:00-21:00".equals(orderItem.getTakeLookInfo().getTakeLookBlock()) ? "全天" : orderItem.getTakeLookInfo().getTakeLookBlock();
            // The line reads month-day, weekday and block, joined by single spaces.
            dateText.setText(DateUtils.formatChineseMonthDay(date) + " " + week + " " + block);

            BrokerInfo broker = orderItem.getBrokerInfo();
            if (broker != null) {
                /* 设置电话按钮图标*/
                Drawable phoneImage = context.getResources().getDrawable(R.mipmap.phone);
                // setCompoundDrawables draws with the drawable's own bounds, which start empty, so
                // they are set to its minimum size first or the icon would not show.
                phoneImage.setBounds(0, 0, phoneImage.getMinimumWidth(), phoneImage.getMinimumHeight());
                phoneButton.setCompoundDrawables(phoneImage, null, null, null);
    /* 设置联系按钮图标*/
                Drawable infoImage = context.getResources().getDrawable(R.mipmap.information);
                infoImage.setBounds(0, 0, infoImage.getMinimumWidth(), infoImage.getMinimumHeight());
                imButton.setCompoundDrawables(infoImage, null, null, null);

                agentNameLine1.setText(broker.getBname());
                agentNameLine3.setText(broker.getBname());
                // An empty or null sqname shows the shop name alone; otherwise both are joined by
                // a space, so sqname A and shopname B give "A B".
                if (TextUtils.isEmpty(broker.getSqname())) {
                    shopText.setText(broker.getShopname());
                } else {
                    shopText.setText(broker.getSqname() + " " + broker.getShopname());
                }

                ImagePreset.AGENT.displayImageCircle(iconLine1, broker.getBrokerimg());
                ImagePreset.AGENT.displayImageCircle(iconLine3, broker.getBrokerimg());

                phoneButton.setOnClickListener(v -> {
                    // A job_leave of "0" shows the job_leave_off_sign toast instead of dialing;
                    // any other value dials the broker's mobile.
                    if (broker.getJob_leave().equals("0")) {
                        AppUtils.showToast(ResourceUtils.getString(context, R.string.job_leave_off_sign));
                    } else {
                        AppUtils.dialPhone(context, broker.getMobile());
                    }
                });
                imButton.setOnClickListener(v -> {

                    if (broker.getJob_leave().equals("0")) {
                        AppUtils.showToast(ResourceUtils.getString(context, R.string.job_leave_off_sign));
                    } else {
                        // Chat requires login: a logged-out user is sent to LoginActivity instead.
                        // The context must be a BaseActivity for this cast.
                        if (((BaseActivity) context).isLoggedIn()) {
                            // UserManager.refresh() runs before startChat on every tap.
                            UserManager.refresh();
                            UserManager.startChat(context, broker.getBrokerid(), broker.getBrokerimg(), broker.getBname(), broker.getMobile(), orderItem.getCityId());
                        } else {
                            ((BaseActivity) context).openActivity(LoginActivity.class);
                        }
                    }
                });

                // Only the headLine3 avatar and name open agent detail; the headLine1 views get no
                // handler here.
                iconLine3.setOnClickListener(v -> openAgentDetail(broker));
                agentNameLine3.setOnClickListener(v -> openAgentDetail(broker));
            } else {
                // A recycled row can still show the previous broker, so names, shop, avatars and
                // the phone, chat and agent-name handlers are cleared here.
                agentNameLine1.setText("");
                agentNameLine3.setText("");
                shopText.setText("");
                ImagePreset.AGENT.displayImageCircle(iconLine1, "");
                ImagePreset.AGENT.displayImageCircle(iconLine3, "");
                phoneButton.setOnClickListener(null);
                imButton.setOnClickListener(null);
                agentNameLine3.setOnClickListener(null);

                /* 设置电话按钮图标*/
                Drawable phoneImage = context.getResources().getDrawable(R.mipmap.grey_phone);
                phoneImage.setBounds(0, 0, phoneImage.getMinimumWidth(), phoneImage.getMinimumHeight());
                phoneButton.setCompoundDrawables(phoneImage, null, null, null);
                /* 设置联系按钮图标*/
                Drawable infoImage = context.getResources().getDrawable(R.mipmap.grey_information);
                infoImage.setBounds(0, 0, infoImage.getMinimumWidth(), infoImage.getMinimumHeight());
                imButton.setCompoundDrawables(infoImage, null, null, null);

                // The avatar gets a toast listener rather than null, so tapping it tells the user
                // there is no broker info.
                iconLine3.setOnClickListener(new NoInfoClickListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the broker's companysid under cityId_key, the same key openBookingDetail uses for the
     * order's city, and passes -1 as the request code.
     */
    private void openAgentDetail(BrokerInfo broker) {
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", broker.getBrokerid());
        bundle.putString("brokerName", broker.getBname());
        bundle.putString("brokerPhone", broker.getMobile());
        bundle.putString("cityId_key", broker.getCompanysid());
        ((BaseActivity) context).openActivityForResultWithExtras(AgentDetail2Activity.class, -1, bundle);
    }

    /**
     * The keys orderId, cityId and broker form the contract with ShowingHouseValuationActivity, so
     * renaming one here means changing what that activity reads. BrokerInfo goes in as a
     * Serializable.
     */
    private void openValuation(int orderId, BrokerInfo brokerInfo, String cityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putString("cityId", cityId);
        bundle.putSerializable("broker", brokerInfo);
        ((BaseActivity) context).openActivityWithExtras(ShowingHouseValuationActivity.class, bundle);
    }


    /**
     * Passes the city under cityId_key, unlike the two valuation helpers, which use cityId.
     */
    private void openBookingDetail(int orderId, String cityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putString("cityId_key", cityId);
        ((BaseActivity) context).openActivityWithExtras(ShowingHouseBookingDetailActivity.class, bundle);
    }

    /**
     * Uses the same extras as openValuation plus tag 1, which is the only thing that tells the
     * activity to confirm completion rather than take a review.
     */
    private void openConfirmValuation(int orderId, BrokerInfo brokerInfo, String cityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("tag", 1);
        bundle.putString("cityId", cityId);
        bundle.putSerializable("broker", brokerInfo);
        ((BaseActivity) context).openActivityWithExtras(ShowingHouseValuationActivity.class, bundle);
    }

}
