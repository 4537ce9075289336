/*
 * Runs screens and adapters of the hostel, test and classroom parts of the app against the school
 * server, opening screens through LeaveTest's helpers. Before each test prefs are filled with a
 * signed-in user: user 77, institute user U7, institute 9, hostel H3 named "Boys hostel", test T1
 * and class C1. The hostel scanner keeps scans locally, syncs them to the server and links to a
 * report; the leaderboard shows its lists online and from the last answer offline; the sign-in
 * adapters show rows and report picks; the student list loads and sorts. Several tests change
 * prefs or network state partway through to reach their empty or offline cases.
 */
package com.dradaria;

import static com.dradaria.LeaveTest.list;
import static com.dradaria.LeaveTest.openFromLauncher;
import static com.dradaria.LeaveTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.activity.ChooseWebviewActivity;
import com.dradaria.authenticationModule.adapters.AuthenticationCountryListAdapter;
import com.dradaria.authenticationModule.adapters.AuthenticationAdapterPermissionList;
import com.dradaria.authenticationModule.adapters.ChildrenSelectionAdapter;
import com.dradaria.hostel.activity.HostelAttendanceScannerActivity;
import com.dradaria.model.AuthenticationCountryListModel;
import com.dradaria.model.AuthenticationLoginDataModel;
import com.dradaria.model.AuthenticationPermissionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.myclasscampus.dradaria.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.hostel.db.dao.HostelAttendanceDao;
import app.storage.prefs.Prefs;

