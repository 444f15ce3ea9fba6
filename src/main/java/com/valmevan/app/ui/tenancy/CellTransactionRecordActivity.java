/*
 * Loads one community's records through getRentCommunityRecord and shows them, with a message
 * button in the toolbar. onCreate reads the community and city ids from the intent, builds the
 * toolbar, and starts the request, whose reply goes to TransactionRecordCallback. showEmptyOrError
 * swaps the list for the error layout, and tapping that layout's image or text repeats the same
 * request. The message button opens the message page or, for logged-out users, login, and
 * onActivityResult finishes that route. onResume syncs the button's unread badge.
 */
package com.valmevan.app.ui.tenancy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.ui.main.MessageActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 租房_小区成交记录页面
 */

@ContentView(R.layout.activity_cell_transaction_record)
public class CellTransactionRecordActivity extends BaseActivity{
    private String cityId;
    @ViewInject(R.id.recycler_call_expected_price)
    RecyclerView recyclerView;
    @ViewInject(R.id.layout_error)
    RelativeLayout errorLayout;

    /**
     * Created in onCreate before onResume first runs, because onResume reads its unread view.
     */
    private BaseActivity.ActionButton menuItem;
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The extra key is matched exactly as spelled, so senders must use the same string.
        this.communityId = getIntent().getStringExtra("conmmunityid");
        this.cityId = getIntent().getStringExtra("cityId_key");
        // A missing or empty city id falls back to Constants.SUCCESS_CODE, so the request always
        // gets a non-empty value.
        if (TextUtils.isEmpty(this.cityId))
        {
            this.cityId = Constants.SUCCESS_CODE;
        }
        this.menuItem = new ActionButton(R.mipmap.message);
        // Logged-out users go to login with request code 1101, which onActivityResult watches for
        // to continue on to the message page.
        this.menuItem.setClickListener(v -> {
            if (this.isLoggedIn())
            {
                CellTransactionRecordActivity.this.openActivityForResultWithExtras(MessageActivity.class, -1, null);
                return;

            }
            else
            {

                CellTransactionRecordActivity.this.openActivityForResult(LoginActivity.class, 1101);
                return;
            }
        });
        Toolbar toolbar = (Toolbar)findViewById(R.id.header);
        setupToolbarWithActions(toolbar, "小区成交记录", new ActionButton[] { this.menuItem });
        ((ImageView)findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
        loadRecords(this.cityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks login state rather than resultCode, so the message page opens whenever the user
        // came back from login logged in.
        if ((requestCode == 1101) && (isLoggedIn())) {
            openActivity(MessageActivity.class);
        }
    }

    /**
     * The argument is the city id; the community id comes from the field set in onCreate.
     */
    private void loadRecords(String sectionId) {
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest().getRentCommunityRecord(sectionId, Constants.API_VERSION, communityId)).execute(new TransactionRecordCallback(this), this);
    }

    /**
     * The error layout is shown and the list hidden for any state. Only 0 to 2 change the text: 0
     * and 2 give the no-message string and 1 the no-network one.
     */
    final void showEmptyOrError(int state) {
        this.errorLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        TextView noDataText = (TextView)findViewById(R.id.tv_no_data_text);
        if (state == 0) {
            noDataText.setText(ResourceUtils.getString(this, R.string.no_message));
        } else if (state == 1) {
            noDataText.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
        } else if (state == 2) {
            noDataText.setText(ResourceUtils.getString(this, R.string.no_message));
        }
    }

    /**
     * Both the image and the text retry with the same city id.
     */
    @Event({R.id.iv_no_data, R.id.tv_no_data_text})
    private void onRetryClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_data:
            case R.id.tv_no_data_text:
                loadRecords(this.cityId);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // After a refresh the unread badge shows whenever there are unread messages. For
        // logged-out users the badge is left as it was.
        if (isLoggedIn())
        {
            // Refreshes user data before reading the unread count.
            UserManager.refresh();
            if (!AppUtils.isEmptyOrNull(UserManager.getUnreadMessage()))
            {
                this.menuItem.getUnreadView().setVisibility(View.VISIBLE);
                return;
            }
            else
            {
                this.menuItem.getUnreadView().setVisibility(View.GONE);
                return;
            }

        }
    }
}
