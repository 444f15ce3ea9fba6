package com.valmevan.app.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An on/off switch that the screen sets (openSwitch / closeSwitch): on shows "开" on green, off
 * shows "关" on grey.
 */
public class EaseSwitchButton extends TextView {
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        show();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        show();
    }

    public void closeSwitch() {
        open = false;
        show();
    }

    private void show() {
        setText(open ? "开" : "关");
        setBackgroundColor(open ? Color.rgb(0x2e, 0x9e, 0x4f) : Color.GRAY);
    }
}
