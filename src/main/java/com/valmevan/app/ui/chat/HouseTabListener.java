/*
 * When a tab is picked, sets the label of ChatSmartChooseHouseActivity's smartHouseButton.
 * Positions 0 and 1 both set the same text. Any other position, and every unselect or reselect
 * event, leaves the button as it was.
 */
package com.valmevan.app.ui.chat;

import android.support.design.widget.TabLayout;

class HouseTabListener implements TabLayout.OnTabSelectedListener {
    final ChatSmartChooseHouseActivity activity;

    HouseTabListener(ChatSmartChooseHouseActivity chatSmartChooseHouseActivity) {
        activity = chatSmartChooseHouseActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {
            activity.smartHouseButton.setText("添加新选房卡");
        } else if (position == 1) {
            activity.smartHouseButton.setText("添加新选房卡");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
