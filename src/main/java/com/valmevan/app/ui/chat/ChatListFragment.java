/*
 * Runs a one-to-one chat screen with the peer whose chat id arrives as the userId argument. It
 * reads the peer's cached profile from the local database, starts server requests for online
 * status, friend relation and broker details, and fills the message list from the SDK
 * conversation. initData relies on the views and fields that initViews sets up, and listReady
 * skips list refreshes until setupMessageList has run. Text and house messages first pass a server
 * checkForbiddenUser request whose callback sends them, while image, voice and expression messages
 * get both users' profile JSON attached and go out directly. While resumed it receives SDK message
 * events and shows a tip for new messages when the user has scrolled up.
 */
package com.valmevan.app.ui.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.easeui.EaseConstants;
import com.valmevan.app.easeui.adapter.ChatMessageAdapter;
import com.valmevan.app.easeui.controller.EaseUiHelper;
import com.valmevan.app.easeui.utils.EaseCommonUtils;
import com.valmevan.app.easeui.utils.EaseSmileUtils;
import com.valmevan.app.easeui.widget.ConfirmDialog;
import com.valmevan.app.easeui.widget.EaseChatExtendMenu;
import com.valmevan.app.easeui.widget.EaseChatInputMenu;
import com.valmevan.app.easeui.widget.EaseChatMessageList;
import com.valmevan.app.easeui.widget.EaseVoiceRecorderView;
import com.valmevan.app.easeui.widget.chatrow.ChatRowFactory;
import com.valmevan.app.model.message.MessageAttr;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.ui.personalcenter.MyConcernActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**聊天界面UI 类
 */
public class ChatListFragment extends ChatBaseFragment implements ChatMessageAdapter.MessageReadyListener, EMMessageListener {

    public static final String TAG = "EaseChatFragment";
    /**
     * Not a request code: it is sent as the value of the HOUSE_FROM_CARE extra when
     * MyConcernActivity is opened as the house picker.
     */
    public static final int REQUEST_CODE_MAP_LIMIT = 200;
    /**
     * Request code for the house picker; a RESULT_OK result carries the chosen ParamHouse under
     * HOUSE_FROM_CARE_KEY.
     */
    public static final int REQUEST_CODE_MAP = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_LOCAL = 3;
    public static final String HOUSE_FROM_CARE_KEY = "HOUSE_FROM_CARE";
    /**
     * Message code posted to messageHandler 5000 ms after the new-message tip is shown, so that
     * the tip hides itself.
     */
    public static final int MSG_HIDE_TIP=10000;
    //输入的menu
    static final int ITEM_TAKE_PIC = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 100;

