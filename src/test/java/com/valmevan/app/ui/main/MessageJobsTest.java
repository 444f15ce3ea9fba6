/*
 * Signs in, opens MessageActivity, and drives its MessageFragment conversation list through the
 * Hyphenate EMClient singleton, injecting incoming messages with deliverMessage. Every test shares
 * the fields set up by openTab and torn down by closeScreens: the controllers, the activity and
 * the fragment. row and click read and tap rows through the list's own adapter. The awaits poll
 * until the chat service's answers reach the list.
 */
package com.valmevan.app.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.ui.chat.ActivityListActivity;
import com.valmevan.app.ui.chat.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab: chat sign-in, system notices as conversations, the unread count, rows opening their screen. */
public class MessageJobsTest extends AccountServerTest {
    private ActivityController<MessageActivity> tab;
    /**
     * Set only by the test that opens a chat, so closeScreens can destroy it.
     */
    private ActivityController<ChatActivity> chat;
    private MessageActivity activity;
    private MessageFragment fragment;

    @Before
    public void openTab() {
        // Logging out first means the await below passes only once signIn has made the chat client
        // log in again as 1uid and the 最新活动 row has loaded.
        EMClient.getInstance().logout(true);
        signIn("13800000000", "123456");
        tab = Robolectric.buildActivity(MessageActivity.class).setup();
        activity = tab.get();
        fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.message_container);
        await(() -> "1uid".equals(EMClient.getInstance().getCurrentUser()) && row("最新活动") >= 0);
    }

    /** Closes the screens, so they stop hearing the chat service (which lives as long as the process). */
    @After
    public void closeScreens() {
        if (chat != null) chat.pause().stop().destroy();
        tab.pause().stop().destroy();
    }

    /** The row of a conversation, or -1. */
    private int row(String id) {
        // Returns -1 while no adapter is set, so awaits can call it before the list is filled.
        if (fragment.conversationList.getAdapter() == null) return -1;
        for (int i = 0; i < fragment.conversationList.getAdapter().getCount(); i++) {
            if (id.equals(fragment.conversationList.getItem(i).conversationId())) return i;
        }
        return -1;
    }

    private void click(int row) {
        // Clicks the row view built by the adapter, so the row's own click listener runs rather
        // than the ListView's item click.
        fragment.conversationList.getAdapter().getView(row, null, fragment.conversationList).performClick();
    }

    private void receive(String from, String text) {
        // Deleting the conversation first makes its unread count start from this one message.
        EMClient.getInstance().chatManager().deleteConversation(from, true);
        // The message is built as sent to 1uid, and the sender is then overwritten, so it reads as
        // received from that user.
        EMMessage m = EMMessage.createTxtSendMessage(text, "1uid");
        m.setFrom(from);
        // The tab hears the message itself (no refresh by hand).
        EMClient.getInstance().chatManager().deliverMessage(m);
    }

    @Test
    public void noticesAndChatsShowWithTheUnreadCountAndOpenTheirScreens() {
        // 6 events, and 2 new houses in the community the user follows (seed data)
        assertTrue(row("小区动态") >= 0);
        // The rows can come from the chat service before the server's notices are saved.
        await(() -> QueueRecord.getMsgALLCount() == 8);
        // The 6 events plus 2 houses give 8 unread notices, which UserManager reports as a string.
        assertEquals("8", UserManager.getUnreadMessage());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_empty).getVisibility());
        click(row("最新活动"));
        assertEquals(ActivityListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        receive("500id", "您好，房子还在");
        // The newest conversation is expected at row 0, with exactly one unread message because
        // receive cleared the earlier ones.
        await(() -> row("500id") == 0 && fragment.conversationList.getItem(0).getUnreadMsgCount() == 1);
        click(0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen learns whom to talk to from the userId extra.
        assertEquals("500id", chat.getStringExtra("userId"));
    }

    @Test
    public void aChatIsDeletedFromTheList() {
        receive("501id", "在吗");
        await(() -> row("501id") >= 0);
        // Deletes through the fragment's own handler. The await then checks that only this row
        // went and the notice rows stayed.
        fragment.onItemDelete(row("501id"));
        await(() -> row("501id") < 0 && row("最新活动") >= 0);
    }

    @Test
    public void aChatTheAgentStartedSendsAndItsRowShowsTheAgentsName() {
        receive("500id", "您好，房子还在");
        await(() -> row("500id") == 0);
        click(0);
        // Built from the intent that the row click started, and kept in the field so closeScreens
        // tears it down.
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ChatActivity c = chat.get();
        await(() -> "王磊".equals(((TextView) c.findViewById(R.id.tv_header_middle)).getText().toString()));
        ((EditText) c.findViewById(R.id.et_sendmessage)).setText("还在吗");
        c.findViewById(R.id.btn_send).performClick();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("500id", EMConversation.EMConversationType.Chat, true);
        // Two messages are expected, the received one and the one just sent, and the sent one must
        // reach SUCCESS.
        await(() -> conversation.getAllMsgCount() == 2 && conversation.getLastMessage().status() == EMMessage.Status.SUCCESS);
        View rowView = fragment.conversationList.getAdapter().getView(row("500id"), null, fragment.conversationList);
        // The list row's first child must show the same name the chat header loaded.
        assertEquals("王磊", ((TextView) ((ViewGroup) rowView).getChildAt(0)).getText().toString());
    }
}
