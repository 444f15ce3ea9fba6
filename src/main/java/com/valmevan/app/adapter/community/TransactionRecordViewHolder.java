/*
 * Holds the views of one transaction record row and trims the time axis mark by view type; the
 * date, price, area and main layout views are kept in package-visible fields.
 */
package com.valmevan.app.adapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.TimeAxisView;

class TransactionRecordViewHolder extends RecyclerView.ViewHolder {

    TextView dateView;
    TextView totalPriceView;
    TextView unitPriceView;
    TextView areaView;
    LinearLayout mainLayout;

    public TransactionRecordViewHolder(View itemView, int viewType) {
        super(itemView);
        mainLayout = (LinearLayout)itemView.findViewById(R.id.layout_record_main);
        dateView = (TextView) itemView.findViewById(R.id.item_time_line_date);
        unitPriceView = (TextView)itemView.findViewById(R.id.tv_item_comm_unit_price);
        areaView = (TextView)itemView.findViewById(R.id.tv_item_comm_area);
        totalPriceView = (TextView)itemView.findViewById(R.id.tv_item_comm_total_price);
        TimeAxisView timeMarkView = (TimeAxisView) itemView.findViewById(R.id.item_time_line_mark);

        // Type 16 removes both the begin and end lines, type 4 only the begin line and type 8 only
        // the end line; any other type keeps both.
        if(viewType == 16) {
            timeMarkView.setBeginLine(null);
            timeMarkView.setEndLine(null);
        } else if(viewType == 4) {
            timeMarkView.setBeginLine(null);
        } else if(viewType == 8) {
            timeMarkView.setEndLine(null);
        }
    }
}
