/*
 * Holds a time-line row's title view. It configures the row's TimeAxisView from a flag value: 0x10
 * clears both line ends, 0x04 clears the begin line, 0x08 clears the end line, and any other value
 * leaves both lines in place.
 */
package com.valmevan.app.adapter.housingdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.view.TimeAxisView;

class TimeLineViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public TimeLineViewHolder(View v, int position) {
        super(v);

        TimeAxisView mark = (TimeAxisView) v.findViewById(R.id.item_time_line_mark);
        if (position == 0x00000010) {
            mark.setBeginLine(null);
            mark.setEndLine(null);
        } else if (position == 0x00000004) {
            mark.setBeginLine(null);
        } else if (position == 0x00000008) {
            mark.setEndLine(null);
        }
    }
}
