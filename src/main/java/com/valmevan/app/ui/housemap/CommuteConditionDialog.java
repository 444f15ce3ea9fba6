/*
 * Drives the commute-condition dialog. Once the dialog exists, onDialogCreated binds the views and
 * restores the saved travel mode and time for the current house type (1 for sale, otherwise rent).
 * It also installs a back-key handler. onCheckedChanged writes each mode or time choice straight
 * into the activity's saleCondition or rentCondition and its lastText. onViewClick turns a commit
 * into a map recentre, a summary label and a commuting circle. All state lives in the shared
 * CommutingActivity, and restoringState coordinates the restore with the mode handler.
 */
package com.valmevan.app.ui.housemap;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.R;
import com.valmevan.app.animation.AnimFactory;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.view.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * 通勤条件设置对话框
 */
class CommuteConditionDialog implements CustomDialog.DialogCreatedCallback {
    /**
     * Saved time code read when the dialog opens; it is captured before any mode button is checked
     * because the mode handler overwrites the condition's time with that mode's default.
     */
    private String selectedTime;
    /**
     * Owning activity; this class reads and writes its condition objects, flags, map and summary
     * label directly rather than holding copies.
     */
    final CommutingActivity activity;
    // 对话框刚打开、正在恢复已保存的通勤方式时为 true，此时不重置时间选项
    private boolean restoringState;

    @ViewInject(R.id.tv_header_left)
    private TextView tvHlt;
    @ViewInject(R.id.tv_header_right)
    private TextView tvHrt;
    @ViewInject(R.id.iv_header_right)
    private ImageView ivHrt;
    @ViewInject(R.id.ll_header_right)
    private LinearLayout llHrt;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHmt;
    @ViewInject(R.id.tv_sub_title)
    private TextView tvSubTitle;
    @ViewInject(R.id.crs_time)
    private RadioGroup rgTime;
    @ViewInject(R.id.tv_dis)
    private TextView tvDis;
    @ViewInject(R.id.v_line1)
    private View vLine1;
    @ViewInject(R.id.v_line2)
    private View vLine2;
    @ViewInject(R.id.v_line3)
    private View vLine3;
    @ViewInject(R.id.v_line4)
    private View vLine4;
    @ViewInject(R.id.rb_time_one)
    private RadioButton rbTimeOne;
    @ViewInject(R.id.rb_time_two)
    private RadioButton rbTimeTwo;
    @ViewInject(R.id.rb_time_three)
    private RadioButton rbTimeThree;
    @ViewInject(R.id.rb_time_four)
    private RadioButton rbTimeFour;
    @ViewInject(R.id.rb_time_five)
    private RadioButton rbTimeFive;
    @ViewInject(R.id.rb_by_walk)
    private RadioButton rbByWalk;
    /**
     * Bound to the rb_by_bus button; the handlers treat it as the driving mode with manner code
     * "2".
     */
    @ViewInject(R.id.rb_by_bus)
    private RadioButton rbByCar;
    @ViewInject(R.id.ll_time_txt)
    private LinearLayout llTimeTxt;

