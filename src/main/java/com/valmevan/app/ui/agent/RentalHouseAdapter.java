/*
 * Binds rental rows for the agent detail page. Each RentalRow carries up to two RentHouse entries,
 * drawn side by side in the left and right halves of item_agent_recycle. convert fills each half's
 * image, title, room layout, area and monthly rent, then attaches click listeners that open that
 * house's rental detail. The row's counts value decides whether the right half of the last row is
 * blanked, and the position decides whether the divider shows.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.house.RentHouse;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

class RentalHouseAdapter extends UniversalAdapter<AgentDetailHouseFragment.RentalRow> {

    final AgentDetailHouseFragment fragment;

    RentalHouseAdapter(AgentDetailHouseFragment fragment, List<AgentDetailHouseFragment.RentalRow> data, Context context) {
      super(data, context);
      this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
      return R.layout.item_agent_recycle;
    }

    @Override
    public void convert(UniversalVH holder, AgentDetailHouseFragment.RentalRow s, int position) {
      final LinearLayout left = (LinearLayout) holder.findView(R.id.layout_recycle_1);
      final LinearLayout right = (LinearLayout) holder.findView(R.id.layout_recycle_2);
      // Checks the items held by fragment.rentalAdapter; when that list is null or empty, the row
      // is left unbound.
      if (fragment.rentalAdapter.getItems() == null || fragment.rentalAdapter.getItems().size() == 0) {
        return;
      }
      // Rows whose counts is zero or below get no data and no listeners.
      if (s.getCounts() > 0) {
        // The right half is set VISIBLE before the check below, so a recycled holder that was
        // blanked as a last row shows again.
        right.setVisibility(View.VISIBLE);
        // When counts is 1 or 3, only the last row's right half becomes INVISIBLE, which keeps its
        // width but shows nothing. For example, with counts 3 and two rows, position 1 hides its
        // right half and position 0 keeps it.
        if (s.getCounts() == 1 || s.getCounts() == 3) {
          if (position == (fragment.rentalAdapter.getItems().size() - 1)) {
            right.setVisibility(View.INVISIBLE);
          }
        }

        ImageView img_logo1 = (ImageView) left.findViewById(R.id.img_item_agent);
        ImageView img_logo2 = (ImageView) right.findViewById(R.id.img_item_agent);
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

        RentHouse been1 = s.getBean_1();
        RentHouse been2 = s.getBean_2();
        // Each half is filled only when its bean is non-null.
        if (been1 != null) {
          ImagePreset.INSTANCE.displayImage(img_logo1, been1.getImgurl());
          tv_title1.setText(been1.getHousetitle());
          // Layout text is bedrooms 室, living rooms 厅, bathrooms 卫. A toilet count of 0 prints
          // "0卫" directly instead of the toilet name, so names "2" and "1" with toilet 0 give
          // "2室1厅0卫".
          tv_region1.setText(
              been1.getBedRoomName() + "室" + been1.getLivingRoomName() + "厅" + (been1.getToilet()
                  == 0 ? "0卫" : been1.getToiletName() + "卫"));
          // Area gets a ㎡ suffix after stripTrailingZeros, and price gets 元/月 after
          // removeDecimalPart. Both helpers receive the value's string form built with + "".
          tv_unitprice1.setText(AppUtils.stripTrailingZeros(been1.getArea() + "") + "㎡");

          tv_price1.setText(AppUtils.removeDecimalPart( been1.getPrice() + "") + "元/月");


        }
        if (been2 != null) {
          ImagePreset.INSTANCE.displayImage(img_logo2, been2.getImgurl());
          tv_title2.setText(been2.getHousetitle());
          tv_region2.setText(
              been2.getBedRoomName() + "室" + been2.getLivingRoomName() + "厅" + (been2.getToilet()
                  == 0 ? "0卫" : been2.getToiletName() + "卫"));
          tv_unitprice2.setText(AppUtils.stripTrailingZeros(been2.getArea() + "") + "㎡");

          tv_price2.setText(AppUtils.removeDecimalPart(been2.getPrice() + "") + "元/月");
        }

        // New listeners are attached on every bind, so a reused row opens the houses it now shows.
        left.setOnClickListener(new RentalLeftItemClickListener(this, been1));
        right.setOnClickListener(new RentalRightItemClickListener(this, been2));
        // The divider is reset to visible and then hidden for positions above 1, so only rows 0
        // and 1 show it. A recycled holder therefore never keeps an earlier state.
        holder.findView(R.id.line_agent_recycler).setVisibility(View.VISIBLE);
        if (position > 1) {
          holder.findView(R.id.line_agent_recycler)
              .setVisibility(View.INVISIBLE);
        }
      }
    }
  }
