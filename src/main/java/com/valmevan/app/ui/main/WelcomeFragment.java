/*
 * Shows the welcome pager. Once the activity exists, it builds a WelcomeVPAdapter with clicks
 * enabled and attaches it, and each resume returns the pager to its first page.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.valmevan.app.R;
import com.valmevan.app.adapter.main.WelcomeVPAdapter;
import com.valmevan.app.ui.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.fragment_welcome)
public class WelcomeFragment extends BaseFragment {
    @ViewInject(value = R.id.vp_container)
    private ViewPager viewPager;

    private WelcomeVPAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The welcome image leads on to the main screen when tapped.
        adapter = new WelcomeVPAdapter(getActivity());
        adapter.setClickEnabled(true);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means that returning to this fragment always starts from page 0, not from
        // where the user left off.
        viewPager.setCurrentItem(0);
    }
}
