/*
 * Shows a full-width dropdown for filtering by area. It holds a first-level area list, a
 * second-level sub-area list and a separate distance list, and two tab buttons switch between
 * them. Each list has its own adapter whose row 0 is a fixed 不限 entry. Each adapter highlights the
 * row whose position equals the matching index field: areaIndex, busyIndex or nearIndex. Callers
 * supply areas through setAreas and an AreaPopupListener through setListener. Item clicks go to
 * separate listener classes that receive this window, and any dismissal ends in the listener's
 * onReset.
 */
package com.valmevan.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.store.AreaBusyBean;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */
public class AreaPopupWindow extends PopupWindow {

    /**
     * Selected row positions in each list, counted with the 不限 row at 0; -1 highlights no row.
     * Adapters compare these with position only in getView, so a change shows only after
     * notifyDataSetChanged.
     */
    int areaIndex=-1;
    int busyIndex=-1;
    int nearIndex=-1;

    AreaAdapter areaAdapter;
    DistanceAdapter nearAdapter;
    SubAreaAdapter busyAdapter;
    /**
     * Dereferenced by AreaPopupDismissListener on every dismissal, so it must be set before the
     * window can be dismissed.
     */
    AreaPopupListener listener;

    public void setListener(AreaPopupListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    public AreaPopupWindow(Activity activity) {
        // activity and inflater must be assigned before initViews, which inflates the layout from
        // activity and creates adapters whose getView uses both.
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_choosepopuwindow, null);
        setContentView(contentView);
        //绑定事件
        x.view().inject(this, contentView);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setFocusable(true);
        // 设置外部可点击
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // A click that reaches the root content view dismisses the window, but only while that
        // view is showing.
        contentView.setOnClickListener(new ContentClickDismissListener(this));
        // Every dismissal, whether by outside touch, back key or content click, reaches
        // listener.onReset through this.
        setOnDismissListener(new AreaPopupDismissListener(this));

        areaAdapter=new AreaAdapter();
        nearAdapter=new DistanceAdapter();
        busyAdapter=new SubAreaAdapter();

        nearList.setAdapter(nearAdapter);
        areaList.setAdapter(areaAdapter);
        busyList.setAdapter(busyAdapter);
        areaList.setOnItemClickListener(new FirstLevelItemClickListener(this));
        busyList.setOnItemClickListener(new SecondLevelItemClickListener(this));
        nearList.setOnItemClickListener(new StringItemClickListener(this));
    }




    /**
     * Read by ContentClickDismissListener, which checks isShown before dismissing.
     */
    View contentView;

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is recomputed on each show so the window runs from the anchor's
        // visible bottom edge to the screen bottom. For example, a 1920 px tall display and an
        // anchor bottom of 300 give a height of 1620. Earlier versions keep the FILL_PARENT height
        // set in initViews.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            Resources resources = anchor.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            int height = screenHeight - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * 重置区域选择
     */
    public void resetAreaSelection() {
        // Only clears the first-level highlight; busyIndex, nearIndex and the sub-area rows are
        // left as they are.
        areaIndex=-1;
        areaAdapter.notifyDataSetChanged();
    }

    @ViewInject(R.id.mBtnArea)
    TextView areaButton;

    @ViewInject(R.id.mBtnNear)
    TextView nearButton;

    @ViewInject(R.id.mListArea)
    ListView areaList;

    @ViewInject(R.id.mListNear)
    ListView nearList;

    @ViewInject(R.id.mListBusy)
    ListView busyList;

    @ViewInject(R.id.mlayoutArea)
    LinearLayout areaLayout;

    @ViewInject(R.id.mlayoutNear)
    LinearLayout nearLayout;


