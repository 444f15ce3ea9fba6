/*
 * Fills a screen's no-data area with a message and an image, working inside either a given view or
 * an activity. Each named show method passes its own string and image to showEmpty, which finds
 * the iv_no_data image view and the tv_no_data_text text view under the bound target. The target
 * is held only weakly, so the helper does not keep the view or activity alive.
 */
package com.valmevan.app.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevan.app.R;

import java.lang.ref.WeakReference;

/**
 * 空视图展示帮助类
 *
 */
public class EmptyViewHelper {

    /**
     * The constructor used sets exactly one of these two references, and isViewMode records which
     * one.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<View> viewRef;
    private boolean isViewMode;

    public EmptyViewHelper(View view) {
        this.viewRef = new WeakReference<View>(view);
        isViewMode = true;
    }

    public EmptyViewHelper(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
        isViewMode = false;
    }

    /**
     * A screen registers for its empty states when it starts. Nothing more is set up: the
     * constructor has already bound the helper to the screen.
     */
    public void register() {
    }

    /**
     * Most show methods share the same robot image and differ only in the message.
     */
    public void showNetError() {
        showEmpty(R.string.net_error, R.mipmap.v1_new_robit);
    }

    public void showWebViewError() {
        showEmpty(R.string.webview_on_error, R.mipmap.v1_new_robit);
    }

    public void showNoSearchHistory() {
        showEmpty(R.string.no_search_history, R.mipmap.v1_new_robit);
    }

    public void showNoAttentionResult() {
        showEmpty(R.string.no_attation_result, R.mipmap.v1_my_attation);
    }

    public void showNoSearchResult() {
        showEmpty(R.string.no_search_result, R.mipmap.v1_new_robit);
    }

    public void showNoMarketSearchResult() {
        showEmpty(R.string.no_search_result_market, R.mipmap.v1_new_robit);
    }

    public void showNoAgent() {
        showEmpty(R.string.no_agent, R.mipmap.v1_new_robit);
    }

    public void showNoCommuting() {
        showEmpty(R.string.no_commuting, R.mipmap.v1_new_robit);
    }

    public void showNoAgentHouse() {
        showEmpty(R.string.no_agent_house, R.mipmap.v1_new_robit);
    }

    public void showNoTenancy() {
        showEmpty(R.string.no_tenancy, R.mipmap.v1_new_robit);
    }

    public void showNoHousing() {
        showEmpty(R.string.no_housing, R.mipmap.v1_new_robit);
    }

    public void showNoData() {
        showEmpty(R.string.no_data, R.mipmap.v1_new_robit);
    }

    public void showNoLoad() {
        showEmpty(R.string.no_load, R.mipmap.v1_no_agent);
    }

    /**
     * A logoRes of 0 falls back to the robot image. Both views must exist under the target, and
     * the target must still be reachable: once the weak reference is cleared, get() returns null
     * and the lookup throws NullPointerException.
     */
    public void showEmpty(@StringRes int resid, @DrawableRes int logoRes) {
        if (isViewMode) {
            if (logoRes != 0)
                ((ImageView) viewRef.get().findViewById(R.id.iv_no_data)).setImageResource(logoRes);
            else
                ((ImageView) viewRef.get().findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
            ((TextView) viewRef.get().findViewById(R.id.tv_no_data_text)).setText(viewRef.get().getContext().getResources().getString(resid));
        } else {
            // Activity mode resolves the string through the activity's own resources rather than a
            // view's context.
            if (logoRes != 0)
                ((ImageView) activityRef.get().findViewById(R.id.iv_no_data)).setImageResource(logoRes);
            else
                ((ImageView) activityRef.get().findViewById(R.id.iv_no_data)).setImageResource(R.mipmap.v1_new_robit);
            ((TextView) activityRef.get().findViewById(R.id.tv_no_data_text)).setText(activityRef.get().getResources().getString(resid));
        }
    }
}