    /**
     * itemStrings, itemdrawables and itemIds are parallel arrays read by index in initAttachMenu,
     * so they must keep the same length and order; entry 2 pairs the location label with the house
     * icon and ITEM_LOCATION.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_location};
    protected int[] itemdrawables = {R.mipmap.icon_take_pic,
            R.mipmap.icon_choose_pic,R.mipmap.icon_choose_house};

    protected int[] itemIds = {ITEM_TAKE_PIC, ITEM_PICTURE, ITEM_LOCATION};  //编号

    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;

    //头文件的按钮
    @org.xutils.view.annotation.ViewInject(value = R.id.tv_header_left)
    TextView headerLeftText;
    /**
     * These fields, like headerLeftText above, stay null until onCreateView runs the xUtils
     * injection.
     */
    @org.xutils.view.annotation.ViewInject(value = R.id.tv_header_middle)
    TextView headerTitleText;
    @org.xutils.view.annotation.ViewInject(value = R.id.tv_sub_title)
    TextView subTitleText;
    @org.xutils.view.annotation.ViewInject(value = R.id.header_chat_shop)
    ImageButton shopButton;
    @org.xutils.view.annotation.ViewInject(value = R.id.header_chat_phone)
    ImageButton phoneButton;
    @org.xutils.view.annotation.ViewInject(value = R.id.mTextMessagelayer)
    TextView newMessageTip;
    @org.xutils.view.annotation.ViewInject(value = R.id.header_chat)
    Toolbar headerToolbar;
    /**
     * Set to true only at the end of setupMessageList; every messageList.refresh guarded by it is
     * skipped before the list has been initialised.
     */
    private boolean listReady;
    /**
     * City id forwarded to AgentDetail2Activity; initViews gives it Constants.SUCCESS_CODE when
     * the argument is missing or empty.
     */
    private String cityId;
    private View headerView;
    protected File cameraFile;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected boolean loadFromLocal= true;
    protected InputMethodManager inputMethodManager2;
    protected EMConversation conversation;
    protected EMMessage pendingMessage;
    /**
     * Minimum number of messages that loadLocalMessages tries to have in memory when the screen
     * opens.
     */
    protected int PAGE_SIZE =20;
    private boolean isAgent;
    /**
     * The peer's chat id: conversation id, message recipient and database key; MessageAttr.getUid
     * and loadBrokerInfo derive the peer's server ids from it.
     */
    String userId;
    protected ClipboardManager clipboardManager;
    private UserInfo currentUser;
    /**
     * Peer profile read from the local database in initViews; it stays null when no row matches or
     * the query fails.
     */
    MessageAttr broker;
    private boolean fromHouseDetail;
    protected ChatActionListener chatActionListener;
    protected boolean hasPendingLoad;
    protected ChatMenuListener chatMenuListener;
    public ClearTipHandler messageHandler;
    /**
     * While true, the shop and phone header buttons show a toast instead of opening the agent page
     * or dialling.
     */
    boolean brokerResigned = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Created before injection so that the tip's click listener below can cancel pending hide
        // messages.
        messageHandler=new ClearTipHandler();
        // Fills the ViewInject fields from the inflated view and binds onHeaderClick to the ids
        // listed in its Event annotation.
        org.xutils.x.view().inject(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(headerToolbar);
        // Inflated without a parent; initViews attaches it to the message list as a header row.
        headerView = inflater.inflate(R.layout.layout_messagechat_info, null);
        // Tapping the tip cancels its scheduled hide, hides it at once and jumps the list to the
        // end.
        newMessageTip.setOnClickListener((v)->{
            messageHandler.removeMessages(MSG_HIDE_TIP);
            newMessageTip.setVisibility(View.GONE);
            listView.setSelection(listView.getCount());
        });
        return view;
    }

