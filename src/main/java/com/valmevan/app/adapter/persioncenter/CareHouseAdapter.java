/*
 * Turns the list of followed houses into rows and lets the user tick rows in an edit mode, then
 * unfollow them on the server in a batch or one at a time. Selection lives in checkedStates, keyed
 * by row position and reset to all false whenever the item list is rebuilt. Listeners created for
 * each row write into that map, and the selection callback flips editMode and the whole map. The
 * selection callback and the delete button listener are attached while rows are bound, so both
 * take effect only after at least one row has been bound. Remarks are copied into a position-keyed
 * map, and rows show that copy.
 */
package com.valmevan.app.adapter.persioncenter;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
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
import com.valmevan.app.model.history.HouseListData;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.personalcenter.HeapDeleteReceiver;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CareHouseAdapter extends ListBaseAdapter<HouseListData.HouseItem> {
  protected final String tag = getClass().getSimpleName();
  private IntentFilter filter;
  private ShareContent communityInfo;
  private List<CheckBox> checkBoxes = new ArrayList<>();
  private Map<Integer, CheckBox> checkBoxMap = new HashMap<>();
  /**
   * Maps row position to its checked flag. Keys must run 0..items.size()-1 with no gaps, because
   * every loop here walks indices up to size() and unboxes each value.
   */
  Map<Integer, Boolean> checkedStates = new HashMap<>();
  /**
   * Snapshot of each item's remark by position, with an empty string for a null item. It is built
   * only in the constructor and in deleteSelected.
   */
  private Map<Integer, String> remarks = new HashMap<>();
  private String userId;
  int editMode = 0;//管理收藏页中 0表示非编辑状态，1表示编辑状态
  /**
   * CareSelectionListener sets this to 200 when it receives its matching message.
   */
  int pendingCode = -1;
  LinearLayout editBar;
  /**
   * Unticked after a batch delete and when edit mode is fully left.
   */
  CheckBox selectAll;
  private HeapDeleteReceiver deleteReceiver;
  private Button deleteButton;

  /**
   * Counts items directly, so the count follows the removals made in deleteSelected.
   */
  @Override
  public int getCount() {
    return items.size();
  }

  public CareHouseAdapter(Context context, List<HouseListData.HouseItem> mValues, String user, HeapDeleteReceiver heapDeleteReceiver, LinearLayout editBar, CheckBox selectAll, Button bt_btn, int editMode, int pendingCode) {
    super(context, mValues);
    this.userId = user;
    deleteReceiver = heapDeleteReceiver;
    this.editBar = editBar;
    this.selectAll = selectAll;
    deleteButton = bt_btn;
    this.editMode = editMode;
    this.pendingCode = pendingCode;
    // Starts with nothing selected: one false entry per item, so bindView can unbox a value for
    // every position.
    for (int i = 0; i < items.size(); i++) {
      checkedStates.put(i, false);
    }
    // A null item still gets an entry, an empty string, so remarks keeps one key per position.
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) != null) {
        remarks.put(i, items.get(i).getRemark());
      } else {
        remarks.put(i, "");
      }
    }
  }

  @Override
  protected View bindView(View convertView, int position) {
    // A new row is inflated only when there is no recycled view to reuse.
    if (convertView == null) {
      convertView = inflater.inflate(
                      R.layout.item_my_center_sideslipping_second_houuse_care, null);
    }
    bindView(position, convertView, editMode);
    // deleteReceiver may be null, and then edit-mode and select-all changes never reach this
    // adapter. Otherwise each bind hands over a new listener for the same adapter.
    if (deleteReceiver != null) {
      deleteReceiver.setCallback(new CareSelectionListener(this));
    }
    // Because this listener is set here and not in the constructor, batch delete works only once a
    // row has been bound.
    deleteButton.setOnClickListener(new CareBatchDeleteClickListener(this));
    return convertView;
  }

  /**
   * Fills one row from items.get(position) and wires its listeners. editMode arrives as a
   * parameter, taken from the field by the caller.
   */
  private void bindView(final int position, View contextView, int editMode) {
    ImageView ivImage = (ImageView) ViewHolderUtils.findCachedView(contextView, R.id.iv_person_center_look_and_care);
    TextView tvTitle = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_title_person_center_look_and_care);
    TextView tvHouseType = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_housetype_person_center_look_and_care);
    TextView tvArea = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_area_person_center_look_and_care);
    TextView tvOrientation = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_orientation_person_center_look_and_care);
    TextView tvPrice = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_price_person_center_look_and_care);
    TextView tvCommunity = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_community_person_center_look_and_care);
    TextView tvBusinessArea = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_businessarea_person_center_look_and_caret);
    TextView tvUnitprice = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_unitprice_person_center_look_and_caret);
    TextView tvnolimitbuycity = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_not_limit_buy_person_center_look_and_care);
    TextView tvneibormetro = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_near_subway_person_center_look_and_care);
    TextView tvhaskey = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_key_exist_person_center_look_and_care);
    LinearLayout itemMyCenter = (LinearLayout) ViewHolderUtils.findCachedView(contextView, R.id.item_person_center);
    TextView deletetv = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_cancel_care);
    final TextView remarkView = (TextView) ViewHolderUtils.findCachedView(contextView, R.id.tv_remark_person_center);
    ImageView iv_have_mark = (ImageView) ViewHolderUtils.findCachedView(contextView, R.id.iv_have_mark);
    ImageView iv_sell = (ImageView) ViewHolderUtils.findCachedView(contextView, R.id.iv_person_center_look_and_care_sell);
    ImageView iv_stop_sell = (ImageView) ViewHolderUtils.findCachedView(contextView, R.id.iv_person_center_look_and_care_stop_sell);
    // A null remark on the item shows the centred placeholder and hides the mark icon. Otherwise
    // the cached copy from remarks is shown left-aligned, with the icon.
    if (items.get(position).getRemark() == null) {
      remarkView.setText("添加备注");
      remarkView.setGravity(Gravity.CENTER);
      iv_have_mark.setVisibility(View.GONE);
    } else {
      remarkView.setText(remarks.get(position));
      remarkView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      iv_have_mark.setVisibility(View.VISIBLE);
    }
    Log.d("wh", "mValues.get(position).getInfostate()==" + items.get(position).getInfostate());
    // Each of the two known state strings shows exactly one status icon. Any other state, null
    // included, shows neither, since equals is called on the literal.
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
    // A new listener per bind captures this row's position and remark view, so a recycled view
    // always acts for the row it now shows.
    remarkView.setOnClickListener(new CareRemarkClickListener(this, position, remarkView));
    final CheckBox checkBox = (CheckBox) ViewHolderUtils.findCachedView(contextView, R.id.cb_my_care_select_estate);
    // Only the value 1 shows the checkbox; any other value hides it.
    if (editMode == 1) {
      checkBox.setVisibility(View.VISIBLE);
    } else {
      checkBox.setVisibility(View.GONE);
    }
    checkBoxMap.put(position, checkBox);
    ImagePreset.INSTANCE.displayImage(ivImage, items.get(position).getImgurl());
    tvTitle.setText(items.get(position).getHousetitle());
    // The counts are joined with unit characters: bedrooms 3, living rooms 2 and toilets 1 give
    // 3室2厅1卫.
    tvHouseType.setText(items.get(position).getBedRoomName() + "室" + items.get(position).getLivingRoomName() + "厅" + items.get(position).getToiletName() + "卫");
    tvArea.setText(items.get(position).getBuildarea() + "/㎡");
    tvOrientation.setText(items.get(position).getHeading());
    tvPrice.setText(items.get(position).getPrice() + "万");
    tvCommunity.setText(items.get(position).getCommunityname());
    tvBusinessArea.setText(items.get(position).getSqname());
    tvUnitprice.setText(items.get(position).getUnitprice() + "元/㎡");

    // Restores the stored selection on the recycled checkbox before its listener is attached. A
    // missing key would throw on unboxing, which is why the map is filled for every position.
    checkBox.setChecked(checkedStates.get(position));
    checkBox.setOnClickListener(new CareCheckBoxClickListener(this, checkBox,
                    position));
    itemMyCenter.setOnClickListener(new HouseItemClickListener(this, position));
    deletetv.setOnClickListener(new DeleteClickListener(this, position));
  }

  /**
   * Asks the server to unfollow one house, using the uid from UserInfo rather than the userId
   * field. The list is not changed here, and SecondHandUpdateCallback receives the reply.
   */
  void cancelCare(int position) {
    String userId = String.valueOf(UserInfo.getUserInfo().getUid());
    ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(
                    Constants.SUCCESS_CODE, Constants.API_VERSION, userId, "2",
                    String.valueOf(items.get(position).getHousesid())))
            .execute(new SecondHandUpdateCallback(this), getContext());

  }

  /**
   * Unfollows every checked house on the server, then removes the same rows locally and resets the
   * selection. Rows are removed without waiting for any reply; QuietResultCallback receives each
   * result.
   */
  final void deleteSelected() {
    String userId = String.valueOf(UserInfo.getUserInfo().getUid());
    // Runs before any removal, so index i still points at the item it was checked for.
    for (int i = 0; i < checkedStates.size(); i++) {
      if (checkedStates.get(i)) {
        String houseId = String.valueOf(items.get(i).getHousesid());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().unfocusHouse(
                        Constants.SUCCESS_CODE, Constants.API_VERSION, userId, "2", houseId))
                .execute(new QuietResultCallback(this), getContext());
      }
    }
    // Walks backwards so a removal never shifts rows still to be checked. With 5 items and
    // positions 1 and 3 checked, removing 3 and then 1 leaves old items 0, 2 and 4. Going
    // forwards, old item 4 would sit at index 3 after the first removal and be removed instead.
    for (int i = checkedStates.size() - 1; i >= 0; i--) {
      if (checkedStates.get(i)) {
        items.remove(i);
      }
    }
    // Remarks are keyed by position, so rebuild them after removal
    remarks.clear();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) != null) {
        remarks.put(i, items.get(i).getRemark());
      } else {
        remarks.put(i, "");
      }
    }
    // Selection is rebuilt as one false per remaining item, which keeps the gap-free key rule that
    // bindView's unboxing needs. notifyDataSetChanged then redraws from that state.
    checkBoxMap.clear();
    checkedStates.clear();
    for (int i = 0; i < items.size(); i++) {
      checkedStates.put(i, false);
    }
    notifyDataSetChanged();
    selectAll.setChecked(false);
  }

}
