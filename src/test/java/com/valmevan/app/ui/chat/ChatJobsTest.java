/*
 * Drives the chat, smart-card inbox, house feed and events screens end to end under Robolectric,
 * against the account server from AccountServerTest and the EMClient chat service, which is shared
 * by the whole process. Each test signs in, opens a screen through the intent the app itself
 * builds, acts on views or listeners, and then waits for conversation, list or toast state. Chat
 * tests call signInAndChat first and then openChat. openChat records each controller in chats so
 * closeChats can tear it down after the test, and signOutOfChat logs the chat client out before
 * every test so no chat sign-in carries over. The view helpers read rows the way the adapters
 * build them, and post seeds server data over plain HTTP.
 */
package com.valmevan.app.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.push.payload.IosPayload;
import com.valmevan.app.ui.housingdetails.HouseDetail2Activity;
import com.valmevan.app.ui.housingdetails.SoldHousingDetailActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.personalcenter.WebViewActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.view.XListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with an agent, house cards, chat pictures, the smart-card inbox, house feeds, latest events. */
public class ChatJobsTest extends AccountServerTest {
    /**
     * Set in signOutOfChat before each test and used as the context for starting chats, building
     * intents and reaching the cache directory that holds the picture and voice files.
     */
    private Application app;
    /**
     * Every ChatActivity controller that openChat builds, in the order they were opened;
     * closeChats walks this list after each test. JUnit makes a fresh test instance per test
     * method, so the list starts empty each time.
     */
    private final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    /**
     * Runs before each test, so a chat sign-in left by an earlier test is ended;
     * aChatOpenedBeforeTheChatSignInSignsInAndSends relies on starting signed out of chat.
     */
    @Before
    public void signOutOfChat() {
        app = RuntimeEnvironment.getApplication();
        EMClient.getInstance().logout(true);
    }

    /** Closes the chats, so they stop hearing the chat service (which lives as long as the process). */
    @After
    public void closeChats() {
        // Each controller is taken through pause, stop and destroy, the lifecycle order in which
        // an activity leaves the foreground.
        for (ActivityController<ChatActivity> chat : chats) chat.pause().stop().destroy();
    }

    /**
     * Signs in to the account server first and then to the chat service as "1uid", waiting until
     * the client reports that user, so the deletes below and the screens opened afterwards act for
     * that user.
     */
    private void signInAndChat() {
        signIn("13800000000", "123456");
        EMClient.getInstance().login("1uid", "1", null);
        await(() -> "1uid".equals(EMClient.getInstance().getCurrentUser()));
        // The chat service lives as long as the process: start each test without earlier chats.
        EMClient.getInstance().chatManager().deleteConversation("500id", true);
        EMClient.getInstance().chatManager().deleteConversation("505id", true);
    }

    /** Opens the chat as the app does (UserManager.startChat); the chat service is signed in already. */
    private ChatListFragment openChat(String brokerId) {
        // Going through UserManager.startChat and taking the started intent off the application's
        // shadow gives ChatActivity exactly the extras the app builds; brokerId is "500" or "505",
        // and the conversation ids used in the tests are brokerId followed by "id".
        UserManager.startChat(app, brokerId, "", "王磊", "13903510001", "200");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start, postCreate, resume and visible, so the fragment's view
        // exists by the time this returns.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chats.add(chat);
        ChatActivity a = chat.get();
        // The chat fragment sits in the R.id.activity_chat container; the result is null if no
        // fragment is there.
        return (ChatListFragment) a.getSupportFragmentManager().findFragmentById(R.id.activity_chat);
    }

