/*
 * BasePopupWindow subclass for BaseActivity hosts that returns layout id 0 from getLayoutId and
 * sets up no views in initViews.
 */
package com.valmevan.app.ui.personalcenter;

import android.view.View;

import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.view.BasePopupWindow;

public class PersonalCenterPopupView extends BasePopupWindow {

    public PersonalCenterPopupView(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {}

}
