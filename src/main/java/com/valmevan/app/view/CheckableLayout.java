/*
 * Keeps no checked state of its own. setChecked, isChecked and toggle all read or write the
 * inflated radio button, so a list in a choice mode can check rows through Checkable.
 */
package com.valmevan.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.valmevan.app.R;

/**
 * A row of a single-choice list: its radio button follows the list's checked row.
 */
public class CheckableLayout extends LinearLayout implements Checkable {

    private final RadioButton radioButton;

    public CheckableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // With attachToRoot true, the inflated views become this layout's children. The layout
        // must hold a RadioButton with id rb_select_single_item, or the cast fails or later calls
        // meet null.
        LayoutInflater.from(context).inflate(R.layout.item_checkable_single, this, true);
        radioButton = (RadioButton) findViewById(R.id.rb_select_single_item);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
