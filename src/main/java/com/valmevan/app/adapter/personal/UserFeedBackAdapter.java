/*
 * Backs a feedback image grid of at most maxCount cells: the chosen image paths followed by one
 * add cell, which drops out once the images fill every cell. Each method that changes the list
 * keeps count at the number of paths plus one, and getCount, getItem and getView all derive the
 * layout from it. Taps go to FeedbackAddClickListener and to FeedbackItemClickListener with the
 * cell's position.
 */
package com.valmevan.app.adapter.personal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.valmevan.app.R;
import com.valmevan.app.utils.image.ImagePreset;
import com.valmevan.app.view.GeometricImageButton;
import com.valmevan.app.view.GeometricImageView;

import java.util.ArrayList;
import java.util.List;

public class UserFeedBackAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    public List<String> imagePaths;
    private int maxCount = 3;
    /**
     * Starts at 1 for an empty grid that holds only the add cell.
     */
    private int count = 1;
    OnImageListener imageListener;

    public UserFeedBackAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setImageListener(OnImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface OnImageListener {
        void onAddClick();

        void onDeleteClick(String path);
    }

    /**
     * 设置图片
     */
    public void setImagePaths(List<String> imagePaths) {
        // A null argument changes nothing. Otherwise the paths are copied into this adapter's own
        // list, replacing any earlier ones.
        if (imagePaths != null) {
            if (this.imagePaths == null) {
                this.imagePaths = new ArrayList<>();
            } else {
                this.imagePaths.clear();
            }
            this.imagePaths.addAll(imagePaths);
            count = this.imagePaths.size() + 1;
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一张图片
     */
    public void addImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            } else {
                // A duplicate path leaves the list unchanged and posts ImageExistsToast to the UI
                // thread, which needs the context to be an Activity.
                if (imagePaths.contains(imagePath)) {
                    ((Activity) context).runOnUiThread(new ImageExistsToast(this));
                    return;
                }
            }
            // There is no cap here: a fourth path makes count 5, but getCount stays at 3, so only
            // the first three images show.
            imagePaths.add(imagePath);
            count = imagePaths.size() + 1;
            notifyDataSetChanged();
        }
    }

    /**
     * 清空图片
     */
    public void clearImages() {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // Resets count without calling notifyDataSetChanged, so the grid redraws only on a later
        // notify or data change.
        count = 1;
    }

    /**
     * 删除一张图片
     */
    public void removeImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePaths == null) {
                // Removing from a null list creates an empty one. A path that is not in the list
                // still resets count and redraws.
                imagePaths = new ArrayList<>();
            } else if (imagePaths.contains(imagePath)) {
                imagePaths.remove(imagePath);
            }
            count = imagePaths.size() + 1;
            notifyDataSetChanged();
        }
    }

    /**
     * 判断是否已经包含该图片
     *
     * @return true：包含，false:不包含
     */
    public boolean containsImage(String imagePath) {
        return (imagePaths != null && imagePaths.size() > 0 && imagePaths.contains(imagePath));
    }

    @Override
    public int getCount() {
        // For example, 2 paths give count 3 and 3 cells, and 3 or more paths give 3 cells and no
        // add cell.
        return (count > maxCount) ? maxCount : count;
    }

    @Override
    public Object getItem(int position) {
        if (imagePaths != null && imagePaths.size() > 0) {
            // Both branches reduce to one rule: a path for any position below count - 1, and null
            // for the add cell. With 3 paths count is 4, so positions 0 to 2 all return paths.
            return (count > maxCount) ? (position == (count - 1)) ? null :
                    (position >= (count - 1)) ? null : imagePaths.get(position)
                    : (position >= (count - 1)) ? null : imagePaths.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_layout_addimg, null);
            holder = new ViewHolder();

            holder.imageView = (GeometricImageView) convertView.findViewById(R.id.itemiv_showimg);
            holder.addButton = (GeometricImageButton) convertView.findViewById(R.id.itemivbtn_addimg);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.itemivbtn_deleteimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.d("wh", "count==" + count);
        Log.d("wh", "max_size==" + maxCount);

        // When count exceeds maxCount, every cell shows the image at its position, which exists
        // because the list then holds at least maxCount paths.
        if (count > maxCount) {
            Log.d("wh", "count > max_size");
            holder.imageView.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.INVISIBLE);

            holder.deleteButton.setTag(imagePaths.get(position));
            ImagePreset.INSTANCE.displayImage(holder.imageView, imagePaths.get(position));
        } else {
            // The cell at count - 1 is the add button; with 1 path that is position 1.
            if (position == (count - 1)) {
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.addButton.setVisibility(View.VISIBLE);
            } else {
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);

                holder.deleteButton.setTag(imagePaths.get(position));
                ImagePreset.INSTANCE.displayImage(holder.imageView, imagePaths.get(position));
            }
        }
        // Listeners are recreated on every bind, so a recycled view gets this position.
        holder.addButton.setOnClickListener(new FeedbackAddClickListener(this));
        holder.deleteButton.setOnClickListener(new FeedbackItemClickListener(this, position));
        return convertView;
    }

    /**
     * Holds the three child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        GeometricImageView imageView;
        GeometricImageButton addButton;
        ImageButton deleteButton;
    }
}