public class HostelAndClassroomTest extends AppTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Prefs.putString("user_id", "77");
        Prefs.putString("institute_user_id", "U7");
        Prefs.putString("institute_id", "9");
        Prefs.putString("hostel_id", "H3");
        Prefs.putString("hostel_name", "Boys hostel");
        Prefs.putBoolean("hostel_in_out", false);
        Prefs.putString("test_id", "T1");
        Prefs.putString("test_name", "Unit test 1");
        Prefs.putString("class_id", "C1");
        // The values must be applied before any screen reads them.
        Prefs.apply();
    }

    /** A code in front of the camera: the scanner hands its decoded text to its result handler. */
    private static void scan(HostelAttendanceScannerActivity scanner, String code) {
        // The raw bytes and result points are null; only the decoded text and format are given.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void hostelScansAreKeptSyncedAndReported() {
        // The screen is reached from the launcher by its label, as a user would open it.
        HostelAttendanceScannerActivity scanner = (HostelAttendanceScannerActivity) openFromLauncher(R.string.hostel_scanner);
        assertEquals("Boys hostel", scanner.getTitle().toString());
        // The sync card is hidden while no scans are stored.
        assertEquals(View.GONE, scanner.findViewById(R.id.cv_sync).getVisibility());
        scan(scanner, "STU-1");
        ((RadioButton) scanner.findViewById(R.id.rbOut)).setChecked(true);
        scan(scanner, "STU-2");
        // The label counts scans still waiting to be synced.
        assertEquals("(2)", ((TextView) scanner.findViewById(R.id.tv_sync_count_lbl)).getText().toString());
        assertEquals("Scanned : STU-2", ShadowToast.getTextOfLatestToast());

        // The click starts an upload of the two stored scans; STU-3 is scanned before the answer
        // comes back.
        scanner.findViewById(R.id.cv_sync).performClick();
        // a scan while the sync is on its way stays to be synced next time
        scan(scanner, "STU-3");
        waitFor(() -> server.data.hostelAttendance.size() == 2);
        // After the upload one scan, STU-3, still waits.
        waitFor(() -> "(1)".equals(((TextView) scanner.findViewById(R.id.tv_sync_count_lbl)).getText().toString()));
        assertEquals("1", server.data.hostelAttendance.get(0).optString("in_out"));
        assertEquals("0", server.data.hostelAttendance.get(1).optString("in_out"));
        assertEquals("H3", server.data.hostelAttendance.get(1).optString("hostel_id"));
        assertEquals("STU-3", HostelAttendanceDao.getInstance().getRecords("77", "U7").get(0).getUniqueId());
        // A second sync uploads STU-3; the card hides when nothing is left.
        scanner.findViewById(R.id.cv_sync).performClick();
        waitFor(() -> scanner.findViewById(R.id.cv_sync).getVisibility() == View.GONE);
        assertTrue(HostelAttendanceDao.getInstance().getRecords("77", "U7").isEmpty());

        // the switch turns to the other camera at once
        scanner.findViewById(R.id.rl_switch_camera).performClick();
        // Clicking the switch opens camera 1.
        waitFor(() -> ShadowCamera.getLastOpenedCameraId() == 1);

        scanner.findViewById(R.id.cv_view_report).performClick();
        Intent report = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ChooseWebviewActivity.class.getName(), report.getComponent().getClassName());
        // The report URL carries the institute, user and hostel ids and a token, and opens in
        // ChooseWebviewActivity.
        assertTrue(report.getStringExtra("webUrl").contains("/institute_hostel/web_view/in_out_report?institute_id=9&user_id=77"));
        assertTrue(report.getStringExtra("webUrl").contains("&hostel_id=H3&token="));
    }

    @Test
    public void anEmptySyncOrNoNetworkKeepsTheScans() {
        HostelAttendanceScannerActivity scanner = (HostelAttendanceScannerActivity) openFromLauncher(R.string.hostel_scanner);
        // Syncing with no stored scans shows "No records to save".
        scanner.findViewById(R.id.cv_sync).performClick();
        waitFor(() -> "No records to save".equals(ShadowToast.getTextOfLatestToast()));

        scan(scanner, "STU-9");
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the app treat itself as offline: the sync sends nothing and the
        // scan stays stored.
        shadowOf(manager).setActiveNetworkInfo(null);
        scanner.findViewById(R.id.cv_sync).performClick();
        assertEquals(1, HostelAttendanceDao.getInstance().getRecords("77", "U7").size());
        assertTrue(server.data.hostelAttendance.isEmpty());
    }

    @Test
    public void theLeaderboardShowsBothListsAndTheTopFive() {
        // For test T1 the server answers with five attendees, shown in the list, the attendee
        // count and the top five row.
        Activity screen = openFromLauncher(R.string.leaderboard);
        ListView board = screen.findViewById(R.id.lvLeaderboard);
        waitFor(() -> board.getAdapter() != null);
        assertEquals("Unit test 1", ((androidx.appcompat.app.AppCompatActivity) screen).getSupportActionBar().getTitle());
        assertEquals(5, board.getAdapter().getCount());
        assertEquals(screen.getString(R.string.leaderBoardAttendees) + " 5", ((TextView) screen.findViewById(R.id.tvAttAdmin)).getText().toString());
        assertEquals(5, ((android.view.ViewGroup) screen.findViewById(R.id.llTopFiveAdmin)).getChildCount());
        screen.findViewById(R.id.llbutton2).performClick();
        // The second button switches the list to the other list, which has two rows.
        assertEquals(2, board.getAdapter().getCount());

        // A test id the server has no ranks for, so the new screen shows its no-rank message
        // instead.
        Prefs.putString("test_id", "T2");
        Prefs.apply();
        Activity empty = openFromLauncher(R.string.leaderboard);
        TextView message = empty.findViewById(R.id.tvTestAppearMessage);
        // isShown is true only once the message view and its parents are visible.
        waitFor(() -> message.isShown());
        assertEquals(empty.getString(R.string.leaderBoardNoRankFound), message.getText().toString());
    }

    @Test
    public void offlineTheLeaderboardComesFromTheLastAnswer() {
        // The first, online open lets the app keep the answer it gets.
        Activity online = openFromLauncher(R.string.leaderboard);
        waitFor(() -> ((ListView) online.findViewById(R.id.lvLeaderboard)).getAdapter() != null);
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity offline = openFromLauncher(R.string.leaderboard);
        // Offline, the list is filled from that kept answer at once, with no wait needed.
        assertEquals(5, ((ListView) offline.findViewById(R.id.lvLeaderboard)).getAdapter().getCount());
    }

    /**
     * Lays the list out at 480 by 2000 pixels so view holders exist; without layout
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rows = new RecyclerView(RuntimeEnvironment.getApplication());
        rows.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(rows.getContext()));
        rows.setAdapter(adapter);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    @Test
    public void theSignInPickersShowTheirRowsAndReportThePick() {
        List<AuthenticationCountryListModel.CountriesBean> countries = new Gson().fromJson(
                "[{\"name\":\"India\",\"mobile_code\":\"91\"},{\"name\":\"Kenya\",\"mobile_code\":\"254\"}]",
                new TypeToken<List<AuthenticationCountryListModel.CountriesBean>>() { }.getType());
        Object[] picked = new Object[2];
        AuthenticationCountryListAdapter countryAdapter = new AuthenticationCountryListAdapter(ctx, null, (position, country) -> {
            picked[0] = position;
            picked[1] = country;
        });
        // Built with a null list, the adapter has no rows until setCountries.
        assertEquals(0, countryAdapter.getItemCount());
        countryAdapter.setCountries(countries);
        RecyclerView countryRows = show(countryAdapter);
        // The mobile code is shown with a "+" in front: "254" becomes "+254".
        assertEquals("+254", ((TextView) countryRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtCountryCode)).getText().toString());
        countryRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_parent).performClick();
        assertEquals(1, picked[0]);
        // The pick reports the row position and the same country object that was passed in.
        assertSame(countries.get(1), picked[1]);

        RecyclerView permissions = show(new AuthenticationAdapterPermissionList(ctx, Arrays.asList(
                new AuthenticationPermissionModel(R.drawable.ic_switch_camera, "Camera", "To scan codes"),
                new AuthenticationPermissionModel(R.drawable.ic_add, "Storage", "To keep downloads"))));
        assertEquals("To keep downloads", ((TextView) permissions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtPermissionDescription)).getText().toString());

        ArrayList<AuthenticationLoginDataModel.ChildrenBean> children = new Gson().fromJson(
                "[{\"name\":\"Asha\",\"institute\":\"Green Valley\"},{\"name\":\"Ravi\",\"institute\":\"Green Valley\"}]",
                new TypeToken<ArrayList<AuthenticationLoginDataModel.ChildrenBean>>() { }.getType());
        ChildrenSelectionAdapter childAdapter = new ChildrenSelectionAdapter(ctx, children);
        RecyclerView childRows = show(childAdapter);
        childRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list is laid out again so the clicked rows show the new selection before the next
        // click.
        childRows = show(childAdapter);
        childRows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only the child picked last stays selected; picking Ravi unselects Asha.
        assertFalse(childAdapter.getChildren().get(0).isSelected());
        assertTrue(childAdapter.getChildren().get(1).isSelected());
    }

    @Test
    public void theStudentListLoadsAndSorts() {
        Activity screen = openFromLauncher(R.string.student_list);
        RecyclerView rows = screen.findViewById(R.id.recycleViewContentListing);
        // The server answers class C1 with 35 students.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 35);
        screen.findViewById(R.id.txtSortBy).performClick();
        RecyclerView sorted = list(screen, R.id.recycleViewContentListing);
        // The first sort puts "Student 1" first.
        assertEquals("Student 1", ((TextView) sorted.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // The looper is run so the first sort's posted work is done before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.txtSortBy).performClick();
        sorted = list(screen, R.id.recycleViewContentListing);
        // The second sort reverses the order; as text "Student 9" comes after "Student 35", so it
        // is first.
        assertEquals("Student 9", ((TextView) sorted.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // A class with no students makes the screen show its no-user view.
        Prefs.putString("class_id", "C404");
        Prefs.apply();
        Activity empty = openFromLauncher(R.string.student_list);
        waitFor(() -> empty.findViewById(R.id.llNoUserFound).getVisibility() == View.VISIBLE);
    }
}
