/*
 * Shows the user's chat conversations from the Hyphenate chat SDK and sends taps on them either to
 * a chat screen or to dedicated pages. onActivityCreated injects the views, registers a broadcast
 * receiver and a message-arrival listener, and asks the server for message queues. It also decides
 * from the stored connection error code whether to load the list straight away. After that,
 * refreshConversations is the single entry point for reloads. It either logs the chat client in or
 * posts one MSG_REFRESH to the handler, and loadConversationList supplies the sorted data. The
 * receiver and listener registered in onActivityCreated must be released by onDestroy through
 * unregisterRefreshReceiver.
 */
package com.valmevan.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.easeui.adapter.ChatAllHistoryAdapter;
import com.valmevan.app.easeui.db.InviteMessgeDao;
import com.valmevan.app.easeui.widget.EaseConversationList;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseFragment;
import com.valmevan.app.ui.chat.ActivityListActivity;
import com.valmevan.app.ui.chat.ChatActivity;
import com.valmevan.app.ui.chat.ChatSmartChooseHouseActivity;
import com.valmevan.app.ui.chat.DynamicHouseActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.yfxmd.TrackingEvents;
import com.valmevan.app.view.LoadingView;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.util.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_message)
public class MessageFragment extends BaseFragment implements ChatAllHistoryAdapter.ChatHistoryActionListener {
    public static final String REFRESH_ACTION = "TAG_REFRESH_DATA";
    /**
     * What refreshConversations posts to the handler; because it is only posted when none is
     * queued, a burst of refresh requests collapses into one reload.
     */
    static final int MSG_REFRESH = 2;
    private static final int DELAY_MILLIS = 1000;
    @ViewInject(R.id.tv_header_left)
    TextView headerLeftView;
    @ViewInject(R.id.tv_header_middle)
    TextView headerTitleView;
    @ViewInject(R.id.layout_empty)
    private RelativeLayout emptyLayout;
    @ViewInject(R.id.message_list)
    EaseConversationList conversationList;
    @ViewInject(R.id.tv_no_data_text)
    TextView noDataTextView;
    @ViewInject(R.id.loading_view)
    LoadingView loadingView;
    public BroadcastReceiver connectionReceiver;
    /**
     * dismissLoading hides the loading view only while this is true and then clears it, so the
     * spinner appears on the first load alone.
     */
    public boolean firstLoad = true;
    protected ImageButton actionButton;
    /**
     * Mirrors onHiddenChanged; onResume and onArgsReady skip refreshing while the fragment is
     * hidden.
     */
    protected boolean hidden;
    /**
     * Set by handleConnectionError for codes 206, 207 and 305; it stops onHiddenChanged from
     * refreshing and is written to the saved state as "isConflict".
     */
    protected boolean conflict;
    ConversationListener conversationListener;
    private BroadcastReceiver refreshReceiver = new MessageReceiver(this);
    protected List<EMConversation> conversations = new ArrayList<>();
    protected Handler handler = new MessageHandler(this);

