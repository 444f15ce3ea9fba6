/*
 * RecyclerView adapter base that inflates one layout per view type and lets subclasses fill rows
 * through convert. Each row gets a UniversalVH, which caches child lookups and offers setters for
 * text, visibility and images. bindViewHolder stores the row position in the holder before calling
 * convert. The holder's click handler later uses that position to pass items.get(position) to the
 * registered listener. UniversalAdapterWrapper calls createItemViewHolder and bindViewHolder
 * directly, so changes to them also affect wrapped lists.
 */
package com.valmevan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.utils.image.ImagePreset;

import java.util.ArrayList;
import java.util.List;

public abstract class UniversalAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    protected List<T> items = new ArrayList<>();
    private OnItemClickListener<T> listener;

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public UniversalAdapter(List<T> items, Context context) {
        if (items != null)
            this.items.addAll(items);
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((UniversalVH) holder, position);
    }

    public void bindViewHolder(UniversalVH holder, int position) {
        // The position must be stored first because the click handler reads it. Under the wrapper,
        // this is already the item index, shifted past the header.
        holder.setPosition(position);
        convert(holder, items.get(position), position);
    }

    public abstract void convert(UniversalVH holder, T item, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * createItemViewHolder passes the view type here, not a row position, so subclasses map view
     * types to layouts.
     */
    public abstract int getLayoutId(int position);

    public UniversalVH createItemViewHolder(ViewGroup parent, int viewType) {
        return new UniversalVH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;

    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes and then inserts at the same index, so the list size stays the same and only that
     * row is rebound.
     */
    public void replaceItem(T data,int position) {
        this.items.remove(position);
        this.items.add(position,data);
        notifyItemChanged(position);
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class UniversalVH<T> extends RecyclerView.ViewHolder {
        private SparseArray<View> views;

        public UniversalVH(View itemView) {
            super(itemView);
            // The listener is looked up at click time, so a listener set after the holders exist
            // still receives clicks.
            this.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(items.get(position), v);
                }
            });
            views = new SparseArray<>();
        }

        public View getItemView() {
            return itemView;
        }

        public View findView(int viewId) {
            // Caches each id's view after the first findViewById. An id that is not found caches
            // null, so it is searched again the next time.
            View view = views.get(viewId);
            if (view == null) {
                view = this.itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        public void setText(int textId, String text) {
            TextView textView = (TextView) findView(textId);
            textView.setText(text);
        }

        public void setVisible(int viewId) {
            View view = findView(viewId);
            view.setVisibility(View.VISIBLE);
        }

        public void loadImage(int imageId,String url) {
            ImageView imageView = (ImageView) findView(imageId);
            ImagePreset.INSTANCE.displayImage(imageView,url);
        }

        public void setImageResource(int imageId,int resId) {
            ImageView imageView = (ImageView) findView(imageId);
            imageView.setImageResource(resId);
        }

        private int position;

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
