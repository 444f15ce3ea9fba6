/*
 * Binds InfoRow entries to item_share_houses_gridview cells, showing getName in the name field and
 * getNeirong in the content field. Every second item, counted by position, gets a zero left margin
 * on its name, while the other items keep the margin that came from the layout.
 */
package com.valmevan.app.adapter.house;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.takelook.InfoRow;
import com.valmevan.app.utils.AppUtils;

import java.util.List;

public class ShareHouseAdapter extends ListBaseAdapter<InfoRow> {

    public ShareHouseAdapter(Context context, List<InfoRow> list) {
        super(context, list);
    }

    public List<InfoRow> getItems() {
        return items;
    }

    @Override
    protected View bindView(View itemView, int position) {
        if (itemView == null) {
            itemView = View.inflate(context, R.layout.item_share_houses_gridview, null);
        }
        TextView tvName = (TextView) itemView.findViewById(R.id.item_share_houses_tv_name);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tvName.getLayoutParams();
        // The layout's own left margin is saved in a tag on first bind, so a recycled view whose
        // margin was set to zero can still restore it.
        if (tvName.getTag(R.id.item_share_houses_tv_name) == null) {
            tvName.setTag(R.id.item_share_houses_tv_name, params.leftMargin);
        }
        // Position 1 gives (1+1)%2 == 0, so the margin is 0; position 0 gives 1, so the saved
        // margin comes back.
        if ((position+1)%2 == 0){
            params.leftMargin = AppUtils.dipToPx(context, 0);
        } else {
            params.leftMargin = (Integer) tvName.getTag(R.id.item_share_houses_tv_name);
        }
        tvName.setLayoutParams(params);
        TextView tvContent = (TextView) itemView.findViewById(R.id.item_share_houses_tv_content);
        tvName.setText(items.get(position).getName());
        tvContent.setText(items.get(position).getNeirong());
        return itemView;
    }

}
