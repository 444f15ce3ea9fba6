/*
 * Shows a paged list of activity entries fetched from the API, ten per page. On create it sets up
 * the pull-to-refresh list and either requests page one or, when the user is not logged in, opens
 * the login screen and requests page one only after it returns OK. Pull-to-refresh resets to page
 * 1 and load-more advances the page. The current page index is shared by these paths and by
 * showError, which steps it back when a later page fails.
 */
package com.valmevan.app.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.model.message.ActivityInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * The layout comes from the xUtils ContentView annotation, so this class never calls
 * setContentView.
 */
@ContentView(R.layout.activity_list)
public class ActivityListActivity extends BaseActivity implements XListView.OnXListViewListener {

    @ViewInject(R.id.header) private Toolbar toolbar;
    @ViewInject(R.id.listview) XListView listView;
    @ViewInject(R.id.loadingView) LoadingView loadingView;
    @ViewInject(R.id.error_layout) RelativeLayout errorLayout;
    @ViewInject(R.id.tv_no_data_text) TextView noDataText;
    @ViewInject(R.id.iv_no_data) ImageView noDataImage;
    ListBaseAdapter<ActivityInfo> adapter;
    private int pageSize = 10;
    /**
     * The page index is 1-based and holds the page most recently requested.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "最新活动");
        initView();
    }

    private void initView() {
        adapter = new ActivityListAdapter(this, this, new ArrayList<ActivityInfo>());
        // Only pull-to-refresh is active at first, because load-more starts hidden and disabled.
        listView.setPullLoadHide();
        listView.setXListViewListener(this);
        listView.setPullEnabled(true);
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        if (!isLoggedIn()) {
            // The request code 1101 must match the check in onActivityResult, or the first fetch
            // never happens after login.
            openActivityForResult(LoginActivity.class, 1101);
        } else {
            requestList(pageIndex, pageSize, Constants.SUCCESS_CODE);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the list empty, since only RESULT_OK triggers the fetch.
        if (resultCode == RESULT_OK && requestCode == 1101) {
            requestList(pageIndex, pageSize, Constants.SUCCESS_CODE);
        }
    }

    @Event({ R.id.tv_header_left }) private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                exitWithTransition();
                break;
        }
    }

    private void requestList(int pageIndex, int pageSize, String lastTime) {
        // Sends findEvents with the lastTime, page and size arguments, and gives the callback this
        // activity and the page it asked for.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().findEvents(lastTime, pageIndex, pageSize)).execute(new ActivityListCallback(this, pageIndex), this);
    }

    void showError(String error) {
        // When items are already shown, a failure only shows a toast and undoes onLoadMore's
        // increment. For example, if page 3 fails the index goes back to 2, so the next load-more
        // asks for page 3 again.
        if (adapter.getCount() > 0){
            AppUtils.showToast(error);
            pageIndex--;
        }else{
            // When nothing is shown yet, the list is replaced by the error layout, which shows the
            // message.
            errorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            noDataText.setText(error);
            noDataImage.setImageResource(R.mipmap.v1_new_robit);
        }
    }

    @Override public void onRefresh() {
        pageIndex = 1;
        requestList(pageIndex, pageSize, Constants.SUCCESS_CODE);
    }

    @Override public void onLoadMore() {
        pageIndex++;
        requestList(pageIndex, pageSize, Constants.SUCCESS_CODE);
    }
}
