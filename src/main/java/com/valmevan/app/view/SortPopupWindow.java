/*
 * Popup holding a single-choice sort list and a surrounding view that closes it. Items come either
 * from two parallel string-array resources turned into SearchFilter name/value pairs, or from
 * lists passed to updateList and setItems. The adapter's list positions match the rows directly,
 * with no extra header row. A tap closes the popup first and then reports the row and its item to
 * SortItemSelectedListener; the back key and the surrounding view only close it.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.FilterMenuAdapter;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SortPopupWindow extends BasePopupWindow implements View.OnClickListener, View.OnKeyListener, AdapterView
        .OnItemClickListener, PopupWindow.OnDismissListener {

    private View                  lucencyView;
    private FilterMenuAdapter     adapter;
    private ListView              listView;
    private SortItemSelectedListener listener;

    public SortPopupWindow(BaseActivity context) {
        super(context);
    }


    @Override
    protected void initViews(View container) {
        listView = (ListView) container.findViewById(R.id.listview_sort);
        // The adapter starts empty; rows arrive later through updateList or setItems.
        adapter = new FilterMenuAdapter(activity, new ArrayList<SearchFilter>(), Gravity.CENTER);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        // The key listener lets the back key close the popup while the list has focus.
        listView.setOnKeyListener(this);

        lucencyView = container.findViewById(R.id.view_lucency_select_view);
        // A click on the view_lucency_select_view area closes the popup.
        lucencyView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_sort;
    }

    /**
     * Weight 0 with wrap_content makes the list take only its rows' height rather than a weighted
     * share of its LinearLayout parent; the cast requires that parent.
     */
    public void resetListHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.weight = 0.0f;
        listView.setLayoutParams(params);
    }

    public void updateList(List<SearchFilter> items, boolean clearFlag) {
        if (clearFlag) {
            adapter.setItems(items);
        } else {
            adapter.appendItems(items);
        }
        // Row 0 is checked after every update, whether the list was replaced or extended.
        listView.setItemChecked(0, true);
    }

    /**
     * Pairs names and values by index, e.g. names {A, B} with values {1, 2} give A=1 and B=2; it
     * returns null, not an empty list, when either array is missing.
     */
    public List<SearchFilter> loadSortItems(Context context, int keysResourceId, int valuesResourceId) {
        List<SearchFilter> filters = new ArrayList<>();
        String[] orderNames = ResourceUtils.getStringArray(context, keysResourceId);
        String[] orderValues = ResourceUtils.getStringArray(context, valuesResourceId);
        if (orderNames != null && orderValues != null) {
            for (int i = 0; i < orderNames.length; i++) {
                filters.add(new SearchFilter(orderNames[i], orderValues[i]));
            }
        } else {
            filters = null;
        }
        return filters;
    }

    public void setItems(ArrayList<SearchFilter> orders) {
        // Null or empty lists are ignored; anything else is appended and never replaces the
        // existing rows.
        if (orders != null && orders.size() > 0) {
            adapter.appendItems(orders);
        }
    }

    public void checkItem(int position) {
        // Ignored before initViews has run or when position is past the last row.
        if (listView != null && adapter.getCount() > position) {
            listView.setItemChecked(position, true);
        }
    }


    public SortItemSelectedListener getListener() {
        return listener;
    }

    public void setListener(SortItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle(View anchor) {
        if (!isShowing()) {
            // Focusable is set before showing so the popup receives key events; the anchor only
            // supplies the window to attach to, and the popup sits at the bottom.
            setFocusable(true);
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_lucency_select_view) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listview_sort) {
            // The popup is dismissed before the listener runs, so the callback sees it closed.
            dismiss();
            if (listener != null) {
                listener.onItemSelected(position, adapter.getItems().get(position));
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 返回键关闭菜单
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        // Returning false lets the key event carry on to other handlers after the popup is
        // dismissed.
        return false;
    }

    public interface SortItemSelectedListener {
        void onItemSelected(int position, SearchFilter item);
    }

}
