/*
 * Shows a paged list of the current user's tickets for one category, read from the fragment
 * argument "idType". onActivityCreated builds the list and adapter, then requests page 1 right
 * away. Pull-to-refresh resets page to 1 and load-more increments it; both go through requestPage,
 * which passes the page and type to TicketListCallback. showMessage either toasts and steps page
 * back, when items are already listed, or shows the empty layout with the message.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.ListBaseAdapter;
import com.valmevan.app.push.payload.Ticket;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.CollectUtills;
import com.valmevan.app.view.LoadingView;
import com.valmevan.app.view.XListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 我的卡券列表，按idType分类请求数据
 */
@ContentView(R.layout.fragment_my_ticket)
public class MyTicketFragment extends BaseFragment implements XListView.OnXListViewListener  {
    @ViewInject(R.id.listview)
    XListView listView;
    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.tv_no_data_text)
    TextView noDataText;
    @ViewInject(R.id.iv_no_data)
    ImageView noDataImage;
    @ViewInject(R.id.LoadingView)
    LoadingView loadingView;
    private CollectUtills ticketCollectUtils;
    ListBaseAdapter<Ticket> adapter;
    private OnDataLoadedListener listener;
    /**
     * Replaced from the arguments in setupList; Bundle.getInt returns 0 when the key is missing.
     */
    int idType=1;
    /**
     * Each request asks for 10 items.
     */
    private int pageSize = 10;
    private int page = 1;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
        // Created after setupList has already sent the first request; the null check keeps the
        // existing instance if onActivityCreated runs again.
        if (ticketCollectUtils == null) {
            ticketCollectUtils = new CollectUtills(getActivity());
        }
    }

    private void setupList() {
        idType=getArguments().getInt("idType");
        listView.setPullLoadHide();
        listView.setXListViewListener(this);
        listView.setPullEnabled(true);
        adapter = new TicketListAdapter(this, getActivity(), new ArrayList<Ticket>());
        listView.setAdapter(adapter);
        // The list starts hidden before the first page is requested.
        listView.setVisibility(View.GONE);

        onRefresh();
    }

    /**
     * 请求页面
     *
     * @param game_state 卡券类型
     * @param size 每页条数
     * @param uid 用户id
     * @param page 页码
     */
    private void requestPage(int game_state, int size, int uid, int page) {
        // The first argument is Constants.SUCCESS_CODE. Page and type go to the callback with the
        // response, so it knows which request it is handling.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getEventCardList(Constants.SUCCESS_CODE, uid, game_state, size, page)).execute(new TicketListCallback(this, page, game_state), getActivity());

    }
    void showMessage(String message) {
        if (adapter.getCount() > 0) {
            AppUtils.showToast(message);
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again: if page 3 fails, page drops to 2 and the next load-more requests 3.
            page--;

        } else {
            // With nothing listed, the empty layout replaces the list and shows the message as its
            // text.
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            noDataText.setText(message);
            noDataImage.setImageResource(R.mipmap.v1_new_robit);
        }
    }
    @Override
    public void onRefresh() {
        page = 1;
        requestPage(idType, pageSize, getUserSession().getUid(), page);

    }
    @Override
    public void onLoadMore() {
        page++;
        requestPage(idType, pageSize, getUserSession().getUid(), page);
    }
    /**
     * Reports a loaded type; the listener is stored through setListener.
     */
    public interface OnDataLoadedListener {
        public void onLoaded(int type);
    }
    public OnDataLoadedListener getListener() {
        return listener;
    }

    public void setListener(OnDataLoadedListener listener) {
        this.listener = listener;
    }
}
