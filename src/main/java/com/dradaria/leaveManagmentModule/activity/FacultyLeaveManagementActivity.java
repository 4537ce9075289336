/*
 * Fills LeaveManagementHostActivity's two hooks, the pending faculty leave fragment as content and
 * the pending leaves title, so search text reaches that fragment.
 */
package com.dradaria.leaveManagmentModule.activity;

import androidx.fragment.app.Fragment;

import com.myclasscampus.dradaria.R;

/**
 * Pending faculty leaves: hosts FacultyLeaveManagementPendingFragment.
 */
public class FacultyLeaveManagementActivity extends LeaveManagementHostActivity {

    @Override
    protected Fragment createFragment() {
        return new FacultyLeaveManagementPendingFragment();
    }

    @Override
    protected int titleRes() {
        return R.string.pending_leaves_title;
    }
}
