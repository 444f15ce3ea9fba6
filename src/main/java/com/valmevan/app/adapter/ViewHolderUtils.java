/*
 * Finds a child view of a reused row and caches it in a SparseArray stored as the row's tag, so
 * that tag must hold nothing else.
 */
package com.valmevan.app.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtils {

    public static <T extends View> T findCachedView(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
