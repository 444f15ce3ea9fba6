/*
 * Renders each conversation as a vertical row of four text views built in code: partner name, last
 * message digest with emoji pictures, last message time, and an unread badge. The badge adds the
 * chat client's unread count to a notice count read from the local QueueRecord table, whose
 * typename is matched against the conversation id. Taps and long presses are passed on by position
 * to the listener given to setActionListener, and do nothing while none is set. Rows are reused
 * through convertView, so each bind overwrites every child and both listeners.
 */
package com.valmevan.app.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.UserManager;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.easeui.utils.EaseCommonUtils;
import com.valmevan.app.easeui.utils.EaseSmileUtils;
import com.valmevan.app.model.message.MessageAttr;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.utils.DateUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Date;
import java.util.List;

/**
 * The conversations list: partner (the broker's saved name, or the notice kind), last message,
 * time and unread count. A tap opens the conversation, a long press deletes it.
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {

    /**
     * Callbacks receive the adapter position, not the conversation, so a receiver looks the item
     * up with getItem.
     */
    public interface ChatHistoryActionListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

    private ChatHistoryActionListener actionListener;

    public ChatAllHistoryAdapter(Context context, List<EMConversation> conversations) {
        super(context, 0, conversations);
    }

    public void setActionListener(ChatHistoryActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 12 density-independent pixels turned into pixels: on a density of 2.0 this gives 24.
            int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            // The children are read back by index below (0 name, 1 digest, 2 time, 3 unread), so
            // adding or reordering views must keep these indexes.
            for (int i = 0; i < 4; i++) {
                row.addView(new TextView(getContext()));
            }
        }
        EMConversation conversation = getItem(position);
        String id = conversation.conversationId();
        // Falls back to the raw conversation id when there are no saved attributes or they carry
        // no nickname.
        MessageAttr partner = UserManager.findMessageAttr(id);
        ((TextView) row.getChildAt(0)).setText(partner != null && partner.getNickname() != null ? partner.getNickname() : id);
        // A conversation without messages shows an empty digest and time.
        EMMessage last = conversation.getLastMessage();
        ((TextView) row.getChildAt(1)).setText(last == null ? ""
                : EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(last, getContext())));
        ((TextView) row.getChildAt(2)).setText(last == null ? "" : DateUtils.formatMessageDateTime(new Date(last.getMsgTime())));
        // Example: 2 unread chat messages and a record with count "3" and showCount set give 5; an
        // id with no record adds 0.
        int unread = conversation.getUnreadMsgCount() + noticeCount(id);
        TextView unreadView = (TextView) row.getChildAt(3);
        unreadView.setText(String.valueOf(unread));
        // GONE rather than INVISIBLE, so a zero badge takes no room in the row.
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Both listeners are set again on every bind because a recycled row would otherwise report
        // the position of the item it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(position);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemDelete(position);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        return row;
    }

    /** The unread count of a system notice kind (kept in QueueRecord), 0 for a chat. */
    private static int noticeCount(String typeName) {
        // A failed lookup or a count that is not a number reads as 0 instead of breaking the row.
        try {
            QueueRecord record = DatabaseManager.INSTANCE.selectSome(QueueRecord.class).where("typename", "=", typeName).findFirst();
            // The stored count only counts when the record's showCount flag is set.
            return record != null && record.isShowCount() ? Integer.parseInt(record.getCount()) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
