/*
 * Drives the owner screens under Robolectric against the server the base class provides: each test
 * opens real activities, taps their views, and checks what they start, show or return. Screens are
 * chained by hand. A for-result intent is read from the asking activity's shadow and opened as a
 * new activity, and that activity's finish result is fed back through answer, so a later step sees
 * what an earlier screen returned. States that depend on the network are polled with await rather
 * than assumed. Tables are emptied before a test seeds them, so rows left by other tests don't
 * change counts.
 */
package com.valmevan.app.ui.owner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valmevan.app.AccountServerTest;
import com.valmevan.app.R;
import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.message.QueueRecord;
import com.valmevan.app.model.phone.UserInfo;
import com.valmevan.app.model.search.SearchHistory;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owners: the hub, putting a house up for sale, the community picker, the expected price and entrust certification. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnerJobsTest extends AccountServerTest {

    /** The next screen the activity started, skipping other intents (camera, pickers). */
    private static Intent started(Activity a, Class<?> type) {
        // Each getNextStartedActivity call removes one queued intent, so any intent skipped here
        // is gone for later calls. Intents without a component are skipped as well. The method
        // returns null once no remaining intent names the wanted class.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** Binds a row through the list's own adapter and taps it. */
    private static void clickRow(RecyclerView list, int position) {
        // A row that is already laid out is tapped as it stands, with the click listener its
        // adapter attached when it was shown.
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) { shown.itemView.performClick(); return; }
        RecyclerView.Adapter adapter = list.getAdapter();
        // Otherwise the adapter itself creates a holder of the row's view type and binds it, so
        // the listener set while binding belongs to this position, as after a real bind. The
        // holder is never added to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** The answer an activity finished with, handed back to the screen that asked for it. */
    private static void answer(Activity asker, ShadowActivity.IntentForResult asked, Activity answerer) {
        // receiveResult pairs the answer with the original intent, so the asker's onActivityResult
        // gets the request code it used when it started the answerer.
        shadowOf(asker).receiveResult(asked.intent, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
    }

    @Test
    public void hubOpensSellingRentingEntrustAndMessagesAfterLogin() {
        // Logging out first makes the message button start a login instead of the messages screen.
        UserInfo.getUserInfo().loginOut();
        OwnerActivity a = open(OwnerActivity.class, intent(OwnerActivity.class));
        a.sellingEntry.performClick();
        // Selling and renting start the same form, told apart only by the "Flag" int extra, which
        // is read here with 0 as the fallback.
        assertEquals(OwnerSellingActivity.FLAG_SALE, started(a, OwnerSellingActivity.class).getIntExtra("Flag", 0));
        a.leaseEntry.performClick();
        assertEquals(OwnerSellingActivity.FLAG_RENT, started(a, OwnerSellingActivity.class).getIntExtra("Flag", 0));
        a.entrustEntry.performClick();
        assertNotNull(started(a, EntrustActivity.class));
        // Logged out, the message button asks for a login first.
        View message = ((ViewGroup) a.findViewById(R.id.ll_header_right)).getChildAt(0);
        message.performClick();
        // The login is started for a result, so it sits in the for-result queue, apart from the
        // queue that started() drains.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The result will come back to the hub under this request code.
        assertEquals(1101, login.requestCode);
    }

    @Test
    public void meTabOwnerRowAsksForLoginThenOpensTheHub() {
        // setup() creates, starts, resumes and shows the main screen, so its tabs exist before the
        // me tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        ((AdapterView<?>) main.findViewById(R.id.gv_mine)).performItemClick(null, 7, 7);
        // The item click at position 7 starts the owner row's flow. Other for-result intents may
        // be queued first, so the loop below skips ahead to the login intent.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        while (!LoginActivity.class.getName().equals(login.intent.getComponent().getClassName())) login = shadowOf(main).getNextStartedActivityForResult();
        // The account is signed in before RESULT_OK is delivered, so the main screen treats the
        // user as logged in and goes on to start the hub.
        signIn("13800000000", "123456");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        // The hub is opened from the exact intent the main screen started, so it receives that
        // intent's extras.
        OwnerActivity hub = open(OwnerActivity.class, started(main, OwnerActivity.class));
        hub.sellingEntry.performClick();
        assertEquals(OwnerSellingActivity.FLAG_SALE, started(hub, OwnerSellingActivity.class).getIntExtra("Flag", 0));
        hub.entrustEntry.performClick();
        assertNotNull(started(hub, EntrustActivity.class));
    }

    @Test
    public void messageBadgeShowsWhileUnreadNoticesAreCounted() {
        signIn("13800000000", "123456");
        // With the table emptied, the only unread notice is the one inserted here, with a count of
        // "2".
        DatabaseManager.INSTANCE.deleteAll(QueueRecord.class);
        QueueRecord notice = new QueueRecord();
        notice.setTypename("选房卡");
        notice.setCount("2");
        DatabaseManager.INSTANCE.insertOrUpdate(notice);
        OwnerActivity a = open(OwnerActivity.class, intent(OwnerActivity.class));
        View message = ((ViewGroup) a.findViewById(R.id.ll_header_right)).getChildAt(0);
        assertEquals(View.VISIBLE, message.findViewById(R.id.tv_unread_msg_number).getVisibility());
        // The badge is checked again on a newly opened hub, b, after the table is emptied; a is
        // not read again.
        DatabaseManager.INSTANCE.deleteAll(QueueRecord.class);
        OwnerActivity b = open(OwnerActivity.class, intent(OwnerActivity.class));
        View none = ((ViewGroup) b.findViewById(R.id.ll_header_right)).getChildAt(0);
        assertEquals(View.GONE, none.findViewById(R.id.tv_unread_msg_number).getVisibility());
    }

    /** Picks the community 东华苑 for the selling form through the community search, as a user does. */
    private static void pickDongHua(OwnerSellingActivity a) {
        // Tapping the name row starts the community search for a result.
        a.findViewById(R.id.ll_owner_selling_name).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        SearchCommActivity search = open(SearchCommActivity.class, pick.intent);
        search.searchEdit.setText("东华");
        // Typing starts the search. The row is tapped only after houseAdapter has items, so it
        // isn't tapped while the results are still loading.
        await(() -> search.houseAdapter != null && search.houseAdapter.getItemCount() > 0);
        clickRow(search.historyRecycler, 0);
        // The search screen has set its result by now, and answer hands that result back to the
        // form.
        answer(a, pick, search);
    }

    @Test
    public void sellingFormPicksCommunityAndPriceChecksSmsAndOffersEntrust() {
        signIn("13800000000", "123456");
        // The form is opened with Flag 2, the same value that the sale-price test below passes to
        // the price screen.
        OwnerSellingActivity a = open(OwnerSellingActivity.class, intent(OwnerSellingActivity.class).putExtra("Flag", 2));
        // The phone field is filled from the signed-in account.
        assertEquals("13800000000", a.phoneEdit.getText().toString());
        // On an empty form, submitting stops at the first check, the community name, and shows
        // that toast.
        a.findViewById(R.id.ll_owner_submit_house).performClick();
        assertEquals("请填写小区名称", ShadowToast.getTextOfLatestToast());

        pickDongHua(a);
        assertEquals("东华苑", text(a, R.id.tv_owner_selling_name));

        a.findViewById(R.id.rv_owner_expected_price).performClick();
        ShadowActivity.IntentForResult price = shadowOf(a).getNextStartedActivityForResult();
        // The price screen receives the id of the community picked above.
        assertEquals("1000", price.intent.getStringExtra("community_id"));
        ExpectedPriceActivity p = open(ExpectedPriceActivity.class, price.intent);
        p.priceEdit.setText("300");
        p.findViewById(R.id.btn_ok).performClick();
        answer(a, price, p);
        // The returned "300" is shown with "万" appended.
        assertEquals("300万", text(a, R.id.tv_owner_expected_price_unit));

        ((EditText) a.findViewById(R.id.edit_owner_area)).setText("88.5");
        ((EditText) a.findViewById(R.id.edit_owner_name)).setText("张先生");
        a.sendCodeButton.performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server issued for this phone; the second argument is passed through
        // as it stands.
        String code = server.smsCode("13800000000", "6");
        EditText codeEdit = (EditText) a.findViewById(R.id.edit_owner_verification_code);
        // The wrong code is chosen so it surely differs from the real one: "000000", unless the
        // real code is "000000", in which case "111111".
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.ll_owner_submit_house).performClick();
        await(() -> "验证校验码失败~".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code creates no confirm dialog at all.
        assertNull(a.confirmDialog);

        codeEdit.setText(code);
        a.findViewById(R.id.ll_owner_submit_house).performClick();
        // With the right code the listing is accepted, and the confirm dialog appears.
        await(() -> a.confirmDialog != null && a.confirmDialog.isShowing());
        // Confirming starts the entrust page with the new "WT" listing id and the phone number,
        // and it finishes the form.
        a.confirmDialog.getDialog().findViewById(R.id.dialog_ok).performClick();
        Intent entrust = started(a, ToEntrustActivity.class);
        assertTrue(entrust.getStringExtra("houseId").startsWith("WT"));
        assertEquals("13800000000", entrust.getStringExtra("phoneNum"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSecondSubmitOffersToEntrustTheNewListing() {
        signIn("13800000000", "123456");
        OwnerSellingActivity a = open(OwnerSellingActivity.class, intent(OwnerSellingActivity.class).putExtra("Flag", 2));
        pickDongHua(a);
        a.findViewById(R.id.rv_owner_expected_price).performClick();
        ShadowActivity.IntentForResult price = shadowOf(a).getNextStartedActivityForResult();
        ExpectedPriceActivity p = open(ExpectedPriceActivity.class, price.intent);
        p.priceEdit.setText("300");
        p.findViewById(R.id.btn_ok).performClick();
        answer(a, price, p);
        ((EditText) a.findViewById(R.id.edit_owner_area)).setText("88.5");
        ((EditText) a.findViewById(R.id.edit_owner_name)).setText("张先生");
        a.sendCodeButton.performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.edit_owner_verification_code)).setText(server.smsCode("13800000000", "6"));
        a.findViewById(R.id.ll_owner_submit_house).performClick();
        await(() -> a.confirmDialog != null && a.confirmDialog.isShowing());
        // Not yet: the owner corrects the area and puts the house up again.
        a.confirmDialog.getDialog().findViewById(R.id.dialog_cancel).performClick();
        ((EditText) a.findViewById(R.id.edit_owner_area)).setText("98");
        a.findViewById(R.id.ll_owner_submit_house).performClick();
        // The dialog object is reused from the first submit, so only isShowing is awaited here.
        await(() -> a.confirmDialog.isShowing());
        a.confirmDialog.getDialog().findViewById(R.id.dialog_ok).performClick();
        // The id offered comes from the second submit, the one with area "98".
        String houseId = started(a, ToEntrustActivity.class).getStringExtra("houseId");
        // Listings are numbered in turn: the one put up next follows the one to entrust.
        String next = ApiClient.INSTANCES.generateRequest().getHouseOwner("sale", "", "", "", "98", "", "300", "",
                "张先生", "13800000000", "", "东华苑", "1000", Constants.SUCCESS_CODE).blockingFirst().getData().getWthid();
        // For example, if the next listing comes back as "WT42", the id offered must be "WT41":
        // the most recent listing, not the first one put up.
        assertEquals("WT" + (Integer.parseInt(next.substring(2)) - 1), houseId);
    }

    @Test
    public void communityHistoryKeepsFivePerCityReturnsStoredDataAndClears() {
        DatabaseManager.INSTANCE.deleteAll(SearchHistory.class);
        // Six rows of one city, with times 1000 to 1005, so "小区0" is the oldest.
        for (int i = 0; i < 6; i++) {
            SearchHistory h = new SearchHistory();
            h.setKeyword("小区" + i);
            h.setCommunityId("100" + i);
            h.setPrice("9800");
            h.setSalecount(String.valueOf(i));
            h.setCityId(Constants.SUCCESS_CODE);
            h.setTime(1000L + i);
            DatabaseManager.INSTANCE.insertOrUpdate(h);
        }
        // A row of another city, which must neither be shown nor be removed by clearing.
        SearchHistory other = new SearchHistory();
        other.setKeyword("别城小区");
        other.setCityId("other");
        other.setTime(5000L);
        DatabaseManager.INSTANCE.insertOrUpdate(other);

        SearchCommActivity a = open(SearchCommActivity.class, intent(SearchCommActivity.class));
        // Five rows of this city (the oldest is dropped) between the list's header and its clear footer.
        assertEquals(7, a.historyRecycler.getAdapter().getItemCount());
        // Position 1 is the first data row after the header. That row is "小区5", time 1005, so the
        // newest row comes first.
        clickRow(a.historyRecycler, 1);
        assertEquals(OwnerSellingActivity.RESULT_COMMUNITY, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("小区5", result.getStringExtra("community_name"));
        assertEquals("1005", result.getStringExtra("community_id"));
        // The result carries the row's stored community id and sale count, not values looked up
        // again.
        assertEquals("5", result.getStringExtra("community_count"));

        // The clear footer, on a new visit (the tap above went on to search the name).
        SearchCommActivity b = open(SearchCommActivity.class, intent(SearchCommActivity.class));
        // Position 6 is the footer, one past the five rows.
        clickRow(b.historyRecycler, 6);
        assertEquals(View.VISIBLE, b.emptyLayout.getVisibility());
        // After clearing, only the other city's row is left: the clear removes this city's rows
        // and no others.
        assertEquals(1, count(null));
        assertEquals(0, count(Constants.SUCCESS_CODE));
    }

    @Test
    public void clearingASearchThatFoundNothingShowsTheHistoryAgain() {
        DatabaseManager.INSTANCE.deleteAll(SearchHistory.class);
        SearchHistory h = new SearchHistory();
        h.setKeyword("东华苑");
        h.setCommunityId("1000");
        h.setCityId(Constants.SUCCESS_CODE);
        h.setTime(1000L);
        DatabaseManager.INSTANCE.insertOrUpdate(h);
        SearchCommActivity a = open(SearchCommActivity.class, intent(SearchCommActivity.class));
        // A query with no match shows the empty layout.
        a.searchEdit.setText("无此小区");
        await(() -> a.emptyLayout.getVisibility() == View.VISIBLE);
        // Emptying the query hides that layout and shows the history again without any other
        // action.
        a.searchEdit.setText("");
        assertEquals(View.GONE, a.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, a.historyRecycler.getVisibility());
        // Three items are the header, the one stored row and the footer.
        assertEquals(3, a.historyRecycler.getAdapter().getItemCount());
    }

    /**
     * A null city counts every stored row. A null findAll counts as zero, and a DbException is
     * rethrown as an AssertionError so the test fails on it.
     */
    private static int count(String city) {
        try {
            java.util.List<SearchHistory> all = DatabaseManager.INSTANCE.selectSome(SearchHistory.class).findAll();
            int n = 0;
            for (SearchHistory h : all == null ? new java.util.ArrayList<SearchHistory>() : all)
                if (city == null || city.equals(h.getCityId())) n++;
            return n;
        } catch (org.xutils.ex.DbException e) {
            throw new AssertionError(e);
        }
    }

    private static OwnerExpectedPriceFragment tab(ExpectedPriceActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OwnerExpectedPriceFragment)) continue;
            OwnerExpectedPriceFragment t = (OwnerExpectedPriceFragment) f;
            // Type 1 picks the fragment whose sale or rent deal adapter is set, and any other type
            // picks the one with a price or owner-record adapter. A fragment whose adapters are
            // still null is skipped, so this returns null until its data arrives.
            if (type == 1 ? t.saleAdapter != null || t.rentalHouseAdapter != null : t.priceAdapter != null || t.ownerRecordAdapter != null) return t;
        }
        return null;
    }

    @Test
    public void expectedSalePriceComparesCommunityDealsAndReturnsAPositivePrice() {
        ExpectedPriceActivity a = open(ExpectedPriceActivity.class, intent(ExpectedPriceActivity.class).putExtra("Flag", 2)
                .putExtra("community_id", "1005").putExtra("community_price", "11200").putExtra("community_count", "0"));
        // Waits until the deal list has rows; before that, tab may return null.
        await(() -> tab(a, 1) != null && tab(a, 1).saleAdapter.getCount() > 0);
        // The community's two sold houses, newest deal first.
        assertEquals(2, tab(a, 1).saleAdapter.getCount());
        // The average shown is the community_price extra as passed.
        assertEquals("11200", text(a, R.id.tv_owner_expected_average_price));

        // A price of "0" is refused with a toast, and the screen stays open.
        a.priceEdit.setText("0");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("输入的价格必须大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.priceEdit.setText("320");
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(OwnerSellingActivity.RESULT_PRICE, shadowOf(a).getResultCode());
        // The accepted price goes back as the same string that was typed.
        assertEquals("320", shadowOf(a).getResultIntent().getStringExtra(OwnerSellingActivity.EXTRA_PRICE_KEY));
        assertTrue(a.isFinishing());
    }

    @Test
    public void expectedRentShowsCommunityRentDealsWithTheFirstOpen() {
        ExpectedPriceActivity a = open(ExpectedPriceActivity.class, intent(ExpectedPriceActivity.class).putExtra("Flag", 1)
                .putExtra("community_id", "1006"));
        // Flag 1 fills the rent adapter instead of the sale one.
        await(() -> tab(a, 1) != null && tab(a, 1).rentalHouseAdapter.getCount() > 0);
        assertEquals(1, tab(a, 1).rentalHouseAdapter.getCount());
        // The first deal is already open, and its sign date is shown as the server sent it.
        assertTrue(tab(a, 1).rentalHouseAdapter.getItem(0).isVisible());
        assertEquals("2026-08-04", tab(a, 1).rentalHouseAdapter.getItem(0).getSignTime());
    }

    @Test
    public void entrustAfterListingUploadsCompressedPhotoAndOpensPendingPage() throws Exception {
        // The listing is put up through the API directly, so the entrust page gets a real, fresh
        // house id.
        String houseId = ApiClient.INSTANCES.generateRequest().getHouseOwner("sale", "1", "2", "301", "88.5", "", "300", "",
                "张先生", "13800000000", "", "东华苑", "1000", Constants.SUCCESS_CODE).blockingFirst().getData().getWthid();
        ToEntrustActivity a = open(ToEntrustActivity.class, intent(ToEntrustActivity.class)
                .putExtra("houseId", houseId).putExtra("phoneNum", "13800000000").putExtra("agentId", ""));
        EntrustSellFragment f = (EntrustSellFragment) a.getSupportFragmentManager().findFragmentById(R.id.layout);
        // An empty agentId hides the agent id row.
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_entrust_agent_id).getVisibility());

        // The ID card's front from the camera, which writes to DCIM, a folder of the external storage as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The public directory is rooted at external storage, so DCIM resolves beneath it and can
        // be written.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        f.getView().findViewById(R.id.ll_owner_entrust_ID_A).performClick();
        // A bare View with the take-photo id is passed to onClick, which takes the same path as
        // tapping that choice in the photo dialog.
        View take = new View(a);
        take.setId(R.id.btn_take_photo);
        f.onClick(take);
        // No camera runs, so the test writes the photo itself to the file that the EXTRA_OUTPUT
        // uri names.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        photo.getParentFile().mkdirs();
        // An 800 by 600 solid blue bitmap, saved as PNG at full quality.
        Bitmap shot = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the fragment has to read the file it named.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Once a photo is taken, the placeholder for the card's front is hidden.
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_owner_entrust_ID_A).getVisibility());
        // The photo shows once the page is laid out again (frames need the clock to move).
        await(() -> {
            // Each poll moves the main looper 20 ms forward.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return photo.getPath().equals(f.idCardPath1);
        });

        f.getView().findViewById(R.id.btn_entrust_submit).performClick();
        // Waits for the dialog that has an OK button, since other dialogs may be the latest before
        // it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.dialog_ok).performClick();
        // Confirming opens the pending page and finishes the entrust screen.
        assertNotNull(started(a, SellingDSActivity.class));
        assertTrue(a.isFinishing());

        // The server kept the photo as sent: compressed to JPEG.
        String entrustId = "E" + (Integer.parseInt(houseId.substring(2)) + 1);
        try (InputStream in = new URL(server.baseUrl() + "upload/entrust/" + entrustId + "/idcardpath1.png").openStream()) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the server holds a JPEG even though
            // the path ends in .png.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void entrustLeaseFormChecksFieldsTakesSignDateAndRejectsAnUnknownHouse() {
        // Index 1 opens the lease page, whose fragment appears only after the pager creates it, so
        // it is awaited.
        EntrustActivity a = open(EntrustActivity.class, intent(EntrustActivity.class).putExtra(EntrustActivity.ENTRUST_INDEX_KEY, 1));
        await(() -> leasePage(a) != null);
        EntrustSellFragment f = leasePage(a);
        View page = f.getView();
        // On an empty form the house id is the first field checked.
        page.findViewById(R.id.btn_entrust_submit).performClick();
        assertEquals("请输入房源ID", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.edit_owner_house_id)).setText("NOPE");
        ((EditText) page.findViewById(R.id.edit_owner_phone_number)).setText("13800000000");
        // With the house id and phone filled in, the agent work id is the next field required.
        page.findViewById(R.id.btn_entrust_submit).performClick();
        assertEquals("请输入经纪人工号", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.edit_owner_agent_work_id)).setText("500");
        // The date row opens a dialog, and its "确定" button is found by its text, since it has no
        // known id.
        page.findViewById(R.id.ll_entrust_date).performClick();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The date is kept as "2017-10-10" for sending and shown as "2017年10月10日" in the hint.
        assertEquals("2017-10-10", f.signDate);
        assertEquals("2017年10月10日", ((TextView) page.findViewById(R.id.tv_date_hint)).getText().toString());
        page.findViewById(R.id.btn_entrust_submit).performClick();
        // The unknown house "NOPE" passes the local checks and is refused by the server.
        await(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the submitting flag is cleared, so the form can be sent again.
        assertFalse(f.submitting);
    }

    private static EntrustSellFragment leasePage(EntrustActivity a) {
        for (Fragment x : a.getSupportFragmentManager().getFragments())
            if (x instanceof EntrustSellFragment && ((EntrustSellFragment) x).pageIndex == 1 && x.getView() != null) return (EntrustSellFragment) x;
        return null;
    }
}
