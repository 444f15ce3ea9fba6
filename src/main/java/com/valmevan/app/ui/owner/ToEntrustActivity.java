/*
 * Hosts EntrustSellFragment under the 委托认证 title. It copies the house id, phone number and agent
 * id from the launching intent into the fragment's arguments, along with a toEntrust flag set to
 * true.
 */
package com.valmevan.app.ui.owner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;

@org.xutils.view.annotation.ContentView(value = R.layout.activity_to_entrust)
public class ToEntrustActivity extends BaseActivity {
    @org.xutils.view.annotation.ViewInject(value = R.id.header)
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarWithActions(toolbar, "委托认证");
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and that null is passed on into the
        // arguments.
        String houseID = intent.getStringExtra("houseId");
        String phoneNum = intent.getStringExtra("phoneNum");
        String agentId = intent.getStringExtra("agentId");
        Fragment fragment = new EntrustSellFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bd = new Bundle();
        // The argument keys differ in case from the extra keys: houseId becomes houseID and
        // agentId becomes agentID. The fragment must read the argument names.
        bd.putBoolean("toEntrust",true);
        bd.putString("houseID",houseID);
        bd.putString("phoneNum",phoneNum);
        bd.putString("agentID",agentId);
        fragment.setArguments(bd);
        // The fragment is placed in the R.id.layout container. Its arguments are set before the
        // add, so they are in place when it starts.
        ft.add(R.id.layout,fragment);
        ft.commit();
    }
}
