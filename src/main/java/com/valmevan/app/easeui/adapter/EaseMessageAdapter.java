/*
 * Serves one conversation's messages to a list, the conversation being fetched from the chat
 * client by username and type, and created if it does not exist yet. The list starts empty, so
 * nothing shows until refresh runs; each refresh replaces the list with the conversation's
 * messages, marks them read and redraws. The row factory decides view types and builds rows, and
 * each row is bound with its message, its position and the listener from setItemClickListener.
 * When a refresh leaves a new received message at the end, it is handed to the ready listener
 * inherited from ChatMessageAdapter.
 */
package com.valmevan.app.easeui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.valmevan.app.easeui.utils.EaseCommonUtils;
import com.valmevan.app.easeui.widget.EaseChatMessageList;
import com.valmevan.app.easeui.widget.chatrow.ChatRowFactory;
import com.valmevan.app.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded messages of one conversation, oldest first; each row is made by the row factory.
 */
public class EaseMessageAdapter extends ChatMessageAdapter {
    private final Context context;
    private final EMConversation conversation;
    private final ChatRowFactory rowFactory;
    private List<EMMessage> messages = new ArrayList<>();
    private EaseChatMessageList.MessageListListener itemClickListener;

    public EaseMessageAdapter(Context context, String toChatUsername, int chatType, ChatRowFactory rowFactory) {
        this.context = context;
        // A null factory is replaced by a default one, so rowFactory is never null.
        this.rowFactory = rowFactory != null ? rowFactory : new ChatRowFactory();
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
    }

    /**
     * Reloads the messages; a newly received last message is reported to the ready listener.
     */
    public void refresh() {
        // Taken before reloading so the new last message can be compared with it.
        EMMessage oldLast = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
        EMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        // Compared by reference: the listener fires only when the last entry is a different object
        // from before and was received, so a reload that ends with the same message or with a sent
        // one reports nothing.
        if (last != null && last != oldLast && last.direct() == EMMessage.Direct.RECEIVE && messageReadyListener != null) {
            messageReadyListener.onMessageReady(last);
        }
    }

    public void setItemClickListener(EaseChatMessageList.MessageListListener listener) {
        this.itemClickListener = listener;
    }

    public boolean isShowAvatar() {
        return true;
    }

    /** No bubble of the list's own: the rows keep their layouts' backgrounds. */
    public Drawable getLeftBubble() {
        return null;
    }

    public Drawable getRightBubble() {
        return null;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        // Out-of-range positions give null instead of throwing, and getItemViewType hands that
        // null on to the factory.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return rowFactory.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return rowFactory.getItemViewType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // A recycled view is used only when it is an EaseChatRow; either way the row is bound
        // afresh with the current message.
        EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView
                : rowFactory.createChatRow(context, message, position, this);
        row.bind(message, position, itemClickListener);
        return row;
    }
}
