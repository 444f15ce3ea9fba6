/*
 * Shows the user's house cards for the rent (houseType 2) or second-hand (houseType 1) list and
 * lets the user go on to HouseConditionActivity. Cards load only for a logged-in user. Otherwise
 * LoginActivity is opened with request 16385, and its result repeats the adapter setup and load.
 * Pull-to-refresh and taps on the error layout reload the same card type, and the network
 * callbacks receive the responses. When HouseConditionActivity returns 9473, this screen passes
 * the same data back with 9477 and closes.
 */
package com.valmevan.app.ui.houselist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.adapter.houselist.RentHouseSwitchAdapter;
import com.valmevan.app.adapter.houselist.SecondHandHouseSwitchAdapter;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.ResourceUtils;
import com.valmevan.app.view.XListView;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_demand_switch)
public class DemandSwitchActivity extends BaseActivity implements View.OnClickListener, XListView.OnXListViewListener {

    @ViewInject(R.id.xlv_demand_switch)
    XListView listView;
    @ViewInject(R.id.btn_confirm_demand_switch)
    private Button confirmButton;
    @ViewInject(R.id.error_layout_demand_switch_list)
    RelativeLayout errorLayout;

    /**
     * Only the adapter matching houseType is created. Each is created at most once and reused when
     * the login result sets it again.
     */
    RentHouseSwitchAdapter smartCardAdapter;
    SecondHandHouseSwitchAdapter houseCardAdapter;

    /**
     * Read from the houseConditionSkipSelect extra, 10 when absent, and passed unchanged to
     * HouseConditionActivity.
     */
    private int conditionSkipSelect;
    private int houseType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setupToolbarWithActions((Toolbar) findViewById(R.id.header), "切换选房卡");
            initListView();
    }

    private void initListView(){
        // getExtras() is used without a null check, so the activity expects to be started with
        // extras.
        Bundle extras = getIntent().getExtras();
        houseType = extras.getInt("houseType", 1);
        conditionSkipSelect = extras.getInt("houseConditionSkipSelect", 10);
        // Load-more is turned off and hidden, while pull-to-refresh calls onRefresh.
        listView.setPullLoadEnable(false);
        listView.setPullLoadHide();
        listView.setPullEnabled(true);
        listView.setXListViewListener(this);
        errorLayout.setOnClickListener(this);
        // The confirm button gets its listener only here or after the login result, so for a
        // houseType other than 1 or 2 a click on it does nothing.
        if (isLoggedIn()) {
            if (houseType == 2) {
                if (smartCardAdapter == null) {
                    smartCardAdapter = new RentHouseSwitchAdapter(DemandSwitchActivity.this, new ArrayList<>());
                }
                listView.setAdapter(smartCardAdapter);
                confirmButton.setOnClickListener(this);
                loadData(houseType);
            } else if (houseType == 1) {
                if (houseCardAdapter == null) {
                    houseCardAdapter = new SecondHandHouseSwitchAdapter(DemandSwitchActivity.this, new ArrayList<>());
                }
                listView.setAdapter(houseCardAdapter);
                confirmButton.setOnClickListener(this);
                loadData(houseType);
            }
        } else {
            // The result for 16385 is handled in onActivityResult, which runs the setup whatever
            // the result code is.
            openActivityForResultWithExtras(LoginActivity.class, 16385, null);
        }
    }

    public void loadData(int houseType) {
        if (houseType == 2) {
            loadSmartCards();
        } else if (houseType == 1) {
            loadHouseCards();
        }
    }

    public void loadSmartCards() {
        // Requests the rent cards for the current user's uid. getCurrentUser() is called without a
        // null check, so it depends on the login check made before, and DemandSwitchRentCallback
        // handles the reply.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().findRentCards(Constants.API_VERSION,
                        "" + getCurrentUser().getUid(), Constants.SUCCESS_CODE))
                .execute(new DemandSwitchRentCallback(this), this);
    }

    /**
     * Swaps the list for the error layout. errorType 0, 1 and 2 all show the no_smart_card string,
     * and any other value leaves the prompt text as it was.
     */
    public void showErrorLayout(int errorType) {
        listView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        TextView text = (TextView) findViewById(R.id.tv_prompt_info);
        if (errorType == 0) {
            text.setText(ResourceUtils.getString(this, R.string.no_smart_card));
        } else if (errorType == 1) {
            text.setText(ResourceUtils.getString(this, R.string.no_smart_card));
        } else if (errorType == 2) {
            text.setText(ResourceUtils.getString(this, R.string.no_smart_card));
        }
    }

    public void loadHouseCards() {
        // Same request shape as loadSmartCards, for second-hand cards through findExchangeCards
        // and DemandSwitchSecondCallback.
        ApiClient.INSTANCES.generateInterface(
                ApiClient.INSTANCES.generateRequest().findExchangeCards(Constants.API_VERSION,
                        "" + getCurrentUser().getUid(), Constants.SUCCESS_CODE))
                .execute(new DemandSwitchSecondCallback(this), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on each return from the login request and repeats the setup from initListView,
        // without its login check.
        if (requestCode == 16385) {
            if (houseType == 2) {
                if (smartCardAdapter == null) {
                    smartCardAdapter = new RentHouseSwitchAdapter(DemandSwitchActivity.this, new ArrayList<>());
                }
                listView.setAdapter(smartCardAdapter);
                confirmButton.setOnClickListener(this);
                loadSmartCards();
            } else if (houseType == 1) {
                if (houseCardAdapter == null) {
                    houseCardAdapter = new SecondHandHouseSwitchAdapter(DemandSwitchActivity.this, new ArrayList<>());
                }
                listView.setAdapter(houseCardAdapter);
                confirmButton.setOnClickListener(this);
                loadHouseCards();
            }
        } else if (requestCode == 8195) {
            // Any other result from HouseConditionActivity leaves this screen open.
            if (resultCode == 9473) {
                // The incoming data Intent is passed on as it is, under result code 9477.
                setResult(9477, data);
                exitWithTransition();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_exit);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData(houseType);
    }

    /**
     * Load-more is disabled in initListView, so nothing is done here.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_demand_switch: {
                // The bundle sets isResetHouseConditionSet to false and carries the current
                // houseType and skip value.
                Bundle conditionBundle = new Bundle();
                conditionBundle.putInt("houseConditionSkipSelect", this.conditionSkipSelect);
                conditionBundle.putInt("houseType", houseType);
                conditionBundle.putBoolean("isResetHouseConditionSet", false);
                openActivityForResultWithExtras(HouseConditionActivity.class, 8195, conditionBundle);
            }
            break;
            case R.id.error_layout_demand_switch_list: {
                // Retrying reloads the cards; the error layout is not hidden here.
                loadData(houseType);
            }
            break;
            default:
        }
    }
}
