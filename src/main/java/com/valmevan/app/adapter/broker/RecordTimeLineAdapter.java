/*
 * Turns a list of DkRecord.AgentDealItem entries into timeline rows. getView reuses or inflates a
 * row, always shows the agent-content block and hides the other content block. It then splits the
 * house title into a name and a room, appends ㎡ to the area and formats the show date through
 * formatDate. The TimeAxisView line ends are changed from the item's type only when the parent's
 * child count equals the position being bound.
 */
package com.valmevan.app.adapter.broker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.listing.DkRecord;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.TimeAxisView;

import java.util.List;

public class RecordTimeLineAdapter extends ListBaseAdapter<DkRecord.AgentDealItem> {

    public RecordTimeLineAdapter(Context context, List<DkRecord.AgentDealItem> items) {
        super(context, items);
    }

    /**
     * Returns the adapter's own list field rather than a copy, so changes made through it change
     * what later binds show.
     */
    public List<DkRecord.AgentDealItem> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when no recycled row is passed in. A recycled row keeps its
        // earlier text and visibility, which is why room text, metre text and dot visibility are
        // written on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comm_record_time2, null);
        }
        DkRecord.AgentDealItem item = items.get(position);
        LinearLayout mLlRentContent = ViewHolderUtils.findCachedView(convertView, R.id.ll_comm_content);
        RelativeLayout mRvAgentContent = ViewHolderUtils.findCachedView(convertView, R.id.rv_agent_content);
        TextView mTvTime = ViewHolderUtils.findCachedView(convertView, R.id.item_time_line_date);
        TextView mTvRentName = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_content_name);
        TextView mTvRentRoom = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_content_room);
        TextView mTvMetre = ViewHolderUtils.findCachedView(convertView, R.id.tv_agent_content_metre);
        ImageView dot = ViewHolderUtils.findCachedView(convertView, R.id.dot);
        // These start empty so a missing field ends up as blank text rather than the previous
        // row's value.
        String mHousemeter = "";
        String mHousetitle = "";
        String mRoom = "";
        mLlRentContent.setVisibility(View.GONE);
        mRvAgentContent.setVisibility(View.VISIBLE);
        if (!AppUtils.isEmptyOrNull(item.getShowdate()))
            mTvTime.setText(formatDate(item.getShowdate()));
        // Clears the room first, so a title with no space, or with nothing after the space, leaves
        // the room blank on a recycled row.
        mTvRentRoom.setText(mRoom);
        if (!AppUtils.isEmptyOrNull(item.getHousetitle())) {
            // The title is split on single spaces: "Garden 3-201" gives the name "Garden" and the
            // room "3-201". Any words after the second are dropped.
            if (item.getHousetitle().contains(" ")) {
                String[] r = item.getHousetitle().split(" ");
                mHousetitle = r[0];
                mTvRentName.setText(mHousetitle);
                if (r.length > 1) {
                    mRoom = r[1];
                    mTvRentRoom.setText(mRoom);
                }
            } else {
                mHousetitle = item.getHousetitle();
                mTvRentName.setText(mHousetitle);
            }
        }
        if (!AppUtils.isEmptyOrNull(item.getHousemeter())) {
            // The area goes through removeDecimalPart before the ㎡ suffix is added. An empty or
            // null area writes the empty string instead.
            mHousemeter = AppUtils.removeDecimalPart(item.getHousemeter()) + "㎡";
            mTvMetre.setText(mHousemeter);
        } else mTvMetre.setText(mHousemeter);
        // The separator dot appears only when both a room and an area are present.
        if (AppUtils.isEmptyOrNull(mRoom) || AppUtils.isEmptyOrNull(item.getHousemeter())) {
            dot.setVisibility(View.GONE);
        } else {
            dot.setVisibility(View.VISIBLE);
        }
        TimeAxisView timeAxisView = ViewHolderUtils.findCachedView(convertView, R.id.item_time_line_mark);
        int type = item.getType();
        // The axis is adjusted only when the number of children already in the parent equals this
        // position. Type 0 clears both ends, 1 clears the begin line, 2 clears the end line and 3
        // paints both in normal_yellow. Any other type leaves the axis as it was.
        if (parent.getChildCount() == position) {
            System.out.println("type11:" + type);
            if (item.getType() == 0) {
                timeAxisView.setBeginLine(null);
                timeAxisView.setEndLine(null);
            } else if (item.getType() == 1) {
                timeAxisView.setBeginLine(null);
            } else if (item.getType() == 3) {
                // Begin and end each get their own ColorDrawable instance of the same colour.
                ColorDrawable drawableBegin = new ColorDrawable(
                        ContextCompat.getColor(getContext(), R.color.normal_yellow));
                ColorDrawable drawableEnd = new ColorDrawable(
                        ContextCompat.getColor(getContext(), R.color.normal_yellow));
                timeAxisView.setBeginLine(drawableBegin);
                timeAxisView.setEndLine(drawableEnd);
            } else if (item.getType() == 2) {
                timeAxisView.setEndLine(null);
            }
        }
        return convertView;
    }

    @Override
    protected View bindView(View itemView, int position) {
        return null;
    }

    /**
     * @param date 字符串
     * @return 格式化后的字符串
     */
    private String formatDate(String date) {
        // Values of ten or more characters keep the first ten and turn '-' into '.', so yyyy-MM-dd
        // HH:mm becomes yyyy.MM.dd. Shorter values are read as compact digits split 4/2/rest, so
        // yyyyMMdd also becomes yyyy.MM.dd.
        String strDate = "";
        // Empty or null input returns the empty string without any substring work.
        if (AppUtils.isEmptyOrNull(date)) return strDate;
        if (date.length() >= 10) {
            strDate = date.substring(0, 10);
            if (strDate.contains("-")) strDate = strDate.replace("-", ".");
        } else {
            strDate = date.substring(0, 4) + "." + date.substring(4, 6)
                    + "." + date.substring(6);
        }
        return strDate;
    }
}
