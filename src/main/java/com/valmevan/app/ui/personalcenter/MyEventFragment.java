/*
 * Lists the user's events in a pull-to-refresh XListView, shown as the first page of the coupon
 * screen. onActivityCreated builds the adapter over an empty list, hides the list and sends the
 * event request, whose callback is given this fragment; showEmpty swaps in the empty layout with a
 * message. A refresh re-sends the same request, and load-more does nothing.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.push.payload.EventItem;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.fragment_my_event)
public class MyEventFragment extends BaseFragment implements XListView.OnXListViewListener {
    @ViewInject(R.id.listview)
    XListView eventListView;
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_no_data_text)
    TextView noDataText;
    @ViewInject(R.id.iv_no_data)
    ImageView noDataImage;
    @ViewInject(R.id.LoadingView)
    LoadingView loadingView;

    ListBaseAdapter<EventItem> eventAdapter;

    private CollectUtills eventCollectUtils;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Created only once per fragment instance and reused if onActivityCreated runs again after
        // the view is recreated.
        if (eventCollectUtils == null) eventCollectUtils = new CollectUtills(getActivity());
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initList() {
        eventListView.setPullLoadHide();
        eventListView.setXListViewListener(this);
        eventListView.setPullEnabled(true);
        eventAdapter = new EventListAdapter(this, getActivity(), new ArrayList<EventItem>());
        eventListView.setAdapter(eventAdapter);
        // The list starts hidden with an empty adapter; showEmpty also keeps it hidden.
        eventListView.setVisibility(View.GONE);

        requestEvents();
    }

    private void requestEvents() {
        // The request has no page parameter, so every call fetches the whole list for the
        // session's uid.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getEventList(Constants.SUCCESS_CODE, getUserSession().getUid()))
                .execute(new EventListCallback(this), getActivity());
    }

    /**
     * Package-private; shows the given text with a fixed image in place of the list.
     */
    void showEmpty(String txt) {
        emptyLayout.setVisibility(View.VISIBLE);
        eventListView.setVisibility(View.GONE);
        noDataText.setText(txt);
        noDataImage.setImageResource(R.mipmap.v1_new_robit);
    }

    @Override
    public void onRefresh() {
        requestEvents();
    }

    @Override
    public void onLoadMore() {

    }
}
