/*
 * Hosts MessageFragment in message_container, passing the static typeCode as the "TYPE" argument.
 * On the back key it first opens MainActivity when that activity is not running, then lets default
 * back handling proceed.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.valmevan.app.R;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.MainActivity;
import com.valmevan.app.utils.DeviceUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(value = R.layout.activity_message)
public class MessageActivity extends BaseActivity {

    /**
     * Public and static, so whatever value it holds when onCreate runs is what the fragment
     * receives; starts at 100.
     */
    public static int typeCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE",typeCode);
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.message_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("wh","onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //判断状态是否是MainActivity
                if (!DeviceUtils.isActivityRunning(this, MainActivity.class.getSimpleName())) {
                    //启动MainActivity
                    openActivity(MainActivity.class);
                }
                break;
        }
        // Back still reaches default handling, so this screen closes after MainActivity is
        // started.
        return super.onKeyDown(keyCode, event);
    }

}
