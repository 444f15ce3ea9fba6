/*
 * List adapter for MyEventFragment's events. Each row shows the event image through the
 * MAIN_PAGE_GOOD_HOUSE image preset. Its frame gets an EventItemClickListener, which reaches back
 * through the fragment field to open the event page.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.adapter.ViewHolderUtils;
import com.valmevan.app.push.payload.EventItem;
import com.valmevan.app.utils.image.ImagePreset;

import java.util.List;

class EventListAdapter extends ListBaseAdapter<EventItem> {

    /**
     * Read by EventItemClickListener to start pages and to log analytics.
     */
    final MyEventFragment fragment;

    EventListAdapter(MyEventFragment fragment, Context context,
            List list) {
        super(context, list);

        this.fragment = fragment;
    }

    @Override
    protected View bindView(View view, int position) {
        // Only a null view inflates item_list_event, and recycled rows are reused. The click
        // listener is replaced on every bind, so a recycled row always opens the item now at this
        // position.
        if(view == null) {
            view = inflater.inflate(R.layout.item_list_event, null);
        }
        EventItem eventItem = items.get(position);
        ImageView imageView = (ImageView) ViewHolderUtils.findCachedView(view,
                R.id.iv_event_list);
        ImagePreset.MAIN_PAGE_GOOD_HOUSE.displayImage(imageView,
                eventItem.getImg_url());
        ((FrameLayout) ViewHolderUtils.findCachedView(view, R.id.fl_event_list))
                .setOnClickListener(new EventItemClickListener(this, eventItem));
        return view;
    }
}
