/*
 * Adapts SearchFilter items into two-text rows, showing each item's name in the key view and its
 * param in the value view.
 */
package com.valmevan.app.adapter.housingdetails;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.search.SearchFilter;

import java.util.List;

public class RentRecordAdapter extends ListBaseAdapter<SearchFilter> {

    public RentRecordAdapter(Context context, List<SearchFilter> ls) {
        super(context, ls);
    }

    @Override
    protected View bindView(View convertView, int position) {
        // Reuses the recycled row when one is given; otherwise it inflates a new row without a
        // parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commuity_rentrecord_fold_item, null);
        }
        SearchFilter mRentItem = this.items.get(position);

        // Views are looked up with findViewById on every bind, not through ViewHolderUtils.
        TextView mTvKey = (TextView) convertView.findViewById(R.id.tv_key_community_rent_record_item);
        mTvKey.setText(mRentItem.getName());

        TextView mTvValue = (TextView) convertView.findViewById(R.id.tv_value_community_rent_record_item);
        mTvValue.setText(mRentItem.getParam());

        return convertView;
    }
}
