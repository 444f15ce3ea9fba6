/*
 * Handles the label network response: it turns the sale and rent label lists into SearchFilter
 * rows, saves them together, then passes the same response to CityDataLoader.syncLabels. Both
 * label groups are collected in one list before anything is written.
 */
package com.valmevan.app.db;

import com.valmevan.app.bean.LabelResponse;
import com.valmevan.app.db.CityDataLoader.OptionType;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;
import java.util.List;

class LabelResponseHandler extends NetCallbacks.NetCallback {
    final CityDataLoader owner;

    LabelResponseHandler(CityDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // data must be a LabelResponse, or the cast throws ClassCastException. fromCache is passed
        // on to handleLabels but not read there.
        LabelResponse lableResponse = (LabelResponse) data;
        handleLabels(lableResponse, fromCache);
    }

    /**
     * 处理二手房、租房的标签
     */
    public void handleLabels(LabelResponse lableResponse, boolean fromCache) {
        // Sale labels go under SALE_LABEL and rent labels under RENT_LABEL. Names and codes are kept
        // as parallel lists, with codes turned into strings; code 12 becomes "12".
        List<SearchFilter> options = new ArrayList<>();
        //二手房特色
        List<String> sType = new ArrayList<>();
        List<String> sTypeP = new ArrayList<>();
        for (int i = 0; i < lableResponse.getWEB_SALE_LABEL().size(); i++) {
            sType.add(lableResponse.getWEB_SALE_LABEL().get(i).getName());
            sTypeP.add("" + lableResponse.getWEB_SALE_LABEL().get(i).getCode());
        }
        owner.addOptionsWithExtras(options, sType, sTypeP, "", OptionType.SALE_LABEL);
        //租房特色
        List<String> rType = new ArrayList<>();
        List<String> rTypeP = new ArrayList<>();
        for (int i = 0; i < lableResponse.getWEB_RENT_LABEL().size(); i++) {
            rType.add(lableResponse.getWEB_RENT_LABEL().get(i).getName());
            rTypeP.add("" + lableResponse.getWEB_RENT_LABEL().get(i).getCode());
        }
        owner.addOptionsWithExtras(options, rType, rTypeP, "", OptionType.RENT_LABEL);
        // Both groups are saved in one call, only after both lists are built. A DbException is
        // swallowed inside insertOrUpdate, so syncLabels still runs if the save fails.
        DatabaseManager.INSTANCE.insertOrUpdate(options);
        CityDataLoader.syncLabels(lableResponse);
    }

}
