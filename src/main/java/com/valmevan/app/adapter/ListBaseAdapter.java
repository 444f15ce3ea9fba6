/*
 * Base for ListView-style adapters that work on their own copy of a list. getCount and getItem
 * read that copy, and getView hands each row to the subclass's bindView. The mutators change the
 * copy and then call notifyDataSetChanged so the list redraws. The enabled flag, view type and
 * title are kept for subclasses, and setEnabled also triggers a redraw.
 */
package com.valmevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected final String tag = getClass().getSimpleName();
    public List<T> items;
    protected boolean enabled;
    protected LayoutInflater inflater;
    protected int viewType;
    protected String title;
    public Context context;

    public Context getContext() {
        return context;
    }

    /**
     * Copies the given items into a new ArrayList, so later adds or removes on the caller's list
     * do not show here.
     */
    public ListBaseAdapter(Context context, List<T> items) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<T>();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    public void appendItems(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    protected abstract View bindView(View convertView, int position);
}
