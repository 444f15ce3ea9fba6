/*
 * Shows browsed residential communities in a list and lets the user delete them one at a time or
 * several at once. Each row's checked state lives in checkedMap, keyed 0..n-1 by position and
 * rebuilt whenever items shrink, and bindView reads it back into the row's checkbox. Checkbox, row
 * and delete taps go through small listener classes that call back into the shared map, deleteItem
 * or deleteChecked. SelectAllListener, registered on the delete receiver, switches selectMode and
 * flips every entry. Deleting a community removes its stored record from the database by community
 * id.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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
import com.valmevan.app.model.history.BrowseHistory;
import com.valmevan.app.model.history.EstatesCookiesId;
import com.valmevan.app.ui.personalcenter.HeapDeleteReceiver;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAdapter extends ListBaseAdapter<BrowseHistory.BrowsedVillage> {
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
    private String listLabel;
    private HeapDeleteReceiver deleteReceiver;
    LinearLayout selectLayout;
    CheckBox selectAllBox;
    /**
     * Checked state per row, keyed by position; bindView and deleteChecked unbox entries directly,
     * so every index of items needs one.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    private IntentFilter intentFilter;
    /**
     * 1 shows the row checkboxes and any other value hides them; SelectAllListener switches it.
     */
    int selectMode = 0;
    private Button selectButton;

    public CommunityAdapter(Context con, List<BrowseHistory.BrowsedVillage> list, String tag, HeapDeleteReceiver deleteReceiver, LinearLayout selectLayout, CheckBox selectAllBox, Button select, int mode) {
        super(con, list);
        listLabel = tag;
        this.deleteReceiver = deleteReceiver;
        this.selectLayout = selectLayout;
        this.selectAllBox = selectAllBox;
        this.selectButton = select;
        this.selectMode = mode;
        //初始化时CheckBox全部为未勾选
        for (int i = 0; i < items.size(); i++) {
            checkedMap.put(i, false);
        }

    }

    @Override
    protected View bindView(View view, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_center_sideslipping_eseates_look, null);
        }
        // Row contents are bound only when there is data; with an empty list the inflated view is
        // returned as is.
        if (items != null && items.size() != 0) {
            bindView(view, position, selectMode);
        }

        // The receiver is handed a new SelectAllListener on every bind, so edit-mode events reach
        // this adapter.
        if (deleteReceiver != null) {
            deleteReceiver.setCallback(new SelectAllListener(CommunityAdapter.this));
        }
        // setOnClickListener replaces the previous listener, so rebinding leaves one batch-delete
        // handler on the button.
        selectButton.setOnClickListener(new BatchDeleteClickListener(CommunityAdapter.this));
        return view;
    }

    final void deleteChecked() {
        Log.d("数据量大小", "boxMap.clear()1：：: " + checkBoxMap.size() + " checekMap1：：" + checkedMap.size() + "数据只1：：" + items.size());
        // Database records go first, while index i still points at the checked item; removing
        // items first would shift indices and delete the wrong records.
        for (int i = 0; i < checkedMap.size(); i++) {
            if (checkedMap.get(i)) {
                String comname = items.get(i).getCommunityid();
                DatabaseManager.INSTANCE.delete(EstatesCookiesId.class, "house_id", comname);
            }
        }
        // Removal runs from the highest index down so earlier removals don't shift later ones.
        // With five items and rows 1 and 3 checked, index 3 goes first, then 1; ascending order
        // would remove row 1 and then the item that had slid into index 3.
        for (int i = checkedMap.size() - 1; i >= 0; i--) {
            if (checkedMap.get(i)) {
                items.remove(i);
            }
        }

        checkBoxMap.clear();
        checkedMap.clear();
        Log.d("数据量大小", "boxMap.clear():： " + checkBoxMap.size() + " checekMap：：" + checkedMap.size() + "数据只：：" + items.size());
        // Rebuilt for the new size so keys again match positions: the three items left in that
        // example get keys 0, 1, 2, all false.
        for (int j = 0; j < items.size(); j++) {
            checkedMap.put(j, false);
        }
        notifyDataSetChanged();
        // The selection is now empty, so the select-all box is reset to match.
        selectAllBox.setChecked(false);

    }

    private void bindView(View view, final int position, int selectMode) {
        ImageView imgCommunityMyCare = (ImageView) ViewHolderUtils.findCachedView(view, R.id.imgCommunity_myCare);
        TextView tvCommNameMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommName__myCare);
        TextView tvCommInfoAddressMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommInfoAddress_myCare);
        TextView tvCommInfoAgeMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommInfoAge_myCare);
        TextView tvCommPriceMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommPrice_myCare);
        TextView tvCommRatioMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommRatio_myCare);
        TextView tvCommInfoTypeMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommInfoType_myCare);
        TextView tvCommAdvantageMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvCommAdvantage_myCare);
        ImageView imgDot1MyCare = (ImageView) ViewHolderUtils.findCachedView(view, R.id.img_dot_1_myCare);
        ImageView imgDot2MyCare = (ImageView) ViewHolderUtils.findCachedView(view, R.id.img_dot_2_myCare);
        TextView tvSchoolTypeMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvSchoolType);
        TextView tvSchoolNameMyCare = (TextView) ViewHolderUtils.findCachedView(view, R.id.tvSchoolName);
        LinearLayout llCommSchool = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.llCommSchool);
        LinearLayout itemPersonCenter = (LinearLayout) ViewHolderUtils.findCachedView(view, R.id.item_person_center);
        TextView tvDelete = (TextView) ViewHolderUtils.findCachedView(view, R.id.tv_delete);
        //checkBox
        CheckBox checkbox = (CheckBox) ViewHolderUtils.findCachedView(view, R.id.cb_my_care_select_village);
        if (selectMode == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
        checkBoxMap.put(position, checkbox);

        //加载图片
        ImagePreset.INSTANCE.displayImage(imgCommunityMyCare, items.get(position).getImgurl());
        //加载各项数据
        if (!AppUtils.isEmptyOrNull(items.get(position).getSqname())) {
            tvCommInfoAddressMyCare.setText(items.get(position).getSqname());
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getAddress())) {
            tvCommNameMyCare.setText(items.get(position).getAddress());
        }
        if (!AppUtils.isEmptyOrNull(items.get(position).getStartData())) {
            tvCommInfoAgeMyCare.setText(FormatUtils.formatYear(items.get(position).getStartData()) + "建成");
        }

        if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
            tvCommPriceMyCare.setText(items.get(position).getPrice() + "元/平方米");
        }
        // A null type hides the second dot; a non-null type sets the text and leaves the dot's
        // visibility as it is.
        if (items.get(position).getCommunitytype() != null) {
            tvCommInfoTypeMyCare.setText(items.get(position).getCommunitytype());

        }else {
            imgDot2MyCare.setVisibility(View.GONE);
        }
        //恢复勾选状态
        checkbox.setChecked(checkedMap.get(position));
        //涨跌
        if (items.get(position).getRatio() != null) {
            String carRatio = items.get(position).getRatio();
            // The arrow picks icon and colour and is then stripped: "3.5%↓" shows as "3.5%" in
            // green with the down icon, "2%↑" as "2%" in red with the up icon. setBounds is needed
            // because setCompoundDrawables draws with the drawable's own bounds. A ratio with
            // neither arrow leaves the view unchanged.
            if (carRatio.contains("↓")) {
                Drawable ddnDrawable = ContextCompat.getDrawable(context,R.mipmap.down_green);
                ddnDrawable.setBounds(0, 0, ddnDrawable.getMinimumWidth(), ddnDrawable.getMinimumHeight());
                tvCommRatioMyCare.setCompoundDrawables(ddnDrawable, null, null, null);
                tvCommRatioMyCare.setTextColor(ContextCompat.getColor(context,R.color.normal_green));
                tvCommRatioMyCare.setText(carRatio.replace("↓", ""));
            }
            if (carRatio.contains("↑")) {
                Drawable ddnDrawable = ContextCompat.getDrawable(context,R.mipmap.up_red);
                ddnDrawable.setBounds(0, 0, ddnDrawable.getMinimumWidth(), ddnDrawable.getMinimumHeight());
                tvCommRatioMyCare.setCompoundDrawables(ddnDrawable, null, null, null);
                tvCommRatioMyCare.setTextColor(ContextCompat.getColor(context,R.color.normal_red));
                tvCommRatioMyCare.setText(carRatio.replace("↑", ""));
            }
        }
        // Each listener captures the position at bind time and acts on the item at that index when
        // clicked.
        checkbox.setOnClickListener(new CheckChangeListener(CommunityAdapter.this, checkbox, position));
        itemPersonCenter.setOnClickListener(new OpenCommunityDetailListener(CommunityAdapter.this, position));
        tvDelete.setOnClickListener(new DeleteItemClickListener(CommunityAdapter.this, position));
    }


    /**
     * Removes only this community's database record and broadcasts the list-update action; items
     * and checkedMap are not touched here.
     */
    void deleteItem(final int position) {

        String comname = items.get(position).getCommunityid();
        DatabaseManager.INSTANCE.delete(EstatesCookiesId.class, "house_id", comname);
        //通知变化
        Intent intent = new Intent();
        intent.putExtra("key", "更新列表");
        intent.setAction("gengxin更新小区列表");
        context.sendBroadcast(intent);
    }

}
