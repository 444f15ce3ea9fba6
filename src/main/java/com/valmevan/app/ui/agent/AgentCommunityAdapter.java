/*
 * Binds each two-column row of an agent's communities into the item_agent_recycle layout, filling
 * image, address, region, business-area name, average price and formatted start date for each
 * column, and attaching CommunityLeftClickListener and CommunityRightClickListener so a tap opens
 * the community detail page. The row's counts string decides what is drawn: "0" binds nothing, and
 * "1" or "3" hides the right column on the last row. The emptiness and last-row checks read the
 * item list through the fragment's communityAdapter field rather than through this instance.
 */
package com.valmevan.app.ui.agent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.agent.AgentListData;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.FormatUtils;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

class AgentCommunityAdapter extends UniversalAdapter<AgentDetailTopFragment.RentRow> {

    AgentCommunityAdapter(AgentDetailTopFragment fragment, List<AgentDetailTopFragment.RentRow> communityRows, Context context) {
        super(communityRows, context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_agent_recycle;
    }

    @Override
    public void convert(UniversalAdapter.UniversalVH holder, AgentDetailTopFragment.RentRow object, int position) {
        LinearLayout layout1 = (LinearLayout) holder.findView(R.id.layout_recycle_1);
        LinearLayout layout2 = (LinearLayout) holder.findView(R.id.layout_recycle_2);
        // Returns before any view is touched when the fragment's adapter has no items or the row's
        // count is "0"; a recycled view then keeps whatever an earlier bind put into it.
        if (fragment.communityAdapter.getItems() == null || fragment.communityAdapter.getItems().size() == 0 || object.getCounts().equals("0"))
            return;
        // 奇数条时最后一行只显示左侧小区
        layout2.setVisibility(View.VISIBLE);
        if (object.getCounts().equals("1") || object.getCounts().equals("3")) {
            // Example: counts "3" over two rows (positions 0 and 1) shows both columns at position
            // 0 and only the left column at position 1, the last row.
            if (position == fragment.communityAdapter.getItems().size() - 1) {
                layout2.setVisibility(View.INVISIBLE);
            }
        }
        //小区图片
        ImageView layout1_img = (ImageView) layout1.findViewById(R.id.img_item_agent);
        ImageView layout2_img = (ImageView) layout2.findViewById(R.id.img_item_agent);
        //小区地址
        TextView layout1_title = (TextView) layout1.findViewById(R.id.tv_item_agent_title);
        TextView layout2_title = (TextView) layout2.findViewById(R.id.tv_item_agent_title);
        //区域
        TextView layout1_region = (TextView) layout1.findViewById(R.id.tv_item_agent_region);
        TextView layout2_region = (TextView) layout2.findViewById(R.id.tv_item_agent_region);
        //分隔点
        ImageView layout1_dott = (ImageView) layout1.findViewById(R.id.img_dot);
        ImageView layout2_dott = (ImageView) layout2.findViewById(R.id.img_dot);
        ImageView dot1_1 = (ImageView) layout1.findViewById(R.id.img_dot_1);
        ImageView dot1_2 = (ImageView) layout2.findViewById(R.id.img_dot_1);
        //商圈
        TextView layout1_years = (TextView) layout1.findViewById(R.id.tv_item_agent_years);
        TextView layout2_years = (TextView) layout2.findViewById(R.id.tv_item_agent_years);
        //均价
        TextView layout1_total = (TextView) layout1.findViewById(R.id.tv_item_agent_total);
        TextView layout2_total = (TextView) layout2.findViewById(R.id.tv_item_agent_total);
        TextView layout1_history = (TextView) layout1.findViewById(R.id.tv_agent_price);
        TextView layout2_history = (TextView) layout2.findViewById(R.id.tv_agent_price);
        TextView layout1_last = (TextView) layout1.findViewById(R.id.tv_item_agent_history);
        TextView layout2_last = (TextView) layout2.findViewById(R.id.tv_item_agent_history);
        AgentListData.AgentItem agentItem_1 = object.getBean_1();
        AgentListData.AgentItem agentItem_2 = object.getBean_2();
        // The unit-price views are hidden in both columns for every community row.
        layout1_history.setVisibility(View.GONE);
        layout2_history.setVisibility(View.GONE);
        // When a bean is null, that column's views are not rewritten and keep their earlier
        // content.
        if (agentItem_1 != null) {
            ImagePreset.INSTANCE.displayImage(layout1_img, agentItem_1.getImgurl());
            layout1_title.setText(agentItem_1.getAddress());
            layout1_region.setText(agentItem_1.getQyname());
            layout1_years.setText(agentItem_1.getSqname());
            String mPrice = agentItem_1.getPrice();//均价
            // An empty, null or "0" price shows the no-average-price text; "12000" shows as
            // "12000元/㎡".
            if (!AppUtils.isEmptyOrNull(mPrice) && !"0".equals(mPrice)) {
                layout1_total.setText(mPrice + "元/㎡");
            } else {
                layout1_total.setText("暂无均价");
            }
            // The start date is set only when present; otherwise the date text is cleared.
            if (!AppUtils.isEmptyOrNull(agentItem_1.getStartData()))
                layout1_last.setText(FormatUtils.formatYear(agentItem_1.getStartData()));
            else
                layout1_last.setText("");
            // Both dots are made visible first and then hidden by the checks below, so a recycled
            // row does not keep a dot hidden by an earlier bind.
            layout1_dott.setVisibility(View.VISIBLE);
            dot1_1.setVisibility(View.VISIBLE);
            // The check reads back the text just set, so it reflects the region and business-area
            // values after setText; the left separator becomes INVISIBLE and keeps its space.
            if (AppUtils.isEmptyOrNull(layout1_region.getText().toString()) || AppUtils.isEmptyOrNull(layout1_years.getText().toString())) {
                layout1_dott.setVisibility(View.INVISIBLE);
            }
            // The second dot disappears when no start date was set.
            if (AppUtils.isEmptyOrNull(layout1_last.getText().toString())) {
                dot1_1.setVisibility(View.GONE);
            }
        }

        // The right column repeats the left column's binding, except that its separator dot
        // becomes GONE rather than INVISIBLE.
        if (agentItem_2 != null) {
            ImagePreset.INSTANCE.displayImage(layout2_img, agentItem_2.getImgurl());
            layout2_title.setText(agentItem_2.getAddress());
            layout2_region.setText(agentItem_2.getQyname());
            layout2_years.setText(agentItem_2.getSqname());
            String mPrice = agentItem_2.getPrice();//均价
            if (!AppUtils.isEmptyOrNull(mPrice) && !"0".equals(mPrice)) {
                layout2_total.setText(mPrice + "元/㎡");
            } else {
                layout2_total.setText("暂无均价");
            }
            if (!AppUtils.isEmptyOrNull(agentItem_2.getStartData()))
                layout2_last.setText(FormatUtils.formatYear(agentItem_2.getStartData()));
            else
                layout2_last.setText("");
            layout2_dott.setVisibility(View.VISIBLE);
            dot1_2.setVisibility(View.VISIBLE);
            if (AppUtils.isEmptyOrNull(layout2_region.getText().toString()) || AppUtils.isEmptyOrNull(layout2_years.getText().toString())) {
                layout2_dott.setVisibility(View.GONE);
            }
            if (AppUtils.isEmptyOrNull(layout2_last.getText().toString())) {
                dot1_2.setVisibility(View.GONE);
            }
        }

        // Listeners are attached on every bind, so a recycled row's click uses the bean bound in
        // that call.
        layout1.setOnClickListener(new CommunityLeftClickListener(this, agentItem_1));
        layout2.setOnClickListener(new CommunityRightClickListener(this, agentItem_2));
    }


    /**
     * Gives the listeners access to the fragment's communityAdapter, agentId and activity.
     */
    final AgentDetailTopFragment fragment;
}
