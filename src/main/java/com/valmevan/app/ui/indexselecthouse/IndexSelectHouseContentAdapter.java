/*
 * Supplies rows for the house-feature ListView. It inflates item_index_select_house_content when
 * no existing row is handed in, then looks up the title, subtitle and range-bar views through
 * ViewHolderUtils.findCachedView.
 */
package com.valmevan.app.ui.indexselecthouse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.model.selecthouse.HouseFeature;
import com.valmevan.app.view.rangebar.RangeBarLayout;

import java.util.List;

class IndexSelectHouseContentAdapter extends ListBaseAdapter<HouseFeature>
{
    final IndexSelectHouseActivity activity;

    IndexSelectHouseContentAdapter(IndexSelectHouseActivity indexSelectHouseActivity, Context context, List<HouseFeature> houseFeatures)
    {
        super(context, houseFeatures);
        activity = indexSelectHouseActivity;
    }

    @Override
    protected View bindView(View view, int position)
    {
        // A non-null view is reused as it is, so inflation happens only when bindView receives
        // null.
        if (view == null)
        {
            // Inflated with a null parent, so the layout params on the XML root are not applied
            // against the list.
            view = inflater.inflate(R.layout.item_index_select_house_content, null);
        }

        TextView tvTitle = ViewHolderUtils.findCachedView(view, R.id.tv_title);
        TextView tvSubTitle = ViewHolderUtils.findCachedView(view, R.id.tv_sub_title);

        RangeBarLayout rangeBarLayout = ViewHolderUtils.findCachedView(view, R.id.rangebar);


        return view;
    }
}