    /**
     * Starts outside restore mode; onDialogCreated switches restoringState on just before it
     * replays the saved mode.
     */
    CommuteConditionDialog(CommutingActivity activity) {
        this.activity = activity;
        restoringState = false;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // Injection binds the @ViewInject fields and the @Event handlers below, so it must come
        // first; the setChecked calls later in this method already fire onCheckedChanged.
        x.view().inject(this, window.getDecorView());

        // Order matches label positions, so index i of the label list selects the i-th time
        // button.
        RadioButton[] timeBtns = new RadioButton[]{rbTimeOne, rbTimeTwo, rbTimeThree, rbTimeFour, rbTimeFive};
        // The entry animator is built only when no exit is pending; otherwise refreshCallback
        // keeps its previous value, which may be null.
        if (activity.backPending == false) {
            activity.refreshCallback = new AnimFactory.FactoryProvider().dialogAnimator(dialog);
            activity.refreshCallback.enterFromLeft();
        }
        tvHmt.setText("设定通勤条件");
        tvDis.setText(activity.keyword);
        // Set before the replay so the mode handler, fired by the setChecked calls below, keeps
        // the saved time option instead of forcing the first one.
        restoringState = true;
        // Observable.just with no scheduler emits synchronously, so the whole restore finishes
        // before this method returns. House type 1 reads saleCondition and any other value reads
        // rentCondition; a missing condition or manner yields an empty string.
        Observable.just(activity.houseType)
                .map(houseType -> {
                    String text = "";
                    if (houseType == 1) {
                        if (activity.saleCondition != null) {
                            selectedTime = activity.saleCondition.time;
                            text = activity.saleCondition.manner == null ? "" : activity.saleCondition.manner;
                        }
                    } else {
                        if (activity.rentCondition != null) {
                            selectedTime = activity.rentCondition.time;
                            text = activity.rentCondition.manner == null ? "" : activity.rentCondition.manner;
                        }
                    }

                    return text;
                })
                .filter((Predicate<String>) s -> {
                    boolean hasManner = true;
                    // No saved mode: default to walking and the first time option, and end the
                    // chain here so no saved time is matched.
                    if (TextUtils.isEmpty(s)) {
                        rbByWalk.setChecked(true);
                        rbTimeOne.setChecked(true);
                        hasManner = false;
                    }
                    return hasManner;
                })
                .map(m -> {
                    List<String> timeTexts;
                    // Manner "1" selects walking with saleCommuteMinutes labels; any other
                    // non-empty code selects driving with rentCommuteMinutes labels.
                    if (m.equals("1")) {
                        rbByWalk.setChecked(true);
                        timeTexts = Arrays.asList(activity.saleCommuteMinutes);
                    } else {
                        rbByCar.setChecked(true);
                        timeTexts = Arrays.asList(activity.rentCommuteMinutes);
                    }

                    return timeTexts;
                }).subscribe((Consumer<List<String>>) ss -> {
            // Checks the time button whose label equals the saved time, by position: if the third
            // label equals selectedTime, rbTimeThree is checked. The list must not exceed five
            // entries, the size of timeBtns. With no match, this step checks nothing.
            for (int i = 0; i < ss.size(); i++) {
                if (ss.get(i).equals(selectedTime)) {
                    timeBtns[i].setChecked(true);
                }
            }

        });
        // Back is consumed only while an exit is pending. The activity leaves on key-up, and
        // key-down is swallowed too so the dialog does not cancel itself first; returning false
        // lets the dialog handle back normally.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            boolean consumed = false;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (activity.backPending) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        activity.exitWithTransition();
                    }
                    consumed = true;
                }
            }

            return consumed;
        });

    }


    @Event({R.id.tv_header_left, R.id.tv_dis, R.id.btn_commit})
    private void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left:
                // With an exit pending, this leaves the whole activity; otherwise it only closes
                // the dialog and keeps the current map.
                if (activity.backPending) {
                    //返退
                    activity.exitWithTransition();
                } else {
                    activity.conditionDialog.dismiss();
                }

                break;
            case R.id.tv_dis:
                //通勤小区查询
                if (activity.refreshCallback != null) {
                    activity.refreshCallback.setLeftClearAnim();
                }
                activity.openActivityForResult(CommunitySearchActivity.class, CommutingActivity.REQUEST_CODE_SEARCH);
                break;
            case R.id.btn_commit:
                // A destination is required; an empty one shows a toast and returns before any
                // state changes.
                if (TextUtils.isEmpty(tvDis.getText().toString())) {
                    AppUtils.showToast("请填写目的地信息");
                    return;
                }
                activity.keyword = tvDis.getText().toString();
                String mannerText = rbByWalk.isChecked() ? "步行" : "驾车";
                // For keyword "X", walking and lastText "10", the summary reads "X 步行 10分钟".
                activity.conditionText.setText(activity.keyword + " " + mannerText + " " + activity.lastText + "分钟");
                // x holds latitude and y longitude, matching latitude() and LatLng(latitude,
                // longitude); this local x hides the imported xUtils class within the case.
                double x;
                double y;
                // Coordinates are stored as strings on the condition for the current house type;
                // Double.valueOf throws if they are null or not numeric, so the condition must
                // carry a position before commit.
                if (activity.houseType == 1) {
                    x = Double.valueOf(activity.saleCondition.lat);
                    y = Double.valueOf(activity.saleCondition.lon);
                } else {
                    x = Double.valueOf(activity.rentCondition.lat);
                    y = Double.valueOf(activity.rentCondition.lon);
                }

                // Puts the location marker on the destination and animates the camera to it at
                // zoom level 17.
                MyLocationData locData = new MyLocationData.Builder()
                        .direction(100)
                        .latitude(x)
                        .longitude(y).build();
                com.baidu.mapapi.map.MapStatus.Builder builder = new com.baidu.mapapi.map.MapStatus.Builder();
                builder.target(new LatLng(x, y)).zoom(17.0f);
                activity.baiduMap.setMyLocationData(locData);
                activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // Cleared before dismissing, so later openings build the entry animator and let
                // back simply close the dialog.
                activity.backPending = false;
                activity.conditionDialog.dismiss();
                // Runs last, after the condition fields and lastText are final for this commit.
                activity.drawCommutingCircle();
                break;
        }
    }

    /**
     * Registered as a checked-change listener, so it also fires for the button that loses its
     * check within a group and for programmatic setChecked calls; only the newly checked button is
     * handled.
     */
    @Event(value = {R.id.rb_time_two, R.id.rb_time_one, R.id.rb_time_three, R.id.rb_time_four,
            R.id.rb_time_five,
            R.id.rb_by_bus, R.id.rb_by_walk
    }, type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            switch (v.getId()) {
                case R.id.rb_by_walk:

                    //步行
                    //通勤方式（1、步行 2、公交）
                    if (activity.houseType == 1) {
                        activity.saleCondition.manner = "1";
                        activity.saleCondition.time = "5";
                    } else if (activity.houseType == 2) {
                        activity.rentCondition.manner = "1";
                        activity.rentCondition.time = "5";
                    }

                    // The five time labels inside llTimeTxt carry tags "0" to "4"; walking labels
                    // always come from saleCommuteMinutes, whatever the house type.
                    for (int i = 0; i < 5; i++) {
                        TextView tm = (TextView) llTimeTxt.findViewWithTag(i + "");
                        tm.setText(activity.saleCommuteMinutes[i]);
                    }

                    // Outside a restore, the first option is forced. If it was already checked, no
                    // event follows, which is why time and lastText are reset here too. The flag
                    // clears after the first mode event, so later user changes reset the time.
                    if (restoringState == false) {
                        rbTimeOne.setChecked(true);
                    }
                    restoringState = false;
                    activity.lastText = activity.saleCommuteMinutes[0];
                    break;
                case R.id.rb_by_bus:
                    //驾车
                    if (activity.houseType == 1) {
                        activity.saleCondition.manner = "2";
                        activity.saleCondition.time = "10";
                    } else if (activity.houseType == 2) {
                        activity.rentCondition.manner = "2";
                        activity.rentCondition.time = "10";
                    }
                    for (int i = 0; i < 5; i++) {
                        TextView tm = (TextView) llTimeTxt.findViewWithTag(i + "");
                        tm.setText(activity.rentCommuteMinutes[i]);
                    }
                    if (restoringState == false) {
                        rbTimeOne.setChecked(true);
                    }
                    restoringState = false;
                    activity.lastText = activity.rentCommuteMinutes[0];
                    break;
                case R.id.rb_time_one:
                    // Each time option highlights its own dot and greys the other four. It then
                    // maps its position to a time code per mode: walking uses 5, 10, 15, 30, 45
                    // and driving 10, 20, 30, 45, 60. lastText takes the label at the same
                    // position.
                    rbTimeOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting, 0);
                    rbTimeTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFive.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    if (activity.houseType == 1) {
                        // manner must be set before a time option is checked, since equals is
                        // called on it; any code other than "1" counts as driving.
                        if (activity.saleCondition.manner.equals("1")) {
                            activity. saleCondition.time = "5";
                            activity.lastText = activity.saleCommuteMinutes[0];
                        } else {
                            activity.saleCondition.time = "10";
                            activity.lastText = activity.rentCommuteMinutes[0];
                        }
                    } else if (activity.houseType == 2) {
                        if (activity.rentCondition.manner.equals("1")) {
                            activity.rentCondition.time = "5";
                            activity.lastText = activity.saleCommuteMinutes[0];
                        } else {
                            activity.rentCondition.time = "10";
                            activity.lastText = activity.rentCommuteMinutes[0];
                        }

                    }
                    break;
                case R.id.rb_time_two:
                    rbTimeOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting, 0);
                    rbTimeThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFive.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    if (activity.houseType == 1) {
                        if (activity.saleCondition.manner.equals("1")) {
                            activity.saleCondition.time = "10";
                            activity.lastText = activity.saleCommuteMinutes[1];
                        } else {
                            // Driving with the second option stores time 20 and lastText from
                            // rentCommuteMinutes[1].
                            activity.saleCondition.time = "20";
                            activity.lastText = activity.rentCommuteMinutes[1];
                        }
                    } else if (activity.houseType == 2) {
                        if (activity.rentCondition.manner.equals("1")) {
                            activity.rentCondition.time = "10";
                            activity.lastText = activity.saleCommuteMinutes[1];
                        } else {
                            activity.rentCondition.time = "20";
                            activity.lastText = activity.rentCommuteMinutes[1];
                        }

                    }
                    break;
                case R.id.rb_time_three:
                    rbTimeOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting, 0);
                    rbTimeFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFive.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    if (activity.houseType == 1) {
                        if (activity.saleCondition.manner.equals("1")) {
                            activity.saleCondition.time = "15";
                            activity.lastText = activity.saleCommuteMinutes[2];
                        } else {
                            // Driving with the third option stores time 30 and the third
                            // rentCommuteMinutes label.
                            activity.saleCondition.time = "30";
                            activity.lastText = activity.rentCommuteMinutes[2];
                        }
                    } else if (activity.houseType == 2) {
                        if (activity.rentCondition.manner.equals("1")) {
                            activity.rentCondition.time = "15";
                            activity.lastText = activity.saleCommuteMinutes[2];
                        } else {
                            activity.rentCondition.time = "30";
                            activity.lastText = activity.rentCommuteMinutes[2];
                        }

                    }
                    break;
                case R.id.rb_time_four:
                    rbTimeOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting, 0);
                    rbTimeFive.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    if (activity.houseType == 1) {
                        if (activity.saleCondition.manner.equals("1")) {
                            activity.saleCondition.time = "30";
                            activity.lastText = activity.saleCommuteMinutes[3];
                        } else {
                            activity.saleCondition.time = "45";
                            activity.lastText = activity.rentCommuteMinutes[3];
                        }
                    } else if (activity.houseType == 2) {
                        if (activity.rentCondition.manner.equals("1")) {
                            // A rental walking with the fourth option stores time 30 and
                            // saleCommuteMinutes[3] as lastText.
                            activity.rentCondition.time = "30";
                            activity.lastText = activity.saleCommuteMinutes[3];
                        } else {
                            activity.rentCondition.time = "45";
                            activity.lastText = activity.rentCommuteMinutes[3];
                        }

                    }
                    break;
                case R.id.rb_time_five:
                    rbTimeOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting_gray, 0);
                    rbTimeFive.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v1_point_commuting, 0);
                    if (activity.houseType == 1) {
                        if (activity.saleCondition.manner.equals("1")) {
                            activity.saleCondition.time = "45";
                            activity.lastText = activity.saleCommuteMinutes[4];
                        } else {
                            activity.saleCondition.time = "60";
                            activity.lastText = activity.rentCommuteMinutes[4];
                        }
                    } else if (activity.houseType == 2) {
                        if (activity.rentCondition.manner.equals("1")) {
                            // A rental walking with the fifth option stores time 45 and the fifth
                            // walking label.
                            activity.rentCondition.time = "45";
                            activity.lastText = activity.saleCommuteMinutes[4];
                        } else {
                            activity.rentCondition.time = "60";
                            activity.lastText = activity.rentCommuteMinutes[4];
                        }

                    }
                    break;
            }
        }

    }
}
