/*
 * Builds and places a small list popup next to a TextView anchor that also holds the current
 * choice. The anchor's text decides which row is highlighted, and picking a row writes both the
 * filter's name and the filter itself into the anchor. Calls must come in order: show() inflates
 * the layout, injects the arrow and list views, sizes the window for the chosen position and
 * creates the PopupWindow, and showPopup() then places it. A position other than the three
 * constants makes show() return before creating anything, so showPopup() then does nothing.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.utils.AppUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

public class ThingsPopupHelper {

    public static final int POSITION_ABOVE = 1;
    public static final int POSITION_BELOW = 2;
    public static final int POSITION_LEFT = 3;

    /**
     * Filled by x.view().inject inside show(); null before that call.
     */
    @ViewInject(R.id.rv_things)
    RecyclerView thingsList;
    @ViewInject(R.id.iv_right_arrow)
    ImageView rightArrow;
    @ViewInject(R.id.iv_bottom_arrow)
    ImageView bottomArrow;
    @ViewInject(R.id.iv_top_arrow)
    ImageView topArrow;
    PopupWindow popupWindow;
    private View contentView;
    private int popupWidth;
    /**
     * Decides which arrow is visible, the window size, and how showPopup places the window.
     */
    private int position = POSITION_BELOW;
    private int popupHeight;
    private List<SearchFilter> things;
    ThingSelectedListener listener;
    TextView anchorView;
    Context context;

    public ThingsPopupHelper(Context context, List<SearchFilter> things, TextView anchorView) {
        this.anchorView = anchorView;
        this.context = context;
        this.things = things;
    }

    public void setListener(ThingSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before show(), which reads it; returns this for chaining.
     */
    public ThingsPopupHelper setPosition(int position) {
        this.position = position;
        return this;
    }

    public ThingsPopupHelper show() {

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_item_things, null);
        x.view().inject(this, contentView);

        if (position == POSITION_ABOVE) {
            bottomArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            topArrow.setVisibility(View.GONE);
            // The height is 36 dp per item plus 14 dp; e.g. 3 items give 122 dp, converted to
            // pixels here.
            popupWidth = AppUtils.dipToPx(context, 90);
            popupHeight = AppUtils.dipToPx(context, things.size() * 36 + 4 + 10);
        } else if (position == POSITION_BELOW) {
            bottomArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            topArrow.setVisibility(View.VISIBLE);
            popupWidth = AppUtils.dipToPx(context, 90);
            popupHeight = AppUtils.dipToPx(context, things.size() * 36 + 4 + 10);
        } else if (position == POSITION_LEFT) {
            bottomArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
            topArrow.setVisibility(View.GONE);
            popupWidth = AppUtils.dipToPx(context, 100);
            // The left variant is 10 dp wider and drops the extra 10 dp of height; 3 items give
            // 112 dp.
            popupHeight = AppUtils.dipToPx(context, things.size() * 36 + 4);
        } else {
            return this;
        }

        // The adapter keeps this helper so it can read the anchor text while binding rows.
        UniversalAdapter<SearchFilter> thingsAdapter = new ThingsPopupAdapter(this, things, context);

        thingsAdapter.setOnItemClickListener(new ThingsPopupItemClickListener(this,thingsAdapter) );

        thingsList.setLayoutManager(new LinearLayoutManager(context));

        thingsList.setAdapter(thingsAdapter);

        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return this;
    }

    public void showPopup() {
        int location[] = new int[2];
        anchorView.getLocationInWindow(location);
        // Skips when show() created no window or when the window is already showing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (position == POSITION_ABOVE) {
                // Puts the popup's bottom edge on the anchor's top edge, in window coordinates.
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
            } else if (position == POSITION_LEFT) {
                // Puts the popup's right edge at the anchor's left edge and lifts it by three
                // quarters of its height; the division truncates first, e.g. 301 px gives 75 * 3 =
                // 225 px.
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupWidth, location
                        [1] - popupHeight / 4 * 3);
            } else if (position == POSITION_BELOW) {
                // The below position uses the normal drop-down placement under the anchor.
                popupWindow.showAsDropDown(anchorView);
            }
        }
    }

    /**
     * 设置二手房、租房
     */
    public void setHouseType(int type) {
        SearchFilter filter = new SearchFilter();
        // Type 1 selects the first name and any other value selects the second; the tag gets a new
        // filter on which only the name is set, and the anchor text then drives the adapter's
        // highlight.
        if(type==1){
            filter.setName("二手房");
        }else{
            filter.setName("租房");
        }
        anchorView.setText(filter.getName());
        anchorView.setTag(filter);
    }

    public interface ThingSelectedListener {
        void onThingSelected(SearchFilter thing);
    }
}
