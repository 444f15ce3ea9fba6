/*
 * Single-page pager adapter for the launch screen that shows one welcome image and, when enabled,
 * hands a tap on it to LaunchActivity's waitForInitThenNavigate. The image view is bound with
 * xUtils view injection each time the page is created, and clickEnabled is read only at that
 * moment, so a later setClickEnabled applies only to pages created afterwards.
 */
package com.valmevan.app.adapter.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.ui.main.LaunchActivity;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 欢迎页面 viewpager
 */

public class WelcomeVPAdapter extends PagerAdapter {

    /**
     * Set only when the context is a LaunchActivity; held weakly so the adapter does not keep the
     * activity alive.
     */
    private WeakReference<LaunchActivity> activityRef;
    private LayoutInflater inflater;
    /**
     * Filled by x.view().inject in instantiateItem and reassigned for each page created.
     */
    @ViewInject(value = R.id.iv_pic)
    private ImageView picView;

    /**
     * Indexed by position, so getCount must not exceed its length.
     */
    private int[] picResIds = new int[]{R.mipmap.v1_welcome_three_new};
    private boolean clickEnabled = false;

    public WelcomeVPAdapter(Context context) {
        if (context instanceof LaunchActivity) {
            activityRef = new WeakReference<>((LaunchActivity) context);
        }
        inflater = LayoutInflater.from(context);
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_welcome, null);
        x.view().inject(this, view);
        picView.setImageResource(picResIds[position]);
        if (clickEnabled && position == 0) {
            picView.setOnClickListener(v -> activityRef.get().waitForInitThenNavigate());
        } else {
            picView.setOnClickListener(null);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
