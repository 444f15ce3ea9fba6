/*
 * Adapts HouseItem objects to RecyclerView rows by overriding two UniversalAdapter hooks.
 * getLayoutId names the row layout, and convert copies an item's image and title into the holder.
 */
package com.valmevan.app.ui.indexselecthouse;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.model.selecthouse.HouseItem;

import java.util.List;

class IndexSelectHouseAdapter extends UniversalAdapter<HouseItem>
{
    final IndexSelectHouseActivity activity;

    IndexSelectHouseAdapter(IndexSelectHouseActivity indexSelectHouseActivity, List<HouseItem> houseItems, Context context)
    {
        super(houseItems, context);
        activity = indexSelectHouseActivity;
    }

    /**
     * Every view type gets the same row layout, so viewType does not change the result.
     */
    @Override
    public int getLayoutId(int viewType)
    {
        return R.layout.item_index_select_house;
    }

    @Override
    public void convert(UniversalVH holder, HouseItem houseItem, int position)
    {
        // position is not read, so a row's content depends on the item alone.
        holder.setImageResource(R.id.iv, houseItem.getImgRes());
        holder.setText(R.id.tv_title, houseItem.getText());
    }
}
