/*
 * Single-method callback for a row picked in an AdapterView, carrying sixteen arguments: position,
 * five string keys, index, hint area, checked index, flags, and road and circle names and ids.
 */
package com.valmevan.app.view.popview_select;

import android.widget.AdapterView;

public interface OnItemSelectedListener {

    public void onItemSelected(AdapterView<?> parent, int position,
                               String key1, String key2, String key3, String key4,
                               String key5, Integer index, String currentHintArea,
                               int currentCheckedIndex, int isEncircle, int roadIsFirst, String checkedCircleName,
                               String checkedRoadName, String roadId, String circleId);


}
