/*
 * Turns select-mode changes pushed through PersonalViewCallback into writes on a
 * RentingCareAdapter's fields: the visibility of bottomBar, the mode number and the per-position
 * flags in selectedMap. One exact message also sets editState. The fields are written directly, so
 * bottomBar and selectAllBox must exist before a state change arrives.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

import com.valmevan.app.ui.personalcenter.PersonalViewCallback;

/**
 * Applies edit-mode changes from HeapDeleteReceiver to a RentingCareAdapter.
 */
class RentingCareEditModeCallback implements PersonalViewCallback {
    final RentingCareAdapter adapter;

    RentingCareEditModeCallback(RentingCareAdapter adapter) {
        this.adapter = adapter;
    }



    @Override
    public void onMessage(String msg) {
        // Only this exact text changes anything. The literal is the receiver, so a null message is
        // simply ignored and editState keeps its value.
        if ("爱聊".equals(msg)) {
            adapter.editState = 200;
        }
    }

    @Override
    public void onStateChanged(boolean selectMode, boolean selectAll) {
        // Entering select mode shows bottomBar, sets mode to 1 and gives every flag the value of
        // selectAll.
        if (selectMode) {
            adapter.bottomBar.setVisibility(View.VISIBLE);
            adapter.mode = 1;
            if (selectAll) {
                // Keys 0 to size minus 1 are rewritten, and an empty map skips the loop and the
                // refresh entirely.
                for (int i = 0; i < adapter.selectedMap.size(); i++) {
                    adapter.selectedMap.put(i, true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < adapter.selectedMap.size(); i++) {
                    adapter.selectedMap.put(i, false);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A full exit hides bottomBar, resets mode to 0 and unticks the select-all box before
            // clearing the flags.
            if (selectAll) {
                adapter.bottomBar.setVisibility(View.GONE);
                adapter.mode = 0;
                adapter.selectAllBox.setChecked(false);
                for (int i = 0; i < adapter.selectedMap.size(); i++) {
                    adapter.selectedMap.put(i, false);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Here only the flags are cleared, and bottomBar and mode stay as they were.
                for (int i = 0; i < adapter.selectedMap.size(); i++) {
                    adapter.selectedMap.put(i, false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
