/*
 * Wraps a divider-less ListView in a SwipeRefreshLayout and fills it through an EaseMessageAdapter
 * created by init. Listeners set before init are stored in fields and handed to the adapter when
 * it is created; listeners set afterwards go straight to the adapter. refresh is skipped while
 * there is no adapter, and getMessage expects init to have run.
 */
package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valmevan.app.easeui.adapter.ChatMessageAdapter;
import com.valmevan.app.easeui.adapter.EaseMessageAdapter;
import com.valmevan.app.easeui.widget.chatrow.ChatRowFactory;
import com.valmevan.app.model.message.MessageAttr;
import com.valmevan.app.model.phone.UserInfo;
import com.hyphenate.chat.EMMessage;

/**
 * The chat's message list under a pull-to-refresh (which loads older messages).
 */
public class EaseChatMessageList extends RelativeLayout {

    /**
     * What the user does with the messages in the list.
     */
    public interface MessageListListener {
        void onTextSend(String message);

        void onImageSend(String uri);

        void onResendRequested(EMMessage message);

        void onMessageSelected(EMMessage message);

        boolean onMessageLongPress(EMMessage message);
    }

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected EaseMessageAdapter messageAdapter;
    /**
     * Stored by init and not read by this class's own methods; they are protected so subclasses
     * can use them.
     */
    protected MessageAttr broker;
    protected UserInfo currentUser;
    protected String toChatUsername;
    /**
     * Kept so that an adapter created later by init still receives a listener set earlier.
     */
    private MessageListListener itemClickListener;
    private ChatMessageAdapter.MessageReadyListener messageReadyListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        // Normal transcript mode scrolls to new rows only when the list is already showing its
        // bottom, so reading older messages is not interrupted.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the conversation with toChatUsername (chatType as in EaseConstants.CHATTYPE_*), its rows
     * made by rowFactory (the default rows when null).
     */
    public void init(MessageAttr broker, String uid, boolean fromHouseDetail, UserInfo currentUser, String toChatUsername,
                     int chatType, ChatRowFactory rowFactory) {
        this.broker = broker;
        this.currentUser = currentUser;
        this.toChatUsername = toChatUsername;
        // A new adapter is made on every call, so a second init replaces the first one. The next
        // two lines reattach the stored listeners to it.
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, chatType, rowFactory);
        messageAdapter.setItemClickListener(itemClickListener);
        messageAdapter.setMessageReadyListener(messageReadyListener);
        listView.setAdapter(messageAdapter);
        // Opens the conversation scrolled to its newest message.
        refreshSelectLast();
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    /** Refreshes and shows the newest message. */
    public void refreshSelectLast() {
        refresh();
        // The last row is the count minus one: with 10 rows this selects index 9, the newest
        // message at the bottom.
        listView.setSelection(listView.getCount() - 1);
    }

    /** Refreshes and shows the message at the given position. */
    public void refreshSelection(int position) {
        refresh();
        listView.setSelection(position);
    }

    public EMMessage getMessage(int position) {
        // Positions are the adapter's positions.
        return messageAdapter.getItem(position);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListListener listener) {
        this.itemClickListener = listener;
        // Goes to the adapter at once when one exists; otherwise init picks it up from the field.
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
        }
    }

    public void setMessageReadyListener(ChatMessageAdapter.MessageReadyListener listener) {
        this.messageReadyListener = listener;
        if (messageAdapter != null) {
            messageAdapter.setMessageReadyListener(listener);
        }
    }
}
