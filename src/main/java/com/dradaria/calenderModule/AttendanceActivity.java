/*
 * Screen that sets up the shared toolbar and titles itself with the take-attendance string; it
 * sets no content layout of its own.
 */
package com.dradaria.calenderModule;

import android.os.Bundle;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

/**
 * The screen a launcher shortcut opens: its title.
 */
public class AttendanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolbar();
        setTitle(R.string.take_attendance);
    }
}
