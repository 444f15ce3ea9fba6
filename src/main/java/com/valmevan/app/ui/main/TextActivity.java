/*
 * Minimal activity that only shows the activity_circum_chose_house_by_shop layout and adds no
 * logic of its own.
 */
package com.valmevan.app.ui.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valmevan.app.R;

public class TextActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circum_chose_house_by_shop);
    }
}
