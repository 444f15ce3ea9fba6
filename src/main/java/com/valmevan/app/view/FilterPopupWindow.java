/*
 * Shows a full-width drop-down list for one of three filter kinds: a community list or one of two
 * option lists. In every list, row 0 is the unrestricted entry and the data rows are shifted down
 * by one. setType must run first, since it creates the matching adapter and item-click listener;
 * setOptions or setCommunities then fill that adapter. The selected-row fields live on the window
 * so the adapters can highlight a row across refills, and results go out through
 * FilterSelectListener. On API 24 and above, showAsDropDown resizes the window to the space below
 * its anchor.
 */
package com.valmevan.app.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.model.history.CommunityHouseList;
import com.valmevan.app.search.SearchFilter;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow {
    public static final int TYPE_COMMUNITY = 1;
    public static final int TYPE_OPTION_2  = 2;
    public static final int TYPE_OPTION_3  = 3;
    /**
     * Holds one of the TYPE_ constants; it decides which adapter setType installs and which stored
     * selection OptionAdapter restores.
     */
    public int type;
    private Activity activity;
    private LayoutInflater inflater;
    private OptionAdapter optionAdapter;
    private CommunityAdapter communityAdapter;
    View contentView;
    FilterSelectListener listener;
    private ListView     listView;
    /**
     * Row indexes in adapter terms, where 0 is the unrestricted row; -1 highlights nothing.
     */
    int selectedCommunity = -1;
    int selectedIndexType2 = -1;
    int selectedIndexType3 = -1;

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Replaces the MATCH_PARENT height from initView with the distance from the anchor's
        // bottom edge to the bottom of the display; e.g. a 1920 px display and an anchor bottom at
        // 400 px give 1520 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public FilterPopupWindow(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        initView();
    }

    /**
     * Must be called before setOptions or setCommunities, since those calls go to the adapter
     * created here; the adapter for the other kind stays null.
     */
    public void setType(int type) {
        this.type = type;
        if (type == TYPE_COMMUNITY) {
            communityAdapter = new CommunityAdapter();
            listView.setAdapter(communityAdapter);
            listView.setOnItemClickListener(new OwnerItemClickListener(FilterPopupWindow.this));
        } else {
            optionAdapter = new OptionAdapter();
            listView.setAdapter(optionAdapter);
            // The option types pass their type to the listener so it can tell the two option lists
            // apart.
            listView.setOnItemClickListener(new LevelItemClickListener(this, type));
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popuwindowcare, null);
        listView = (ListView) contentView.findViewById(R.id.mLayoutListview);

        setContentView(contentView);
        // xUtils fills any view-injection fields on this window from the inflated layout.
        x.view().inject(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Clicks that land on the root view rather than on a list row go to a listener bound to
        // this window.
        contentView.setOnClickListener(new CloseOnClickListener(this));

        setOnDismissListener(new PopupDismissListener(this));
    }

    public void setOptions(List<SearchFilter> options) {
        optionAdapter.setOptions(options);
    }

    public void setCommunities(ArrayList<CommunityHouseList> communities) {
        communityAdapter.setCommunities(communities);
    }

    class CommunityAdapter extends BaseAdapter {
        private ArrayList<CommunityHouseList> communities;

        public void setCommunities(ArrayList<CommunityHouseList> communities) {
            // Copies the given list into the adapter's own list; a null argument is ignored and
            // the previous rows are kept.
            if (communities != null) {
                if (this.communities == null) {
                    this.communities = new ArrayList<>();
                }
                this.communities.clear();
                this.communities.addAll(communities);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // An empty or missing list still yields one row, so the unrestricted entry is always
            // offered.
            if (communities == null || communities.size() <= 0) {
                return 1;
            }
            // Otherwise the row count is communities plus one; e.g. 5 communities give 6 rows.
            return communities == null || communities.size() <= 0 ? 0 : communities.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (communities == null || communities.size() <= 0) {
                return null;
            }
            // Row 0 has no backing item; row n maps to communities[n-1].
            if (position == 0) return null;
            return (communities == null || communities.size() <= 0) ? null : communities.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder = null;
            // Inflates a row only when none is recycled; the holder kept in the tag spares later
            // binds the name-view lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_select_root_listview_item, null);
                viewHolder = new ItemViewHolder();
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }

            if (position == 0) {
                viewHolder.nameText.setText("不限");
            } else {
                viewHolder.nameText.setText(communities.get(position - 1).getCommunityname());
            }
            viewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Compares against the window-level selectedCommunity, so the highlight survives
            // refills of the list.
            if (position == selectedCommunity) {
                viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
            } else {
                viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }

    class OptionAdapter extends BaseAdapter {
        public List<SearchFilter> options;
        /**
         * Copied from the type-specific stored index on each setOptions call; it starts at 0,
         * which highlights the unrestricted row until then.
         */
        private int selectedIndex;

        public void setOptions(List<SearchFilter> options) {
            if (options != null) {
                if (this.options == null) {
                    this.options = new ArrayList<>();
                }
                this.options.clear();
                // Any other type keeps the previous selectedIndex.
                if (type == TYPE_OPTION_2) {
                    selectedIndex = selectedIndexType2;
                } else if (type == TYPE_OPTION_3) {
                    selectedIndex = selectedIndexType3;
                }
                this.options.addAll(options);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Unlike CommunityAdapter, no options means zero rows rather than a lone unrestricted
            // row; e.g. 3 options give 4 rows.
            return (options == null || options.size() <= 0) ? 0 : options.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if (position == 0) return null;
            // Row 0 returns null; row position maps to options[position-1].
            return (options == null || options.size() <= 0) ? null : options.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_select_root_listview_item, null);
                viewHolder = new ItemViewHolder();
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_name_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            viewHolder.nameText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            if (position == 0) {
                viewHolder.nameText.setText("不限");
            } else {
                viewHolder.nameText.setText(options.get(position - 1).getName());
            }
            // Highlights the row matching the index captured at the last setOptions call.
            if (position == selectedIndex) {
                viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.normal_yellow));
            } else {
                viewHolder.nameText.setTextColor(activity.getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }

    class ItemViewHolder {
        TextView nameText;
    }

    /**
     * 各选项点击监听
     */
    public interface FilterSelectListener {

        /**
         * The type passed along is the window type that produced the selection.
         */
        void onOptionSelected(SearchFilter option, int type);

        void onUnlimitedSelected(int type);

        void onCommunitySelected(CommunityHouseList community);
    }
}
