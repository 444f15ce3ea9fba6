/*
 * Binds two-column rows of an agent's listings into the shared item_agent_recycle layout. The
 * ident field chooses rent or sale formatting, a 3D badge appears when isHouse3DExist is true, and
 * AgentHouseLeftClickListener and AgentHouseRightClickListener open the matching detail page on
 * tap. Visibility follows the row's counts string: "0" binds nothing, and "1" or "3" hides the
 * right column of the last row. The emptiness and last-row checks read the item list through the
 * fragment's houseAdapter field.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.BestHouseList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

class AgentHouseAdapter extends UniversalAdapter<AgentDetailTopFragment.HouseRow> {

    AgentHouseAdapter(AgentDetailTopFragment fragment, List<AgentDetailTopFragment.HouseRow> houseRows, Context context) {
        super(houseRows, context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_agent_recycle;
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH holder, AgentDetailTopFragment.HouseRow object, int position) {
        LinearLayout layout1 = (LinearLayout) holder.findView(R.id.layout_recycle_1);
        LinearLayout layout2 = (LinearLayout) holder.findView(R.id.layout_recycle_2);
        // Returns before binding when there are no items or the row's count is "0"; a recycled
        // view then keeps its earlier content.
        if (fragment.houseAdapter.getItems() == null || fragment.houseAdapter.getItems().size() == 0 || object.getCounts().equals("0"))
            return;
        // Reset before the odd-count check, because a recycled holder may carry an INVISIBLE right
        // column from an earlier last row.
        layout2.setVisibility(View.VISIBLE);
        // 奇数条时最后一行只显示左侧房源
        if (object.getCounts().equals("1") || object.getCounts().equals("3")) {
            // Example: counts "1" with one row shows only the left column at position 0.
            if (position == fragment.houseAdapter.getItems().size() - 1) {
                layout2.setVisibility(View.INVISIBLE);
            }
        }
        //房源图片
        ImageView layout1_img = (ImageView) layout1.findViewById(R.id.img_item_agent);
        ImageView layout2_img = (ImageView) layout2.findViewById(R.id.img_item_agent);
        ImageView layout1_img_3d = (ImageView) layout1.findViewById(R.id.iv_see_house_3d_agent);
        ImageView layout2_img_3d = (ImageView) layout2.findViewById(R.id.iv_see_house_3d_agent);
        //房源标题
        TextView layout1_title = (TextView) layout1.findViewById(R.id.tv_item_agent_title);
        TextView layout2_title = (TextView) layout2.findViewById(R.id.tv_item_agent_title);
        //户型
        TextView layout1_region = (TextView) layout1.findViewById(R.id.tv_item_agent_region);
        TextView layout2_region = (TextView) layout2.findViewById(R.id.tv_item_agent_region);
        //分隔点
        ImageView layout1_dott = (ImageView) layout1.findViewById(R.id.img_dot);
        ImageView layout2_dott = (ImageView) layout2.findViewById(R.id.img_dot);
        ImageView dot1_1 = (ImageView) layout1.findViewById(R.id.img_dot_1);
        ImageView dot1_2 = (ImageView) layout2.findViewById(R.id.img_dot_1);

        //房源面积
        TextView layout1_years = (TextView) layout1.findViewById(R.id.tv_item_agent_years);
        TextView layout2_years = (TextView) layout2.findViewById(R.id.tv_item_agent_years);
        //总价 、 租金
        TextView layout1_total = (TextView) layout1.findViewById(R.id.tv_item_agent_total);
        TextView layout2_total = (TextView) layout2.findViewById(R.id.tv_item_agent_total);
        //单价
        TextView layout1_history = (TextView) layout1.findViewById(R.id.tv_agent_price);
        TextView layout2_history = (TextView) layout2.findViewById(R.id.tv_agent_price);


        BestHouseList.HouseListItem houseBean_1 = object.getHouseBean_1();
        BestHouseList.HouseListItem houseBean_2 = object.getHouseBean_2();
        // When a bean is null, that column is left as an earlier bind set it.
        if (houseBean_1 != null) {
            String utilVal = "万";
            // Ident 1 is rent: the unit is 元/月 and the unit price is cleared. Ident 2 is sale: the
            // unit is 万 and a unit price is computed. Any other ident logs a warning, keeps 万 and
            // leaves the unit-price text untouched.
            if (houseBean_1.getIdent() == 1) {
                utilVal = "元/月";
                layout1_history.setText("");
            } else if (houseBean_1.getIdent() == 2) {
                utilVal = "万";
                // Converts the total in 万 to yuan and divides by the area, then truncates with the
                // int cast; price 150 and area 89 give 1500000 / 89 = 16853.9, which shows as
                // "16853元/㎡".
                layout1_history.setText((int) (houseBean_1.getPrice() * 10000 / houseBean_1.getBuildarea()) + "元/㎡");
            } else {
                org.xutils.common.util.LogUtil.w("服务器错误！！！");
            }
            ImagePreset.INSTANCE.displayImage(layout1_img, houseBean_1.getImgurl());
            // The 3D badge is set on every bind, in both branches, so recycled rows never keep a
            // stale badge.
            if (houseBean_1.isHouse3DExist()) {
                layout1_img_3d.setVisibility(View.VISIBLE);
            } else {
                layout1_img_3d.setVisibility(View.GONE);
            }
            // The layout text is bedroom, living-room and toilet counts; a toilet count of 0 shows
            // "0卫", and any other count uses getToiletName before "卫".
            layout1_region.setText(houseBean_1.getBedroom() + "室" + houseBean_1.getLivingroom() + "厅" + ((houseBean_1.getToilet() == 0) ? "0卫" : (houseBean_1.getToiletName() + "卫")));
            // The title repeats the room counts after two spaces following the house title.
            layout1_title.setText(houseBean_1.getHousetitle() + "  " + houseBean_1.getBedroom() + "室" + houseBean_1.getLivingroom() + "厅");
            //房源面积
            layout1_years.setText(houseBean_1.getBuildarea() + "㎡");
            // The total is the price's string form followed by the unit chosen above.
            layout1_total.setText(houseBean_1.getPrice() + utilVal);
            // The second dot is always hidden for houses, since no date is shown.
            dot1_1.setVisibility(View.GONE);
            if (AppUtils.isEmptyOrNull(layout1_region.getText().toString()) || AppUtils.isEmptyOrNull(layout1_years.getText().toString())) {
                layout1_dott.setVisibility(View.GONE);
            }
        }

        // The right column repeats the left column's rules with the second bean.
        if (houseBean_2 != null) {
            String utilVal = "万";
            if (houseBean_2.getIdent() == 1) {
                utilVal = "元/月";
                layout2_history.setText("");
            } else if (houseBean_2.getIdent() == 2) {
                utilVal = "万";
                layout2_history.setText((int) (houseBean_2.getPrice() * 10000 / houseBean_2.getBuildarea()) + "元/㎡");
            } else {
                org.xutils.common.util.LogUtil.w("服务器错误！！！");
            }
            ImagePreset.INSTANCE.displayImage(layout2_img, houseBean_2.getImgurl());
            if (houseBean_2.isHouse3DExist()) {
                layout2_img_3d.setVisibility(View.VISIBLE);
            } else {
                layout2_img_3d.setVisibility(View.GONE);
            }
            layout2_title.setText(houseBean_2.getHousetitle() + "  " + houseBean_2.getBedroom() + "室" + houseBean_2.getLivingroom() + "厅");
            layout2_region.setText(houseBean_2.getBedroom() + "室" + houseBean_2.getLivingroom() + "厅" + ((houseBean_2.getToilet() == 0) ? "0卫" : (houseBean_2.getToiletName() + "卫")));
            //房源面积
            layout2_years.setText(houseBean_2.getBuildarea() + "㎡");
            layout2_total.setText(houseBean_2.getPrice() + utilVal);
            dot1_2.setVisibility(View.GONE);
            if (AppUtils.isEmptyOrNull(layout2_region.getText().toString()) || AppUtils.isEmptyOrNull(layout2_years.getText().toString())) {
                layout2_dott.setVisibility(View.GONE);
            }
        }
        // Listeners are attached on every bind, so a click uses the beans bound in this call.
        layout1.setOnClickListener(new AgentHouseLeftClickListener(this, houseBean_1));
        layout2.setOnClickListener(new AgentHouseRightClickListener(this, houseBean_2));
    }

    /**
     * Gives the listeners access to the fragment's agentId, activity and startPageWithBundle.
     */
    final AgentDetailTopFragment fragment;
}
