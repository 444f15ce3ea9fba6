/*
 * Lists browsed rental houses and supports single and batch deletion, following the same scheme as
 * the community list. checkedMap holds a Boolean per position, keyed 0..n-1. The constructor seeds
 * it, bindView reads it back into each checkbox, and deleteChecked rebuilds it after removing
 * rows. Row, checkbox and delete taps go to listener objects built with this adapter and the row
 * position, and the delete receiver gets an edit-mode callback built with this adapter. Deleting a
 * house drops its stored record from the database by house id.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.history.RentBrowseResult;
import com.valmevan.app.model.history.RentHouseCookiesId;
import com.valmevan.app.ui.personalcenter.HeapDeleteReceiver;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookCareAdapter extends ListBaseAdapter<RentBrowseResult.RentingHouse> {
    private String tag;
    private HeapDeleteReceiver deleteReceiver;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
    LinearLayout selectLayout;
    CheckBox selectAllBox;
    /**
     * Checked state per row; bindView and deleteChecked unbox entries directly, so every index of
     * items needs one.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    private IntentFilter intentFilter;
    private ShareContent dataHolder;
    /**
     * Value 1 shows the row checkboxes; any other value hides them.
     */
    int selectMode = 0;
    private Button selectButton;


    public LookCareAdapter(Context context, List<RentBrowseResult.RentingHouse> list, String tag, HeapDeleteReceiver deleteReceiver, LinearLayout selectLayout, CheckBox selectAllBox, Button select, int mode) {
        super(context, list);
        this.tag = tag;
        this.deleteReceiver = deleteReceiver;
        this.selectLayout = selectLayout;
        this.selectAllBox = selectAllBox;
        this.selectButton = select;
        this.selectMode = mode;
        // Seeds one false entry per item: two items give {0:false, 1:false}.
        for (int i = 0; i < items.size(); i++) {
            checkedMap.put(i, false);
        }
    }

    @Override
    protected View bindView(View view, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_center_sideslipping_renting_look, null);
        }
        bindView(position, view, selectMode);
        // The receiver gets a new callback on every bind, and the button's listener is replaced
        // each time, leaving one batch-delete handler.
        if (deleteReceiver != null) {
            deleteReceiver.setCallback(new LookCareEditModeCallback(LookCareAdapter.this));
        }

        selectButton.setOnClickListener(new RentingDeleteSelectedListener(LookCareAdapter.this));
        return view;
    }

    private void bindView(final int position, View view, int selectMode) {
        TextView tvTitlePersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_title_person_center_look_and_care);
        TextView tvHousetypePersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_housetype_person_center_look_and_care);
        TextView tvAreaPersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_area_person_center_look_and_care);
        TextView tvOrientationPersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_orientation_person_center_look_and_care);
        TextView tvPricePersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_price_person_center_look_and_care);
        TextView tvCommunityPersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_community_person_center_look_and_care);
        TextView tvBusinessareaPersonCenterLookAndCaret = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_businessarea_person_center_look_and_caret);
        TextView tvUnitpricePersonCenterLookAndCaret = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_unitprice_person_center_look_and_caret);
        TextView tvNotlimitbuyPersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_not_limit_buy_person_center_look_and_care);
        TextView tvNearsubwayPersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_near_subway_person_center_look_and_care);
        TextView tvKeyexistPersonCenterLookAndCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_key_exist_person_center_look_and_care);
        ImageView ivPersonCenterLookAndCare = (ImageView) ViewHolderUtils.findCachedView(view, R.id.iv_person_center_look_and_care);
        ImageView ivPersonCenterLookAndCareSell = (ImageView) ViewHolderUtils.findCachedView(view, R.id.iv_person_center_look_and_care_sell);
        ImageView ivPersonCenterLookAndCareStopSell = (ImageView) ViewHolderUtils.findCachedView(view, R.id.iv_person_center_look_and_care_stop_sell);
        LinearLayout itemPersonCenter = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.item_person_center);
        TextView tvDelete = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_delete);
        //checkBox
        CheckBox checkbox = (CheckBox) ViewHolderUtils.findCachedView(view, R.id.cb_my_care_select_renting);
        if (selectMode == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        //加载图片
        ImagePreset.INSTANCE.displayImage(ivPersonCenterLookAndCare, items.get(position).getImgurl());
        tvTitlePersonCenterLookAndCare.setText(items.get(position).getHousetitle());
        // Room counts are joined with unit characters: bedroom 2, livingroom 1, toilet 1 gives
        // "2室1厅1卫".
        tvHousetypePersonCenterLookAndCare.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅" + items.get(position).getToilet() + "卫");
        // Area and price get unit suffixes, so an area of 89 shows "89㎡" and a price of 3000 shows
        // "3000元/月".
        tvAreaPersonCenterLookAndCare.setText(items.get(position).getArea() + "㎡");
        tvOrientationPersonCenterLookAndCare.setText(items.get(position).getHeading());
        tvPricePersonCenterLookAndCare.setText(items.get(position).getPrice() + "元/月");
        tvCommunityPersonCenterLookAndCare.setText(items.get(position).getCommunityname());
        tvBusinessareaPersonCenterLookAndCaret.setText(items.get(position).getSqname());
        tvUnitpricePersonCenterLookAndCaret.setText(items.get(position).getRentmodename());
        //恢复勾选状态
        checkbox.setChecked(checkedMap.get(position));
        // Both status badges are hidden first because views are reused. At most one is then shown,
        // for an infostate equal to one of the two status strings; any other state leaves both
        // hidden.
        ivPersonCenterLookAndCareSell.setVisibility(View.GONE);
        ivPersonCenterLookAndCareStopSell.setVisibility(View.GONE);
        if ("已成交".equals(items.get(position).getInfostate())) {
            ivPersonCenterLookAndCareSell.setVisibility(View.VISIBLE);
        } else if ("已停售".equals(items.get(position).getInfostate())) {
            ivPersonCenterLookAndCareStopSell.setVisibility(View.VISIBLE);

        }
        checkBoxMap.put(position, checkbox);
        // Listeners capture the bind-time position and act on the item at that index when clicked.
        checkbox.setOnClickListener(new RentingItemCheckListener(LookCareAdapter.this, checkbox, position));
        itemPersonCenter.setOnClickListener(new RentingDetailClickListener(LookCareAdapter.this, position));
        tvDelete.setOnClickListener(new RentingCancelClickListener(LookCareAdapter.this, position));

    }


    final void deleteChecked() {
        // Database records are deleted while index i still names the checked house; the id is
        // turned into a String with String.valueOf to match the column.
        for (int i = 0; i < checkedMap.size(); i++) {
            if (checkedMap.get(i)) {
                String houseid = String.valueOf(items.get(i).getHousesid());
                DatabaseManager.INSTANCE.delete(RentHouseCookiesId.class, "house_id", houseid);
            }
        }
        // Descending removal keeps lower indices valid: with rows 0 and 2 checked out of four,
        // index 2 goes first and index 0 second.
        for (int i = checkedMap.size() - 1; i >= 0; i--) {
            if (checkedMap.get(i)) {
                items.remove(i);
            }
        }

        checkBoxMap.clear();
        checkedMap.clear();
        // Keys are rebuilt as 0..n-1 for the remaining items, all unchecked, and the select-all
        // box is then cleared to match.
        for (int j = 0; j < items.size(); j++) {
            checkedMap.put(j, false);
        }
        notifyDataSetChanged();
        selectAllBox.setChecked(false);

    }

    /**
     * Deletes this house's record and broadcasts the rental-list update action; items and
     * checkedMap are not touched here.
     */
    void deleteItem(final int position) {
        String houseid = String.valueOf(items.get(position).getHousesid());
        DatabaseManager.INSTANCE.delete(RentHouseCookiesId.class, "house_id", houseid);
        //通知变化
        Intent intent = new Intent();
        intent.putExtra("key", "更新列表");
        intent.setAction("gengxin更新租房列表");
        context.sendBroadcast(intent);
    }
}
