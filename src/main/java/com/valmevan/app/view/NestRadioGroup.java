/*
 * addView connects every RadioButton in an added child, at any depth, to one shared listener, and
 * gives buttons without an id a generated one. When a button becomes checked, or check is called,
 * setChecked walks the whole tree and checks only the matching button. It then records checkedId
 * and notifies the listener. settingState stops the checks and unchecks it makes from looping
 * back.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside nested layouts: checking one button unchecks the
 * others, and the listener hears the id of the button checked.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Stays NO_ID until a button is checked.
     */
    private int checkedId = View.NO_ID;
    private boolean settingState = false;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        // The setChecked calls made inside setChecked fire this listener too, and the flag skips
        // them. Unchecks are ignored because they only follow another button being checked.
        if (settingState || !isChecked) {
            return;
        }
        setChecked(button.getId());
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /** Checks the button with that id and unchecks the others. */
    public void check(int id) {
        // Repeating the current id does nothing. NO_ID always goes on, unchecking every button and
        // notifying with NO_ID.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        setChecked(id);
    }

    private void setChecked(int id) {
        settingState = true;
        for (RadioButton button : buttons(this, new java.util.ArrayList<RadioButton>())) {
            button.setChecked(button.getId() == id);
        }
        settingState = false;
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    /**
     * Depth-first in child order. Views inside a RadioButton are not searched.
     */
    private static java.util.List<RadioButton> buttons(ViewGroup group, java.util.List<RadioButton> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                found.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                buttons((ViewGroup) child, found);
            }
        }
        return found;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        java.util.List<RadioButton> added = new java.util.ArrayList<>();
        if (child instanceof RadioButton) {
            added.add((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            buttons((ViewGroup) child, added);
        }
        for (RadioButton button : added) {
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(buttonListener);
            if (button.isChecked()) {
                checkedId = button.getId();
            }
        }
    }
}
