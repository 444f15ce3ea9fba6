/*
 * Fills in the city activity dialog once CustomDialog has built its window: the title shows the
 * activity's start and end time, and two click listeners are attached. Both listeners are given
 * this object and read its activity, cityInfo and dialog fields, so those three fields are the
 * shared state behind the dialog's controls.
 */
package com.valmevan.app.ui;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.valmevan.app.R;
import com.valmevan.app.bean.CityInfo;
import com.valmevan.app.utils.DateUtils;
import com.valmevan.app.view.CustomDialog;

/**
 * 弹窗：城市活动提示框，点击跳转活动详情，点击关闭弹窗
 */
class CityDialogCallback implements CustomDialog.DialogCreatedCallback {

    final MainActivity activity;
    final CityInfo cityInfo;
    /**
     * The CustomDialog wrapper that both listeners dismiss. It is separate from the AlertDialog
     * parameter of onDialogCreated, which this class does not use.
     */
    final CustomDialog dialog;

    CityDialogCallback(MainActivity activity, CityInfo cityInfo, CustomDialog dialog) {
        this.activity = activity;
        this.cityInfo = cityInfo;
        this.dialog = dialog;
    }

    @Override
    public void onDialogCreated(Window window, AlertDialog dialog) {
        // 标题显示活动起止时间
        ((TextView) window.findViewById(R.id.tv_title)).setText(
            DateUtils.formatUnixTimestampToChinese(cityInfo.getStart_time()) + "\u2014" +
            DateUtils.formatUnixTimestampToChinese(cityInfo.getEnd_time()));
        // 内容点击：打开活动H5页面
        window.findViewById(R.id.root)
            .setOnClickListener(new DialogWebClickListener(this));
        // 关闭按钮
        window.findViewById(R.id.iv_close)
            .setOnClickListener(new DialogCloseListener(this));
    }
}
