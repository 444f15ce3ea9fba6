/*
 * Lists the user's brokers so one can be picked for a chat about the house passed in the "bean"
 * extra. onCreate reads the house, sets the toolbar and the empty-state image, then calls
 * loadBrokers. loadBrokers requests the friend list for the current user id, or "" when logged
 * out, with ContactBrokerCallback. showBrokers hides the empty prompt and shows the list, and a
 * tap on a broker opens a chat that carries the house. showError does the reverse and sets the
 * prompt text. Back and exitWithTransition both leave through closePage.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.UserManager;
import com.valmevan.app.adapter.UniversalAdapter;
import com.valmevan.app.broker.BrokerInfo;
import com.valmevan.app.model.message.ParamHouse;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.ResourceUtils;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_contact_broker)
public class SelectContactBrokerActivity extends BaseActivity {

    private ParamHouse houseBean;
    @ViewInject(R.id.rec_contact_broker)
    private RecyclerView brokerRecyclerView;
    @ViewInject(R.id.layout_comm_prompt)
    private RelativeLayout emptyPromptLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the caller sent no "bean" extra. In that case taps on brokers do nothing.
        houseBean = (ParamHouse) getIntent().getSerializableExtra("bean");

        findViewById(R.id.tv_flag).setVisibility(View.VISIBLE);

        setupToolbarWithActions((Toolbar) findViewById(R.id.header),
                "选择经纪人", new ActionButton[0]);

        ImageView emptyImageView = (ImageView) findViewById(R.id.iv_no_data);
        emptyImageView.setImageResource(R.mipmap.v1_new_robit);

        loadBrokers();
    }

    @Override
    public void exitWithTransition() {
        closePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Finishes first, then sets the transition: no enter animation and the close animation for
     * this screen leaving.
     */
    private void closePage() {
        finish();
        overridePendingTransition(0, R.anim.close_activicy_up);
    }

    private void loadBrokers() {
        LogUtil.d("Userid: " + getCurrentUser().getUid());
        // The uid as a string for a logged-in user, else an empty string.
        String userId = isLoggedIn() ? ("" + getCurrentUser().getUid()) : "";
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().getFriendList(userId))
                .execute(new ContactBrokerCallback(this), this);
    }

    /**
     * There is no paging here, so every failure shows the full-page prompt. Codes 0 (no data) and
     * 2 (service error) show the same text, and 1 shows the network message.
     */
    public void showError(int where) {
        brokerRecyclerView.setVisibility(View.GONE);
        emptyPromptLayout.setVisibility(View.VISIBLE);
        TextView tv = (TextView) findViewById(R.id.tv_no_data_text);

        if (where == 0) {
            tv.setText(ResourceUtils.getString(this, R.string.no_message));
        } else if (where == 1) {
            tv.setText(ResourceUtils.getString(this, R.string.no_net_try_again));
        } else if (where == 2) {
            tv.setText(ResourceUtils.getString(this, R.string.no_message));
        }

    }

    /**
     * Tapping the empty-state image or text requests the broker list again.
     */
    @Event(value = {R.id.iv_no_data, R.id.tv_no_data_text})
    private void onEmptyClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_data:
            case R.id.tv_no_data_text:
                loadBrokers();
                break;
        }
    }

    /**
     * Builds a new adapter and layout manager on each call, which replaces any list shown before.
     */
    void showBrokers(ArrayList<BrokerInfo> list) {
        final UniversalAdapter<BrokerInfo> adapter = new ContactBrokerAdapter(this, list, this);
        ScrollableLinearLayoutManager layoutManager = new ScrollableLinearLayoutManager(this, this);
        emptyPromptLayout.setVisibility(View.GONE);
        brokerRecyclerView.setVisibility(View.VISIBLE);
        brokerRecyclerView.setLayoutManager(layoutManager);
        brokerRecyclerView.setAdapter(adapter);

        // Opens a chat with the tapped broker and attaches houseBean. Taps are ignored when
        // houseBean is null.
        adapter.setOnItemClickListener((data, view) -> {
            if (houseBean != null) {
                UserManager.startChat(context, data.getFriendId(), data.getFrinedPic(),
                        data.getFriendName(), data.getFrinedMobile(), houseBean, true);
            }
        });
    }
}