    /**切换TAB
     * @param view
     */
    @Event({R.id.mBtnArea,R.id.mBtnNear})
    private void switchTab(View view) {
        // The tapped tab's label turns normal_yellow and the other's turns black, and only the
        // tapped tab's layout stays visible; list contents and selected indexes are untouched.
        switch (view.getId()) {
            case R.id.mBtnArea:
                areaButton.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
                nearButton.setTextColor(activity.getResources().getColor(R.color.black));
                areaLayout.setVisibility(View.VISIBLE);
                nearLayout.setVisibility(View.GONE);
                break;
            case R.id.mBtnNear:
                areaButton.setTextColor(activity.getResources().getColor(R.color.black));
                nearButton.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
                areaLayout.setVisibility(View.GONE);
                nearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    AreaBusyBean selected;
    private Activity activity;
    private LayoutInflater inflater;

    public void setAreas(List<AreaBusyBean> areas) {
        // The adapter copies the entries into its own list, so later changes to the caller's list
        // show only after another setAreas call.
        this.areaAdapter.setItems(areas);
    }

    public static interface AreaPopupListener {
        void onReset();
        void onRegionSelected(AreaBusyBean one, AreaBusyBean.AreaBusySub sub);
        void onDistanceSelected(String distance);
    }

    /**
     * Backs the first-level list: row 0 is 不限 and row n shows the name of items[n-1], so three
     * areas give four rows.
     */
    class AreaAdapter extends BaseAdapter {
        private List<AreaBusyBean> items;

        /**
         * Reuses a single internal list, created on the first call, and copies the given entries
         * into it before refreshing.
         */
        public void setItems(List<AreaBusyBean> items) {
            if (this.items == null) this.items = new ArrayList<>();
            if (this.items.size() > 0) this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // An empty or unset list yields 0 rows, so not even the 不限 row appears until there is
            // data.
            return items != null && items.size() > 0 ? items.size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            // Row 0 and the empty case give null; position 2 maps to items.get(1).
            return items == null || items.size() <= 0 ? null : position == 0 ? null : items.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its label cached in a ViewHolder tag; a recycled row
            // reuses the holder and skips findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_select_root_listview_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.item_name_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.label.setText("不限");
            } else {
                 AreaBusyBean area = items.get(position - 1);
                holder.label.setText(area.getName());
            }

            // The color is set on every bind, not only for the selected row, because a recycled
            // row would otherwise keep the color of its previous position.
            if (position == areaIndex) {
                holder.label.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
            } else {
                holder.label.setTextColor(activity.getResources().getColor(R.color.black));
            }

            holder.label.setGravity(Gravity.CENTER_VERTICAL);

            return convertView;
        }
    }

    /**
     * Backs the second-level list with the same layout: row 0 is 不限 and row n shows the area name
     * of items[n-1].
     */
    class SubAreaAdapter extends BaseAdapter {
        private List<AreaBusyBean.AreaBusySub> items;

        public void setItems(List<AreaBusyBean.AreaBusySub> items) {
            if (this.items == null) this.items = new ArrayList<AreaBusyBean.AreaBusySub>();
            if (this.items.size() > 0) this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Unlike setItems, this accepts a null or empty argument and then just empties the rows;
         * setItems must have run once so the internal list exists.
         */
        public void replaceItems(List<AreaBusyBean.AreaBusySub> items) {
            if (this.items != null && this.items.size() > 0) this.items.clear();
            if (items != null && items.size() > 0) this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Leaves zero rows, so getCount returns 0 and the list shows nothing, not even 不限.
         */
        public void clearItems() {
            if (this.items != null && this.items.size() > 0) this.items.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null && items.size() > 0 ? items.size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return items == null || items.size() <= 0 ? null : position == 0 ? null : items.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_select_root_listview_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.item_name_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.label.setText("不限");
            } else {
                AreaBusyBean.AreaBusySub sub = items.get(position - 1);
                holder.label.setText(sub.getAreaName());
            }

            // The highlight follows busyIndex, using the same position numbering with 不限 at 0.
            if (position == busyIndex) {
                holder.label.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
            } else {
                holder.label.setTextColor(activity.getResources().getColor(R.color.black));
            }

            return convertView;
        }

    }

    /**
     * Offers three fixed distances after a 不限 row, giving four rows: row 2 shows 2km内 and
     * getItem(2) returns "2".
     */
    class DistanceAdapter extends BaseAdapter {
        String[] DISTANCES = {"1", "2", "5"};

        public DistanceAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return DISTANCES.length + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns the bare distance string without the km suffix, or null for row 0.
            return position == 0 ? null : DISTANCES[position - 1];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_select_root_listview_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.item_name_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.label.setText("不限");
            } else {
                holder.label.setText(DISTANCES[position - 1] + "km内");
            }

            if (position == nearIndex) {
                holder.label.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
            } else {
                holder.label.setTextColor(activity.getResources().getColor(R.color.black));
            }

            return convertView;
        }
    }

    /**
     * Caches a row's single label view; all three adapters store it as the row's tag.
     */
    class ViewHolder {
        TextView label;
    }
}
