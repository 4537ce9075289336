/*
 * Shows the toolbar with the student list title and puts a StudentListFragment into the container.
 */
package com.dradaria.userSummery.activity;

import android.os.Bundle;

import com.dradaria.activity.BaseActivity;
import com.dradaria.userSummery.fragment.StudentListFragment;
import com.myclasscampus.dradaria.R;

/**
 * Hosts the student list of the stored class.
 */
public class StudentListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setUpToolbar();
        setTitle(R.string.student_list);
        // Added only on first creation; after a recreation the fragment manager restores the
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new StudentListFragment()).commit();
        }
    }
}
