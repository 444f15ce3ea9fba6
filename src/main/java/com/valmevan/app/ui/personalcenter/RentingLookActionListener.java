/*
 * Reacts to personal-center view events for RentingLookFragment by flipping its loadMode and
 * reloading records when asked.
 */
package com.valmevan.app.ui.personalcenter;

class RentingLookActionListener implements PersonalViewCallback {
    final RentingLookFragment rentingFragment;

    RentingLookActionListener(RentingLookFragment fragment) {
        rentingFragment = fragment;
    }

    /*state值改变*/
    @Override
    public void onStateChanged(boolean visible, boolean reset) {
        // Toggles loadMode between 0 and 1 and ignores both arguments; any other value is left
        // unchanged.
        if (rentingFragment.loadMode == 0) {
            rentingFragment.loadMode = 1;
        } else if (rentingFragment.loadMode == 1) {
            rentingFragment.loadMode = 0;
        }
    }

    /*消息处理*/
    @Override
    public void onMessage(String msg) {
        // Only the list-update message reloads, using whichever mode is current at that moment.
        if ("更新列表".equals(msg)) {
            rentingFragment.loadRecords(rentingFragment.loadMode);
        }
    }
}
