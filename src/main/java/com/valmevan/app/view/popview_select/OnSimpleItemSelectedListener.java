/*
 * Shorter single-method selection callback with twelve arguments: AdapterView, position, five
 * string keys, index, hint area, checked index, roadIsFirst and acroundIndex.
 */
package com.valmevan.app.view.popview_select;

import android.widget.AdapterView;

public interface OnSimpleItemSelectedListener {

    public void onSimpleItemSelected(AdapterView<?> parent, int position,
                                     String key1, String key2, String key3, String key4,
                                     String key5, Integer index, String currentHintArea,
                                     int currentCheckedIndex, int roadIsFirst, int acroundIndex);

}
