/*
 * Shows the user's smart house-selection cards and the local search history in two lists, for
 * second-hand houses (houseType 1, the default) or rent (houseType 2) as chosen by the fragment
 * arguments. Once the view exists it builds the adapters for that type, registers two broadcast
 * receivers, loads local history on a background thread and, if the user is logged in, requests
 * the cards from the server; a swipe refetches the cards. The first local load then checks each
 * history entry's tags against the current label options and deletes entries with unknown tags,
 * reloading the list without checking again. The receivers are unregistered in onDestroy.
 */
package com.valmevan.app.ui.houselist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.HistoryCardAdapter;
import com.valmevan.app.adapter.houselist.HouseHistoryAdapter;
import com.valmevan.app.adapter.houselist.SearchHistoryAdapter;
import com.valmevan.app.adapter.houselist.SmartCardHistoryAdapter;
import com.valmevan.app.db.CityDataLoader;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.search.SearchFilter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

/**
 * 智慧选房搜索历史记录
 */
@org.xutils.view.annotation.ContentView(value = R.layout.fragment_search_history)
public class SmartCardHistoryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Error layout shown in place of the history list; its prompt text view is looked up in
     * initViews.
     */
    @ViewInject(value = R.id.error_layout_historycardlist)
    private FrameLayout errorLayoutHistory;
    /**
     * Error layout shown in place of the card list, holding the card prompt and the mascot image.
     */
    @ViewInject(value = R.id.error_layout_smartcardlist)
    FrameLayout errorLayoutSmartCard;
    @ViewInject(value = R.id.lv_smartcard_list)
    MyListView smartCardList;
    @ViewInject(value = R.id.lv_history_smartcard_list)
    private MyListView historyList;
    /**
     * Card list adapter for rent; the second-hand one is secondHandAdapter. Only the pair matching
     * houseType is created, the other stays null.
     */
    HouseHistoryAdapter rentAdapter;
    SearchHistoryAdapter secondHandAdapter;
    /**
     * History list adapters, again only the pair for the current houseType.
     */
    private HistoryCardAdapter rentHistoryAdapter;
    private SmartCardHistoryAdapter secondHandHistoryAdapter;

    private BroadcastReceiver cardChangeReceiver;
    private BroadcastReceiver historyChangeReceiver;
    /**
     * 1 selects second-hand, 2 rent; any other value sets up no adapters and loads nothing.
     */
    int houseType = 1;
    @ViewInject(value = R.id.tv_my_search_list)
    private TextView titleText;
    @ViewInject(value = R.id.srf_smartcard_list)
    SwipeRefreshLayout swipeRefresh;
    private ImageView mascotImage;
    private TextView promptInfo;
    private TextView historyPromptInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The key is optional and defaults to 1.
        houseType = bundle.getInt("houseType", 1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Both error layouts contain a view with the same prompt id, so each lookup is scoped to
        // its own layout.
        promptInfo = (TextView) errorLayoutSmartCard.findViewById(R.id.tv_prompt_info);
        historyPromptInfo = (TextView) errorLayoutHistory.findViewById(R.id.tv_prompt_info);
        mascotImage = (ImageView) errorLayoutSmartCard.findViewById(R.id.img_mascot);
        errorLayoutSmartCard.setBackgroundResource(R.color.white);
        errorLayoutHistory.setBackgroundResource(R.color.white);
        titleText.setText("我的选房卡");
        // The null check keeps the receivers from being registered twice if the view is created
        // again; onDestroy unregisters them and resets the fields.
        if (cardChangeReceiver == null) {
            cardChangeReceiver = new SmartCardRefreshReceiver(this);
            historyChangeReceiver = new SmartCardReloadReceiver(this);
            // AddRentSmartCardCallback broadcasts Constants.SMART_UPDATE_FILE after a card is
            // added.
            IntentFilter intentFilter = new IntentFilter(Constants.SMART_UPDATE_FILE);
            getActivity().registerReceiver(cardChangeReceiver, intentFilter);
            IntentFilter filter = new IntentFilter("smartCardHistoryChangeAction");
            getActivity().registerReceiver(historyChangeReceiver, filter);
        }
        // Adapters start with empty lists and are filled later.
        if (houseType == 2) {
            rentAdapter = new HouseHistoryAdapter(getActivity(), new ArrayList<>());
            rentHistoryAdapter = new HistoryCardAdapter(getActivity(), new ArrayList<>());
            historyList.setAdapter(rentHistoryAdapter);
            smartCardList.setAdapter(rentAdapter);
        } else if (houseType == 1) {
            secondHandAdapter = new SearchHistoryAdapter(getActivity(), new ArrayList<>());
            smartCardList.setAdapter(secondHandAdapter);
            secondHandHistoryAdapter = new SmartCardHistoryAdapter(getActivity(), new ArrayList<>());
            historyList.setAdapter(secondHandHistoryAdapter);
        }
        // Local history is read whether or not the user is logged in; the server cards are
        // requested only for a logged-in user.
        loadLocalDataAsync();
        if (isLoggedIn()) {
            fetchRemoteData(houseType);
        }
        // The swipe distance of 50 is in pixels.
        swipeRefresh.setDistanceToTriggerSync(50);
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Requests the user's cards for the given type, with the uid as a string and
     * Constants.SUCCESS_CODE as the third argument; RentSmartCardListCallback or
     * SecondSmartCardListCallback receives the reply along with a reference to this fragment.
     */
    void fetchRemoteData(int houseType) {
        if (houseType == 2) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().findRentCards(
                    Constants.API_VERSION, getUserSession().getUid() + "", Constants.SUCCESS_CODE
            )).execute(new RentSmartCardListCallback(this, false), getActivity());
        } else if (houseType == 1) {
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .findExchangeCards(Constants.API_VERSION, getUserSession().getUid() + ""
                            , Constants.SUCCESS_CODE)).execute(new SecondSmartCardListCallback(this, false), getActivity());
        }
    }

    /**
     * Hides one list and shows its error layout: the history list when isShowHistory is true, the
     * card list otherwise. Status 0 writes the no-data prompt of that list and hides the mascot
     * only for the card list; statuses 1 and 2 write the card prompt and hide the mascot; other
     * values only change visibility.
     */
    public void showEmptyView(int status, boolean isShowHistory) {
        // The refresh spinner is stopped for every status.
        swipeRefresh.setRefreshing(false);
        if (isShowHistory) {
            historyList.setVisibility(View.GONE);
            errorLayoutHistory.setVisibility(View.VISIBLE);
        } else {
            smartCardList.setVisibility(View.GONE);
            errorLayoutSmartCard.setVisibility(View.VISIBLE);
        }

        // Visibility is updated even when detached, but the texts need the activity for the
        // resource lookup.
        if (getActivity() == null) {
            return;
        }
        switch (status) {
            case 0:// 没有数据
                if (isShowHistory) {
                    historyPromptInfo.setText(ResourceUtils
                            .getString(getActivity(), R.string.no_search_smart_card_history));
                } else {
                    promptInfo.setText(ResourceUtils
                            .getString(getActivity(), R.string.no_smart_card));
                    mascotImage.setVisibility(View.GONE);
                }

                break;
            case 1:
                promptInfo.setText(ResourceUtils
                        .getString(getActivity(), R.string.no_smart_card));
                mascotImage.setVisibility(View.GONE);
                break;
            case 2:
                promptInfo.setText(ResourceUtils
                        .getString(getActivity(), R.string.no_smart_card));
                mascotImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Queries at most 30 rows whose cityId equals Constants.SUCCESS_CODE, ordered by time
     * descending, on the calling thread, then posts the list update to the UI thread. The first
     * load runs on the executor thread from loadLocalDataAsync; reloads after deletions run on
     * whatever thread calls the removal methods.
     */
    public void loadLocalHistory(final int houseType, final boolean isNeedLoadServer) throws DbException {
        final Activity activity = getActivity();
        // A detached fragment has nothing to post to, so it returns without querying.
        if (activity == null) {
            return;
        }
        if (houseType == 2) {
            final List<RentSearchHistory> list = DatabaseManager.INSTANCE.getManager()
                    .selector(RentSearchHistory.class)
                    .where("cityId", "=", Constants.SUCCESS_CODE)
                    .orderBy("time", true).limit(30).findAll();

            // A null or empty result shows the history error layout in the no-data state.
            if (list != null && list.size() > 0) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 本地数据，不用存服务器
                        for (RentSearchHistory secondHandHouseSmartCard : list) {
                            secondHandHouseSmartCard.setSaveServer(false);
                        }
                        historyList.setVisibility(View.VISIBLE);
                        rentHistoryAdapter.setItems(list);
                        errorLayoutHistory.setVisibility(View.GONE);
                        // Only the first load passes true; the reloads after stale rows are
                        // deleted pass false, so the tag check does not start again from its own
                        // reload.
                        if (isNeedLoadServer) {
                            loadTagsThenSync(2, list);
                        }
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showEmptyView(0, true);

                    }
                });
            }
        } else if (houseType == 1) {
            // Same query and flow as the rent branch, on the second-hand history table.
            final List<SecondHandSmartSelectHistory> list = DatabaseManager.INSTANCE.getManager()
                    .selector(SecondHandSmartSelectHistory.class)
                    .where("cityId", "=", Constants.SUCCESS_CODE)
                    .orderBy("time", true).limit(30).findAll();
            if (list != null && list.size() > 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 本地数据，不用存服务器
                        for (SecondHandSmartSelectHistory rentSearchHistory : list) {
                            rentSearchHistory.setSaveServer(false);
                        }
                        historyList.setVisibility(View.VISIBLE);
                        secondHandHistoryAdapter.setItems(list);
                        errorLayoutHistory.setVisibility(View.GONE);
                        if (isNeedLoadServer) {
                            loadTagsThenSync(1, list);
                        }
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEmptyView(0, true);
                    }
                });
            }
        }
    }

    /***
     * 从本地数据库加载搜索条件
     */
    final void loadLocalDataAsync() {
        // A new executor is made per call; shutdown after execute lets the submitted task finish
        // and then ends its thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Both branches make the same call, so only houseType values 1 and 2 load
                    // anything.
                    if (houseType == 2) {
                        loadLocalHistory(houseType, true);
                    } else if (houseType == 1) {
                        loadLocalHistory(houseType, true);
                    }
                } catch (DbException e) {
                    // A database error is only printed, and the history list keeps what it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /***
     * 同步智能选房标签与历史记录标签
     */
    private void loadTagsThenSync(final int houseType, final List histories) {
        if (getActivity() != null) {
            // Label options are RENT_LABEL for houseType 2 and SALE_LABEL otherwise.
            CityDataLoader.queryOptions(houseType == 2 ? CityDataLoader.OptionType.RENT_LABEL : CityDataLoader.OptionType.SALE_LABEL, "", options -> {
                if (options != null && options.size() > 0) {
                    // For 2 the histories are RentSearchHistory rows, which
                    // removeStaleSecondHandCards takes; for 1 they are
                    // SecondHandSmartSelectHistory rows, which removeStaleRentCards takes.
                    if (houseType == 2) {
                        removeStaleSecondHandCards(options, histories);
                    } else if (houseType == 1) {
                        removeStaleRentCards(options, histories);
                    }
                } else {
                    // 请求服务器
                    org.xutils.common.util.LogUtil.d("获取二手房特色标签数据失败");
                    // With no local options the labels are requested from the server, and
                    // LabelCallback receives this fragment, the type and the same histories.
                    ApiClient.INSTANCES.generateInterface(
                            ApiClient.INSTANCES.generateRequest().getLabels(Constants.SUCCESS_CODE))
                            .execute(new LabelCallback(SmartCardHistoryListFragment.this, houseType, histories), getActivity());
                }
            });
        }
    }

    /**
     * Deletes each second-hand history whose comma-separated tags include one not among the
     * current option params, matching the row by its id column. Example: with params a and b, tags
     * "a,c" delete the row, "a,b" keep it, and an empty tag string is skipped. Each deletion
     * reloads the history list once, with no further tag check.
     */
    void removeStaleRentCards(List<SearchFilter> options, List<SecondHandSmartSelectHistory> histories) {
        if (options != null
                && options.size() > 0
                && histories != null
                && histories.size() > 0) {
            List<String> tagFetch = new ArrayList<>();
            List<String> tagStoring = new ArrayList<>();
            for (SearchFilter filter : options) {
                tagFetch.add(filter.getParam());
            }
            for (int i = 0; i < histories.size(); i++) {
                // The scratch list is reused, so it is cleared for each history.
                tagStoring.clear();
                String tags = histories.get(i).getTag();
                if (TextUtils.isEmpty(tags)) {
                    continue;
                }
                // split drops trailing empty parts, so "a,b," yields a and b, while "a,,b" yields
                // an empty tag that deletes the row unless some param is empty.
                tagStoring.addAll(Arrays.asList(tags.split(",")));
                boolean deleted = false;
                for (int j = 0; j < tagStoring.size(); j++) {
                    if (!tagFetch.contains(tagStoring.get(j))) {
                        // 本地存在不在最新标签中的标签，删除对应历史记录
                        DatabaseManager.INSTANCE.delete(SecondHandSmartSelectHistory.class, "id", String.valueOf(histories.get(i).getId()));
                        deleted = true;
                        // One unknown tag is enough; the remaining tags are not checked.
                        break;
                    }
                }
                if (deleted) {
                    try {
                        loadLocalHistory(1, false);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same check as removeStaleRentCards, for rent histories: tags come from getTags, rows are
     * deleted by the _id column and each deletion reloads houseType 2.
     */
    void removeStaleSecondHandCards(List<SearchFilter> options, List<RentSearchHistory> histories) {
        if (options != null
                && options.size() > 0
                && histories != null
                && histories.size() > 0) {
            List<String> tagFetch = new ArrayList<>();
            List<String> tagStoring = new ArrayList<>();
            for (SearchFilter filter : options) {
                tagFetch.add(filter.getParam());
            }
            for (int i = 0; i < histories.size(); i++) {
                tagStoring.clear();
                String tags = histories.get(i).getTags();
                if (TextUtils.isEmpty(tags)) {
                    continue;
                }
                tagStoring.addAll(Arrays.asList(tags.split(",")));
                boolean deleted = false;
                for (int j = 0; j < tagStoring.size(); j++) {
                    if (!tagFetch.contains(tagStoring.get(j))) {
                        // 本地存在不在最新标签中的标签，删除对应历史记录
                        DatabaseManager.INSTANCE.delete(RentSearchHistory.class, "_id", String.valueOf(histories.get(i).get_id()));
                        deleted = true;
                        break;
                    }
                }
                if (deleted) {
                    try {
                        loadLocalHistory(2, false);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 广播接收器
        if (cardChangeReceiver != null) {
            // Unregisters from the activity the receivers were registered with in initViews.
            getActivity().unregisterReceiver(cardChangeReceiver);
        }
        cardChangeReceiver = null;

        if (historyChangeReceiver != null) {
            getActivity().unregisterReceiver(historyChangeReceiver);
        }
        historyChangeReceiver = null;
    }

    @Override
    public void onRefresh() {
        // A swipe only re-requests the server cards; local history is not reloaded.
        fetchRemoteData(houseType);
    }
}
