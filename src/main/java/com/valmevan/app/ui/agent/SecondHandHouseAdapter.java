/*
 * Binds second-hand sale rows for the agent detail page. Each SecondHandRow carries up to two
 * AgentPageEntry listings, drawn into the left and right halves of item_agent_recycle. For each
 * non-null entry, convert shows the image, a 3D badge, the title, room layout, build area, total
 * price in 万 and unit price in 元/㎡. It then wires both halves to listeners that open
 * HouseDetail2Activity. Counts of 1 or 3 blank the right half on the last row.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.AgentPageData;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

class SecondHandHouseAdapter extends UniversalAdapter<AgentDetailHouseFragment.SecondHandRow> {

    final AgentDetailHouseFragment fragment;

    SecondHandHouseAdapter(AgentDetailHouseFragment fragment, List<AgentDetailHouseFragment.SecondHandRow> data, Context context) {
      super(data, context);
      this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
      return R.layout.item_agent_recycle;
    }

    @Override
    public void convert(UniversalVH holder, AgentDetailHouseFragment.SecondHandRow s, int position) {
      final LinearLayout left = (LinearLayout) holder.findView(R.id.layout_recycle_1);
      final LinearLayout right = (LinearLayout) holder.findView(R.id.layout_recycle_2);
      // Checks the items held by fragment.secondAdapter; when that list is null or empty, the row
      // is left unbound.
      if (fragment.secondAdapter.getItems() == null || fragment.secondAdapter.getItems().size() == 0) {
        return;
      }

      // Rows with counts of zero or below are skipped entirely.
      if (s.getCounts() > 0) {
        // The right half is first reset to VISIBLE for recycled holders. Then, only when counts is
        // 1 or 3, it is made INVISIBLE on the last position, which keeps the left half at its
        // width.
        right.setVisibility(View.VISIBLE);
        if (s.getCounts() == 1 || s.getCounts() == 3) {
          if (position == (fragment.secondAdapter.getItems().size() - 1)) {
            right.setVisibility(View.INVISIBLE);
          }
        }

        ImageView img_logo1 = (ImageView) left.findViewById(R.id.img_item_agent);
        ImageView img_logo2 = (ImageView) right.findViewById(R.id.img_item_agent);
        ImageView img_3d1  = (ImageView)left.findViewById(R.id.iv_see_house_3d_agent);
        ImageView img_3d2 = (ImageView)right.findViewById(R.id.iv_see_house_3d_agent);
        TextView tv_title1 = (TextView) left.findViewById(R.id.tv_item_agent_title);
        TextView tv_title2 = (TextView) right.findViewById(R.id.tv_item_agent_title);
        TextView tv_region1 = (TextView) left.findViewById(R.id.tv_item_agent_region);
        TextView tv_region2 = (TextView) right.findViewById(R.id.tv_item_agent_region);
        ImageView img_dot1 = (ImageView) left.findViewById(R.id.img_dot);
        ImageView img_dot2 = (ImageView) right.findViewById(R.id.img_dot);
        TextView tv_unitprice1 = (TextView) left.findViewById(R.id.tv_item_agent_years);
        TextView tv_unitprice2 = (TextView) right.findViewById(R.id.tv_item_agent_years);
        TextView tv_price1 = (TextView) left.findViewById(R.id.tv_item_agent_total);
        TextView tv_price2 = (TextView) right.findViewById(R.id.tv_item_agent_total);

        TextView tv_total1 = (TextView) left.findViewById(R.id.tv_agent_price);
        TextView tv_total2 = (TextView) right.findViewById(R.id.tv_agent_price);

        AgentPageData.AgentPageEntry been1 = s.getListBeen_1();
        AgentPageData.AgentPageEntry been2 = s.getListBeen_2();
        if (been1 != null) {
          ImagePreset.INSTANCE.displayImage(img_logo1, been1.getImgurl());
          // The badge is set in both branches, so a recycled half never keeps a 3D badge from an
          // earlier listing.
          if (been1.isHouse3DExist()){
            img_3d1.setVisibility(View.VISIBLE);
          }else {
            img_3d1.setVisibility(View.GONE);
          }
          tv_title1.setText(been1.getHousetitle());
          // getToilet is tested with TextUtils.isEmpty, so null or "" prints "0卫"; any other value
          // is used as is. For example, "3", "2" and "2" give "3室2厅2卫".
          tv_region1.setText(
              been1.getBedRoomName() + "室" + been1.getLivingRoomName() + "厅" + (TextUtils.isEmpty(
                  been1.getToilet()) ? "0" + "卫" : been1.getToilet() + "卫"));
          // Build area gets a ㎡ suffix after stripTrailingZeros, and price gets a 万 suffix after
          // removeDecimalPart.
          tv_unitprice1.setText(AppUtils.stripTrailingZeros(been1.getBuildarea() + "") + "㎡");

          tv_price1.setText(AppUtils.removeDecimalPart(been1.getPrice() + "") + "万");

          // getUnitprice goes straight to removeDecimalPart, while area and price are first turned
          // into strings with + "".
          tv_total1.setText(AppUtils.removeDecimalPart(been1.getUnitprice()) + "元/㎡");
        }
        if (been2 != null) {
          ImagePreset.INSTANCE.displayImage(img_logo2, been2.getImgurl());
          if (been2.isHouse3DExist()){
            img_3d2.setVisibility(View.VISIBLE);
          }else {
            img_3d2.setVisibility(View.GONE);
          }
          tv_title2.setText(been2.getHousetitle());
          tv_region2.setText(
              been2.getBedRoomName() + "室" + been2.getLivingRoomName() + "厅" + (TextUtils.isEmpty(
                  been2.getToilet()) ? "0" + "卫" : been2.getToilet() + "卫"));
          tv_unitprice2.setText(AppUtils.stripTrailingZeros(been2.getBuildarea() + "") + "㎡");

          tv_price2.setText(AppUtils.removeDecimalPart(been2.getPrice() + "") + "万");
          tv_total2.setText(AppUtils.removeDecimalPart(been2.getUnitprice()) + "元/㎡");

        }

        // Listeners are rebuilt on every bind with the current entries, so each half opens the
        // listing it shows now.
        left.setOnClickListener(new SecondHandLeftItemClickListener(this, been1));
        right.setOnClickListener(new SecondHandRightItemClickListener(this, been2));

      }
    }
  }
