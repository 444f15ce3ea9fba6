package com.valmevan.app.ui.houselist;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the search box is cleared during an active search in mode 20482, drops the current tab's
 * community or keyword condition and reloads the list.
 */
class SearchTextWatcher2 implements TextWatcher {
    final HouseListActivity activity;

    SearchTextWatcher2(HouseListActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Only empty text triggers this; typing non-empty text does nothing here.
        if (s.toString().equals("") && this.activity.searchMode == 20482 && this.activity.isSearchActive) {
            // Tab 2 uses the rent filter and tab 1 the second-hand filter. A null filter skips
            // clearing, but the reload still runs.
            if (this.activity.tabIndex == 2 && this.activity.rentSearchFilter != null) {
                // Search type 3 clears the community; otherwise filter type 10 clears the keyword.
                // Filter and request params are cleared together so they stay consistent.
                if (this.activity.rentSearchFilter.getSearchType() == 3) {
                    this.activity.rentSearchFilter.setCommunityName("");
                    this.activity.rentSearchFilter.setCommunityId(null);
                    this.activity.rentSearchParams.setCommunityid(null);
                } else if (this.activity.rentSearchFilter.getType() == 10) {
                    this.activity.rentSearchFilter.setKeyword("");
                    this.activity.rentSearchParams.setKeywords("");
                }
            } else if (this.activity.tabIndex == 1 && this.activity.secondHandSearchFilter != null) {
                if (this.activity.secondHandSearchFilter.getSearchType() == 3) {
                    this.activity.secondHandSearchFilter.setCommunityName("");
                    this.activity.secondHandSearchFilter.setCommunityId(null);
                    this.activity.secondHandSearchParams.setCommunityid(null);
                } else if (this.activity.secondHandSearchFilter.getType() == 10) {
                    this.activity.secondHandSearchFilter.setKeyword("");
                    this.activity.secondHandSearchParams.setKeywords("");
                }
            }
            // This runs even when nothing above was cleared.
            this.activity.keyword = "";
            HouseListActivity.access$7300(this.activity, true, true, this.activity.keyword);
        }
    }
}
