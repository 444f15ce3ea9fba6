/*
 * A ListView of conversations backed by a ChatAllHistoryAdapter that init builds from the caller's
 * list. An action listener reaches the adapter whether it is set before or after init. refresh
 * asks a handler built with this list to do the redraw by sending it message 0.
 */
package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.valmevan.app.easeui.adapter.ChatAllHistoryAdapter;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * The list of conversations on the message tab.
 */
public class EaseConversationList extends ListView {
    ChatAllHistoryAdapter adapter;
    /**
     * Created on the constructing thread, the UI thread for a view.
     */
    private final Handler handler = new ConversationListHandler(this);
    private ChatAllHistoryAdapter.ChatHistoryActionListener actionListener;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given list (kept by reference: change it, then refresh).
     */
    public void init(List<EMConversation> conversations) {
        adapter = new ChatAllHistoryAdapter(getContext(), conversations);
        adapter.setActionListener(actionListener);
        setAdapter(adapter);
    }

    public void setOnMyItemClickListener(ChatAllHistoryAdapter.ChatHistoryActionListener listener) {
        actionListener = listener;
        if (adapter != null) {
            adapter.setActionListener(listener);
        }
    }

    public EMConversation getItem(int position) {
        // Positions are the adapter's positions; init must have run.
        return adapter.getItem(position);
    }

    /** Redraws the list on the UI thread. */
    public void refresh() {
        // Message 0 is sent only when none is already queued, so many refresh calls in a row lead
        // to a single redraw.
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }
}