    protected EMConversationListener messageListener = new ConversationUpdateListener(this);
    /**
     * The same instance is added in registerRefreshReceiver and removed in
     * unregisterRefreshReceiver, so removal finds the listener that was added.
     */
    private final MessageArrivalListener arrivalListener = new MessageArrivalListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @ViewInject fields; onActivityCreated dereferences them, so this must run
        // first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        collectUtils.track(getActivity(), TrackingEvents.ailiaoSucEvent);
        viewHelper.initView();
        registerRefreshReceiver();
        // With no arguments the type stays -1, and the back header is visible only when TYPE
        // equals MessageActivity.typeCode.
        int type = -1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }
        if (type == MessageActivity.typeCode) {
            headerLeftView.setVisibility(View.VISIBLE);
        } else {
            headerLeftView.setVisibility(View.GONE);
        }
        Log.d("wh", "type==" + type);
        headerLeftView.setOnClickListener(new MessageLoginClickListener(this));
        headerTitleView.setText("消息");
        //是否聊天登录
        try {
            // Only for a client that has logged in before: fetch the server queues, then load the
            // list unless the stored code signals trouble. Example: ERROR_CODE 0 makes
            // handleConnectionError return true, so refreshOnUiThread runs; ERROR_CODE 206 returns
            // false and the handler gets the conflict text instead.
            if (EMClient.getInstance() != null && EMClient.getInstance().isLoggedInBefore()) {
                requestUserData();
                if (handleConnectionError(UserManager.ERROR_CODE)) {
                    refreshOnUiThread();
                }
            }

        } catch (Exception e) {
            // Any failure in this block ends as a toast; it is not rethrown.
            AppUtils.showToast("异常");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("wh", "onResume--" + hidden);
        if (!hidden) {
            refreshConversations();
        }
    }

    @Override
    public void onArgsReady(Bundle args) {
        if (!hidden) {
            refreshConversations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRefreshReceiver();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onItemClick(int position) {
        // The conversation id picks the destination. The four fixed system ids open their own
        // pages, and 房源动态 and 小区动态 share DynamicHouseActivity with layout type 1 and 0. Every
        // other id opens ChatActivity with the id passed as userId.
        String userId = conversationList.getItem(position).conversationId();
        if (userId.equals(EMClient.getInstance().getCurrentUser())) {
            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        } else {
            if (userId.equals("选房卡")) {
                startPageForResultWithBundle(ChatSmartChooseHouseActivity.class, -1, null);
            } else if (userId.equals("房源动态")) {

                Bundle bundle = new Bundle();
                bundle.putInt("DynamicHouselayoutType", 1);
                startPageForResultWithBundle(DynamicHouseActivity.class, -1, bundle);

            } else if (userId.equals("小区动态")) {

                Bundle bundle = new Bundle();
                bundle.putInt("DynamicHouselayoutType", 0);
                startPageForResultWithBundle(DynamicHouseActivity.class, -1, bundle);


            } else if (userId.equals("最新活动")) {

                startPageForResultCode(ActivityListActivity.class, -1);


            } else {
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                startPageForResultWithBundle(ChatActivity.class, -1, bundle);

            }
        }
    }

    @Override
    public void onItemDelete(int position) {
        EMConversation conversation = conversationList.getItem(position);
        String userId = conversation.conversationId();
        // The three system conversations are refused with a toast; any other id goes on to
        // deletion.
        if (userId.equals("选房卡") || userId.equals("房源动态") || userId.equals("小区动态")) {
            AppUtils.showToast("无法删除系统消息");
        } else {

            if (conversation != null) {
                try {
                    // 删除会话
                    EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                    // 删除本地的邀请消息记录
                    InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
                    // 删除数据库内的数据
                    inviteMessgeDao.deleteMessage(conversation.conversationId());
                } catch (Exception e) {
                    // A failed delete is only printed; the list is refreshed either way.
                    e.printStackTrace();
                }
                refreshConversations();
            }

        }

    }

    /**
     * Clears the show-count flag on the first QueueRecord whose typename matches and writes it
     * back. With no matching record nothing changes, and database errors are swallowed.
     */
    public void hideTypeCount(String type) {
        try {
            QueueRecord record = DatabaseManager.INSTANCE.selectSome(QueueRecord.class)
                    .where("typename", "=", type)
                    .findFirst();
            if (record != null) {
                record.setShowCount(false);
                DatabaseManager.INSTANCE.insertOrUpdate(record);
            }
        } catch (DbException e) {
        }
    }

    /**
     * Subscribes to the refresh action and the two connection actions, and to incoming chat
     * messages; unregisterRefreshReceiver undoes both and is called from onDestroy.
     */
    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_ACTION);
        filter.addAction("em_connection");
        filter.addAction("em_unconnection");
        getActivity().registerReceiver(refreshReceiver, filter);
        EMClient.getInstance().chatManager().addMessageListener(arrivalListener);
    }

    public void unregisterRefreshReceiver() {
        getActivity().unregisterReceiver(refreshReceiver);
        EMClient.getInstance().chatManager().removeMessageListener(arrivalListener);
        // connectionReceiver is only unregistered when it has been set.
        if (connectionReceiver != null) {
            getActivity().unregisterReceiver(connectionReceiver);
        }
    }

    /**
     * Returns true when the caller may go on loading. Codes 206, 207 and 305 set conflict and send
     * a message whose text depends on the code. Any other nonzero code except 2 sends an empty
     * message 0. Codes 0 and 2 send nothing. Example: 305 sets conflict, sends "遇到未知错误，点击重新连接" and
     * returns false.
     */
    final boolean handleConnectionError(int error) {
        boolean continueIt = true;
        // 这些错误码视为冲突状态
        if (error == 207 || error == 206 || error == 305) {
            conflict = true;
            Log.d("wh", "onDisconnected");
            // A new Message has what 0, so both error branches deliver what 0; only the conflict
            // branch attaches text in obj.
            Message msg = new Message();
            if (error == 206) {
                msg.obj = "您已在其他设备登录，点击重新进行连接";
            } else {
                msg.obj = "遇到未知错误，点击重新连接";
            }
            handler.sendMessage(msg);
            continueIt = false;
        } else if (error != 0 && error != 2) {
            Log.d("wh", "onDisconnected--sendEmptyMessage");
            handler.sendEmptyMessage(0);
            continueIt = false;
        }
        return continueIt;
    }

    /**
     * Runs ConversationLoadTask on the main thread, and does nothing once the fragment has no
     * activity.
     */
    public void refreshOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ConversationLoadTask(this));
        }
    }

    /**
     * The empty layout and the conversation list are always set to opposite visibilities.
     */
    void showEmptyView(boolean visibility) {
        emptyLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        conversationList.setVisibility(!visibility ? View.VISIBLE : View.GONE);
    }

    protected void showEmptyState() {
        noDataTextView.setOnClickListener(null);
        refreshOnUiThread();

    }

    /**
     * With no network it shows a fixed notice that is not clickable. Otherwise it shows
     * errorMessage or, when that is empty, a default text. The empty view is shown in every case.
     */
    protected void showNetworkError(String errorMessage) {
        if (!NetUtils.hasNetwork(getActivity())) {
            noDataTextView.setText(R.string.the_current_network);
            noDataTextView.setOnClickListener(null);
        } else {
            if (TextUtils.isEmpty(errorMessage)) {
                noDataTextView.setText(R.string.can_not_connect_chat_server_connection);
                noDataTextView.setOnClickListener(null);
            } else {
                noDataTextView.setText(errorMessage);
            }
            // The retry listener is attached in both sub-branches, replacing the null set just
            // above.
            noDataTextView.setOnClickListener(new MessageRetryClickListener(this));
        }
        showEmptyView(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("wh", "onHiddenChanged--" + hidden);
        Log.d("wh", "onHiddenChanged--" + conflict);
        this.hidden = hidden;
        // A conflict blocks the refresh that showing the fragment would otherwise trigger.
        if (!hidden&&!conflict) {
            refreshConversations();
        }
    }

    public void refreshConversations() {
        Log.d("wh", "refresh()");


        if (EMClient.getInstance() == null) {
            return;
        }
        try {
            // 当前用户已经登录 并且聊天没有登录 这个时候登录聊天
            if (isLoggedIn() && EMClient.getInstance() != null && !EMClient.getInstance().isConnected()) {
                loginChat(getUserSession());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Keeps at most one MSG_REFRESH pending.
        if (!handler.hasMessages(MSG_REFRESH)) {
            Log.d("wh", "handler.hasMessages(MSG_REFRESH)");
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    //load conversation list

    protected List<EMConversation> loadConversationList() {
        // Collects each conversation that has loaded messages, keyed by its last message time,
        // then sorts the pairs and strips the keys. Any exception yields null rather than an empty
        // list, so callers must handle both.
        try {
            Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
            List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
            // The loop holds the lock on the map the SDK returned while it iterates.
            synchronized (conversationMap) {
                for (EMConversation conversation : conversationMap.values()) {
                    // Conversations whose id starts with "ms_" never appear in this list.
                    if (conversation.conversationId().startsWith("ms_"))
                        continue;
                    // An empty conversation is skipped, so getLastMessage is only read where
                    // messages exist.
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
            sortConversations(sortList);
            List<EMConversation> list = new ArrayList<EMConversation>();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(sortItem.second);
            }
            Log.d("wh", "message list===" + list.size());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        // Order is defined entirely by ConversationTimeComparator over the time-keyed pairs.
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The conflict flag is saved as "isConflict" on every save.
        if (conflict) {
            outState.putBoolean("isConflict", true);
        } else {
            outState.putBoolean("isConflict", false);
        }
    }

    public interface ConversationListener {
        void onConversationClick(EMConversation conversation);
    }

    public void setConversationListener(ConversationListener conversationListener) {
        this.conversationListener = conversationListener;
    }

    public void requestUserData() {
        // Only for a logged-in user: asks the server for message queues by uid and hands the reply
        // to ConversationListCallback.
        if (isLoggedIn()) {
            String userId = String.valueOf(getUserSession().getUid());
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getMessageQueuesByCity(Constants.API_VERSION, userId, Constants.SUCCESS_CODE)).execute(new ConversationListCallback(this), getActivity());
        }
    }

    void dismissLoading(String text) {
        // Shows the empty view only when an adapter exists and holds zero items; with no adapter
        // the views stay as they are.
        if (conversationList.getAdapter() != null && conversationList.getAdapter().getCount() == 0) {
            showEmptyView(true);
        }
        org.xutils.common.util.LogUtil.d(text);
        if (firstLoad)
            loadingView.setVisibility(View.GONE);
        firstLoad = false;
    }

    public void loginChat(UserInfo info) {
        // The chat account name is the uid followed by "uid" and the password is the bare uid.
        // Example: uid 42 logs in as "42uid" with password "42", and the outcome goes to
        // LoginCallback.
        String userIdentity = info.getUid() + "uid";
        EMClient.getInstance().login(userIdentity, String.valueOf(info.getUid()), new LoginCallback(this));
    }


}
