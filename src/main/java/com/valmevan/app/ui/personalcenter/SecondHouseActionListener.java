/*
 * Reacts to personal-center view events for SecondHouseLookFragment by flipping its currentPage
 * and reloading the browsed houses when asked.
 */
package com.valmevan.app.ui.personalcenter;

class SecondHouseActionListener implements PersonalViewCallback {
    final SecondHouseLookFragment secondHouseFragment;

    SecondHouseActionListener(SecondHouseLookFragment fragment) {
        this.secondHouseFragment = fragment;
    }

    /*state值改变*/
    @Override
    public void onStateChanged(boolean visible, boolean reset) {
        // Toggles currentPage between 0 and 1 and ignores both arguments; any other value stays.
        if (secondHouseFragment.currentPage == 0) {
            secondHouseFragment.currentPage = 1;
        } else if (secondHouseFragment.currentPage == 1) {
            secondHouseFragment.currentPage = 0;
        }
    }

    /*消息处理*/
    @Override
    public void onMessage(String msg) {
        // Only the list-update message reloads, using the page value current at that moment.
        if ("更新列表".equals(msg)) {
            secondHouseFragment.loadBrowsedHouses(secondHouseFragment.currentPage);
        }
    }
}
