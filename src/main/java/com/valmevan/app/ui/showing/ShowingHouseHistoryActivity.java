/*
 * Hosts a ShowingHouseCartListFragment in the fg_showing_history container and lets the back image
 * close the screen. onCreate calls setupFragment, which builds the fragment, gives it one "type"
 * argument naming this activity, commits it with replace, and sets the back listener.
 */
package com.valmevan.app.ui.showing;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 历史记录
 *
 */
@ContentView(R.layout.activity_showing_house_history)
public class ShowingHouseHistoryActivity extends BaseActivity {

    @ViewInject(R.id.iv_main_show_actionbar_back)
    ImageView iv_main_show_actionbar_back;
    FragmentManager fragmentManager;
    ShowingHouseCartListFragment showingHouseListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    private void setupFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        showingHouseListFragment = new ShowingHouseCartListFragment();
        // The fragment gets a single argument, "type", set to "ShowingHouseHistoryActivity".
        // setArguments has to be called before the transaction below commits the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("type", "ShowingHouseHistoryActivity");
        showingHouseListFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so when the activity is recreated
        // it ends up with one list fragment rather than two.
        transaction.replace(R.id.fg_showing_history, showingHouseListFragment).commit();
        iv_main_show_actionbar_back.setOnClickListener(view -> finish());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
