/*
 * Wraps an AlertDialog that is built fresh on every show call and then restyled through its
 * Window. The setters store theme, layout id, cancelable flag, keyboard handling and a creation
 * callback, and these are only read when one of the four show variants runs. Each variant creates
 * the dialog, shows it, adjusts the window, swaps in the layout and finally hands the window and
 * dialog to the callback so callers can find and wire views. The dialog field holds the most
 * recent dialog, which isShowing, getDialog and dismiss act on.
 */
package com.valmevan.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;

public class CustomDialog {
    /**
     * Default theme; replaced through setTheme and read only when a dialog is built.
     */
    private int theme = R.style.alert_dialog;
    private AlertDialog dialog;
    private Activity activity;
    private int layoutId;
    private boolean cancelable;
    /**
     * Called at the end of every show variant, after the layout is in place, so lookups through
     * the window find the layout's views.
     */
    private DialogCreatedCallback callback;

    // 弹出dialog是否需要调整弹出键盘的效果
    private boolean softInputAdjust = false;

    /**
     * Leaves activity null and layoutId 0, so setActivityAndLayout must run before any show call.
     */
    public CustomDialog() {

    }

    public CustomDialog(Activity a, int layout) {
        activity = a;
        layoutId = layout;
    }

    public void setTheme(int t) {
        theme = t;
    }

    public void setSoftInputAdjust(boolean adjust) {
        softInputAdjust = adjust;
    }

    public void setActivityAndLayout(Activity a, int layout) {
        activity = a;
        layoutId = layout;
    }

    /**
     * Also false before the first show call.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Null until a show variant has run; each later show replaces it with a new dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog = (new AlertDialog.Builder(activity, theme)).create();
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable runs after setCanceledOnTouchOutside because the latter also switches
        // cancelable on; this way the cancelable field has the final say over back-key and
        // outside-touch cancelling.
        dialog.setCancelable(cancelable);

        // Window changes and setContentView come after show(), because the AlertDialog installs
        // its own layout when first shown; setting the content afterwards replaces that layout
        // with layoutId.
        dialog.show();
        Window window = dialog.getWindow();
        // Clearing these two flags lets the window take input-method focus so an editor in the
        // layout can raise the keyboard, and the soft-input mode asks for the keyboard to appear
        // at once.
        if (softInputAdjust) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        window.setContentView(layoutId);
        if (null != callback) {
            callback.onDialogCreated(window, dialog);
        }
    }

    /**
     * 在偏移掉状态栏的高度的位置show出来dialog(宽度铺满，高度为铺满全屏，但是要偏移掉状态栏的高度)
     */
    public void showWithStatusBarOffset() {
        int screenHeight = AppUtils.getScreenSize(activity)[1];
        int statusBarHeight = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier(
                "status_bar_height", "dimen", "android"));
        // For example, a 1920 px screen with a 72 px status bar gives 1848 px; with bottom gravity
        // the window then ends at the screen bottom and starts just under the status bar.
        int height = screenHeight - statusBarHeight;

        dialog = (new AlertDialog.Builder(activity, theme)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(cancelable);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // No dimming behind the window in this variant.
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        if (softInputAdjust) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(layoutId);
        if (null != callback) {
            callback.onDialogCreated(window, dialog);
        }
    }

    public void showWithGravity(int gravity) {
        dialog = (new AlertDialog.Builder(activity, theme)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(cancelable);

        dialog.show();
        Window window = dialog.getWindow();
        if (softInputAdjust) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Full width with the height following the layout content; the caller's gravity then
        // places it, e.g. Gravity.BOTTOM.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(layoutId);

        window.setGravity(gravity);
        if (null != callback) {
            callback.onDialogCreated(window, dialog);
        }
    }

    /** dialog按照全屏展示 */
    public void showFullSize() {
        dialog = (new AlertDialog.Builder(activity, theme)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(cancelable);

        dialog.show();
        Window window = dialog.getWindow();
        if (softInputAdjust) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Fills both dimensions of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setContentView(layoutId);
        window.setGravity(Gravity.BOTTOM);
        if (null != callback) {
            callback.onDialogCreated(window, dialog);
        }
    }

    public void setCancelable(boolean c) {
        cancelable = c;
    }

    public void dismiss() {
        // Does nothing before the first show call.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCallback(DialogCreatedCallback callback) {
        this.callback = callback;
    }

    public interface DialogCreatedCallback {
        void onDialogCreated(Window window, AlertDialog dialog);
    }
}
