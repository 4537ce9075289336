/*
 * Shows a screen with only the add-homework title and the action bar's up arrow; it sets no
 * content view.
 */
package com.dradaria.HomeWorkModule.activities;

import android.os.Bundle;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

/**
 * The screen a launcher shortcut opens: its title.
 */
public class AddHomeWorkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbar();
        setTitle(R.string.add_homework);
    }
}
