/*
 * Resets the house list search when the search box is emptied. It blanks the keyword or community
 * on the rent or second-hand filter and in its request parameters, clears brokerId and reloads the
 * list.
 */
package com.valmevan.app.ui.houselist;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmevan.app.model.house.RentHouseKeywordBean;
import com.valmevan.app.model.house.SecondHouseSearchHistory;

class HouseListSearchTextWatcher implements TextWatcher {
    final HouseListActivity activity;

    HouseListSearchTextWatcher(HouseListActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Acts only when the text becomes exactly empty, interfaceType is 20482 and
        // textWatcherEnabled is true. Typing or a partial delete does nothing, and clearing the
        // box while the flag is false triggers no reload.
        if (s.toString().equals("") && this.activity.interfaceType == 20482 && this.activity.textWatcherEnabled) {
            // houseType 2 works on rentKeyword and rentListParams, and houseType 1 on
            // secondKeyword and secondListParams. A null keyword object, or a search type matching
            // neither branch, skips the clearing but still reaches the reload below.
            if (this.activity.houseType == 2 && this.activity.rentKeyword != null) {
                // Search type 3 clears the community; otherwise KEYWORD_SEARCH clears the keyword.
                // Filter and request params are cleared together so they stay consistent.
                if (this.activity.rentKeyword.getSearchType() == 3) {
                    this.activity.rentKeyword.setCommunityName("");
                    this.activity.rentKeyword.setCommunityId(null);
                    this.activity.rentListParams.setCommunityid(null);
                } else if (this.activity.rentKeyword.getType() == RentHouseKeywordBean.KEYWORD_SEARCH) {
                    this.activity.rentKeyword.setKeyword("");
                    this.activity.rentListParams.setKeywords("");
                }
            } else if (this.activity.houseType == 1 && this.activity.secondKeyword != null) {
                if (this.activity.secondKeyword.getSearchType() == 3) {
                    this.activity.secondKeyword.setCommunityName("");
                    this.activity.secondKeyword.setCommunityId(null);
                    this.activity.secondListParams.setCommunityid(null);
                } else if (this.activity.secondKeyword.getType() == SecondHouseSearchHistory.KEYWORD_SEARCH) {
                    this.activity.secondKeyword.setKeyword("");
                    this.activity.secondListParams.setKeywords("");
                }
            }
            // brokerId is set to the empty string before it is passed, so loadHouseList receives
            // true, true and an empty broker id.
            this.activity.brokerId = "";
            this.activity.loadHouseList(true, true, this.activity.brokerId);
        }
    }
}
