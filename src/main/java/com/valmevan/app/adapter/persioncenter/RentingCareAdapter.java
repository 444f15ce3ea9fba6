/*
 * Binds the user's followed rentals into list rows, with the same multi-select edit mode as the
 * community list. Each bind fills a row from items, shows the checkbox according to mode, sets the
 * sale badges and attaches listeners that capture the position. selectedMap, keyed by position,
 * holds the selection that the checkbox listener and deleteSelected share. Unfollowing goes
 * through ApiClient with the house id: cancelCare handles one row, and deleteSelected handles all
 * checked rows, then trims items and reseeds the selection.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.broker.ShareContent;
import com.valmevan.app.model.history.RentHouseListResult.RentingCareItem;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.personalcenter.HeapDeleteReceiver;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentingCareAdapter extends ListBaseAdapter<RentingCareItem> {

    private String uid;
    ShareContent imageLoader;
    private HeapDeleteReceiver deleteReceiver;

    private List<CheckBox> checkBoxs = new ArrayList<>();
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
    /**
     * Checked state per position. Keys must run from 0 to items.size() - 1, because bindItem and
     * deleteSelected unbox get(index) and a missing key throws.
     */
    Map<Integer, Boolean> selectedMap = new HashMap<>();

    /**
     * A value of 1 shows each row's checkbox and other values hide it. It is read during bind, so
     * a change appears after notifyDataSetChanged.
     */
    int mode = 0;
    /**
     * Set from the constructor and to 200 by RentingCareEditModeCallback when it receives the
     * message "爱聊".
     */
    int editState = -1;
    LinearLayout bottomBar;
    CheckBox selectAllBox;
    private Button deleteButton;


    public RentingCareAdapter(Context context, List<RentingCareItem> list, String uid, HeapDeleteReceiver receiver, LinearLayout bottomBar, CheckBox selectAll, Button button, int selectMode, int editState) {
        super(context, list);
        this.uid = uid;
        this.deleteReceiver = receiver;
        this.bottomBar = bottomBar;
        this.selectAllBox = selectAll;
        this.deleteButton = button;
        this.mode = selectMode;
        this.editState = editState;
        // Seeds one false entry per initial item so selectedMap lines up with items.
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
    }


    @Override
    protected View bindView(final View view, final int position) {

        final View convertView;
        if (view == null) {
            convertView = inflater.inflate(R.layout.item_my_center_sideslipping_renting_look, null);
        } else {
            convertView = view;
        }
        bindItem(position, convertView, mode);
        // The receiver is optional; without one, no edit-mode callback is attached. The callback
        // and the delete listener are reset on every bind, so they take effect only once a row has
        // been bound.
        if (deleteReceiver != null) {
            deleteReceiver.setCallback(new RentingCareEditModeCallback(this));
        }
        deleteButton.setOnClickListener(new RentingBatchDeleteListener(this));

        return convertView;
    }


    private void bindItem(int pos, View convertView, int mode) {
        final TextView ftvTitleOfHouse = ViewHolderUtils.findCachedView(convertView, R.id.tv_title_person_center_look_and_care);
        final TextView ftvTypeOfHouse = ViewHolderUtils.findCachedView(convertView, R.id.tv_housetype_person_center_look_and_care);
        final TextView ftvAreaOfHouse = ViewHolderUtils.findCachedView(convertView, R.id.tv_area_person_center_look_and_care);
        final TextView ftvForward = ViewHolderUtils.findCachedView(convertView, R.id.tv_orientation_person_center_look_and_care);
        final TextView ftvPriceOfHouse = ViewHolderUtils.findCachedView(convertView, R.id.tv_price_person_center_look_and_care);
        final TextView ftvCommunityName = ViewHolderUtils.findCachedView(convertView, R.id.tv_community_person_center_look_and_care);

        final TextView ftvAreaName = ViewHolderUtils.findCachedView(convertView, R.id.tv_businessarea_person_center_look_and_caret);
        final TextView ftvMeasure = ViewHolderUtils.findCachedView(convertView, R.id.tv_unitprice_person_center_look_and_caret);

        final TextView ftvNoLimit = ViewHolderUtils.findCachedView(convertView, R.id.tv_not_limit_buy_person_center_look_and_care);

        final TextView ftvNoKey = ViewHolderUtils.findCachedView(convertView, R.id.tv_near_subway_person_center_look_and_care);

        final TextView subwayNo = ViewHolderUtils.findCachedView(convertView, R.id.tv_key_exist_person_center_look_and_care);

        final ImageView imageView = ViewHolderUtils.findCachedView(convertView, R.id.iv_person_center_look_and_care);
        final ImageView lookandcareOfSale = ViewHolderUtils.findCachedView(convertView, R.id.iv_person_center_look_and_care_sell);
        final ImageView lookandcareOfStopSale = ViewHolderUtils.findCachedView(convertView, R.id.iv_person_center_look_and_care_stop_sell);
        final LinearLayout itemOfBrowseLayout = ViewHolderUtils.findCachedView(convertView, R.id.item_person_center);
        final TextView delete = ViewHolderUtils.findCachedView(convertView, R.id.tv_delete);
        final CheckBox checkBox = ViewHolderUtils.findCachedView(convertView, R.id.cb_my_care_select_renting);
        if (mode == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        ImagePreset.INSTANCE.displayImage(imageView, items.get(pos).getImgurl());
        // Each text is set without an empty check, so a recycled row never keeps text from its
        // previous item.
        ftvTitleOfHouse.setText(items.get(pos).getHousetitle());
        // Room counts are joined into one string; for example, 3, 2 and 1 give "3室2厅1卫". Area and
        // monthly price get their units appended the same way.
        ftvTypeOfHouse.setText(items.get(pos).getBedroom() + "室" + items.get(pos).getLivingroom() + "厅" + items.get(pos).getToilet() + "卫");
        ftvAreaOfHouse.setText(items.get(pos).getArea() + "㎡");
        ftvForward.setText(items.get(pos).getHeading());
        ftvPriceOfHouse.setText(items.get(pos).getPrice() + "元/月");
        ftvCommunityName.setText(items.get(pos).getCommunityname());
        ftvAreaName.setText(items.get(pos).getSqname());
        ftvMeasure.setText(items.get(pos).getRentmodename());
        checkBox.setChecked(selectedMap.get(pos));

        // "已成交" shows the sale badge and "已停售" the stop-sale badge. Any other state shows
        // neither badge.
        lookandcareOfSale.setVisibility(View.GONE);
        // Hiding both badges first clears any badge a recycled row kept from the item it showed
        // before.
        lookandcareOfStopSale.setVisibility(View.GONE);
        if ("已成交".equals(items.get(pos).getInfostate())) {
            lookandcareOfSale.setVisibility(View.VISIBLE);
        } else if ("已停售".equals(items.get(pos).getInfostate())) {
            lookandcareOfStopSale.setVisibility(View.VISIBLE);
        }
        checkBoxMap.put(pos, checkBox);


        // Listeners are rebuilt on each bind so the captured position matches the item this view
        // now shows.
        checkBox.setOnClickListener(new RentingCheckBoxListener(this, checkBox, pos));
        itemOfBrowseLayout.setOnClickListener(new LookItemClickListener(this, pos));
        //取消关注
        delete.setOnClickListener(new LookDeleteClickListener(this, pos));

    }


    /**
     * Unfollows one rental by house id for the logged-in user (not the uid field), with "1" as the
     * type argument. RefreshCallback handles the response, and items is not changed here.
     */
    void cancelCare(int position) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .unfocusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION,userId, "1", items.get(position).getHousesid() + ""))
                .execute(new RefreshCallback(this), getContext());
    }

    /**
     * Issues one unfollow request per checked position, then removes those rows locally without
     * waiting for replies. The requests come first because they read items by the old indices.
     */
    final void deleteSelected() {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());

        for (int j = 0; j < selectedMap.size(); j++) {
            if (selectedMap.get(j)) {
                String houseid = String.valueOf(items.get(j).getHousesid());

                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest()
                                .unfocusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION, userId, "1", houseid))
                        .execute(new NoopCallback(this), getContext());
            }
        }
        // Walking from the end keeps pending indices valid. For example, with rows 0 and 2
        // checked, removing 2 first leaves row 0 where it was.
        for (int j = selectedMap.size() - 1; j >= 0; j--) {
            if (selectedMap.get(j)) {
                items.remove(j);
            }
        }

        // Positions have shifted, so the selection is reseeded as all false for the shorter list,
        // the rows are redrawn and the select-all box is unchecked.
        checkBoxMap.clear();
        selectedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
        selectAllBox.setChecked(false);
    }


}
