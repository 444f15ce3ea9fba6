/*
 * Binds the user's followed communities into list rows and runs a multi-select edit mode for
 * removing them. Each bind fills a row from items, shows or hides its checkbox by mode, and
 * attaches listeners that capture the position. selectedMap, keyed by position, is the selection
 * state that those listeners, CommunityEditModeCallback and deleteSelected all read and write.
 * Unfollowing goes through ApiClient in one of two ways: cancelCare handles a single row, and its
 * success broadcast asks the screen to reload; deleteSelected handles every checked row, trims the
 * local list and rebuilds selectedMap to match.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.history.UserCommunityList.CommunityCareItem;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.personalcenter.HeapDeleteReceiver;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityCareAdapter extends ListBaseAdapter<CommunityCareItem> {


    private String uid;

    private List<CheckBox> checkBoxs = new ArrayList<>();
    private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
    /**
     * Checked state per list position. Keys must run exactly from 0 to items.size() - 1, because
     * bindItem and deleteSelected unbox get(index) and a missing key throws. The constructor and
     * deleteSelected seed every index with false.
     */
    Map<Integer, Boolean> selectedMap = new HashMap<>();

    /**
     * A value of 1 shows each row's checkbox and any other value hides it. bindItem reads it at
     * bind time, so a change shows only after notifyDataSetChanged.
     */
    int mode = 0;


    private HeapDeleteReceiver deleteReceiver;
    private IntentFilter intentFilter;


    LinearLayout bottomBar;
    CheckBox selectAllBox;
    private Button deleteButton;

    public CommunityCareAdapter(Context context, List<CommunityCareItem> list, String uid, HeapDeleteReceiver receiver, LinearLayout bottomBar, CheckBox selectAll, Button button, int selectMode) {
        super(context, list);
        this.uid = uid;
        this.deleteReceiver = receiver;
        this.bottomBar = bottomBar;
        this.selectAllBox = selectAll;
        this.deleteButton = button;
        this.mode = selectMode;
        // Seeds one false entry per initial item. Rows added to items later have no entry until
        // deleteSelected rebuilds the map.
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
    }


    @Override
    protected View bindView(final View view, final int position) {
        final View convertView;
        if (view == null) {
            convertView = inflater.inflate(R.layout.item_my_center_sideslipping_esestes_care, null);
        } else {
            convertView = view;
        }
        if(items!=null&&items.size()!=0) {
            bindItem(convertView, position, mode);
        }
        // The receiver callback and the delete button listener are replaced with fresh instances
        // on every bind. Because of this, both are wired only after at least one row has been
        // bound.
        deleteReceiver.setCallback(new CommunityEditModeCallback(this));
        deleteButton.setOnClickListener(new CommunityDeleteSelectedListener(this));
        return convertView;
    }

    private void bindItem(final View convertView, final int position, final int mode) {
        final ImageView image = ViewHolderUtils.findCachedView(convertView, R.id.imgCommunity_myCare);
        final TextView commName = ViewHolderUtils.findCachedView(convertView, R.id.tvCommName__myCare);
        final TextView commAddress = ViewHolderUtils.findCachedView(convertView, R.id.tvCommInfoAddress_myCare);
        final TextView durationTextView = ViewHolderUtils.findCachedView(convertView, R.id.tvCommInfoAge_myCare);
        final TextView avgPrice = ViewHolderUtils.findCachedView(convertView, R.id.tvCommPrice_myCare);
        final TextView avgWeek = ViewHolderUtils.findCachedView(convertView, R.id.tvCommRatio_myCare);
        final TextView commType = ViewHolderUtils.findCachedView(convertView, R.id.tvCommInfoType_myCare);
        final TextView cmmtag = ViewHolderUtils.findCachedView(convertView, R.id.tvCommAdvantage_myCare);
        ImageView imgDot1 = ViewHolderUtils.findCachedView(convertView, R.id.img_dot_1_myCare);
        ImageView imgDot2 = ViewHolderUtils.findCachedView(convertView, R.id.img_dot_2_myCare);
        TextView tvSchoolType = ViewHolderUtils.findCachedView(convertView, R.id.tvSchoolType);
        TextView tvSchoolName = ViewHolderUtils.findCachedView(convertView, R.id.tvSchoolName);
        LinearLayout llCommSchool = ViewHolderUtils.findCachedView(convertView, R.id.llCommSchool);
        LinearLayout itemOfBrowseLayout = ViewHolderUtils.findCachedView(convertView, R.id.item_person_center);
        final TextView tvCancelCareOfComm = ViewHolderUtils.findCachedView(convertView, R.id.tv_cancel_care);
        final CheckBox checkBox = ViewHolderUtils.findCachedView(convertView, R.id.cb_my_care_select_village);
        if (mode == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        checkBoxMap.put(position,checkBox);
        ImagePreset.INSTANCE.displayImage(image, items.get(position).getImgurl());
        if (!AppUtils.isEmptyOrNull(items.get(position).getSqname())) {
            commAddress.setText(items.get(position).getSqname());
        }
        if (!AppUtils.isEmptyOrNull(items.get(position).getAddress())) {
            commName.setText(items.get(position).getAddress());
        }
        // Expects at least one "-". For example, "2008-06-01" splits into "2008", "06", … and
        // shows "2008年06月建成"; a value with no "-" throws on split[1].
        if (!AppUtils.isEmptyOrNull(items.get(position).getStartData())) {
            String[] split = items.get(position).getStartData().split("-");
            durationTextView.setText(split[0] + "年" + split[1] + "月建成");
        }
        if (!AppUtils.isEmptyOrNull(items.get(position).getPrice())) {
            avgPrice.setText(items.get(position).getPrice() + "元/平方米");
        }
        // A null community type hides the second dot image instead of setting the type text.
        if (items.get(position).getCommunitytype() != null) {
            commType.setText((String) items.get(position).getCommunitytype());
        } else {
            imgDot2.setVisibility(View.GONE);
        }
        checkBox.setChecked(selectedMap.get(position));
        // An arrow in the ratio picks the icon and colour and is then stripped from the text. For
        // example, "↓1.2" shows "1.2" in green with the down icon.
        if (items.get(position).getRatio() != null) {
            String auction = (String) items.get(position).getRatio();
            if (auction.contains("↓")) {
                Drawable dr = ContextCompat.getDrawable(context, R.mipmap.down_green);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the icon has no size.
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                avgWeek.setCompoundDrawables(dr, null, null, null);
                avgWeek.setTextColor(ContextCompat.getColor(context, R.color.normal_green));
                avgWeek.setText(auction.replace("↓", ""));
            }
            if (auction.contains("↑")) {
                Drawable dr = ContextCompat.getDrawable(context, R.mipmap.up_red);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                avgWeek.setCompoundDrawables(dr, null, null, null);
                avgWeek.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
                avgWeek.setText(auction.replace("↑", ""));
            }
        }

        // Listeners are recreated on each bind so the captured position matches the item this
        // recycled view now shows.
        checkBox.setOnClickListener(new CommunityItemCheckListener(this,checkBox,position));


        itemOfBrowseLayout.setOnClickListener(new CommunityDetailClickListener(this,position));
        //取消关注
        tvCancelCareOfComm.setOnClickListener(new CommunityCancelClickListener(this,position));

    }



    /**
     * Unfollows one community by id for the logged-in user (not the uid field), with "3" as the
     * type argument. The list is not changed here; CommunityFavoriteCallback broadcasts a refresh
     * intent only when the body is exactly "true".
     */
    void cancelCare(int position) {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest()
                        .unfocusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION,userId, "3", items.get(position).getCommunityid()))
                .execute(new CommunityFavoriteCallback(this), getContext());
    }
    /**
     * Sends one unfollow request per checked position, then removes those rows locally without
     * waiting for replies. The requests must be built first because they read items by the old
     * indices.
     */
    final void deleteSelected() {
        String userId = String.valueOf(UserInfo.getUserInfo().getUid());

        for (int j = 0; j < selectedMap.size(); j++) {
            if (selectedMap.get(j)) {
                String commID = items.get(j).getCommunityid();

                ApiClient.INSTANCES.generateInterface(
                        ApiClient.INSTANCES.generateRequest()
                                .unfocusHouse(Constants.SUCCESS_CODE, Constants.API_VERSION, userId, "3", commID))
                        .execute(new CommunityDeleteCallback(this), getContext());
            }
        }
        // Removing from the highest index down keeps the indices still to be visited valid. For
        // example, with rows 1 and 3 checked, removing 3 and then 1 removes the right items.
        for (int j = selectedMap.size() - 1; j >= 0; j--) {
            if (selectedMap.get(j)) {
                items.remove(j);
            }
        }

        // Positions have shifted, so the selection is rebuilt as all false for the shorter list
        // before redrawing, and the select-all box is unchecked to match.
        checkBoxMap.clear();
        selectedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
        selectAllBox.setChecked(false);
    }
}
