/*
 * Holds one community-info grid cell whose layout carries three alternative key/value rows; the
 * constructor shows the row matching the view type and points keyView and valueView at that row's
 * two text views for callers to fill.
 */
package com.valmevan.app.adapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;

class CommInfoViewHolder extends RecyclerView.ViewHolder{
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    public TextView keyView;
    public TextView valueView;
    private View divider;

    /**
     * For any view type other than 1 to 4, no visibility is changed and keyView and valueView stay
     * null.
     */
    public CommInfoViewHolder(View itemView, int viewType) {
        super(itemView);
        layout1 = (LinearLayout)itemView.findViewById(R.id.ll_item_comm_info_1);
        layout2 = (LinearLayout)itemView.findViewById(R.id.ll_item_comm_info_2);
        layout3 = (LinearLayout)itemView.findViewById(R.id.ll_item_comm_info_3);
        divider = itemView.findViewById(R.id.line_item_comm_info_2);
        // Type 1 shows the first row alone, without the divider.
        if (viewType == 1) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            keyView = (TextView)itemView.findViewById(R.id.item_tv_key_1);
            valueView = (TextView)itemView.findViewById(R.id.item_tv_values_1);
        } else if (viewType == 4 ||
                viewType == 2){
            // Types 2 and 4 share the second row and are the only types that show the divider.
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
            keyView = (TextView)itemView.findViewById(R.id.item_tv_key_2);
            valueView = (TextView)itemView.findViewById(R.id.item_tv_values_2);
        } else if (viewType == 3) {
            // Type 3 shows the third row, again without the divider.
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
            keyView = (TextView)itemView.findViewById(R.id.item_tv_key_3);
            valueView = (TextView)itemView.findViewById(R.id.item_tv_values_3);
        }
    }
}
