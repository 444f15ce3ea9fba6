/*
 * Renders each saved rental search card as one list row. bindView inflates or reuses the row and
 * hands it to bindItem, which fills the title, price, area, room, address, tag strip and match
 * count, then wires the edit, delete, reminder-switch and row-click actions. When a display name
 * is missing, bindItem derives it from the raw condition value through the item's own helpers and
 * writes it back onto the item. The tag strip is cleared and rebuilt by addTagViews on every bind.
 * Delete goes through a confirm dialog and an API call, and HouseHistoryDeleteCallback later
 * removes the item from items.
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
import com.valmevan.app.model.house.RentSearchHistory;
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
 * 选房记录适配器
 */

public class HouseHistoryAdapter extends ListBaseAdapter<RentSearchHistory> {

    public HouseHistoryAdapter(Context context, List<RentSearchHistory> list) {
        super(context, list);
    }

    /**
     * Inflates only when no recycled row is passed in. Any exception thrown while binding is
     * printed and swallowed, so a bad record can leave the row partly filled while the list keeps
     * running.
     */
    @Override
    protected View bindView(View itemView, int position) {
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_search_select_history, null);
        }
        try {
            bindItem(items.get(position), itemView, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemView;

    }

    /**
     * Returns the adapter's own items field rather than a copy, so a caller that changes this list
     * changes what the adapter shows.
     */
    public List<RentSearchHistory> getItems() {
        return items;
    }

    /**
     * 绑定Item
     */
    private void bindItem(final RentSearchHistory item, View itemView, final int position) {
        //设置时间
        TextView tv_title_item_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.tv_title_item_select_househistory);
        // The title is the fixed prefix followed by the record's datetime, formatted by
        // DateUtils.formatChatTime with mode 1.
        tv_title_item_select_househistory.setText("选房卡 " + DateUtils.formatChatTime(item.getDatetime(), 1));
        //price
        TextView tv_price_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.tv_price_select_househistory);
        // A stored price name is used unless it is empty or the literal "不限". Otherwise a
        // non-empty raw price is turned into a name by getPriceOrAreaName with selector 0, saved
        // on the item and shown. With neither, the no-condition string is shown.
        if (!TextUtils.isEmpty(item.getPricename()) && !item.getPricename().equals("不限")) {
            tv_price_select_househistory.setText(item.getPricename());
        } else if (!TextUtils.isEmpty(item.getPrice())) {
            item.setPricename(item.getPriceOrAreaName(item.getPrice(), 0));
            tv_price_select_househistory.setText(item.getPricename());
        } else {
            tv_price_select_househistory.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
        }
        //面积
        TextView tv_area_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.tv_area_select_househistory);
        // Follows the same three-way fallback as price, but calls getPriceOrAreaName with selector
        // 1 for the raw build area.
        if (!TextUtils.isEmpty(item.getBuildareaname()) && !item.getBuildareaname().equals("不限")) {
            tv_area_select_househistory.setText(item.getBuildareaname());
        } else if (!TextUtils.isEmpty(item.getBuildarea())) {
            item.setBuildareaname(item.getPriceOrAreaName(item.getBuildarea(), 1));
            tv_area_select_househistory.setText(item.getBuildareaname());
        } else {
            tv_area_select_househistory.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
        }
        //room
        TextView tv_room_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.tv_room_select_househistory);
        // Commas in room names become spaces, so "1室,2室" shows as "1室 2室". When no name is stored
        // but getRoom is non-empty, the name is built by getRoomName(context, item.getBroom()),
        // cleaned the same way and saved on the item.
        if (!TextUtils.isEmpty(item.getRoomName())) {
            tv_room_select_househistory.setText(item.getRoomName().replaceAll(",", " "));
        } else if (!TextUtils.isEmpty(item.getRoom())) {
            //室 1室 2室
            item.setRoomName(item.getRoomName(context, item.getBroom()).replaceAll(",", " "));
            tv_room_select_househistory.setText(item.getRoomName());
        } else {
            tv_room_select_househistory.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
        }
        //address
        TextView textView = ViewHolderUtils.findCachedView(itemView, R.id.tv_address_select_househistory);
        StringBuilder addressBuilder = new StringBuilder();
        // Area names take priority: sqNames first, then districtnames. Station names and the line
        // name are used only when both area fields are empty. The no-condition text appears only
        // when all four are empty. Commas inside each list also become spaces, so sqNames "A,B"
        // with districtnames "C" gives "A B C".
        if (!TextUtils.isEmpty(item.getSqNames()) || !TextUtils.isEmpty(item.getDistrictnames())) {
            if (!TextUtils.isEmpty(item.getSqNames())) {
                addressBuilder.append(item.getSqNames() + " ");
            }
            if (!TextUtils.isEmpty(item.getDistrictnames())) {
                addressBuilder.append(item.getDistrictnames());
            }
            String address = addressBuilder.toString().replaceAll(",", " ");
            textView.setText(address);
        } else {
            if (!TextUtils.isEmpty(item.getStationNames()) || !TextUtils.isEmpty(item.getLineName())) {
                if (!TextUtils.isEmpty(item.getStationNames())) {
                    addressBuilder.append(item.getStationNames() + " ");
                }
                if (!TextUtils.isEmpty(item.getLineName())) {
                    addressBuilder.append(item.getLineName());
                }
                String address = addressBuilder.toString().replaceAll(",", " ");
                textView.setText(address);
            } else {
                textView.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
            }
        }
        LinearLayout ll_tab_select_history = ViewHolderUtils.findCachedView(itemView, R.id.ll_tab_select_history);
        // The row may be recycled, so the tag container is emptied before addTagViews appends new
        // TextViews. Without this, tags from the previous record would stay and pile up.
        ll_tab_select_history.removeAllViews();
        //setTagLayout
        StringBuilder builder = new StringBuilder();
        // Builds one space-separated tag string. It starts with the stored rent type name (commas
        // turned to spaces), or else a name derived from getRenttype when getRentType is set, and
        // then adds the tag names. Each part is followed by a space.
        if (!TextUtils.isEmpty(item.getRenttypename())){
            builder.append(item.getRenttypename().replaceAll(",", " ")+" ");
        }else if (!TextUtils.isEmpty(item.getRentType())){
            builder.append(item.getRentTypename(item.getRenttype())+" ");
        }
        if (!TextUtils.isEmpty(item.getTagNames())){
            builder.append(item.getTagNames()+" ");
        }
        //删除最后一个字符
        if (builder.toString().length()>=2){
            builder.deleteCharAt(builder.toString().length()-1);
        }
        addTagViews(builder, ll_tab_select_history);
        //编辑
        ImageView iv_edit_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.iv_edit_select_househistory);
        // Edit passes the whole record as a Serializable to HouseConditionActivity. context is
        // cast to BaseActivity, so this adapter must be created with such an activity or the tap
        // throws ClassCastException.
        iv_edit_select_househistory.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 2);//设置房源类型为租房
            bundle.putSerializable("RentHouseHistoryBean", item);
            bundle.putBoolean("isResetHouseConditionSet", true);//是否重新设置筛选条件
            bundle.putBoolean("isNeedStartHouseListActivity", true);//进入房源列表页
            ((BaseActivity) context).openActivityWithExtras(HouseConditionActivity.class, bundle);
            ((BaseActivity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
        });
        //删除
        ImageView iv_delete_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.iv_delete_select_househistory);
        // Nothing is sent until the user confirms; cancel does nothing. On confirm,
        // deleteBrainChoose gets the API version, the current user's uid as a string, the card id,
        // the fixed value "2" and the company id. The row stays in the list until
        // HouseHistoryDeleteCallback handles the reply, which carries
        // R.string.delete_smart_card_failed as its failure message.
        iv_delete_select_househistory.setOnClickListener(view -> DialogUtils.showCustomDialog(context, R.layout.layout_dialog_white,
                R.id.dialog_prompt, R.id.dialog_title, R.id.dialog_ok, R.id.dialog_cancel, "提示", ResourceUtils.getString(context, R.string.smart_card_delete_sign_content), "确定", "取消",
                confirmView -> ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                        .deleteBrainChoose(Constants.API_VERSION, ((BaseActivity) context).getCurrentUser().getUid() + "", item.getCardid(), "2", item.getCompanysid()))
                        .execute(new HouseHistoryDeleteCallback(this, context, R.string.delete_smart_card_failed, item), context),
                cancelView -> {
                }));

        //房卡信息
        TextView tv_match_num_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.tv_match_num_select_househistory);
        // The count string is shown exactly as received, and "0" is shown when it is empty.
        if (!TextUtils.isEmpty(item.getCount())){
            tv_match_num_select_househistory.setText(item.getCount());
        }else {
            tv_match_num_select_househistory.setText("0");
        }

        // The reminder block is made visible on every bind, because the row view may come back
        // from recycling in any state.
        final LinearLayout ll_msg_remind_item = ViewHolderUtils.findCachedView(itemView, R.id.ll_msg_remind_item);
        //消息提醒
        ll_msg_remind_item.setVisibility(View.VISIBLE);
        SwitchButton sb_msg_remind_select_househistory = ViewHolderUtils.findCachedView(itemView, R.id.sb_msg_remind_select_househistory);
        // A pushmsg of 1 checks the switch and 0 unchecks it. Any other value leaves the switch in
        // whatever state the reused view already had.
        if (item.getPushmsg() == 1) {
            //打开状态
            sb_msg_remind_select_househistory.setChecked(true);
        } else if (item.getPushmsg() == 0) {
            //关闭状态
            sb_msg_remind_select_househistory.setChecked(false);
        }

        // The switch is tagged with its position and given a new SwitchChangeListener built from
        // this adapter, the position and the item, replacing the listener from the row's previous
        // use.
        sb_msg_remind_select_househistory.setTag(position);
        sb_msg_remind_select_househistory.setOnCheckedChangeListener(new SwitchChangeListener(this, position, item));
        //开启页面
        LinearLayout ll_item_search_select_history = ViewHolderUtils.findCachedView(itemView, R.id.ll_item_search_select_history);
        // Unlike edit, tapping the row skips the condition screen. It opens HouseListActivity
        // straight away with the record's saved conditions and interface selector 20483.
        ll_item_search_select_history.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("houseType", 2);//设置房源类型为租房
            bundle.putInt("houseListInterfaceSelect", 20483);//设置房源列表是属于哪个接口
            bundle.putSerializable("RentHouseHistoryBean", item);
            bundle.putBoolean("isResetHouseConditionSet", false);//是否重新设置筛选条件
            bundle.putBoolean("isShowSaveSmartSelect", false);//是否显示保存选房卡（true显示/false不显示）
            ((BaseActivity) context).openActivityWithExtras(HouseListActivity.class, bundle);
            ((BaseActivity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
        });
    }

    /**
     * 添加标签View
     */
    private void addTagViews(StringBuilder stringBuilder, LinearLayout ll_tab_select_history) {
        // Splits the tag string on spaces, after turning commas into spaces, and adds one styled
        // TextView per non-empty piece. The piece at index 4 is replaced by "..." and the loop
        // stops there. For "a b c d e f", a to d become tags, the fifth view shows "..." and e and
        // f are never shown. An empty string instead gets a single no-condition view.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            String[] strings = stringBuilder.toString().replaceAll(",", " ").split(" ");
            for (int i = 0; i < strings.length; i++) {
                if (TextUtils.isEmpty(strings[i])) {
                    continue;
                }
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                //设置最多显示多少行
                textView.setMaxLines(1);
                textView.setSingleLine();
                //设置单行显示的最大长度
                textView.setMaxEms(6);
                //设置多出部分在结尾省略
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // setTextSize(float) takes sp units, so tag text scales with the user's font
                // setting.
                textView.setTextSize(14);
                textView.setTextColor(ResourceUtils.getColor(context, R.color.normal_black));
                //最多四个标签（不包含"..."）
                if (i == 4) {
                    //"..."
                    textView.setText("...");
                    // The "..." view gets no padding and a white background, so it reads as plain
                    // text rather than as another tag.
                    textView.setPadding(0, 0, 0, 0);
                    textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.white));
                } else {
                    // Tags get 12dp horizontal and 6dp vertical padding, converted to pixels by
                    // AppUtils.dipToPx, over the popup_right_bg color.
                    textView.setPadding(AppUtils.dipToPx(context, 12), AppUtils.dipToPx(context, 6), AppUtils.dipToPx(context, 12),
                            AppUtils.dipToPx(context, 6));
                    textView.setText(strings[i]);//设置名称
                    textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));
                }
                ll_tab_select_history.addView(textView);
                // A freshly created TextView has no layout params until it is added. Reading them
                // after addView yields the LinearLayout params the container assigned.
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                llp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                llp.gravity = Gravity.CENTER_VERTICAL;
                // Every view except the first gets an 8dp left margin, which spaces the tags
                // apart.
                if (i != 0) {
                    llp.leftMargin = AppUtils.dipToPx(context, 8);
                }
                // The "..." view is centred vertically and real tags sit at the bottom. This
                // replaces the CENTER_VERTICAL gravity set a few lines above.
                if (i == 4){
                    llp.gravity = Gravity.CENTER_VERTICAL;
                }else {
                    llp.gravity = Gravity.BOTTOM;
                }
                //addView之后取到的是LinearLayout.LayoutParams，修改后再设置回子View
                textView.setLayoutParams(llp);
                if (i == 4) {
                    break;
                }
            }
        } else {
            //无筛选条件
            TextView textView = new TextView(context);
            // The fallback view uses the same size, padding and background as a tag, but without
            // the single-line, max-ems and ellipsis limits.
            textView.setTextSize(14);
            textView.setText(ResourceUtils.getString(context, R.string.smart_no_condition));
            textView.setPadding(AppUtils.dipToPx(context, 12), AppUtils.dipToPx(context, 6), AppUtils.dipToPx(context, 12),
                    AppUtils.dipToPx(context, 6));
            textView.setBackgroundColor(ResourceUtils.getColor(context, R.color.popup_right_bg));
            ll_tab_select_history.addView(textView);
        }
    }

}
