/*
 * Turns select-mode changes pushed through PersonalViewCallback into writes on a LookCareAdapter's
 * own fields: the visibility of selectLayout, the selectMode number and the per-position flags in
 * checkedMap. The adapter's fields are written directly, so selectLayout and selectAllBox must
 * already be set when a state change arrives.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

import com.valmevan.app.ui.personalcenter.PersonalViewCallback;

/**
 * Applies edit-mode changes from HeapDeleteReceiver to a LookCareAdapter.
 */
class LookCareEditModeCallback implements PersonalViewCallback {
    final LookCareAdapter adapter;

    LookCareEditModeCallback(LookCareAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Messages have no effect on this adapter.
     */
    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onStateChanged(boolean selectMode, boolean selectAll) {
        // Entering select mode shows the layout, sets selectMode to 1 and gives every flag the
        // value of selectAll, so (true, true) ticks all rows and (true, false) unticks them.
        if (selectMode) {
            adapter.selectLayout.setVisibility(View.VISIBLE);
            adapter.selectMode = 1;
            if (selectAll) {
                // Rewrites keys 0 to size minus 1. With an empty map the loop never runs, so no
                // refresh is requested.
                for (int i = 0; i < adapter.checkedMap.size(); i++) {
                    adapter.checkedMap.put(i, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < adapter.checkedMap.size(); i++) {
                    adapter.checkedMap.put(i, false);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Leaving with selectAll true fully exits: the layout is hidden, selectMode goes back
            // to 0 and the select-all box is unticked.
            if (selectAll) {
                adapter.selectLayout.setVisibility(View.GONE);
                adapter.selectMode = 0;
                adapter.selectAllBox.setChecked(false);
                for (int i = 0; i < adapter.checkedMap.size(); i++) {
                    adapter.checkedMap.put(i, false);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Leaving with selectAll false only clears the flags, and layout visibility and
                // selectMode keep their current values.
                for (int i = 0; i < adapter.checkedMap.size(); i++) {
                    adapter.checkedMap.put(i, false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
