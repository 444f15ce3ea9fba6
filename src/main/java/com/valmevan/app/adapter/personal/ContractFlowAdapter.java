/*
 * Binds ContractFlow entries into a vertical timeline list, one row per entry showing the year, an
 * optional time and the content text. bindView reuses the recycled row view or inflates the
 * layout, then fillItem fills it for that position. The position also decides the timeline
 * decoration: the first row hides its top line and gets the first-dot image and yellow content
 * background, and the last row hides its bottom line, so the line pieces of neighbouring rows join
 * into one axis.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.contract.ContractFlow;
import com.valmevan.app.utils.ResourceUtils;

import java.util.List;

/**
 * 合同流程适配器
 */

public class ContractFlowAdapter extends ListBaseAdapter<ContractFlow> {
    public ContractFlowAdapter(Context context, List<ContractFlow> items) {
        super(context, items);
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            // Inflated with a null parent, so the view is not attached and the layout root's
            // layout params are not applied against the list.
            convertView = inflater.inflate(R.layout.item_contract_flow_hz, null);
        }
        fillItem(position, convertView);
        return convertView;
    }

    /**
     * Each visibility, image and background is set in both branches because a recycled view keeps
     * whatever the row at its previous position left on it.
     */
    private void fillItem(int position, View convertView) {
        ContractFlow itemBean = items.get(position);
        TextView mTV_year = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_year_contract);
        TextView mTV_time = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_time_contract);
        TextView mTV_content = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_content_contract);

        mTV_year.setText(itemBean.getYear());

        // An empty or null time hides the view rather than leaving a recycled row's old time
        // showing.
        if (!TextUtils.isEmpty(itemBean.getTime())) {
            mTV_time.setText(itemBean.getTime());
            mTV_time.setVisibility(View.VISIBLE);
        } else {
            mTV_time.setVisibility(View.GONE);
        }

        mTV_content.setText(itemBean.getContent());

        //设置点标记和文字背景
        ImageView mItemTopLine = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemTopLine);
        ImageView mItemCenterDot = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemCenterDot);
        ImageView mItemBottomLine = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.mItemBottomLine);
        // Example with three items: row 0 hides its top line, row 1 shows both lines, row 2 shows
        // its top line and hides its bottom one; a single item hides both lines.
        if (position == 0) {
            mItemTopLine.setVisibility(View.INVISIBLE);
            mItemCenterDot.setImageResource(R.mipmap.icon_arrive_tiem_bg);
            mTV_content.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_contract_item_content_yellow));
        } else {
            mItemTopLine.setVisibility(View.VISIBLE);
            mItemCenterDot.setImageResource(R.mipmap.icon_arrive_item_grey);
            mTV_content.setBackground(ResourceUtils.getDrawable(context, R.drawable.bg_contract_item_content_white));
        }

        //最后一条隐藏Line
        if (position == items.size() - 1) {
            mItemBottomLine.setVisibility(View.INVISIBLE);
        } else {
            mItemBottomLine.setVisibility(View.VISIBLE);
        }
    }
}
