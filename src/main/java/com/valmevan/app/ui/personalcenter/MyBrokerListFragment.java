/*
 * Shows one broker list, chosen by the "TYPE" argument that MyBrokerListActivity sets. The type is
 * read in onActivityCreated, and each onResume starts a network load for it through ApiClient,
 * with a callback that receives this fragment. As ConcernBrokerAdapter's listener, onItemAction
 * switches to the empty layout when the adapter reports an empty list.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.valmevan.app.R;
import com.valmevan.app.adapter.personal.ConcernBrokerAdapter;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.agent.AgentList;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.fragment_mybrokerlist)
public class MyBrokerListFragment extends BaseFragment implements ConcernBrokerAdapter.OnBrokerItemListener {

    @ViewInject(R.id.xlsitview_agent)
    XListView listView;

    @ViewInject(R.id.LoadingView)
    LoadingView loadingView;

    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;

    ConcernBrokerAdapter adapter;
    int type;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list footer is hidden, so the list never shows its footer view.
        listView.getXFootView().setVisibility(View.GONE);
        viewHelper.initView();
        // Bundle.getInt returns 0 when "TYPE" is missing, and 0 is not 100, so this fragment would
        // then load followed brokers.
        type = getArguments().getInt("TYPE");

        listView.setOnItemClickListener(new BrokerItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // No load starts here for type 100. Any other type, including 200 from the pager, reloads
        // the followed brokers on every resume, so returning to the screen refreshes the list.
        if (type == 100) {
            //全部经纪人
        } else {
            loadFollowedBrokers();
        }
    }

    /**
     * 加载所有经济人
     */
    public void loadAllBrokers() {
        String.valueOf(UserInfo.INSTANCE.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getAgentAllList(Constants.API_VERSION))
                .execute(new BrokerListCallback(this), getActivity());
    }

    /**
     * 加载关注的经纪人
     */
    public void loadFollowedBrokers() {
        // The server takes the uid as a string, so it is converted from the current UserInfo here.
        String uid = String.valueOf(UserInfo.INSTANCE.getUserInfo().getUid());
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getAgentList(Constants.API_VERSION,
                uid)).execute(new BrokerListPageCallback(this), getActivity());
    }

    @Override
    public void onItemAction(AgentList.AgentItem item, int position, List<AgentList.AgentItem> items) {
        // Only a non-null, empty list changes visibility. Nothing here switches the list back to
        // visible once it has been hidden.
        if (items != null) {
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }
}
