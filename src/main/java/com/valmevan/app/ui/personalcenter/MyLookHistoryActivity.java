/*
 * Shows the user's browsing history as three fragments (second-hand houses, rentals, estates)
 * stacked in one container, with a radio group choosing which one is visible. setupFragments adds
 * all three once, and later switching only hides and shows them, so each fragment instance lives
 * for the whole screen. The checked radio button sets selectedType, which becomes the suffix of
 * the broadcast action sent when the header's right-hand text is tapped. That tap sends the label
 * as it stands, then either hides the radio group or shows it and sets the label to "清空". On the
 * first onStart the second-hand button is checked, which runs onRadioChecked and shows fragment 0.
 */
package com.valmevan.app.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的足迹界面
 * 使用RadioGroup来进行控制来进行数据的切换
 */
@ContentView(R.layout.activity_my_look_history)
public class MyLookHistoryActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_header_left)
    private TextView tvHeaderLeft;
    @ViewInject(R.id.fl_container)
    private FrameLayout flContainer;
    @ViewInject(R.id.tv_my_look_history)
    TextView tvMyLookHistory;
    @ViewInject(R.id.rb_two_hand_care_and_look)
    private RadioButton rbTwoHandCareAndLook;
    @ViewInject(R.id.rg_my_look)
    private RadioGroup rgMyLook;
    /**
     * Used only for the setup transaction; showFragment opens a new local transaction on every
     * switch.
     */
    private FragmentTransaction transaction;
    /**
     * The index order must match the pos values in onRadioChecked: 0 is second-hand, 1 is renting,
     * 2 is village.
     */
    private BaseFragment[] fragments;
    private RentingLookFragment rentingFragment;
    private SecondHouseLookFragment secondHouseFragment;
    private VillageLookFragment villageFragment;
    /**
     * Starts as the tab that onStart selects first, so a tap before any switch builds the action
     * "gengxin二手房".
     */
    private String selectedType = "二手房";
    /**
     * Lets onStart force the default tab only once, so coming back from another activity keeps the
     * tab the user chose.
     */
    private boolean firstStart = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragments();
    }
    /**
     * 初始化三个Fragment，并添加到主界面中；
     * 添加onclick事件
     */
    private void setupFragments() {
        tvHeaderLeft.setOnClickListener(this);
        tvMyLookHistory.setOnClickListener(this);

        fragments = new BaseFragment[3];
        rentingFragment = new RentingLookFragment();
        secondHouseFragment = new SecondHouseLookFragment();
        villageFragment = new VillageLookFragment();
        fragments[0] = secondHouseFragment;
        fragments[1] = rentingFragment;
        fragments[2] = villageFragment;

        // All three fragments go into the same container in one commit and overlap until the first
        // showFragment hides two of them.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, fragments[0]);
        transaction.add(R.id.fl_container, fragments[1]);
        transaction.add(R.id.fl_container, fragments[2]);
        transaction.commit();

        tvHeaderLeft.setOnClickListener(this);
        tvMyLookHistory.setOnClickListener(this);
    }
    /**
     * 三个RadioButton的点击事件判断，分别对二手房，租房，小区的切换进行判断；
     */
    @Event(value = { R.id.rb_rent_house, R.id.rb_two_hand_care_and_look, R.id.rb_estate }, type = CompoundButton.OnCheckedChangeListener.class)
    private void onRadioChecked(CompoundButton button, boolean isChecked) {
        // A radio switch fires this for the button losing the check and for the one gaining it;
        // only the checked one acts, so showFragment runs once per switch.
        if (isChecked) {
            int pos=0;
            // 根据id定位选中的项的索引
            switch (button.getId()) {
                case R.id.rb_rent_house:
                    selectedType="租房";
                    pos = 1;
                    break;

                case R.id.rb_two_hand_care_and_look:
                    selectedType="二手房";
                    pos = 0;
                    break;

                case R.id.rb_estate:
                    selectedType="小区";
                    pos = 2;
                    break;
            }
            // 显示相应的Fragment
            showFragment(pos);
        }
    }
    /**
     * 通过位置信息来判断显示Fragment
     */
    private void showFragment(int pos) {
        // Shows the fragment at pos and hides every other one in a single commit, for example pos
        // 1 shows rentingFragment and hides indexes 0 and 2; onArgsReady(null) is called on the
        // shown fragment each time it is selected.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == pos) {
                transaction.show(fragments[i]);
                fragments[i].onArgsReady(null);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
    /**
     * 初始进入界面时，显示二手房界面
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(firstStart){
            // setChecked fires the registered checked-change handler, which shows fragment 0
            // through showFragment.
            rbTwoHandCareAndLook.setChecked(true);
            firstStart=false;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.tv_my_look_history:
                if(tvMyLookHistory.getText().equals("清空")) {
                    rgMyLook.setVisibility(View.GONE);
                    // 通知当前类型的页面
                    Intent intent=new Intent();
                    // The extra carries the label before it changes, so in the else branch
                    // receivers get the old text, not "清空".
                    intent.putExtra("key",tvMyLookHistory.getText());
                    // The action names the tab in view, for example "gengxin租房" while rentals is
                    // selected.
                    intent.setAction("gengxin"+selectedType);
                    sendBroadcast(intent);
                    // onClick already runs on the UI thread, so runOnUiThread runs the task at
                    // once instead of queuing it.
                    runOnUiThread(new LookHistoryDoneTask(this));

                }else{
                    rgMyLook.setVisibility(View.VISIBLE);
                    Intent intent=new Intent();
                    intent.putExtra("key",tvMyLookHistory.getText());
                    intent.setAction("gengxin"+selectedType);
                    sendBroadcast(intent);
                    tvMyLookHistory.setText("清空");

                }
                break;
        }
    }
}
