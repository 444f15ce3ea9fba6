/*
 * Binds SecondHandHouse items into item_house_list rows. Each row shows a date header with an
 * unread dot, a cover image, a 3D badge, the title, total price, layout, area, orientation,
 * community, unit price and up to four tag labels. listMode chooses the extra state shown: 0 none,
 * 1 listing time, 2 price-change arrow, 3 sale-state marker. Only an adapter built with the
 * executor constructor, which leaves listMode at 0, queues work on that executor. Each bind queues
 * a ReadStatusChecker, whose result comes back through ReadColorApplier, and each click queues a
 * SaveSecondHandHouseTask. A click opens a sold-house screen or a detail screen, or shows a toast
 * for a delisted house, passing the city id remembered in realCityIds.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SecondHandHouseListAdapter extends ListBaseAdapter<SecondHandHouse> {

    //列表展示模式
    private int listMode = 0;

    /**
     * Set only by the String constructor. It always goes into the detail bundle, and when it is
     * non-empty the bundle also carries whouseid.
     */
    private String brokerId;
    //是否使用线程池,true:使用线程池管理
    private boolean useExecutor = false;
    /**
     * Non-null only with the executor constructor, which substitutes a single-thread executor when
     * given null. In that case read checks and saves run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = null;

    /**
     * Keyed by object identity rather than equals, so each list item keeps its own entry. The city
     * id is captured on the first click, before SaveSecondHandHouseTask overwrites the item's
     * cityid with Constants.SUCCESS_CODE. Later clicks therefore still pass the original value.
     */
    private final Map<SecondHandHouse, String> realCityIds = new IdentityHashMap<>();

    public SecondHandHouseListAdapter(Context ctx, List<SecondHandHouse> items) {
        super(ctx, items);
    }

    /**
     * Values other than 1, 2 and 3 hide the time, marker and price-change views. Only 0 also
     * allows the executor work, and this constructor never sets an executor.
     */
    public SecondHandHouseListAdapter(Context ctx, List<SecondHandHouse> items, int listMode) {

        super(ctx, items);
        this.listMode = listMode;
    }

    public SecondHandHouseListAdapter(Context ctx, List<SecondHandHouse> items, String brokerId) {

        super(ctx, items);
        this.brokerId = brokerId;
    }

    /**
     * useExecutor is set true even when null is passed, because the null case is replaced with a
     * new executor just below.
     */
    public SecondHandHouseListAdapter(Context ctx, List<SecondHandHouse> items, ExecutorService executor) {

        super(ctx, items);
        useExecutor = true;
        this.executor = executor;
        if (null == this.executor) {
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    public List<SecondHandHouse> getItems() {
        return items;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected View bindView(View convertView, final int position) {

        // A new row is inflated with a null parent, so the list supplies its layout params. A
        // recycled row is reused as is and fully rewritten by bindItem.
        convertView = (null == convertView) ? inflater.inflate(R.layout.item_house_list, null) : convertView;

        bindItem(position, convertView);

        return convertView;
    }

    /**
     * Every view is rewritten on each bind because a recycled row may still show another house.
     * Any exception is caught and printed, so a bad item leaves its row partly bound rather than
     * stopping the list.
     */
    private void bindItem(int position, View convertView) {
        try {
            final SecondHandHouse house = items.get(position);

            final FrameLayout fl_msg_time = ViewHolderUtils.findCachedView(convertView,
                    R.id.fl_msg_time_houselist_item);

            TextView tv_msg_time = ViewHolderUtils.findCachedView(convertView, R.id.tv_msg_time_houselist_item);

            // The header text is formatChatTime with style 2, or the raw datetime when formatting
            // returns empty. An empty datetime clears the text but keeps the previous compound
            // drawable.
            if (!TextUtils.isEmpty(house.getDatetime())) {
                String timeStr = DateUtils.formatChatTime(house.getDatetime(), 2);

                //已读未读
                if (!TextUtils.isEmpty(house.getReadflag())) {
                    if (house.getReadflag().equals("1")) {//未读
                        Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.bg_msg_unread_shape);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_msg_time.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tv_msg_time.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    tv_msg_time.setCompoundDrawables(null, null, null, null);
                }

                if (!TextUtils.isEmpty(timeStr)) {
                    tv_msg_time.setText(timeStr);
                } else {
                    tv_msg_time.setText(house.getDatetime());
                }
            } else {
                tv_msg_time.setText("");
            }

            // Header visibility depends only on isDateTimeShow. A row can show an empty header
            // when the flag is true but the datetime is empty.
            if (house.isDateTimeShow()) {
                fl_msg_time.setVisibility(View.VISIBLE);
            } else {
                fl_msg_time.setVisibility(View.GONE);
            }

            ImageView iv = ViewHolderUtils.findCachedView(convertView, R.id.iv_houselist_item);
            if (!TextUtils.isEmpty(house.getImgurl())) {
                ImagePreset.INSTANCE.displayImage(iv, house.getImgurl());
            } else {
                iv.setImageResource(R.mipmap.list_defualt);
            }

            //3D看房
            ImageView iv_3d = ViewHolderUtils.findCachedView(convertView, R.id.iv_house_3d_houselist_item);
            // This reads infostateInt before applyHouseState runs, and in modes 1 to 3
            // applyHouseState writes 0 back for unknown states. So an item with an unknown state
            // hides the badge on its first bind in those modes, and passes this check on later
            // binds.
            if (house.getInfostateInt() == 0 && !TextUtils.isEmpty(house.getFlag3d()) && house.getFlag3d().equals("1")
                    && !TextUtils.isEmpty(house.getImg3durl())) {
                iv_3d.setVisibility(View.VISIBLE);
            } else {
                iv_3d.setVisibility(View.GONE);
            }

            TextView tv_title = ViewHolderUtils.findCachedView(convertView, R.id.tv_title_houselist_item);
            tv_title.setText(house.getHousetitle());

            ImageView industry_marking = ViewHolderUtils.findCachedView(convertView, R.id.iv_housestate_dynamichouse);
            TextView tv_time = ViewHolderUtils.findCachedView(convertView, R.id.tv_time_houlist_item);
            TextView tv_pricechange = ViewHolderUtils.findCachedView(convertView, R.id.tv_pricechange_houselist_item);
            TextView tv_totalprice = ViewHolderUtils.findCachedView(convertView, R.id.tv_totalprice_houselist_item);
            // The price goes through AppUtils.formatDecimal with a 万 suffix, so the value is read
            // in units of ten thousand.
            tv_totalprice.setText(AppUtils.formatDecimal(house.getPrice()) + "万");

            TextView tv_housetype = ViewHolderUtils.findCachedView(convertView, R.id.tv_housetype_houselist);
            StringBuffer sb = new StringBuffer();
            // For example, bedroom "3", living room "2" and toilet "1" give "3室2厅1卫". An empty
            // toilet value gives "3室2厅0卫".
            sb.append(house.getBedRoomName() + "室" + house.getLivingRoomName() + "厅");
            if (!TextUtils.isEmpty(house.getToilet())) {
                sb.append(house.getToilet());
                sb.append("卫");
            } else {
                sb.append("0卫");
            }
            tv_housetype.setText(sb.toString());

            TextView tv_area = ViewHolderUtils.findCachedView(convertView, R.id.tv_area_houselist);
            // Each separator dot is tied to the field that follows it. Area controls the dot after
            // house type, orientation controls the dot after area, and business area controls the
            // dot before community.
            TextView tv_dot_housetype = ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_housetype_houselist);
            if (!TextUtils.isEmpty((house.getBuildarea() + ""))) {
                // The area goes through formatPrice and then stripTrailingZeros before the ㎡
                // suffix is added.
                tv_area.setText(AppUtils.stripTrailingZeros(AppUtils.formatPrice(house.getBuildarea())) + "㎡");
                tv_dot_housetype.setVisibility(View.VISIBLE);
            } else {
                tv_area.setText("");
                tv_dot_housetype.setVisibility(View.GONE);
            }

            TextView tv_orientation = ViewHolderUtils.findCachedView(convertView, R.id.tv_orientation_houselist);
            TextView tv_dot_area = ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_area_houselist);
            if (!TextUtils.isEmpty(house.getHeading())) {
                tv_orientation.setText(house.getHeading());
                tv_dot_area.setVisibility(View.VISIBLE);
            } else {
                tv_orientation.setText("");
                tv_dot_area.setVisibility(View.GONE);
            }

            TextView tv_businessarea = ViewHolderUtils.findCachedView(convertView, R.id.tv_businessarea_houselist);
            TextView tv_dot_businessarea = ViewHolderUtils.findCachedView(convertView, R.id.tv_dot_community_houselist);
            TextView tv_community = ViewHolderUtils.findCachedView(convertView, R.id.tv_community_houselist);
            tv_community.setText(house.getCommunityname());

            // The left margin is set in both branches because rows are recycled. It is 6dp when a
            // business area precedes the community, and 0 when the business area is hidden, so the
            // community sits flush left.
            LinearLayout.LayoutParams communityparams = (LinearLayout.LayoutParams) tv_community.getLayoutParams();

            if (!TextUtils.isEmpty(house.getSqname())) {
                tv_businessarea.setText(house.getSqname());
                tv_dot_businessarea.setVisibility(View.VISIBLE);

                communityparams.leftMargin = AppUtils.dipToPx(context, 6);
                tv_community.setLayoutParams(communityparams);

            } else {
                tv_businessarea.setText("");
                tv_dot_businessarea.setVisibility(View.GONE);
                communityparams.leftMargin = 0;
                tv_community.setLayoutParams(communityparams);
            }

            TextView tv_unitprice = ViewHolderUtils.findCachedView(convertView, R.id.tv_unitprice_houselist);
            if (!TextUtils.isEmpty(house.getUnitprice())) {
                // The unit price is truncated, not rounded: "23456.78" shows "23456元/㎡". Text that
                // is not a number shows "0元/㎡" and binding goes on.
                try {
                    tv_unitprice.setText((int) Float.parseFloat(house.getUnitprice()) + "元/㎡");
                } catch (NumberFormatException e) {
                    tv_unitprice.setText("0元/㎡");
                }
            } else {
                tv_unitprice.setText("0元/㎡");
            }

            //特色标签
            LinearLayout tablayout = ViewHolderUtils.findCachedView(convertView, R.id.ll_item_tablayout);
            // Recycled rows keep the tags of the house they last showed. Without clearing them
            // first, new tags would pile up after the old ones.
            tablayout.removeAllViews();

            String[] tagwall = house.getTagwall();
            // Tags are built only when the first entry is non-empty, and the j == 4 break caps
            // them at four. For example, six tags show indices 0 to 3.
            if (tagwall != null && tagwall.length > 0 && !TextUtils.isEmpty(tagwall[0])) {
                int length = tagwall.length;
                for (int j = 0; j < length; j++) {
                    if (j == 4) {
                        break;
                    }
                    TextView tv = new TextView(context);
                    tv.setPadding(AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2), AppUtils.dipToPx(context, 4), AppUtils.dipToPx(context, 2));
                    tv.setGravity(Gravity.CENTER);
                    tv.setSingleLine();
                    tv.setMaxLines(1);
                    tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    tv.setText(tagwall[j]);
                    tv.setTextSize(10);
                    tv.setTextColor(ResourceUtils.getColor(context, R.color.house_tab_txt));
                    tv.setBackgroundColor(ResourceUtils.getColor(context, R.color.bg_house_tab));
                    // The view is added before reading its layout params. A new TextView has none
                    // until LinearLayout.addView gives it defaults, and the
                    // LinearLayout.LayoutParams cast below relies on those.
                    tablayout.addView(tv);

                    if (j != 0) {//第一个不需要margin
                        LinearLayout.LayoutParams tvpParans = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        tvpParans.leftMargin = AppUtils.dipToPx(context, 4);
                        tv.setLayoutParams(tvpParans);
                    }
                }
            }

            // These are the same dot views fetched earlier as tv_dot_area and tv_dot_businessarea,
            // here looked up directly with findViewById.
            TextView tv_dot1 = (TextView) convertView.findViewById(R.id.tv_dot_area_houselist);
            TextView tv_dot2 = (TextView) convertView.findViewById(R.id.tv_dot_community_houselist);


            //根据展现模式判断
            if (listMode == 0) {//不显示行业标注
                tv_time.setVisibility(View.GONE);
                industry_marking.setVisibility(View.GONE);
                tv_pricechange.setVisibility(View.GONE);
            } else if (listMode == 1) {//只显示发布时间
                tv_time.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(house.getListedtime())) {
                    tv_time.setText(house.getListedtime() + "发布");
                } else {
                    tv_time.setVisibility(View.GONE);
                }
                industry_marking.setVisibility(View.GONE);
                tv_pricechange.setVisibility(View.GONE);
                applyHouseState(industry_marking, house, 1, iv, tv_title, tv_housetype, tv_dot_housetype, tv_area,
                        tv_dot1, tv_orientation, tv_pricechange, tv_totalprice, tv_community, tv_dot2,
                        tv_businessarea, tv_unitprice, tablayout);
            } else if (listMode == 2) {//显示价格变化信息
                tv_time.setVisibility(View.GONE);
                industry_marking.setVisibility(View.VISIBLE);
                tv_pricechange.setVisibility(View.VISIBLE);

                // Ratio "1" gives a red up arrow and "2" a green down arrow; anything else hides
                // the price-change view. applyHouseState then recolors the total price: red for
                // states 0 and 1, the stop-sell red for state 2. For states 1 and 2 it also hides
                // the arrow view.
                if (!TextUtils.isEmpty(house.getRatio()) && house.getRatio().equals("1")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.up_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_pricechange.setCompoundDrawables(drawable, null, null, null);
                    tv_pricechange.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                    tv_totalprice.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                } else if (!TextUtils.isEmpty(house.getRatio()) && house.getRatio().equals("2")) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.down_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_pricechange.setCompoundDrawables(drawable, null, null, null);
                    tv_pricechange.setTextColor(ContextCompat.getColor(context, R.color.normal_green));
                    tv_totalprice.setTextColor(ContextCompat.getColor(context, R.color.normal_green));
                } else {
                    tv_pricechange.setVisibility(View.GONE);
                    tv_totalprice.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                }

                applyHouseState(industry_marking, house, 1, iv, tv_title, tv_housetype, tv_dot_housetype, tv_area,
                        tv_dot1, tv_orientation, tv_pricechange, tv_totalprice, tv_community, tv_dot2,
                        tv_businessarea, tv_unitprice, tablayout);
            } else if (listMode == 3) {//显示房源状态
                // In mode 3, the marker's visibility is left entirely to applyHouseState.
                tv_time.setVisibility(View.GONE);
                tv_pricechange.setVisibility(View.GONE);
                applyHouseState(industry_marking, house, 1, iv, tv_title, tv_housetype, tv_dot_housetype, tv_area,
                        tv_dot1, tv_orientation, tv_pricechange, tv_totalprice, tv_community, tv_dot2,
                        tv_businessarea, tv_unitprice, tablayout);
            } else {
                tv_time.setVisibility(View.GONE);
                industry_marking.setVisibility(View.GONE);
                tv_pricechange.setVisibility(View.GONE);
            }

            RelativeLayout rl_item = ViewHolderUtils.findCachedView(convertView, R.id.rl_item_house_list);

            //查询是否已浏览过,更新已读颜色
            if (listMode == 0 && useExecutor && null != executor) {
                executor.execute(new ReadStatusChecker(this,house, tv_title, tv_housetype, tv_area, tv_orientation, tv_businessarea, tv_community, tv_unitprice));
            }

            // A new listener is attached on every bind, so it always captures the house currently
            // shown in this row.
            rl_item.setOnClickListener(v -> {
                if (!realCityIds.containsKey(house)) {
                    realCityIds.put(house, house.getCityid());
                }

                //1.检测是否已经下架
                if (house.getInfostateInt() == 2) {
                    AppUtils.showToast("此房源已经下架，详情可咨询经纪人");
                } else if (house.getInfostateInt() == 1) {
                    Intent intent = new Intent(context, SoldHousingDetailActivity.class);
                    intent.putExtra("hid", house.getHousesid());
                    intent.putExtra("cityId_key", realCityIds.get(house));
                    context.startActivity(intent);
                    ((BaseActivity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("houseBean", house.getHousesid());
                    bundle.putString("cityId_key", realCityIds.get(house));
                    bundle.putString("brokerid", brokerId);
                    if (!AppUtils.isEmptyOrNull(brokerId)) {
                        bundle.putLong("whouseid", house.getWhouseid());
                    }
                    ((BaseActivity) getContext()).openActivityForResultWithExtras(HouseDetail2Activity.class, 0x4600, bundle);
                }


                //房源浏览记录入库
                if (listMode == 0 && useExecutor && null != executor) {
                    // The save is queued after navigation has started. ReadStatusChecker will find
                    // the record on later binds of this row.
                    executor.execute(new SaveSecondHandHouseTask(this, house));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * read == 0 restores normal colors; any other value paints all seven views bg_house_read. When
     * called from ReadColorApplier, title, house type, area and orientation get black, and
     * business area, community and unit price get grey. State colors from applyStateColors are
     * applied only in modes 1 to 3, and these read colors only in mode 0.
     */
    final void setReadColors(TextView tv_dynamichouse_time, TextView tv_title, TextView tv_area, TextView tv_community, TextView tv_nouploadprompt, TextView tv_housetype, TextView tv_unitprice, int read) {
        //已读未读
        if (read == 0) {
            tv_dynamichouse_time.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            tv_title.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            tv_area.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            tv_community.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
            tv_nouploadprompt.setTextColor(ResourceUtils.getColor(context, R.color.normal_grey));
            tv_housetype.setTextColor(ResourceUtils.getColor(context, R.color.normal_grey));
            tv_unitprice.setTextColor(ResourceUtils.getColor(context, R.color.normal_grey));
        } else {
            tv_dynamichouse_time.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            tv_title.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            tv_area.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            tv_community.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            tv_nouploadprompt.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            tv_housetype.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
            tv_unitprice.setTextColor(ResourceUtils.getColor(context, R.color.bg_house_read));
        }
    }

    /**
     * 判断房源状态
     */
    private void applyHouseState(ImageView industry_marking, SecondHandHouse cc, int listMode, ImageView img,
                                 TextView tv_title, TextView tv_housetype, TextView tv_dot_housetype,
                                 TextView tv_area, TextView tv_dot_area, TextView tv_orientation,
                                 TextView tv_pricechange, TextView tv_totalprice, TextView tv_community,
                                 TextView tv_dot2, TextView tv_businessarea, TextView tv_unitprice, LinearLayout tablayout) {
        // The listMode argument is always passed as 1 by the callers here, and the branch depends
        // only on the house's infostateInt.
        if (cc.getInfostateInt() == 1) {
            industry_marking.setVisibility(View.VISIBLE);
            industry_marking.setImageResource(R.mipmap.house_state_sell);
            applyStateColors(1, img, tv_title, tv_housetype, tv_dot_housetype,
                    tv_area, tv_dot_area, tv_orientation, tv_pricechange, tv_totalprice, tv_community,
                    tv_dot2, tv_businessarea, tv_unitprice, tablayout);
        } else if (cc.getInfostateInt() == 2) {
            industry_marking.setVisibility(View.VISIBLE);
            industry_marking.setImageResource(R.mipmap.house_state_stop_shell);
            applyStateColors(2, img, tv_title, tv_housetype, tv_dot_housetype,
                    tv_area, tv_dot_area, tv_orientation, tv_pricechange, tv_totalprice, tv_community,
                    tv_dot2, tv_businessarea, tv_unitprice, tablayout);
        } else {
            // Writing 0 back into the item means later checks, such as the 3D badge test and click
            // routing, treat any unknown state as a normal listing.
            cc.setInfostateInt(0);
            industry_marking.setVisibility(View.GONE);
            applyStateColors(0, img, tv_title, tv_housetype, tv_dot_housetype, tv_area, tv_dot_area,
                    tv_orientation, tv_pricechange, tv_totalprice, tv_community, tv_dot2, tv_businessarea, tv_unitprice, tablayout);
        }
    }

    /**
     * States 0 and 1 share the normal palette, and state 1 also hides the price-change view. State
     * 2 uses the stop-sell greys and red. Any other value changes nothing, though applyHouseState
     * only passes 0 to 2.
     */
    private void applyStateColors(int state, ImageView img, TextView tv_title, TextView tv_housetype, TextView tv_dot_housetype, TextView tv_area,
                                  TextView tv_dot_area, TextView tv_orientation, TextView tv_pricechange, TextView tv_totalprice, TextView tv_community,
                                  TextView tv_dot2, TextView tv_businessarea, TextView tv_unitprice, LinearLayout tablayout) {
        switch (state) {
            case 0://普通房源
            case 1:
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tv_housetype.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tv_dot_housetype.setBackgroundResource(R.drawable.bg_black_dot);
                tv_area.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                tv_dot_area.setBackgroundResource(R.drawable.bg_black_dot);
                tv_orientation.setTextColor(ContextCompat.getColor(context, R.color.normal_black));
                if (state == 1) {
                    tv_pricechange.setVisibility(View.GONE);
                }

                tv_totalprice.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                tv_community.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                tv_dot2.setBackgroundResource(R.drawable.bg_black_dot);
                tv_businessarea.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                tv_unitprice.setTextColor(ContextCompat.getColor(context, R.color.normal_grey));
                break;
            case 2:
                tv_title.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey1));
                tv_housetype.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tv_dot_housetype.setBackgroundResource(R.drawable.bg_grey_dot);
                tv_area.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tv_dot_area.setBackgroundResource(R.drawable.bg_grey_dot);
                tv_orientation.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey2));
                tv_pricechange.setVisibility(View.GONE);
                tv_totalprice.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_red));
                tv_community.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                tv_dot2.setBackgroundResource(R.drawable.bg_grey_dot);
                tv_businessarea.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                tv_unitprice.setTextColor(ContextCompat.getColor(context, R.color.house_stop_sell_grey3));
                break;
        }
    }

}
