/*
 * Lists the user's viewing orders in a pull-to-refresh list and offers a button that asks the
 * server for the house-cart count. The request's list type follows the selected tab or the history
 * host. initView builds the adapter and loads when logged in, or opens login otherwise. onResume,
 * refresh and every EventBus message reload from page 1, while onLoadMore advances pageIndex. Each
 * load sends pageIndex, a page size of 15, the uid and listType to CartListCallback, which is
 * handed this fragment.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.showing.ShowingHouseCartAdapter;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.event2.EventBus;
import com.valmevan.app.event2.EventMessage;
import com.valmevan.app.event2.EventSubscriber;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_showing_combine)
public class ShowingHouseCartListFragment extends BaseFragment implements View.OnClickListener, EventSubscriber, XListView.OnXListViewListener {


    public static final String TAG = "ShowingHouseCartListFragment";

    /**
     * The fixed page size sent with every list request.
     */
    private final int pageSize = 15;
    @ViewInject(R.id.rl_showing_combine_empty)
    View emptyLayout;
    @ViewInject(R.id.rl_showing_combine_not_empty)
    View notEmptyLayout;

    @ViewInject(R.id.error_layout)
    RelativeLayout errorLayout;
    @ViewInject(R.id.xlistview)
    XListView recyclerView;
    @ViewInject(R.id.loadingview)
    private LoadingView loadingView;
    @ViewInject(R.id.bt_showing_combine_choose)
    private Button chooseButton;
    @ViewInject(R.id.tv_prompt_info)
    private TextView tv_info;

    ShowingHouseCartAdapter adapter;
    private UserInfo userInfo;
    int pageIndex = 1;
    int pageCount = 0;
    /**
     * listType is 1, 2 or 3 for tab positions 0, 1 or any other value, and 4 when the fragment is
     * hosted by the history screen.
     */
    private int listType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so returning from a booking detail refreshes the list.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onArgsReady(Bundle args) {
        super.onArgsReady(args);
        // BaseFragment also hands over the fragment's own arguments at its first start; only the
        // showing tab's page choice (showPage) carries pos.
        if (args == null || !args.containsKey("pos")) {
            return;
        }
        // For example, pos 1 sets listType 2, records event 138, loads, and switches the adapter
        // to Finished. The load is sent before the adapter check, so it also goes out when the
        // views are not built yet.
        int pos = args.getInt("pos");
        // collectUtils is created here if it is still null and an activity is attached.
        if (collectUtils == null && getActivity() != null) {
            collectUtils = new CollectUtills(getActivity());
        }
        if (pos == 0) {
            listType = 1;
            loadData();
            if (adapter == null) {
                return;
            }
            adapter.setFilter(ShowingHouseCartAdapter.OrderFilter.UnFinished);
        } else if (pos == 1) {
            listType = 2;
            if (collectUtils != null) {
                collectUtils.collect(138);
            }
            loadData();
            if (adapter == null) {
                return;
            }
            adapter.setFilter(ShowingHouseCartAdapter.OrderFilter.Finished);
        } else {
            listType = 3;
            if (collectUtils != null) {
                collectUtils.collect(139);
            }
            loadData();
            if (adapter == null) {
                return;
            }
            adapter.setFilter(ShowingHouseCartAdapter.OrderFilter.All);
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        userInfo = getUserSession();
        adapter = new ShowingHouseCartAdapter(getActivity(), new ArrayList<>());

        // The history host shows only finished orders with listType 4; a later tab choice through
        // onArgsReady replaces both.
        if (getArguments() != null && "ShowingHouseHistoryActivity".equals(getArguments().getString("type"))) {
            adapter.setFilter(ShowingHouseCartAdapter.OrderFilter.Finished);
            listType = 4;

        }
        recyclerView.setAdapter(adapter);
        recyclerView.setPullLoadEnable(false);
        recyclerView.setPullEnabled(true);
        recyclerView.setXListViewListener(this);

        chooseButton.setOnClickListener(this);
        // The list starts in its non-empty state, and showError flips it to the empty layout.
        notEmptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // Logged out: login opens, and no list request is sent.
        if (isLoggedIn()) {
            loadData();
        } else {
            startPage(LoginActivity.class);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_showing_combine_choose:
                if (collectUtils != null) {
                    collectUtils.collect(141);
                }
                submitChoose();
                break;
        }
    }

    private void submitChoose() {
        // The count result goes to CartCountCallback, which is handed this fragment.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .countHouseCart(Constants.SUCCESS_CODE, userInfo.getUid()))
                .execute(new CartCountCallback(this), getActivity());
    }

    /**
     * 加载数据
     */
    final void loadData() {
        LogUtil.e("pageIndex:" + pageIndex);
        // Skips the request when the fragment is detached. The session is re-read each time, so a
        // login after initView is picked up.
        if (getActivity() != null) {
            userInfo = getUserSession();
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .listOrders(Constants.SUCCESS_CODE, pageIndex, pageSize, userInfo.getUid(), listType))
                    .execute(new CartListCallback(this), getContext());
        }
    }

    //显示错误提示
    public void showError(int type) {
        // Shows the error and empty layouts in place of the list, and any exception raised while
        // doing so is swallowed.
        try {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // Tapping the prompt is handled by CartRefreshClickListener, which is given this
            // fragment.
            tv_info.setOnClickListener(new CartRefreshClickListener(this));
            tv_info.setGravity(Gravity.CENTER);
            emptyLayout.setVisibility(View.VISIBLE);
            notEmptyLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, although load-more pulling is switched off in initView.
        pageIndex++;
        loadData();
    }

    @Override
    public void onMessage(EventMessage event) {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void subscribe() {
        EventBus.getInstance().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getInstance().unregister(this);
    }
}
