/*
 * Applies edit-mode and select-all changes to a LookHouseAdapter through its editBar, editMode,
 * selectAll and checkedStates. The adapter hands it to HeapDeleteReceiver.setCallback.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

import com.valmevan.app.ui.personalcenter.PersonalViewCallback;

class LookSelectionListener implements PersonalViewCallback {
  LookSelectionListener(LookHouseAdapter owner) {
    this.owner = owner;
  }

  private final LookHouseAdapter owner;

  /**
   * Every message is ignored; this adapter keeps no pending code.
   */
  @Override
  public void onMessage(String message) {
  }

  /**
   * Entering edit mode shows the bar and sets every flag to isAllSelect. Leaving with isAllSelect
   * true hides the bar, resets editMode and unticks selectAll; leaving with it false only clears
   * the flags. An empty map means no refresh at all.
   */
  @Override
  public void onStateChanged(boolean isEditMode, boolean isAllSelect) {
    if (isEditMode) {
      owner.editBar.setVisibility(View.VISIBLE);
      owner.editMode = 1;
      if (isAllSelect) {
        for (int i = 0; i < owner.checkedStates.size(); i++) {
          owner.checkedStates.put(i, true);
          owner.notifyDataSetChanged();
        }
      } else {
        for (int i = 0; i < owner.checkedStates.size(); i++) {
          owner.checkedStates.put(i, false);
          owner.notifyDataSetChanged();
        }
      }
    } else {
      if (isAllSelect) {
        owner.editBar.setVisibility(View.GONE);
        owner.editMode = 0;
        owner.selectAll.setChecked(false);
        for (int i = 0; i < owner.checkedStates.size(); i++) {
          owner.checkedStates.put(i, false);
          owner.notifyDataSetChanged();
        }
      } else {
        for (int i = 0; i < owner.checkedStates.size(); i++) {
          owner.checkedStates.put(i, false);
          owner.notifyDataSetChanged();
        }
      }

    }
  }
}
