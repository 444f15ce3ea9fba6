/*
 * Callbacks through which community list rows report picks, follow actions and selection changes.
 */
package com.valmevan.app.adapter.personal;

import com.valmevan.app.model.history.HouseListData.HouseItem;

public interface CommunityActionListener {

    void onItemSelected(HouseItem item);
    void onCareAction(String visited, String id, Object bean);
    void onSelectionChanged();
}
