/*
 * Hosts AdminLeaderBoardFragment in the shared fragment-host layout under the toolbar.
 */
package com.dradaria.classroom.Test;

import android.os.Bundle;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

/**
 * Hosts the test leaderboard of the test in prefs.
 */
public class AdminLeaderBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setUpToolbar();
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new AdminLeaderBoardFragment()).commit();
        }
    }
}