    /**
     * The last argument asks the service to create the conversation when it is absent, so a test
     * can read counts before any message exists.
     */
    private static EMConversation conversation(String id) {
        return EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.Chat, true);
    }

    /**
     * Builds a fresh, unattached row view through the list's own adapter, shifted past the header
     * views so index 0 is the first message; for example, with one header, index 1 asks the
     * adapter for position 2.
     */
    private static View row(ChatListFragment f, int index) {
        ListView list = f.messageList.getListView();
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals text exactly, or null. Buttons match as well, because Button extends
     * TextView.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waiting for the subtitle "在线" makes sure the agent's state has loaded before sending. The
     * message must reach SUCCESS with txt_message_type 1. The list count of 2 is one message plus
     * the one extra non-message row this list shows in every count checked here.
     */
    @Test
    public void textPassesTheServersCheckAndIsSentToTheAgent() {
        signInAndChat();
        ChatListFragment f = openChat("500");
        await(() -> "在线".equals(f.subTitleText.getText().toString()));
        ((EditText) f.getView().findViewById(R.id.et_sendmessage)).setText("你好");
        f.getView().findViewById(R.id.btn_send).performClick();
        EMConversation c = conversation("500id");
        await(() -> c.getAllMsgCount() == 1 && c.getLastMessage().status() == EMMessage.Status.SUCCESS);
        assertEquals("你好", ((EMTextMessageBody) c.getLastMessage().getBody()).getMessage());
        assertEquals(1, c.getLastMessage().getIntAttribute("txt_message_type", 0));
        await(() -> f.messageList.getListView().getCount() == 2);
    }

    /**
     * No signInAndChat here, so the chat sign-in has to come from the screen itself and no
     * conversation is cleared; that is why the check looks for the typed text in the last message
     * instead of a count.
     */
    @Test
    public void aChatOpenedBeforeTheChatSignInSignsInAndSends() {
        signIn("13800000000", "123456");
        ChatListFragment f = openChat("500");
        await(() -> "1uid".equals(EMClient.getInstance().getCurrentUser()));
        ((EditText) f.getView().findViewById(R.id.et_sendmessage)).setText("还在吗");
        f.getView().findViewById(R.id.btn_send).performClick();
        EMConversation c = conversation("500id");
        await(() -> c.getLastMessage() != null && c.getLastMessage().status() == EMMessage.Status.SUCCESS
                && "还在吗".equals(((EMTextMessageBody) c.getLastMessage().getBody()).getMessage()));
    }

    /**
     * Only the login form is used; the test passes once the chat client reports "1uid", meaning
     * the account login also signed in to chat.
     */
    @Test
    public void aLoginSignsInToChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_phonenum)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_edt_pwd)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        await(() -> "1uid".equals(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * Agent 505 is one the screen marks brokerResigned: sendText must show the refusal toast and
     * leave the conversation with zero messages, and the phone button shows its own toast.
     */
    @Test
    public void anAgentWhoLeftRefusesMessagesAndTheHeaderButtons() {
        signInAndChat();
        ChatListFragment f = openChat("505");
        await(() -> f.brokerResigned);
        f.sendText("在吗");
        await(() -> "经纪人已离职，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, conversation("505id").getAllMsgCount());
        f.phoneButton.performClick();
        assertEquals("经纪人已离职", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Delivers 25 incoming messages from 500id, with times 1000 to 1024 so their order is fixed.
     */
    @Test
    public void receivedMessagesAndOlderPagesShowInTheList() {
        signInAndChat();
        for (int i = 0; i < 25; i++) {
            EMMessage m = EMMessage.createTxtSendMessage("消息" + i, "1uid");
            m.setFrom("500id");
            m.setMsgTime(1000L + i);
            EMClient.getInstance().chatManager().deliverMessage(m);
        }
        // Signing in again leaves only the newest message loaded, as after a restart.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login("1uid", "1", null);
        await(() -> "1uid".equals(EMClient.getInstance().getCurrentUser()));
        ChatListFragment f = openChat("500");
        // Opening the chat loads a page of 20 messages (numbers 5 to 24) plus the extra row,
        // giving 21, which is why message 0 reads "消息5".
        await(() -> f.messageList.getListView().getCount() == 21);
        assertEquals("消息5", ((EMTextMessageBody) f.messageList.getMessage(0).getBody()).getMessage());
        // The list is scrolled to the top and the main looper idled 100 ms before the load-more
        // task is run directly on this thread; the 5 older messages raise the count to 26.
        f.listView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        new LoadMoreTask(new RefreshListener(f)).run();
        assertEquals(26, f.messageList.getListView().getCount());

        // A message delivered while the screen is open must show without reopening it, bringing
        // the count to 27.
        EMMessage m = EMMessage.createTxtSendMessage("新消息", "1uid");
        m.setFrom("500id");
        EMClient.getInstance().chatManager().deliverMessage(m);
        await(() -> f.messageList.getListView().getCount() == 27);
    }

    @Test
    public void theMenusItemsMatchTheirActionsAndAFailedMessageIsResent() {
        signInAndChat();
        // External storage is reported as mounted before the screen opens, so the take-picture
        // item runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatListFragment f = openChat("500");
        // Menu items are found by their label string; assertNotNull gives a clear failure here,
        // while the gallery lookup below would throw NullPointerException if its label were
        // missing.
        View take = findText(f.inputMenu, f.getString(R.string.attach_take_pic));
        assertNotNull(take);
        take.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(f.getActivity()).getNextStartedActivity().getAction());
        findText(f.inputMenu, f.getString(R.string.attach_picture)).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(f.getActivity()).getNextStartedActivity().getAction());

        // A picture file that is gone fails to send; resending it once it is back succeeds.
        File picture = new File(app.getCacheDir(), "p.png");
        f.sendImageMessage(picture.getAbsolutePath());
        EMConversation c = conversation("500id");
        await(() -> c.getAllMsgCount() == 1 && c.getLastMessage().status() == EMMessage.Status.FAIL);
        writePng(picture);
        await(() -> f.messageList.getListView().getCount() == 2);
        // Row 0 is the failed picture; its status view opens a dialog whose positive button
        // resends it, now that the file exists.
        row(f, 0).findViewById(R.id.msg_status).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> c.getLastMessage().status() == EMMessage.Status.SUCCESS);
    }

    @Test
    public void bigExpressionsFromTheEmojiPanelAndRecordingsAreSent() throws Exception {
        signInAndChat();
        ChatListFragment f = openChat("500");
        // The emoticon button opens the panel, and the big expression is found by content
        // description. The sent text carries "[鼓掌]" plus the em_expression_id and
        // em_is_big_expression attributes.
        f.getView().findViewById(R.id.btn_emoticon).performClick();
        View clap = findDescription(f.inputMenu, "鼓掌");
        clap.performClick();
        EMConversation c = conversation("500id");
        await(() -> c.getAllMsgCount() == 1 && c.getLastMessage().status() == EMMessage.Status.SUCCESS);
        EMMessage expression = c.getLastMessage();
        assertEquals("[鼓掌]", ((EMTextMessageBody) expression.getBody()).getMessage());
        assertEquals("em_big_1", expression.getStringAttribute("em_expression_id", null));
        assertTrue(expression.getBooleanAttribute("em_is_big_expression", false));

        // The voice file holds PNG bytes; onVoiceRecorded is called directly with a length of 3,
        // bypassing the recorder, and the test checks only the message type and its SUCCESS
        // status.
        File voice = new File(app.getCacheDir(), "v.amr");
        writePng(voice);
        new VoiceRecordListener(new ChatInputListener(f)).onVoiceRecorded(voice.getAbsolutePath(), 3);
        await(() -> c.getAllMsgCount() == 2 && c.getLastMessage().status() == EMMessage.Status.SUCCESS);
        assertEquals(EMMessage.Type.VOICE, c.getLastMessage().getType());
    }

    /**
     * Signed in to the account only, with no card added in this test, the inbox's buy tab shows
     * its empty layout and a feed of layout type 1 shows its error layout.
     */
    @Test
    public void anEmptyInboxAndAnEmptyFeedSayTheyAreEmpty() {
        signIn("13800000000", "123456");
        ChatSmartChooseHouseActivity a = Robolectric.buildActivity(ChatSmartChooseHouseActivity.class).setup().get();
        // buyPage returns null until the pager has added the tab fragment, so it is called again
        // inside the wait.
        await(() -> buyPage(a) != null && buyPage(a).emptyLayout.getVisibility() == View.VISIBLE);

        Intent news = new Intent(app, DynamicHouseActivity.class).putExtra("DynamicHouselayoutType", 1);
        DynamicHouseActivity d = Robolectric.buildActivity(DynamicHouseActivity.class, news).setup().get();
        await(() -> d.findViewById(R.id.error_layout_dynamichouselist).getVisibility() == View.VISIBLE);
    }

    /**
     * House cards 3000 and 3005 are sent. Tapping the first opens HouseDetail2Activity with "3000"
     * in houseBean, and tapping the second opens SoldHousingDetailActivity, so each target screen
     * depends on the house itself.
     */
    @Test
    public void aHouseCardOpensTheHousesScreenByItsCurrentState() {
        signInAndChat();
        ChatListFragment f = openChat("500");
        EMConversation c = conversation("500id");
        f.sendHouseMessage(new ParamHouse("东华苑 2室1厅", "", "", "89㎡", "300万", "3000", "1"));
        await(() -> c.getAllMsgCount() == 1 && c.getLastMessage().status() == EMMessage.Status.SUCCESS);
        f.sendHouseMessage(new ParamHouse("已售房源", "", "", "70㎡", "200万", "3005", "1"));
        await(() -> c.getAllMsgCount() == 2 && c.getLastMessage().status() == EMMessage.Status.SUCCESS);
        await(() -> f.messageList.getListView().getCount() == 3);

        row(f, 0).findViewById(R.id.bubble).performClick();
        Activity a = f.getActivity();
        // The detail screen starts only after some step finishes, so the test waits for an intent
        // to appear before taking it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseDetail2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("3000", open.getStringExtra("houseBean"));
        row(f, 1).findViewById(R.id.bubble).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SoldHousingDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A picture arrives as if sent by 500id. The big-image screen gets the message id and the
     * body's local path, must load a bitmap, and saves it through the header's right button with
     * the success toast.
     */
    @Test
    public void aChatPictureIsDownloadedFullSizeAndSaved() throws Exception {
        signInAndChat();
        File picture = new File(app.getCacheDir(), "agent.png");
        writePng(picture);
        EMMessage sent = EMMessage.createImageSendMessage(picture.getAbsolutePath(), false, "1uid");
        sent.setFrom("500id");
        EMMessage received = EMClient.getInstance().chatManager().deliverMessage(sent);
        Intent intent = new Intent(app, ShowBigImageActivity.class)
                .putExtra("messageId", received.getMsgId())
                .putExtra("localUrl", ((EMImageMessageBody) received.getBody()).getLocalUrl());
        ShowBigImageActivity a = Robolectric.buildActivity(ShowBigImageActivity.class, intent).setup().get();
        await(() -> a.imageLoaded);
        assertNotNull(a.bigBitmap);
        a.findViewById(R.id.tv_header_right).performClick();
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * post adds an exchange card for uid 1 and company 200 on the server, after which the inbox's
     * buy tab must list exactly one card and both tabs show their labels.
     */
    @Test
    public void theSmartCardInboxListsTheCardsAndACardShowsItsHousesFifteenAtATime() throws Exception {
        signIn("13800000000", "123456");
        post("brainchoosehouse/v1/addexchangehouse", "uid=1&companysid=200");
        ChatSmartChooseHouseActivity a = Robolectric.buildActivity(ChatSmartChooseHouseActivity.class).setup().get();
        await(() -> buyPage(a) != null && buyPage(a).adapter != null && buyPage(a).adapter.getCount() == 1);
        assertNotNull(findText(a.tabLayout.getTabAt(0).getCustomView(), "二手房"));
        assertNotNull(findText(a.tabLayout.getTabAt(1).getCustomView(), "租房"));
        ChatSmartChooseFragment buy = buyPage(a);
        // onItemClick is called directly for position 0; the started intent must open the feed
        // with houseType 1 and a card with a positive cardid.
        buy.onItemClick(buy.listView, null, 0, 0);
        Intent feed = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicHouseActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(1, feed.getIntExtra("houseType", 0));

        DynamicHouseActivity d = Robolectric.buildActivity(DynamicHouseActivity.class, feed).setup().get();
        XListView list = d.findViewById(R.id.xlv_dynamic_house);
        // The feed first shows 15 rows; onLoadMore plus one second of idling brings it to 20.
        await(() -> rows(list) == 15);
        d.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(20, rows(list));
        assertTrue(((IosPayload) feed.getSerializableExtra("SMART_HOUSE_BEAN")).getCardid() > 0);
    }

    /**
     * After the first 15 rows, handleResult is given two pushes directly: one without a house list
     * and one with two houses. Exactly 2 rows remain, so the empty push neither fails nor drops
     * the other push's houses.
     */
    @Test
    public void aPushWithoutHousesKeepsTheOtherPushesHouses() throws Exception {
        signIn("13800000000", "123456");
        post("brainchoosehouse/v1/addexchangehouse", "uid=1&companysid=200");
        ChatSmartChooseHouseActivity a = Robolectric.buildActivity(ChatSmartChooseHouseActivity.class).setup().get();
        await(() -> buyPage(a) != null && buyPage(a).adapter != null && buyPage(a).adapter.getCount() == 1);
        buyPage(a).onItemClick(buyPage(a).listView, null, 0, 0);
        DynamicHouseActivity d = Robolectric.buildActivity(DynamicHouseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        XListView list = d.findViewById(R.id.xlv_dynamic_house);
        await(() -> rows(list) == 15);

        com.valmevan.app.model.house.CommunityHouseList empty = new com.valmevan.app.model.house.CommunityHouseList();
        com.valmevan.app.model.house.CommunityHouseList two = new com.valmevan.app.model.house.CommunityHouseList();
        two.setHouseDynamicList(new ArrayList<>(List.of(new com.valmevan.app.model.house.SecondHandHouse(), new com.valmevan.app.model.house.SecondHandHouse())));
        d.handleResult(new ArrayList<>(List.of(empty, two)), true);
        assertEquals(2, rows(list));
    }

    /**
     * Signed out, the events screen starts LoginActivity right away. Signed in, it loads 6 events,
     * and a row's tap opens WebViewActivity with a url ending in the city query built from
     * Constants.SUCCESS_CODE.
     */
    @Test
    public void latestEventsNeedASignInThenOpenTheirPage() {
        UserInfo.getUserInfo().loginOut();
        ActivityListActivity guest = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000000", "123456");
        ActivityListActivity a = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        await(() -> a.adapter.getCount() == 6);
        View row = a.adapter.getView(0, null, a.listView);
        row.findViewById(R.id.ll_activity).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("?city=" + Constants.SUCCESS_CODE));
    }

    /**
     * Picks the ChatSmartChooseFragment whose TYPE argument equals TAB_LEFT; it returns null until
     * the pager has added that fragment.
     */
    private static ChatSmartChooseFragment buyPage(ChatSmartChooseHouseActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatSmartChooseFragment && f.getArguments().getInt("TYPE") == ChatSmartChooseHouseActivity.TAB_LEFT) {
                return (ChatSmartChooseFragment) f;
            }
        }
        return null;
    }

    /**
     * Works like findText but on content description. String.valueOf turns a missing description
     * into "null", so a view without one matches only a search for "null".
     */
    private static View findDescription(View view, String text) {
        if (text.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDescription(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counts data rows only: a list with header or footer views wraps its adapter in a
     * HeaderViewListAdapter whose count includes them, so the wrapped adapter is asked instead.
     */
    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /**
     * Writes an 8x8 ARGB PNG at quality 100; an IOException becomes an AssertionError, so callers
     * need no throws clause and the test fails at the write.
     */
    private static void writePng(File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts the form body to the given path on the test server and requires HTTP 200.
     * setDoOutput(true) makes HttpURLConnection send a POST, and closing the input stream after
     * reading the status releases the connection.
     */
    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