    /**
     * Handles header taps: back, agent page and dial. The toolbar id is bound too but has no case,
     * so taps on it do nothing. The agent page always gets brokerId, but it gets the name and
     * phone only when a cached profile exists. Dialling needs both a cached profile and a
     * non-empty phone number, and it gives no feedback when broker is null.
     */
    @org.xutils.view.annotation.Event(value = {R.id.tv_header_left, R.id.header_chat_shop, R.id.header_chat_phone, R.id.tv_sub_title, R.id.header_chat})
    private void onHeaderClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                ((BaseActivity) getActivity()).exitWithTransition();
                break;
            case R.id.header_chat_shop:
                if (!brokerResigned) {
                    Bundle bundle = new Bundle();
                    Log.d("wh", " MessageAttrBean.getUid(chatId)==" + MessageAttr.getUid(userId));
                    bundle.putString("brokerId", MessageAttr.getUid(userId));
                    if (broker != null) {
                        bundle.putString("brokerName", broker.getNickname());
                        bundle.putString("brokerPhone", broker.getPhonenum());
                    }
                    bundle.putString("cityId_key", cityId);
                    Intent intent = new Intent(getActivity(), AgentDetail2Activity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                            AppUtils.showToast("经纪人已离职");
                }

                break;
            case R.id.header_chat_phone:
                if (!brokerResigned) {
                    if (broker != null) {
                        if (TextUtils.isEmpty(broker.getPhonenum())) {
                            AppUtils.showToast("对方电话号码为空");
                        } else {
                            AppUtils.dialPhone(getActivity(), broker.getPhonenum());
                        }
                    }
                }else{
                    AppUtils.showToast("经纪人已离职");
                }
                break;
        }
    }


    /**
     * Chooses the title in order: the peer's nickname, then the phone number, then a placeholder.
     * For example, a profile with an empty nickname and phone "12345" shows "12345"; a null
     * profile shows the placeholder.
     */
    public void refreshTitle() {
        if (broker != null) {
            String nickname = broker.getNickname();
            String phonenum = broker.getPhonenum();

            if (TextUtils.isEmpty(nickname)) {
                if (TextUtils.isEmpty(phonenum)) {
                    headerTitleText.setText("对方未设置昵称");
                } else {
                    headerTitleText.setText(phonenum);
                }
            } else {
                headerTitleText.setText(nickname);
            }
        } else {
            headerTitleText.setText("对方未设置昵称");
        }

    }

    @Override
    protected void initViews() {
        currentUser = UserInfo.getUserInfo();
        // getArguments() must be non-null here; userId, isagent, cityId_key, from_house_detail and
        // HOUSE_INFO are all read from it.
        userId = getArguments().getString("userId");
        isAgent = getArguments().getBoolean("isagent", false);
        // Falls back to Constants.SUCCESS_CODE twice: for a missing key through the default, and
        // for a stored null or empty value through the check below.
        cityId = getArguments().getString("cityId_key", Constants.SUCCESS_CODE);
        if (AppUtils.isEmptyOrNull(cityId)) {
            cityId = Constants.SUCCESS_CODE;
        }
        fromHouseDetail = getArguments().getBoolean("from_house_detail", false);

        // sendHouseMessage only starts the server check here; the actual send happens later in
        // SendMessageCallback, and by then the message list is usually ready.
        if (fromHouseDetail) {
            sendHouseMessage((ParamHouse) getArguments().getSerializable("HOUSE_INFO"));
        }


        // 从本地数据库查询经纪人信息，userId是环信id
        try {
            // Looks up the first MessageAttr row whose userhid equals userId; a DbException is
            // only printed and leaves broker null.
            broker = (MessageAttr) DatabaseManager.INSTANCE.selectSome(MessageAttr.class).where("userhid", "=", userId).findFirst();
            if (broker == null) {
                Log.d("wh", "mab为空");
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }

        // Subtitle text for the relation request: the nickname, else the phone, else an empty
        // string. It is passed to notifyBrokerConnected as the nickname and is never displayed.
        String subtitleStr = "";

        if (broker != null && !TextUtils.isEmpty(broker.getNickname())) {
            subtitleStr = broker.getNickname();
        } else if (broker != null && !TextUtils.isEmpty(broker.getPhonenum())) {//未设置昵称
            subtitleStr = broker.getPhonenum();
        }
        refreshTitle();

        // The online-status label starts hidden with the offline text.
        subTitleText.setText("离线");
        subTitleText.setVisibility(View.GONE);
        Log.d("wh", "chatId==" + userId);
        notifyBrokerConnected(MessageAttr.getUid(userId), subtitleStr, UserInfo.getUserInfo().getUidStr());

        loadUserInfo(userId);

        // Views are found through getView(), so this must run after onCreateView has returned the
        // fragment's view.
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        listView = messageList.getListView();
        // The header row counts in ListView positions and getCount(), which canScrollUp and
        // isAtBottom rely on.
        messageList.getListView().addHeaderView(headerView);

        // 附件菜单的点击监听，注册到EaseChatInputMenu
        chatMenuListener=new ChatMenuListener();
        initAttachMenu();
        inputMenu.init((List) null);
        inputMenu.setChatInputMenuListener(new ChatInputListener(this));

        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        inputMethodManager2 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs last, after the views and managers above are set up, so the callback can update
        // them.
        loadBrokerInfo();
    }

    /**
     * Derives the broker id sent to the server by dropping the last two characters of userId:
     * "1001xy" becomes "1001". A null, empty or too-short userId sends null. JobLeaveCallback
     * handles the reply.
     */
    private void loadBrokerInfo() {
        String currentUserId = null;
        if(!TextUtils.isEmpty(userId)&&userId.length()>2) {
            currentUserId= userId.substring(0, userId.length() - 2);
        }
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getBrokerAllInfo(Constants.SUCCESS_CODE, currentUserId,
                        String.valueOf(currentUser.getUid()))
        ).execute(new JobLeaveCallback(ChatListFragment.this), getActivity());
    }

    @Override
    protected void initData() {
        // Fills the conversation's in-memory cache first so that setupMessageList shows those
        // messages; setupRefresh needs the swipeRefreshLayout obtained in initViews.
        loadLocalMessages();  //添加message到list
        setupMessageList();

        setupRefresh();

        // 如果是经纪人，发送房源信息
        if (isAgent) {
                // Requires a HOUSE_INFO argument whenever isagent is true, because
                // sendHouseMessage reads its title, area and price.
                sendHouseMessage((ParamHouse) getArguments().getSerializable("HOUSE_INFO"));
            }
    }

    /**
     * 初始化attach相关Menu类型
     */
    protected void initAttachMenu() {
        // Index i selects the matching label, icon and id from the three parallel arrays.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], chatMenuListener);
        }
    }


    //获取本地聊天记录，并设为已读，消息数不够PAGESIZE的，从数据库加载到PAGESIZE
    protected void loadLocalMessages() {
        // With the last argument true the SDK creates the conversation if it does not exist, so
        // conversation is usable below.
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EaseCommonUtils.getConversationType(1), true);
        conversation.markAllMessagesAsRead();

        final List<EMMessage> msgs = conversation.getAllMessages();   //获得已加载的消息
        int msgCount = msgs != null ? msgs.size() : 0;

        // Tops up from the database only when it holds more messages than memory and fewer than
        // PAGE_SIZE are loaded. For example, with 5 loaded and 100 stored, it loads 15 messages
        // older than the first loaded id. msgId stays null when nothing is loaded yet.
        if (msgCount < conversation.getAllMsgCount() && msgCount < PAGE_SIZE) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();  //获取第一条聊天消息id
            }
            conversation.loadMoreMsgFromDB(msgId, PAGE_SIZE - msgCount);
        }
    }

    protected void setupMessageList() {
        // The row factory comes from chatActionListener, so setChatActionListener must be called
        // before this for custom rows to apply.
        messageList.init(
                broker,
                String.valueOf(currentUser.getUid()),
                fromHouseDetail,
                currentUser,
                userId,
        1,
                chatActionListener != null ? chatActionListener.getChatRowFactory(): null);
        setupItemClick();
        messageList.setMessageReadyListener(this);
        messageList.getListView().setOnTouchListener(new ChatListTouchListener(this));
        // Set only after init and the listeners, so the guarded refreshes never touch a
        // half-initialised list.
        listReady=true;
    }

    protected void setupItemClick() {
        messageList.setItemClickListener(new ChatMessageListListener(this));
    }

    protected void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera app writes into cameraFile through the URI given in takePhoto; the
                // image is sent only if that file now exists.
                if (cameraFile != null && cameraFile.exists())
                    sendImageMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (intent != null) {
                    Uri selectedImage = intent.getData();
                    if (selectedImage != null) {
                        sendPictureFromUri(selectedImage);
                    }
                }
            }else if (requestCode==REQUEST_CODE_MAP) {
                Log.d("wh", "REQUEST_CODE_MAP");
                // The house picker returns the selected house as a Serializable ParamHouse; a null
                // extra sends nothing.
                ParamHouse paramHoust = (ParamHouse) intent.getSerializableExtra(HOUSE_FROM_CARE_KEY);
                if (paramHoust != null) {
                    Log.d("wh", "sss");
                    sendHouseMessage(paramHoust);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume shows messages that arrived while the listener was unregistered in
        // onStop.
        if(listReady){
            messageList.refresh();
        }
        EaseUiHelper.getInstance().pushActivity(getActivity());
        // Registration here pairs with removal in onStop, and pushActivity pairs with popActivity,
        // so events arrive only between resume and stop.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUiHelper.getInstance().popActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onBackPressed() {
        // The activity finishes only when inputMenu.onBackPressed() returns true.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // 判断消息发送给谁
            if (!message.getFrom().equals(userId) && !message.getTo().equals(userId)) {
                // 不属于当前会话的消息，交给通知处理
                EaseUiHelper.getInstance().getNotifier().notifyNewMessage(message);
            } else {
                messageList.refreshSelectLast();
                EaseUiHelper.getInstance().getNotifier().playMessageTone(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if(listReady){
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        if(listReady) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if(listReady){
            messageList.refresh();
        }
    }

    /**
     * Tags the message as plain text so that rows can tell it from house messages; unlike
     * sendWithUserInfo, no profile attributes are added.
     */
    protected void sendText(String content) {
        final EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        message.setAttribute("txt_message_type", EaseConstants.MESSAGE_TYPE_TEXT);

        // The message is not sent here. It is handed to ResendMessageCallback after the
        // checkForbiddenUser request (the server's check before sending).
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .checkForbiddenUser(userId, content)
        ).execute(new ResendMessageCallback(ChatListFragment.this, message), getActivity());
    }

    @Override
    public void onMessageReady(EMMessage message) {

        // Decides whether to show the tip. If all rows fit on screen, or the last row is visible,
        // the tip is hidden. Otherwise the tip is shown and its 5000 ms hide timer restarts, so a
        // burst of messages keeps it visible until 5 s after the last one.
        if (canScrollUp(listView)) {//当前界面至少还能滑动一段距离
            //判断是否已经在底部
            if (!isAtBottom(listView)) {
                newMessageTip.setVisibility(View.VISIBLE);
                messageHandler.removeMessages(MSG_HIDE_TIP);
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP,5000);
                if(message.getType()== EMMessage.Type.TXT){
                    // Text messages show their digest with emoticons rendered; image and voice
                    // show fixed labels, and any other type keeps the tip's previous text.
                    Spannable span =  EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(message, getContext()));
                    newMessageTip.setText(span, TextView.BufferType.SPANNABLE);
                }if(message.getType()== EMMessage.Type.IMAGE){
                    newMessageTip.setText("[图片]");
                }if(message.getType()== EMMessage.Type.VOICE){
                    newMessageTip.setText("[语音]");
                }
            } else {
                newMessageTip.setVisibility(View.GONE);
                Log.d("wh", "够一屏幕，但已经在底部");
            }
        } else {
            newMessageTip.setVisibility(View.GONE);
            Log.d("wh", "不够一平");
        }
    }

    //判断listview是否已经在底部,listView必须是items数够一页才有效
    public boolean isAtBottom(ListView listView) {
        // True only when the last adapter position, header included, is visible. For example, with
        // a header and 20 messages getCount() is 21, so the last visible position must be 20.
        boolean result = false;
        Log.d("wh", "listView.getLastVisiblePosition()==" + listView.getLastVisiblePosition());
        Log.d("wh", "listView.getCount()==" + listView.getCount());
        Log.d("wh", "listView.getChildCount()==" + listView.getChildCount());
        if (listView.getLastVisiblePosition() == listView.getCount() - 1
                ) {
            result = true;//说明是最后一条消息，说明在底部了不需要加未读
        } else {
            Log.d("wh", "result==" + result);
        }
        return result;

    }

    /**
     * Returns false only when the first and the last rows are both visible, meaning all content
     * fits. It stays true when the list is scrolled fully down. For example, 21 rows with
     * positions 0 to 20 visible gives false.
     */
    public static boolean canScrollUp(ListView listView) {
        int childCount = listView.getChildCount();//当前可见的条数
        int totalCount = listView.getCount();//共有消息条数
        int firstPo = listView.getFirstVisiblePosition();
        int lastPo = listView.getLastVisiblePosition();
        if (firstPo == 0 && totalCount == lastPo + 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false exactly when the last row is visible, whatever the first visible row is.
     */
    public static boolean canScrollDown(ListView listView) {
        int childCount = listView.getChildCount();//当前可见的条数
        int totalCount = listView.getCount();//共有消息条数
        int firstPo = listView.getFirstVisiblePosition();
        int lastPo = listView.getLastVisiblePosition();
        if (lastPo == totalCount - 1) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Needed before setupMessageList for getChatRowFactory to take effect; ChatMenuListener and
     * sendMessage read it on each call.
     */
    public void setChatActionListener(ChatActionListener listener){
        this.chatActionListener=listener;
    }

    class ChatMenuListener implements EaseChatExtendMenu.ItemClickListener {

        @Override
        public void onItemClick(int itemId, View scrollView) {
            // The external listener gets first say; returning true from onMenuItemClick skips the
            // built-in photo, gallery and house actions.
            if (chatActionListener != null && chatActionListener.onMenuItemClick(itemId,scrollView)) {
                return;
            }
            switch (itemId) {
                case ITEM_TAKE_PIC:
                    takePhoto();
                    break;
                case ITEM_PICTURE:
                    pickPhoto();
                    break;
                case ITEM_LOCATION:
                    Intent intent = new Intent(getActivity(), MyConcernActivity.class);
                    // Opens the house picker for a result; onActivityResult sends the returned
                    // house under REQUEST_CODE_MAP.
                    intent.putExtra("HOUSE_FROM_CARE", REQUEST_CODE_MAP_LIMIT);
                    startActivityForResult(intent, REQUEST_CODE_MAP);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 照相获取图片
     */
    protected void takePhoto() {
        // Without external storage no capture file can be created, so a toast is shown and the
        // camera is not started.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The file name joins the current chat user, the current time in milliseconds and
            // ".jpg", so successive photos do not overwrite each other.
            cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                    + System.currentTimeMillis() + ".jpg");
            // When the image path gives no parent directory, the file moves to the "hyphenate"
            // cache directory instead.
            if (cameraFile.getParentFile()==null) {  // 没有父目录时改用备用目录

                cameraFile = new File(org.xutils.common.util.FileUtil.getCacheDir("hyphenate"), EMClient.getInstance().getCurrentUser()
                        + System.currentTimeMillis() + ".jpg");
            }
            cameraFile.getParentFile().mkdirs();
            // The authority is the package name plus ".fileprovider"; it must match a FileProvider
            // declared in the manifest, or getUriForFile throws and the catch below swallows it.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Putting the URI in ClipData and adding the write flag lets the camera app write to
            // the content URI.
            intent.setClipData(ClipData.newRawUri("", uri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 从图库获取图片
     */
    protected void pickPhoto() {
        Intent intent;
        // Before KitKat, any image content source is used; from KitKat on, the pick targets the
        // MediaStore external images collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 点击清空聊天记录
     */
    protected void showClearAllDialog() {
        String confirmText = getResources().getString(R.string.Whether_to_empty_all_chats);
        // Only the confirm action is wired; DeleteConversationListener handles it.
        new ConfirmDialog(getActivity(), null, confirmText, null
                ,
                new DeleteConversationListener(this)
                , true).show();
    }

    /**
     * hide
     */
    protected void hideSoftInput() {
        // Skips the work when the window's soft input mode is already the hidden state or when no
        // view has focus, since a window token is needed.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View v = getActivity().getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager2.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //根据emmessage生成不同的消息格式发送出去
    protected void resendMessageById(String msgId) {
        // Re-sends by building a new message from the stored one rather than resending the same
        // object. Text goes through sendText and its server check, big expressions go through
        // sendExpressionMessage, and other types besides image are ignored.
        EMMessage message = EMClient.getInstance().chatManager().getMessage(msgId);
        switch (message.getType()) {
            case TXT:
                if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    sendExpressionMessage(((EMTextMessageBody) message.getBody()).getMessage(),
                            message.getStringAttribute("em_expression_id", null));
                } else {
                    sendText(((EMTextMessageBody) message.getBody()).getMessage());
                }
                break;
            case IMAGE:
                String filePath = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ((EMImageMessageBody) message.getBody()).thumbnailLocalPath();
                    }
                    // Sends the full local image when it exists, else its local thumbnail path; a
                    // null local URL sends nothing.
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }
        // For chat-room messages, the room named by the message's recipient is left after the
        // re-send.
        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(message.getTo());
        }
    }


    protected void sendExpressionMessage(String content, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(userId, content, identityCode);
        sendWithUserInfo(message);
    }

    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, userId);
        sendWithUserInfo(message);
    }

    /**
     * 发送图片
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        final EMMessage message = EMMessage.createImageSendMessage(imagePath, false, userId);
        sendWithUserInfo(message);
    }

    //发送房源消息
    public void sendHouseMessage(final ParamHouse paramHouse) {
            final EMMessage message = EMMessage.createTxtSendMessage("[房源]" + paramHouse.getTitle()
                    + paramHouse.getArea() + paramHouse.getPrice(), userId);
        message.setAttribute("txt_message_type", EaseConstants.MESSAGE_TYPE_HOUSE);
        try {
            // The same Gson JSON of the house goes into the HOUSE_INFO attribute and, as text,
            // into the server check; the text body concatenates a prefix, the title, the area and
            // the price.
            String houseJosn = new Gson().toJson(paramHouse);
            Log.d("wh", "房源" + "=" + houseJosn);
            message.setAttribute("HOUSE_INFO", new JSONObject(houseJosn));
            // The server's check comes first, and the message is handed to SendMessageCallback. A
            // JSONException skips both.
            ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                    .checkForbiddenUser(userId, houseJosn)
            ).execute(new SendMessageCallback(this, message), getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 给每个message加上双方的用户信息，然后发送出去
     */
    public void sendWithUserInfo(EMMessage message){
        try {
            // persion_info carries the sender's chat user name, head image, nickname and login
            // name; broker_info carries the peer's MessageAttr found by userId.
            MessageAttr userinfo = new MessageAttr(UserInfo.getHxusername(), currentUser.getHeadimg(), currentUser.getNickname(), currentUser.getPrincipal().getLoginname());
            MessageAttr toUserinfo = UserManager.findMessageAttr(userId);
            message.setAttribute("persion_info", new JSONObject(new Gson().toJson(userinfo)));
            // If findMessageAttr returns null, Gson writes "null", which org.json cannot turn into
            // a JSONObject; the JSONException is caught and the message is not sent.
            message.setAttribute("broker_info", new JSONObject(new Gson().toJson(toUserinfo)));
            sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void sendMessage(EMMessage message) {
        // A null message is ignored; otherwise the listener is told before the SDK send, and the
        // list jumps to the last row only once it is ready.
        if (message == null) {
            return;
        }
        if (chatActionListener != null) {
            chatActionListener.onNewMessage(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (listReady){
            messageList.refreshSelectLast();
        }
    }

    /**
     * resend message
     *
     * @param message
     */
    public void resendMessage(EMMessage message) {
        // Resets the same message object to CREATE so that the SDK sends it again; its id and
        // content stay the same.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    /**
     * 根据图库图片uri发送图片
     *
     * @param selectedImage
     */
    protected void sendPictureFromUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Resolves a MediaStore URI to a file path through the DATA column; the string "null" is
        // treated like a missing path.
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            // With no cursor, the URI's path is used directly as a file path, which suits file
            // URIs.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }

    }


    // 测量消息列表布局的高度
    public int getMessageListHeight() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.layout_easechatmessagelist, null);
        // Measuring with 0, 0 means unspecified specs, so this returns the natural height of a
        // newly inflated layout, not of the list on screen.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * 查询对方的在线状态
     * @param userId
     */
    public void loadUserInfo(String userId) {
        // OnlineStatusCallback gets the reply together with the queried userId.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getChatStatus(userId)
        ).execute(new OnlineStatusCallback(this,userId), getActivity());
    }


    /**
     * 请求服务器更新与经纪人的关系
     * @param brokerUid
     * @param nickname
     * @param userId
     */
    public void notifyBrokerConnected(String brokerUid, String nickname, String userId) {
        Log.d("wh", "经纪人ID：" + brokerUid);
        Log.d("wh", "用户ID：" + userId);
        // Sends the broker uid, the nickname chosen in initViews and the current user's uid;
        // FriendRelationCallback handles the reply.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .checkIsFriend(brokerUid, nickname, userId)
        ).execute(new FriendRelationCallback(this), getActivity());

    }

    /**
     * 设置与消息界面交互监听
     *
     */
    public interface ChatActionListener {
        void onNewMessage(EMMessage message);
        //发送消息
        void sendText(String content);

        //发送图片
        void sendImageMessage( String imagePath);

        //发送并给消息加上用户信息
        boolean sendWithUserInfo( EMMessage message);

        void onMessageSelected(EMMessage message);

        //返回自定义实现消息界面view
        ChatRowFactory getChatRowFactory();
        //消息界面数据加载完毕
        void onChatReady();

        /**
         * Returning true consumes the extend-menu click so that the default action is skipped.
         */
        boolean onMenuItemClick(int itemId, View scrollView);
    }

    /**
     * 自动清除提示新消息提示的控件
     */
    class ClearTipHandler extends  Handler{
        @Override
       public  void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what ==MSG_HIDE_TIP){
                if(newMessageTip.getVisibility()==View.VISIBLE){
                    newMessageTip.setText("");
                    newMessageTip.setVisibility(View.GONE);
                }
            }
        }
    }


}
