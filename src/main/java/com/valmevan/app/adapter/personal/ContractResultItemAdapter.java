/*
 * Binds the notes of one contract-progress group inside the nested list of
 * ContractResultDetailAdapter. Each row shows the note's name, its time only when present, and its
 * content with tab, carriage-return and newline characters removed. The row dot takes its color
 * from the flag of the owning group, so every row in one nested list has the same dot style.
 */
package com.valmevan.app.adapter.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.contract.TractItemHz;
import com.valmevan.app.contract.ContractResultItem;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ContractResultItemAdapter extends ListBaseAdapter<ContractResultItem> {
    final ContractResultDetailAdapter outer;
    /**
     * The owning group, read on every bind for its flag.
     */
    final TractItemHz flow;

    /**
     * items is a raw List; its elements are read back as ContractResultItem in bindView.
     */
    ContractResultItemAdapter(ContractResultDetailAdapter outer, Context context, List items, TractItemHz flow) {
        super(context, items);
        this.outer = outer;
        this.flow = flow;
    }

    @Override
    protected View bindView(View convertView, int position) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contract_result_hz_item, null);
        }
        View v_dot = ViewHolderUtils.findCachedView(convertView, R.id.v_dot);
        // Flags other than "1", "2" and "3" leave the recycled dot's background unchanged.
        if (flow.getFlag().equals("1")) {
            v_dot.setBackgroundResource(R.drawable.bg_blue_dot);

        } else if (flow.getFlag().equals("2")) {
            v_dot.setBackgroundResource(R.drawable.bg_yellow_dot);

        } else if (flow.getFlag().equals("3")) {
            v_dot.setBackgroundResource(R.drawable.bg_gray_dot);
        }


        ContractResultItem itemBean = items.get(position);

        TextView mTV_itemTitle = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_title);
        TextView mTV_time = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_time);
        TextView mTV_content = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.tv_title_detail);

        mTV_itemTitle.setText(itemBean.getName());

        // An empty or null time hides the time view instead of leaving a recycled row's old time.
        if (!TextUtils.isEmpty(itemBean.getTime())) {
            mTV_time.setText(itemBean.getTime());
            mTV_time.setVisibility(View.VISIBLE);
        } else {
            mTV_time.setVisibility(View.GONE);
        }

        Pattern pattern;
        Matcher matcher;
        String content = itemBean.getContent();


        //替换掉\n\r\t
        String regex = "\t|\r|\n";
        // Example: "Paid\r\n\tin full" becomes "Paidin full", because the characters are removed,
        // not turned into spaces; the pattern is compiled again on each bind.
        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(content);
        String desciption = matcher.replaceAll(""); //将符合条件的字符串替换为""

        mTV_content.setText(desciption);

        return convertView;
    }
}
