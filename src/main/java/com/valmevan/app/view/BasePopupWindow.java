/*
 * Serves as the base for popup windows that inflate a layout chosen by a subclass and let the
 * subclass set up its views. The window is then sized to the full display width, left
 * non-focusable and closed by outside touches. It listens to its own dismissal to set the activity
 * window's alpha back to 1, which undoes setWindowAlpha. toggle alternates between showing below
 * an anchor and dismissing.
 */
package com.valmevan.app.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;

/**
 * 封装了可重用的部分代码
 */
public abstract   class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

	/**
	 * Changed only through setPopupHeight; it stays 0 otherwise, even though the window itself
	 * starts at MATCH_PARENT.
	 */
	protected int height=0;
	protected BaseActivity activity;
	@SuppressWarnings("deprecation")
	public BasePopupWindow(BaseActivity activity) {
		super();
		this.activity = activity;
		try {
			View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
			initViews(contentView);
			setContentView(contentView);
			setWidth(AppUtils.getDisplayMetrics((Context) activity).widthPixels);
			setHeight(WindowManager.LayoutParams.MATCH_PARENT);

			setFocusable(false);
			// 设置点击窗口外边窗口消失
			setOutsideTouchable(true);
			// 刷新状态
			update();
			setOnDismissListener(this);
	
		} catch (IllegalStateException e) {
			throw new IllegalStateException("layoutId错误");
		}

	}
	public abstract int getLayoutId();
	protected abstract void initViews(View view);


	public int getPopupHeight() {
		return height;
	}


	public void setPopupHeight(int height) {
		this.height = height;
		setHeight(height);
	}

	/**
	 * Sets the alpha of the whole activity window, for example 0.5 while the popup shows;
	 * onDismiss sets it back to 1.
	 */
	public void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
	@Override
	public void onDismiss() {

		setWindowAlpha(activity, 1f);
	}

	public void toggle(View view) {
		if (!isShowing()) {
			showAsDropDown(view);
		} else {
			dismiss();
		}
	}

}
