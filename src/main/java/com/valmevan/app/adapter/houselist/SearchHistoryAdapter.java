/*
 * Fills each row of the saved smart-selection card list from a SecondHandSmartSelectHistory bean:
 * date title, price, area, room layout, location, condition tags, match count and a push-reminder
 * switch. When only the raw price, area or room value is present, the readable name is derived and
 * written back into the bean, so later binds reuse it. Delete asks for confirmation, then sends a
 * request whose DeleteCardCallback removes the row. The switch goes through PushSwitchListener and
 * PushUpdateCallback, and edit and row taps open other screens. The context is cast to
 * BaseActivity for the user id and for navigation.
 */
package com.valmevan.app.adapter.houselist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;
import com.valmevan.app.ui.houselist.HouseListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.utils.DialogUtils;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.SwitchButton;

import java.util.List;

/**
 * 类描述：搜索选房卡历史记录
 */
public class SearchHistoryAdapter extends ListBaseAdapter<SecondHandSmartSelectHistory> {

    /**
     * The list is raw-typed; each element is read as a SecondHandSmartSelectHistory in bindView,
     * so an element of another type fails there.
     */
    public SearchHistoryAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    protected View bindView(View convertView, int position) {
        // Rows are recycled, and a reused view keeps its old text, chips and listeners, so every
        // field below is set again on each bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_select_history, null);
        }
        try {
            SecondHandSmartSelectHistory historyBean = items.get(position);
            bindSearchItem(historyBean, convertView, position);

        } catch (Exception e) {
            // Any exception while binding, an out-of-range position included, is printed and then
            // rethrown as a NullPointerException with a fixed message.
            e.printStackTrace();
            throw new NullPointerException("传入的字符串为空");
        }
        return convertView;
    }
    // 获取保存选房卡的信息
    public List<SecondHandSmartSelectHistory> getItems() {
        // Returns the backing list itself; changes to it reach the rows after
        // notifyDataSetChanged.
        return items;
    }
    private void bindSearchItem(final SecondHandSmartSelectHistory history,
            View convertView, final int position) {

        TextView tv_title_item_selecthistory = (TextView) ViewHolderUtils
                .findCachedView(convertView,R.id.tv_title_item_select_househistory);// 标题时间
        // Format mode 1 is passed to DateUtils.formatChatTime; SmartCardHistoryAdapter uses 3 for
        // its time.
        tv_title_item_selecthistory.setText("选房卡 "
                + DateUtils.formatChatTime(history.getDatetime(),
                        1));
        // 价格
        TextView tv_price_select_history = (TextView) ViewHolderUtils
                .findCachedView(convertView,R.id.tv_price_select_househistory);
        // Price, area and room all follow the same fallback. Show the stored name if there is one;
        // otherwise derive it from the raw value and cache it on the bean; if both are empty, show
        // the no-condition text.
        if (!TextUtils.isEmpty(history.getPricename())) {
            tv_price_select_history.setText(history.getPricename());
        } else if (!TextUtils.isEmpty(history.getPrice())) {// 拿不到就自己转一次吧~
            // getPriceOrAreaName takes 0 for price here and 1 for area below.
            history.setPricename(history
                    .getPriceOrAreaName(history.getPrice(), 0));
            tv_price_select_history.setText(history.getPricename());
        } else {
            tv_price_select_history.setText(ResourceUtils.getString(
                    context, R.string.smart_no_condition));
        }
        // 面积
        TextView tv_area_select_history = (TextView) ViewHolderUtils
                .findCachedView(convertView,R.id.tv_area_select_househistory);
        if (!TextUtils.isEmpty(history.getBuildareaname())) {
            tv_area_select_history.setText(history.getBuildareaname());
        } else if (!TextUtils.isEmpty(history.getBuildarea())) {// 拿不到就自己转一次吧~
            history.setBuildareaname(history.getPriceOrAreaName(
                    history.getBuildarea(), 1));
            tv_area_select_history.setText(history.getBuildareaname());
        } else {
            tv_area_select_history.setText(ResourceUtils.getString(
                    context, R.string.smart_no_condition));
        }
        // 户型
        TextView tv_room_select_history = (TextView) ViewHolderUtils
                .findCachedView(convertView,R.id.tv_room_select_househistory);
        if (!TextUtils.isEmpty(history.getRoomName())) {
            // Commas become spaces only for display in this branch, so the stored name keeps them;
            // the branch below stores the spaced form.
            tv_room_select_history.setText(history.getRoomName()
                    .replaceAll(",", " "));
        } else if (!TextUtils.isEmpty(history.getRoom())) {// 拿不到就自己转一次吧~
            history.setRoomName(history.getRoomName(context, history.getRoom())
                    .replaceAll(",", " "));
            tv_room_select_history.setText(history.getRoomName());
        } else {
            tv_room_select_history.setText(ResourceUtils.getString(
                    context, R.string.smart_no_condition));
        }
        // 地址
        TextView tv_address_select_history = (TextView) ViewHolderUtils
                .findCachedView(convertView,R.id.tv_address_select_househistory);
        StringBuilder addressSB = new StringBuilder();
        
        // Business-area and district names take priority; station and line are used only when both
        // are empty. For example, station S and line L with no district give "S,L", shown as "S
        // L".
        if (!TextUtils.isEmpty(history.getSqNames()) || !TextUtils.isEmpty(history.getDistrictname())) {
            if (!TextUtils.isEmpty(history.getSqNames())) {
                addressSB.append(history.getSqNames()+" ");
            }
            if (!TextUtils.isEmpty(history.getDistrictname())) {
                addressSB.append(history.getDistrictname());
            }
            // Commas inside the names, and the one added between station and line, become spaces.
            tv_address_select_history.setText(addressSB.toString().replaceAll(",", " "));
        }
     // 地铁 有地址就不显示地铁信息
        else if(!TextUtils.isEmpty(history.getStationName())||!TextUtils.isEmpty(history.getLineName())) {
                        
            if (!TextUtils.isEmpty(history.getStationName())) {
                addressSB.append(history.getStationName()+",");
            }
            if (!TextUtils.isEmpty(history.getLineName())) {
                addressSB.append(history.getLineName());
            }
             tv_address_select_history.setText(addressSB.toString().replaceAll(",", " "));
        }else{
            tv_address_select_history.setText(ResourceUtils.getString(
                    context, R.string.smart_no_condition));
        }
        // 要求,标签,房龄,朝向
        LinearLayout ll_tab_select_history = (LinearLayout) ViewHolderUtils
                .findCachedView(convertView,R.id.ll_tab_select_history);
        // The container is reused between rows; without clearing, chips from earlier binds would
        // pile up.
        ll_tab_select_history.removeAllViews();
        // Collects needs, tags, building age and orientation, each followed by one space. Age and
        // orientation fall back to names derived from string arrays when their stored names are
        // empty.
        StringBuilder requestSB = new StringBuilder();
        if (!TextUtils.isEmpty(history.getExchangeneedNames())) {
            requestSB.append(history.getExchangeneedNames()+" ");;
        }
        // 标签
        if (!TextUtils.isEmpty(history.getTagNames())) {
            requestSB.append(history.getTagNames()+" ");
        }
        // 房龄
        if (!TextUtils.isEmpty(history.getBuildyearname())) {
            requestSB.append(history.getBuildyearname()+" ");
        }
        else if (!TextUtils.isEmpty(history.getBuildyear())) {
            requestSB.append(history.getBuildYearName(context,
                    R.array.house_list_more_houseyear_index,
                    R.string.lower_ten_years)+" ");
        }
        // 朝向
        if (!TextUtils.isEmpty(history.getHeadingname())) {
            requestSB.append(history.getHeadingname()+" ");
        }else if (!TextUtils.isEmpty(history.getHeading())) {
            requestSB.append(history.getHeadingName(context,
                    R.array.house_list_more_towards_index,
                    R.string.south_north_head)+" ");
        }
        // When the builder holds two or more characters, its last one (the space after the final
        // part) is removed, so "A B " becomes "A B".
        if(requestSB.toString().length()>=2){
        	requestSB.deleteCharAt(requestSB.toString().length() - 1);
        }
        addTagViews(requestSB, ll_tab_select_history);
        // 进入已保存编辑选房卡页面
        ImageView iv_edit_select_history = (ImageView) ViewHolderUtils
                .findCachedView(convertView,R.id.iv_edit_select_househistory);
        // The editor receives houseType 1 and the bean, with isResetHouseConditionSet and
        // isNeedStartHouseListActivity both true.
        iv_edit_select_history.setOnClickListener(v -> {
            Bundle extras = new Bundle();
            extras.putInt("houseType", 1);
            extras.putSerializable("SecondHandHouseHistoryBean",history);
            extras.putBoolean("isResetHouseConditionSet", true);
            extras.putBoolean("isNeedStartHouseListActivity", true);
            ((BaseActivity)context).openActivityWithExtras(HouseConditionActivity.class, extras);
            ((BaseActivity)context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
        });

        // 删除已保存选房卡
        ImageView iv_delete_select_history = (ImageView) ViewHolderUtils
                .findCachedView(convertView,R.id.iv_delete_select_househistory);
        // Deleting takes two steps. The custom dialog must be confirmed first; then
        // deleteBrainChoose is sent with the user id, card id, the literal "1" and the company id.
        // DeleteCardCallback removes the row when the reply arrives, and cancel only logs.
        iv_delete_select_history.setOnClickListener(v -> 
                DialogUtils.showCustomDialog(context, 
                        R.layout.layout_dialog_white, 
                        R.id.dialog_prompt, R.id.dialog_title, R.id.dialog_ok, R.id.dialog_cancel,
                        "提示", 
                        ResourceUtils.getString(context, R.string.smart_card_delete_sign_content),
                        "确定", "取消", 
                        confirmView -> 
                            ApiClient.INSTANCES.generateInterface(
                                  ApiClient.INSTANCES.generateRequest()
                                    .deleteBrainChoose(Constants.API_VERSION,
                                       ((BaseActivity)context).getCurrentUser().getUid()+"",
                                        history.getCardid(),
                                            "1", history.getCompanysid())
                                    ).execute(new DeleteCardCallback(this, context, R.string.delete_smart_card_failed, history),
                                                            context),
                        cancelView ->	org.xutils.common.util.LogUtil.d("cancel", null))); 
         TextView tv_match_num_select_history = (TextView) ViewHolderUtils
                 .findCachedView(convertView,R.id.tv_match_num_select_househistory);// 总数(待定）
         // A null or empty count shows "0".
         if (!TextUtils.isEmpty(history.getCount())) {
             tv_match_num_select_history.setText(history.getCount());
         }else{
             tv_match_num_select_history.setText("0");
         }
        TextView tv_renttype_select_history = (TextView) ViewHolderUtils
               .findCachedView(convertView,R.id.tv_renttype_select_househistory);//求租or求购  
        // The rent/buy label is hidden for every row in this list.
        tv_renttype_select_history.setVisibility(View.GONE);
        // 消息提示SwitchButton
        SwitchButton sb_msg_remind = (SwitchButton) ViewHolderUtils
                .findCachedView(convertView,R.id.sb_msg_remind_select_househistory);// 消息提示SwitchButton
        //消息提醒
        if (history.getPushmsg() == 1) {
            sb_msg_remind.setChecked(true);
        } else if (history.getPushmsg() == 0) {
            sb_msg_remind.setChecked(false);
        }
        // Only pushmsg values 1 and 0 set the switch above; any other value leaves the state the
        // recycled view had. The tag carries the position that PushSwitchListener compares with
        // its own, and a fresh listener replaces the one from the view's previous row.
        sb_msg_remind.setTag(position);
        sb_msg_remind
                .setOnCheckedChangeListener(new PushSwitchListener(this, position,
                        history));
        LinearLayout ll_item_search_select_history = (LinearLayout) ViewHolderUtils
                .findCachedView(convertView,R.id.ll_item_search_select_history);
        ll_item_search_select_history
                .setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("houseType", 1);
                    bundle.putInt("houseListInterfaceSelect", 20483);
                    bundle.putSerializable(
                            "SecondHandHouseHistoryBean",
                            history);
                    bundle.putBoolean(
                            "isResetHouseConditionSet",
                            false);
                    bundle.putBoolean(
                            "isShowSaveSmartSelect",
                            false);
                    ((BaseActivity)context).openActivityWithExtras(
                            HouseListActivity.class,bundle);
                    ((BaseActivity)context).overridePendingTransition(
                            R.anim.slide_left_in, R.anim.slide_left_exit);
                });
    }
    /**
     * Turns the joined condition text into chips: commas become spaces and the text is split on
     * single spaces. Tokens 0 to 3 become chips; a fifth token's slot becomes a plain "..." chip
     * and the loop stops. For example, "A B,C D E F" splits into A, B, C, D, E, F and shows A, B,
     * C, D, then "...".
     */
    private void addTagViews(StringBuilder requestSB,
            LinearLayout ll_tab_select_history) {
        if (!TextUtils.isEmpty(requestSB.toString())) {
            String[] tagname = requestSB.toString().replaceAll(",", " ").split(" ");
            org.xutils.common.util.LogUtil.d("tagname："+tagname);
            for (int i = 0; i < tagname.length; i++) {
                // Double spaces, or a comma next to a space, produce empty tokens; no view is made
                // for them, except at the "..." slot.
                if(TextUtils.isEmpty(tagname[i]) && i != 4){
                    continue;
                }
                TextView child = new TextView(context);
                child.setGravity(Gravity.CENTER);
                child.setMaxLines(1);
                child.setSingleLine();
                // Each chip stays on one line, at most six ems wide, and is cut with an ellipsis
                // at the end.
                child.setMaxEms(6);
                child.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                child.setTextSize(14);
                child.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                if (i == 4) {// 最后一个标签宽度
                	child.setText("...");
                	child.setPadding(0,0, 0, 0);
                    child.setBackgroundColor(ResourceUtils.getColor(context, R.color.white));
                }else{
                    child.setPadding(AppUtils.dipToPx(context, 12),
                            AppUtils.dipToPx(context, 6),
                            AppUtils.dipToPx(context, 12),
                            AppUtils.dipToPx(context, 6));
                	child.setText(tagname[i]);
                	child.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));
                }
                // The view is added before its LayoutParams are read, because addView assigns it
                // default LinearLayout.LayoutParams; before that, getLayoutParams returns null.
                ll_tab_select_history.addView(child);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child
                        .getLayoutParams();
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER_VERTICAL;
                // Every chip after index 0 gets an 8dp left gap. The ellipsis chip is centered
                // vertically; the others align to the bottom.
                if (i != 0) {
                    lp.leftMargin = AppUtils.dipToPx(
                            context, 8);// 两个标签之间的外间距
                }
                if (i == 4) {// 最后一个标签宽度
                    lp.gravity = Gravity.CENTER_VERTICAL;
                }else{
                    lp.gravity = Gravity.BOTTOM;
                }
                child.setLayoutParams(lp);
                // Stopping here caps the row at five views.
                if (i == 4) {// 最后一个标签宽度
                    break;
                }
            }
        }else{
            // With no conditions at all, a single chip shows the no-condition text.
            TextView child = new TextView(context);
            child.setTextSize(14);
            child.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
            child.setPadding(AppUtils.dipToPx(context, 12),
                    AppUtils.dipToPx(context, 6),
                    AppUtils.dipToPx(context, 12),
                    AppUtils.dipToPx(context, 6));
            child.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));
            ll_tab_select_history.addView(child);
        }
    }
}
