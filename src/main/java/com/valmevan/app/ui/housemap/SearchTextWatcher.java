package com.valmevan.app.ui.housemap;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.valmevan.app.utils.Constants;

/**
 * Keyword input of the two map search screens: MapSearchActivity asks the server for matching
 * places (history again when the text is cleared); CommunitySearchActivity asks the map SDK's
 * SuggestionSearch, a new one per query since each result destroys the one it came from.
 */
class SearchTextWatcher implements TextWatcher {
    private final MapSearchActivity mapSearch;
    private final CommunitySearchActivity communitySearch;

    SearchTextWatcher(MapSearchActivity activity) {
        this.mapSearch = activity;
        this.communitySearch = null;
    }

    SearchTextWatcher(CommunitySearchActivity activity) {
        this.mapSearch = null;
        this.communitySearch = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (mapSearch != null) {
            if (TextUtils.isEmpty(keyword)) {
                mapSearch.loadHistory();
            } else {
                mapSearch.requestKeyword(keyword);
            }
        } else if (!TextUtils.isEmpty(keyword)) {
            communitySearch.suggestionSearch = SuggestionSearch.newInstance();
            communitySearch.suggestionSearch.setOnGetSuggestionResultListener(communitySearch);
            communitySearch.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                    .keyword(keyword).city(Constants.DEFAULT_CITY_NAME));
        }
    }
}
