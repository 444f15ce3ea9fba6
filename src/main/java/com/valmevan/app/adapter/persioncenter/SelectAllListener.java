/*
 * Edit-mode callback that CommunityAdapter hands to the delete receiver. It changes the adapter's
 * selectMode, selection bar and checkedMap, and the refresh makes rebinding apply them. With
 * enable set, selection mode is shown and del chooses between ticking every row and clearing every
 * row. With enable unset, del leaves selection mode and hides the bar, while no del only clears
 * the ticks.
 */
package com.valmevan.app.adapter.persioncenter;

import android.view.View;

import com.valmevan.app.ui.personalcenter.PersonalViewCallback;

    class SelectAllListener implements PersonalViewCallback {
        final CommunityAdapter owner;

        SelectAllListener(CommunityAdapter owner) {
            this.owner = owner;
        }

        @Override
        public void onMessage(String msg) {

        }

        @Override
        public void onStateChanged(boolean enable, boolean del) {

            if (enable) {
                owner.selectMode = 1;
                owner.selectLayout.setVisibility(View.VISIBLE);
                if (del) {

                    // These loops rely on checkedMap keys running 0..size-1, which the adapter
                    // keeps by rebuilding the map after deletions.
                    for (int i = 0; i < owner.checkedMap.size(); i++) {
                            owner. checkedMap.put(i, true);
                        owner. notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < owner.checkedMap.size(); i++) {
                        owner.  checkedMap.put(i, false);
                        owner. notifyDataSetChanged();
                    }
                }
            } else {
                if (del) {
                    owner.selectLayout.setVisibility(View.GONE);
                    owner.selectMode = 0;
                    owner. selectAllBox.setChecked(false);
                    for (int i = 0; i < owner.checkedMap.size(); i++) {
                        owner. checkedMap.put(i, false);
                        owner. notifyDataSetChanged();
                    }

                } else {
                    for (int i = 0; i < owner.checkedMap.size(); i++) {
                        owner.  checkedMap.put(i, false);
                        owner. notifyDataSetChanged();
                    }
                }
                owner.notifyDataSetChanged();
            }
        }


    }
