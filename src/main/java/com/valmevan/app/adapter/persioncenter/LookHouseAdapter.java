/*
 * Turns the stored list of browsed houses into rows, with an edit mode in which rows can be ticked
 * and deleted in a batch, plus a delete for a single row. Deletions go to the local database
 * through DatabaseManager, keyed by the house_id column. Selection lives in checkedStates, keyed
 * by row position, written by LookCheckBoxClickListener and LookSelectionListener and reset after
 * each batch delete. The selection callback and the delete button listener are attached while rows
 * are bound, so both work only once a row has been bound.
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
import com.valmevan.app.model.history.ExchangeBrowseResult;
import com.valmevan.app.model.history.HouseCareRecord;
import com.valmevan.app.ui.personalcenter.HeapDeleteReceiver;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookHouseAdapter extends ListBaseAdapter<ExchangeBrowseResult.LookHouse> {

    protected final String tag = getClass().getSimpleName();
    private IntentFilter filter;
    private ShareContent communityInfo;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
    /**
     * Maps row position to its checked flag. Keys must run 0..items.size()-1 with no gaps, because
     * loops walk indices up to size() and unbox each value.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<>();

    private String userId;
    int editMode = 0;//管理收藏页中 0表示非编辑状态，1表示编辑状态
    LinearLayout editBar;
    CheckBox selectAll;
    private HeapDeleteReceiver deleteReceiver;
    private Button deleteButton;

    /**
     * Unlike the followed-house adapter, this one keeps no remark map, so a row has no remark view
     * to fill.
     */
    public LookHouseAdapter(Context context, List<ExchangeBrowseResult.LookHouse> list, String user, HeapDeleteReceiver heapDeleteReceiver, LinearLayout editBar, CheckBox selectAll, Button bt_btn, int editMode) {
        super(context, list);
        this.userId = user;
        deleteReceiver = heapDeleteReceiver;
        this.editBar = editBar;
        this.selectAll = selectAll;
        deleteButton = bt_btn;
        this.editMode = editMode;
        // One false entry per item, so bindView can unbox a value for every position.
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_my_center_sideslipping_second_houuse_look, null);
        }
        bindView(position, convertView, editMode);
        // deleteReceiver may be null, and then edit-mode changes never reach this adapter.
        // Otherwise each bind hands over a new listener for the same adapter.
        if (deleteReceiver != null) {
            deleteReceiver.setCallback(new LookSelectionListener(this));
        }
        // Set during binding, so batch delete works only after a row has been bound.
        deleteButton.setOnClickListener(new LookBatchDeleteClickListener(this));
        return convertView;
    }

    /**
     * Deletes the database record of every checked house, removes those rows from items and resets
     * the selection to all false.
     */
    final void deleteSelected() {
        // Runs before any removal, so index i still matches the checked item.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                String houseId = String.valueOf(items.get(i).getHousesid());
                DatabaseManager.INSTANCE.delete(HouseCareRecord.class, "house_id", houseId);
            }
        }
        // Walks backwards so removals never shift unvisited rows. With positions 0 and 2 of 3
        // checked, index 2 goes first and then index 0, leaving old item 1.
        for (int i = checkedStates.size() - 1; i >= 0; i--) {
            if (checkedStates.get(i)) {
                items.remove(i);
            }
        }
        // The selection is rebuilt to match the shorter list, which keeps the gap-free key rule
        // that bindView's unboxing needs.
        checkBoxMap.clear();
        checkedStates.clear();
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();
        selectAll.setChecked(false);
    }

    /**
     * Fills one row from items.get(position) and wires its checkbox, row and delete listeners with
     * the position captured now.
     */
    private void bindView(final int position, View conterView, int editMode) {
        TextView tvTitle = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_title_person_center_look_and_care);
        TextView tvHouseType = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_housetype_person_center_look_and_care);
        TextView tvArea = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_area_person_center_look_and_care);
        TextView tvOrientation = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_orientation_person_center_look_and_care);
        TextView tvPrice = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_price_person_center_look_and_care);
        TextView tvCommunity = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_community_person_center_look_and_care);
        TextView tvBusinessArea = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_businessarea_person_center_look_and_caret);
        TextView tvUnitprice = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_unitprice_person_center_look_and_caret);
        TextView tvnolimitbuycity = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_not_limit_buy_person_center_look_and_care);
        TextView tvneibormetro = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_near_subway_person_center_look_and_care);
        TextView tvhaskey = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_key_exist_person_center_look_and_care);
        ImageView ivImage = (ImageView) ViewHolderUtils.findCachedView(conterView, R.id.iv_person_center_look_and_care);
        LinearLayout itemMyCenter = (LinearLayout) ViewHolderUtils.findCachedView(conterView, R.id.item_person_center);
        TextView deletetv = (TextView) ViewHolderUtils.findCachedView(conterView, R.id.tv_delete);
        CheckBox checkBox = (CheckBox) ViewHolderUtils.findCachedView(conterView, R.id.cb_my_care_select_renting);
        ImageView iv_sell = (ImageView) ViewHolderUtils.findCachedView(conterView, R.id.iv_person_center_look_and_care_sell);
        ImageView iv_stop_sell = (ImageView) ViewHolderUtils.findCachedView(conterView,R.id.iv_person_center_look_and_care_stop_sell);
        // Only the value 1 shows the checkbox; any other value hides it.
        if (editMode == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // Each of the two known state strings shows one status icon. Any other state, null
        // included, shows neither.
        if ("已成交".equals(items.get(position).getInfostate())) {
            iv_sell.setVisibility(View.VISIBLE);
            iv_stop_sell.setVisibility(View.GONE);
        } else if ("已停售".equals(items.get(position).getInfostate())) {
            iv_sell.setVisibility(View.GONE);
            iv_stop_sell.setVisibility(View.VISIBLE);
        } else {
            iv_sell.setVisibility(View.GONE);
            iv_stop_sell.setVisibility(View.GONE);
        }

        checkBoxMap.put(position, checkBox);
        ImagePreset.INSTANCE.displayImage(ivImage, items.get(position).getImgurl());
        tvTitle.setText(items.get(position).getHousetitle());

        // Bedrooms 2, living rooms 1 and toilets 1 give 2室1厅1卫.
        tvHouseType.setText(items.get(position).getBedroom() + "室" + items.get(position).getLivingroom() + "厅" + items.get(position).getToilet() + "卫");
        tvArea.setText(items.get(position).getBuildarea() + "/㎡");
        tvOrientation.setText(items.get(position).getHeading());
        tvPrice.setText(items.get(position).getPrice() + "万");
        tvCommunity.setText(items.get(position).getCommunityname());
        tvBusinessArea.setText(items.get(position).getSqname());
        tvUnitprice.setText(items.get(position).getUnitprice() + "元/㎡");

        // A missing key would throw on unboxing, which is why checkedStates is kept full.
        checkBox.setChecked(checkedStates.get(position));
        checkBox.setOnClickListener(new LookCheckBoxClickListener(this, checkBox,
                position));
        itemMyCenter.setOnClickListener(new LookDetailClickListener(this, position));
        deletetv.setOnClickListener(new LookItemDeleteClickListener(this, position));
    }

    /**
     * Deletes one house's record and broadcasts an intent with a fixed action and key extra. items
     * and checkedStates are left unchanged here.
     */
    void deleteHouse(int position) {
        String houseId = String.valueOf(items.get(position).getHousesid());
        DatabaseManager.INSTANCE.delete(HouseCareRecord.class, "house_id", houseId);
        Intent intent = new Intent();
        intent.putExtra("key", "更新列表");
        intent.setAction("gengxin更新二手房列表");
        context.sendBroadcast(intent);
    }
}
