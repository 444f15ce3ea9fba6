/*
 * Shows five push-notification categories, each with a switch and a row layout, and keeps them in
 * step with the server for the current user. On creation loadSettings requests the user's settings
 * through PushListCallback, and applySettings maps the returned PushSetting entries onto the
 * switches by their type code. Tapping a row goes through onClick to toggleSwitch, which flips
 * that switch on screen and then sends the new value with uploadPushSetting. The same five type
 * codes and the 1/0 on/off values are shared by the upload and apply paths.
 */
package com.valmevan.app.ui.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.push.payload.PushSetting;
import com.valmevan.app.easeui.widget.EaseSwitchButton;
import com.valmevan.app.net.ApiClient;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@ContentView(R.layout.activity_pushset)
public class PushSetActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @ViewInject(R.id.tv_header_middle)
    TextView tvHeaderMiddle;

    @ViewInject(R.id.header)
    Toolbar toolbar;

    @ViewInject(R.id.ps_sb_openpush)
    EaseSwitchButton openPushSwitch;

    @ViewInject(R.id.ps_layout_openpush)
    LinearLayout openPushLayout;

    @ViewInject(R.id.ps_sb_house_transaction)
    EaseSwitchButton houseTransactionSwitch;

    @ViewInject(R.id.ps_layout_price)
    LinearLayout priceLayout;

    @ViewInject(R.id.ps_sb_newhouse)
    EaseSwitchButton newHouseSwitch;

    @ViewInject(R.id.ps_layout_newhouse)
    LinearLayout newHouseLayout;

    @ViewInject(R.id.ps_sb_other)
    EaseSwitchButton otherSwitch;

    @ViewInject(R.id.ps_layout_other)
    LinearLayout otherLayout;

    @ViewInject(R.id.ps_sb_smart)
    EaseSwitchButton smartSwitch;

    @ViewInject(R.id.ps_layout_smart)
    LinearLayout smartLayout;


    /**
     * Category codes sent as the type argument of setPushSetting and matched against
     * PushSetting.getType() in applySettings; both paths must use the same code for the same
     * switch.
     */
    private final static String TYPE_OPEN_PUSH = "1";
    private final static String TYPE_HOUSE_TRANSACTION = "2";
    private final static String TYPE_SMART = "3";
    private final static String TYPE_NEWHOUSE = "4";
    private final static String TYPE_OTHER = "5";

    /**
     * Value sent on upload: 1 when a switch ends up open, 0 when it ends up closed.
     */
    private final static int ON_VALUE = 1;
    private final static int OFF_VALUE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setupToolbarWithActions(toolbar, "推送设置");

        // Only starts the asynchronous request; switch states are set by applySettings, not here.
        loadSettings();

    }

    /**
     * Dispatches on the id of the passed switch to get its type code and field, then flips it and
     * uploads the new state. It is called from onClick with the switch that belongs to the tapped
     * row.
     */
    public void toggleSwitch(EaseSwitchButton view){

        String type = "";

        EaseSwitchButton switchButton = null;

        int value;

        switch (view.getId()) {

            case R.id.ps_sb_openpush:
                type = TYPE_OPEN_PUSH;
                switchButton = openPushSwitch;
                break;

            case R.id.ps_sb_house_transaction:
                type = TYPE_HOUSE_TRANSACTION;
                switchButton = houseTransactionSwitch;
                break;

            case R.id.ps_sb_smart:
                type = TYPE_SMART;
                switchButton = smartSwitch;
                break;

            case R.id.ps_sb_newhouse:
                type = TYPE_NEWHOUSE;
                switchButton = newHouseSwitch;
                break;

            case R.id.ps_sb_other:
                type = TYPE_OTHER;
                switchButton = otherSwitch;
                break;
        }


        // The new state is read from the switch itself, so the uploaded value is the opposite of
        // what was shown: an open switch is closed and 0 is sent, a closed one is opened and 1 is
        // sent.
        if (switchButton.isSwitchOpen()) {

            switchButton.closeSwitch();
            value = OFF_VALUE;
        } else {

            switchButton.openSwitch();
            value = ON_VALUE;

        }

        // The switch is flipped on screen before the request is made.
        uploadPushSetting(type,value);

    }

    /**
     * Only the header text and the five row layouts are bound here, so toggles arrive through the
     * rows. The price row drives houseTransactionSwitch, type "2".
     */
    @Event({
            R.id.tv_header_left,
            R.id.ps_layout_openpush,
            R.id.ps_layout_price,
            R.id.ps_layout_smart,
            R.id.ps_layout_newhouse,
            R.id.ps_layout_other
    })
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.ps_layout_openpush:
                toggleSwitch(openPushSwitch);
                break;
            case R.id.ps_layout_price:
                toggleSwitch(houseTransactionSwitch);
                break;
            case R.id.ps_layout_smart:
                toggleSwitch(smartSwitch);
                break;
            case R.id.ps_layout_newhouse:
                toggleSwitch(newHouseSwitch);
                break;
            case R.id.ps_layout_other:
                toggleSwitch(otherSwitch);
                break;


        }

    }


    /**
     * Sends one category's new value for the current user's uid, with the response handled by
     * PushSetCallback.
     */
    public void uploadPushSetting(String type, int value) {

        String uid = String.valueOf(getCurrentUser().getUid());

        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .setPushSetting(Constants.API_VERSION, uid, type, value))
                .execute(new PushSetCallback(this), this);
        
    }

    public void loadSettings(){

        String uid = String.valueOf(getCurrentUser().getUid());

        // The third argument to getPushList is an empty string.
        ApiClient.INSTANCES.generateInterface(ApiClient.INSTANCES.generateRequest()
                .getPushList(Constants.API_VERSION, uid, ""))
                .execute(new PushListCallback(this), this);

    }

    /**
     * Walks the list in order and opens or closes the switch whose type code matches each entry;
     * if two entries share a type, the later one decides.
     */
    public void applySettings(ArrayList<PushSetting> dataList) {

        for (int i=0; i<dataList.size(); i++){

            PushSetting result = dataList.get(i);

            EaseSwitchButton tgClickSb = null;

            switch (result.getType()){

                case TYPE_OPEN_PUSH:
                    tgClickSb = openPushSwitch;
                    break;
                case TYPE_HOUSE_TRANSACTION:
                    tgClickSb = houseTransactionSwitch;
                    break;
                case TYPE_SMART:
                    tgClickSb = smartSwitch;
                    break;
                case TYPE_NEWHOUSE:
                    tgClickSb = newHouseSwitch;
                    break;
                case TYPE_OTHER:
                    tgClickSb = otherSwitch;
                    break;
            }

            // Only 0 closes a switch; any other value opens it, so an entry with type "3" and
            // isfocusing 2 opens smartSwitch.
            if (result.getIsfocusing() == 0){

                tgClickSb.closeSwitch();
            }else {

                tgClickSb.openSwitch();

            }

        }


    }



}
