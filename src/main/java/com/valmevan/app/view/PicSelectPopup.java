/*
 * Builds a bottom popup offering take-photo, pick-photo, delete, check and cancel buttons over a
 * tinted full-width background. The caller's single click listener handles the take, pick, delete
 * and check buttons and must tell them apart by view id. Cancel, and any touch released above the
 * pop_layout panel, dismiss the popup. setManageVisible shows or hides the delete button and the
 * two separator lines.
 */
package com.valmevan.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valmevan.app.R;

/**
 * Layout inflation passes a null root, which this suppresses, so root layout params in
 * popup_pic_select are not applied by the inflater.
 */
@SuppressLint("InflateParams")
public class PicSelectPopup extends PopupWindow  {
    
	View contentView;
    private Button takePhotoButton;
    private Button pickPhotoButton;
    private Button deleteButton;
    private Button checkButton;
    private Button cancelButton;

    private View deleteLine;
    private View checkLine;

    /**
     * The activity is used both as the popup's context and to get the inflater; itemsOnClick is
     * attached to four of the buttons, while cancel has its own listener.
     */
    public PicSelectPopup( Activity context,View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.popup_pic_select, null);
        takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
        pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
        deleteButton= (Button) contentView.findViewById(R.id.btn_delete);
        checkButton = (Button) contentView.findViewById(R.id.btn_check);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        // Separator views, shown or hidden together with the delete button by setManageVisible.
        deleteLine=contentView.findViewById(R.id.line_delete);
        checkLine=contentView.findViewById(R.id.line_check);

        // 取消按钮
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // 设置按钮监听
        takePhotoButton.setOnClickListener(itemsOnClick);
        // The same listener object serves all four buttons, so it must switch on the clicked
        // view's id.
        pickPhotoButton.setOnClickListener(itemsOnClick);
        deleteButton.setOnClickListener(itemsOnClick);
        checkButton.setOnClickListener(itemsOnClick);
      
        //设置PicSelectPopup的View
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Width and height are set after the content view; the height wraps the content, so the
        // window is only as tall as the button panel.
        setContentView(contentView);
        //设置PicSelectPopup弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置PicSelectPopup弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PicSelectPopup弹出窗体可点击
        setFocusable(true);

        //设置PicSelectPopup弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置PicSelectPopup弹出窗体的背景
        setBackgroundDrawable(dw);

        //contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new TouchDismissListener(this));

    }
    /**
     * 设置管理模式出现的按钮
     * @param visible
     */
    public void setManageVisible(boolean visible) {
		// The check button itself stays visible in both modes; only its separator line is hidden,
		// together with the delete button and its line.
		if(visible){
			checkLine.setVisibility(View.VISIBLE);
			deleteLine.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			checkLine.setVisibility(View.GONE);
			deleteLine.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
	}
}
