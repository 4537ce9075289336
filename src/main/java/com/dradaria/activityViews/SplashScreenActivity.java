/*
 * Builds a list with one row per SCREENS entry, labelled by its string resource, and starts the
 * tapped entry's Activity. The row position indexes SCREENS directly, so the list order is the
 * table order. The hostel scanner is started through its own launch method with a Bundle holding
 * the stored hostel id and name. Other entries get a plain Intent, plus one String extra for each
 * key in an optional third column, read from Prefs with "" as the default.
 */
package com.dradaria.activityViews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradaria.activity.TempActivity;
import com.dradaria.classroom.Test.AdminLeaderBoardActivity;
import com.dradaria.hostel.activity.HostelAttendanceScannerActivity;
import com.dradaria.userSummery.activity.StudentListActivity;
import com.dradaria.announcement.AnnouncementListActivity;
import com.dradaria.discussionModule.MemberListActivity;
import com.dradaria.leaveManagmentModule.activity.FacultyLeaveManagementActivity;
import com.dradaria.leaveManagmentModule.activity.StudentLeaveManagementActivity;
import com.dradaria.leaveManagmentModule.activity.StudentMyLeaveActivity;
import com.myclasscampus.dradaria.R;

import app.core.hostel.constants.HostelBundleKey;
import app.storage.prefs.Prefs;

/**
 * The launcher: the app's title and the screens a user opens without a caller's data; a tap opens one.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /** Label and screen of each entry, and the stored values it takes as its extras (the current class). */
    static final Object[][] SCREENS = {
            {R.string.my_leave_title, StudentMyLeaveActivity.class},
            {R.string.pending_leaves_title, FacultyLeaveManagementActivity.class},
            {R.string.processed_leaves_title, StudentLeaveManagementActivity.class},
            {R.string.announcement, AnnouncementListActivity.class},
            {R.string.class_members, MemberListActivity.class, new String[]{"class_id", "class_name"}},
            {R.string.filter_data, TempActivity.class},
            {R.string.hostel_scanner, HostelAttendanceScannerActivity.class},
            {R.string.leaderboard, AdminLeaderBoardActivity.class},
            {R.string.student_list, StudentListActivity.class},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        String[] labels = new String[SCREENS.length];
        // Column 0 must be an Integer resource id and column 1 an Activity class; this cast and
        // the one at the tap depend on that layout.
        for (int i = 0; i < SCREENS.length; i++) labels[i] = getString((Integer) SCREENS[i][0]);
        ListView list = findViewById(R.id.listScreens);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Compares the class itself, so this branch still works if the scanner row moves
            // within the table.
            if (SCREENS[position][1] == HostelAttendanceScannerActivity.class) {
                // the stored hostel of a warden's sign-in, as the hostel screens hand it on
                Bundle hostel = new Bundle();
                hostel.putString(HostelBundleKey.KEY_HOSTEL_ID.name(), Prefs.getString("hostel_id", ""));
                // Falls back to the scanner's own title string when no hostel name is stored.
                hostel.putString(HostelBundleKey.TITLE.name(), Prefs.getString("hostel_name", getString(R.string.hostel_scanner)));
                HostelAttendanceScannerActivity.launch(this, hostel, -1);
                return;
            }
            Intent intent = new Intent(this, (Class<? extends Activity>) SCREENS[position][1]);
            // Only entries with a third column get extras. For class members, "class_id" and
            // "class_name" are copied under the same keys and are "" when unset.
            if (SCREENS[position].length > 2) {
                for (String key : (String[]) SCREENS[position][2]) intent.putExtra(key, Prefs.getString(key, ""));
            }
            startActivity(intent);
        });
    }
}
