/*
 * Lets the user type a place name, shows the map SDK's location suggestions in a list, and returns
 * a chosen suggestion to the caller. Each result arrives through onGetSuggestionResult, which
 * switches between the empty layout and the list and keeps one adapter for all results. A
 * suggestion that has coordinates is sent back as the "info" extra with RESULT_OK. A suggestion
 * without coordinates only refills the input box.
 */
package com.valmevan.app.ui.housemap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.valmevan.app.R;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_community_search)
public class CommunitySearchActivity extends BaseActivity implements OnGetSuggestionResultListener {

    @ViewInject(value = R.id.header_search)
    private Toolbar toolbar;
    @ViewInject(value = R.id.et_search)
    CustomEditText searchInput;
    @ViewInject(value = R.id.rv_search_list)
    private RecyclerView resultList;
    @ViewInject(value = R.id.layout_no_data)
    private RelativeLayout emptyLayout;

    UniversalAdapter<SuggestionResult.SuggestionInfo> adapter;
    SuggestionSearch suggestionSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSearchToolbar(toolbar, false);
        // The right toolbar button goes through SearchClickListener, which is given this activity
        // so it can call back into it.
        setRightButton(0, "取消",new SearchClickListener(this));
        setStatusBarColor(-1);
        setupViews();
    }

    private void setupViews() {
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchInput.setHint(getResources().getString(R.string.dis_init));
        // The watcher is given this activity, so typing reaches this screen through that object
        // rather than through a listener declared here.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
    }

    /** The right button ("取消") leaves the search. */
    void onSearchClick() {
        AppUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

        // A null result or a null suggestion list shows the empty layout. An empty but non-null
        // list still takes the else branch and shows a list with no rows.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);

        } else {
            emptyLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // The adapter and its click handler are created on the first usable result only. Later
            // results just swap items through setItems, so the RecyclerView binding and the
            // listener stay in place.
            if (adapter == null) {
                adapter = new SuggestionAdapter(this, suggestionResult.getAllSuggestions(),this);
                adapter.setOnItemClickListener((info, view) -> {
                            // A suggestion without a point cannot serve as a location. Its keyword
                            // is written back into the input instead, and setSelection puts the
                            // cursor after the last character.
                            if (info.pt == null) {
                                // 没有坐标的建议项：把关键字填回输入框
                                searchInput.setText(info.key);
                                searchInput.setSelection(info.key.length());
                            } else {
                                Intent intent = new Intent();
                                // The caller reads this parcelable under "info". For example,
                                // CommutingActivity takes pt.latitude and pt.longitude from it
                                // when the request code is REQUEST_CODE_SEARCH.
                                intent.putExtra("info", info);
                                setResult(RESULT_OK, intent);
                                finish();
                                AppUtils.hideSoftInput(this);
                            }
                        }
                );
                resultList.setAdapter(adapter);
            }else adapter.setItems(suggestionResult.getAllSuggestions());
        }
        // The suggestion search is destroyed after every delivered result, on both the empty and
        // the filled branch.
        suggestionSearch.destroy();
    }
}
