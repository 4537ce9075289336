package com.dradaria.leaveManagmentModule.activity;

import androidx.fragment.app.Fragment;

import com.myclasscampus.dradaria.R;

/**
 * Processed student leaves: hosts LeaveManagementProcessedFragment and hands it its filter choice, which starts its
 * first load.
 */
public class StudentLeaveManagementActivity extends LeaveManagementHostActivity {

    /** The filter the screen shows: 1 = the fragment's own filter, from the first page. */
    public interface OnFilterChangeListener {
        void onFilterChanged(int filterType);
    }

    @Override
    protected Fragment createFragment() {
        return new LeaveManagementProcessedFragment();
    }

    @Override
    protected int titleRes() {
        return R.string.processed_leaves_title;
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        listener.onFilterChanged(1);
    }
}
