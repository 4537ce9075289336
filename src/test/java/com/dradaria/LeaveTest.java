/*
 * Drives the leave screens end to end through their widgets, opening each from the launcher list
 * the way a user would and checking the screen against the test server's data. The @Before step
 * signs a student in through Prefs, and individual tests change that state before opening a
 * screen. Tests read and edit server.data directly, override single endpoints with server.on, and
 * call server.reset to return to the usual answers. The static helpers find and start screens, lay
 * out recycler lists so their rows exist, and press row buttons and dialogs. OfflineStoreTest
 * reuses list, openFromLauncher and start.
 */
package com.dradaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.activityViews.SplashScreenActivity;
import com.dradaria.leaveManagmentModule.activity.ApplyLeaveActivity;
import com.dradaria.leaveManagmentModule.activity.FacultyLeaveManagementActivity;
import com.dradaria.leaveManagmentModule.activity.StudentLeaveManagementActivity;
import com.dradaria.leaveManagmentModule.activity.StudentMyLeaveActivity;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.storage.prefs.Prefs;
import stubs.SchoolServer.Endpoint;

public class LeaveTest extends AppTest {

    /**
     * Runs before each test, so every screen opened below sees role 4, student S100 and institute
     * 1 unless a test overwrites a key first.
     */
    @Before
    public void signIn() {
        Prefs.putString("role", "4");
        Prefs.putString("student_i_id", "S100");
        Prefs.putString("institute_id", "1");
        Prefs.apply();
    }

    /** Opens the launcher's entry with the given label, as a tap would, and starts the screen it asks for. */
    static Activity openFromLauncher(int label) {
        // The launcher is fully set up so its list adapter is filled before its entries are
        // searched.
        Activity launcher = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ListView list = launcher.findViewById(R.id.listScreens);
        String wanted = launcher.getString(label);
        // Every entry whose item equals the label is clicked. If none matches, no activity is
        // started, getNextStartedActivity returns null and start fails on the null intent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row view is passed as null and the position is reused as the id, which is enough
            // for the list's click listener.
            if (wanted.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        return start(shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Loads the class named in the intent's component, so any screen can be built from the intent
     * another screen produced; an intent without a component fails here.
     */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, which the later isShown checks on progress bars and
            // empty-state views rely on.
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception lets callers use start without a throws clause.
            throw new AssertionError(e);
        }
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // RecyclerView binds view holders only after it is measured and laid out. The width is
        // fixed at 480 and the height may grow to 8000, leaving room for every row of a page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        // Laying out at the measured height binds holders for the rows that fit, so
        // findViewHolderForAdapterPosition stops returning null for them.
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    static void click(RecyclerView list, int row, int button) {
        // The list must already be laid out with list(); for an unbound row the holder is null and
        // this throws.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
    }

    static void confirm() {
        // Relies on the latest dialog being an AlertDialog; with no dialog or another type, the
        // cast or the button lookup fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myLeaveListsPagesAndDeletes() throws Exception {
        Activity screen = openFromLauncher(R.string.my_leave_title);
        // The summary counts all 12 of S100's leaves, 4 of them pending, while the list shows only
        // the first page of 10 rows.
        waitFor(() -> text(screen, R.id.txtLeaveTotalValue).equals("12"));
        RecyclerView rows = list(screen, R.id.rv_leave_history_list);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("4", text(screen, R.id.txtLeavePendingValue));

        // Reaching the end asks for page two, which brings the last 2 rows: 10 + 2 = 12.
        scrollToEnd(screen);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // The secondary button deletes after confirmation: the total goes 12 → 11 and one row
        // leaves the list.
        click(list(screen, R.id.rv_leave_history_list), 0, R.id.btnLeaveSecondary);
        confirm();
        waitFor(() -> text(screen, R.id.txtLeaveTotalValue).equals("11"));
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("Leave deleted", ShadowToast.getTextOfLatestToast());

        // a pull on the list reloads it from the first page
        server.data.leaves.studentLeaves.stream().filter(l -> "S100".equals(l.optString("institute_user_id"))).findFirst().get()
                .put("reason", "Changed elsewhere");
        pull(screen.findViewById(R.id.swipeRefresh));
        // A reload keeps only the first page, so the list drops from 11 rows back to 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The list is laid out again because the adapter now holds new rows whose holders are not
        // yet bound.
        RecyclerView first = list(screen, R.id.rv_leave_history_list);
        assertEquals("Changed elsewhere", ((TextView) first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtLeaveReason)).getText().toString());

        // a push notification on a later page reloads the list from its first page
        scrollToEnd(screen);
        // With one leave deleted, page two now adds just 1 row: 10 + 1 = 11.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // The wait also requires the progress bar to be hidden, so the test ends only after the
        // reload that the broadcast started has finished.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("firebaseNotificationResponce"));
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && !screen.findViewById(R.id.progressbar).isShown());
    }

    /** Scrolls My leave's page to its end, which asks for the next page. */
    static void scrollToEnd(Activity screen) {
        // The content is laid out 5000 pixels tall inside an 800-pixel viewport, so the furthest
        // scroll is 5000 − 800 = 4200 and asking for 4500 lands at the very end.
        NestedScrollView scroll = screen.findViewById(R.id.include);
        scroll.getChildAt(0).layout(0, 0, 480, 5000);
        scroll.layout(0, 0, 480, 800);
        // Scrolling back to the top first makes the second scroll a real change of position, so
        // the scroll listener fires even if an earlier call left the page at its end.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 4500);
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgain() {
        Activity screen = openFromLauncher(R.string.my_leave_title);
        RecyclerView rows = screen.findViewById(R.id.rv_leave_history_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Every call to the list endpoint now throws, so the request for page two fails and the
        // network-error toast is expected.
        server.on("/api/student_leave/my_list", (fields, files) -> {
            throw new IllegalStateException("server down");
        });
        scrollToEnd(screen);
        waitFor(() -> screen.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // With the usual answer back, a second scroll to the end must ask for page two again: a
        // failed page is not counted as loaded.
        server.reset();
        scrollToEnd(screen);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    /** The user's pull-to-refresh gesture, as the layout reports it to its listener. */
    static void pull(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout has no public way to fire its listener, so the private field is
            // read by reflection; a renamed field turns into an AssertionError.
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Refreshing is switched on first, as a real gesture leaves it, so a screen that
            // refuses to reload has an indicator to switch off.
            layout.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLeaveIsAppliedForAndEdited() {
        Activity myLeave = openFromLauncher(R.string.my_leave_title);
        // The add button opens the apply screen, whose intent is started by hand below.
        myLeave.findViewById(R.id.fab_leave_add).performClick();
        Activity apply = start(shadowOf(myLeave).getNextStartedActivity());
        ((EditText) apply.findViewById(R.id.edtFromDate)).setText("2026-12-20");
        ((EditText) apply.findViewById(R.id.edtToDate)).setText("2026-12-21");
        // Submitting with an empty reason must put the field_required error on the reason field
        // and send nothing.
        apply.findViewById(R.id.btnSubmitLeave).performClick();
        assertEquals(apply.getString(R.string.field_required), ((EditText) apply.findViewById(R.id.edtReason)).getError());
        ((EditText) apply.findViewById(R.id.edtReason)).setText("Wedding");
        apply.findViewById(R.id.btnSubmitLeave).performClick();
        // The screen finishes only after the server has accepted the new leave.
        waitFor(apply::isFinishing);

        // The apply screen starts My leave again; the total goes 12 → 13 and pending goes 4 → 5.
        Activity reloaded = start(shadowOf(apply).getNextStartedActivity());
        waitFor(() -> text(reloaded, R.id.txtLeaveTotalValue).equals("13"));
        assertEquals("5", text(reloaded, R.id.txtLeavePendingValue));

        // The server appends a new leave at the end of its list, so the last entry is the one just
        // submitted.
        JSONObject added = server.data.leaves.studentLeaves.get(server.data.leaves.studentLeaves.size() - 1);
        assertEquals("Wedding", added.optString("reason"));
        RecyclerView rows = list(reloaded, R.id.rv_leave_history_list);
        // The primary button on the first row opens the editor with the leave as an extra; that
        // row holds the server's first leave, checked below through studentLeaves.get(0).
        click(rows, 0, R.id.btnLeavePrimary);
        Intent edit = shadowOf(reloaded).getNextStartedActivity();
        assertTrue(edit.hasExtra(ApplyLeaveActivity.EXTRA_EDIT_LEAVE));
        Activity editor = start(edit);
        assertEquals("Reason 1", ((EditText) editor.findViewById(R.id.edtReason)).getText().toString());
        ((EditText) editor.findViewById(R.id.edtReason)).setText("Reason 1, changed");
        editor.findViewById(R.id.btnSubmitLeave).performClick();
        waitFor(editor::isFinishing);
        assertEquals("Reason 1, changed", server.data.leaves.studentLeaves.get(0).optString("reason"));
        // Saving an edit finishes the editor and starts My leave again.
        assertEquals(StudentMyLeaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rolesOneAndTwoSeeTheNoRightsText() {
        // Overwrites the role set in @Before before any screen reads it.
        Prefs.putString("role", "2");
        Prefs.apply();
        Activity screen = openFromLauncher(R.string.my_leave_title);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoRights).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.leaveContainer).getVisibility());
    }

    @Test
    public void withoutNetworkMyLeaveSaysSoAndAsksNothing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so opening the screen only shows
        // the no-internet toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity screen = openFromLauncher(R.string.my_leave_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefresh);
        pull(swipe);
        // A pull while offline must end with the indicator switched off instead of waiting on a
        // request that was never sent.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void pendingFacultyLeavesAreSearchedRejectedApprovedAndCancelled() {
        Activity screen = openFromLauncher(R.string.pending_leaves_title);
        RecyclerView rows = screen.findViewById(R.id.rvLeavePendingList);
        // The server's pending faculty list holds three leaves, all on one page.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        click(list(screen, R.id.rvLeavePendingList), 0, R.id.btnLeaveSecondary);
        // Pressing the secondary button with an empty remark opens no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView.ViewHolder first = list(screen, R.id.rvLeavePendingList).findViewHolderForAdapterPosition(0);
        ((EditText) first.itemView.findViewById(R.id.edtLeaveRemark)).setText("Exams that week");
        ((CheckBox) first.itemView.findViewById(R.id.chkLeaveSms)).setChecked(true);

        // another leave shown in that row has no remark or tick of its own: none is sent
        SearchView search = screen.findViewById(R.id.action_search);
        // The search leaves one leave in the list, the server's second, shown in the same row
        // position 0 that held the typed remark and tick.
        search.setQuery("john", true);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        click(list(screen, R.id.rvLeavePendingList), 0, R.id.btnLeavePrimary);
        confirm();
        waitFor(() -> server.data.leaves.facultyLeaves.get(1).optInt("status") == 1);
        assertEquals("", server.data.leaves.facultyLeaves.get(1).optString("remark"));
        // The approval carries an empty remark and send_sms "0", which shows that remark and tick
        // belong to the leave and not to the row position.
        assertEquals("0", server.data.leaves.facultyLeaves.get(1).optString("send_sms"));

        // the first leave keeps its own
        search.setQuery("", false);
        // Clearing the search reloads the list; the approved leave is gone, so 2 remain.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && !screen.findViewById(R.id.progressbar).isShown());
        click(list(screen, R.id.rvLeavePendingList), 0, R.id.btnLeaveSecondary);
        confirm();
        // Status 2 comes from the secondary button, and the remark and tick typed before the
        // search travel with this leave.
        waitFor(() -> server.data.leaves.facultyLeaves.get(0).optInt("status") == 2);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && !screen.findViewById(R.id.progressbar).isShown());
        assertEquals("Exams that week", server.data.leaves.facultyLeaves.get(0).optString("remark"));
        assertEquals("1", server.data.leaves.facultyLeaves.get(0).optString("send_sms"));

        RecyclerView.ViewHolder last = list(screen, R.id.rvLeavePendingList).findViewHolderForAdapterPosition(0);
        ((EditText) last.itemView.findViewById(R.id.edtLeaveRemark)).setText("Not needed");
        // The tertiary button on the last pending leave gives status 3, after which the list is
        // empty and its empty-state text is shown.
        last.itemView.findViewById(R.id.btnLeaveTertiary).performClick();
        confirm();
        waitFor(() -> server.data.leaves.facultyLeaves.get(2).optInt("status") == 3);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && screen.findViewById(R.id.txtNoPendingLeave).isShown());
    }

    @Test
    public void pendingFacultyLeavesSearchAndComeBackAfterANetworkError() throws Exception {
        server.data.leaves.facultyLeaves.clear();
        // Twelve pending leaves are more than the first page of 10 holds.
        for (int i = 0; i < 12; i++) {
            server.data.leaves.facultyLeaves.add(new JSONObject().put("random_no", "P" + i).put("faculty_name", "Teacher " + i).put("status", 0));
        }
        Activity screen = openFromLauncher(R.string.pending_leaves_title);
        RecyclerView rows = screen.findViewById(R.id.rvLeavePendingList);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        SearchView search = screen.findViewById(R.id.action_search);
        // The search finds a single teacher out of all 12, and the next query finds nobody, which
        // shows the empty-state text.
        search.setQuery("teacher 11", true);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        search.setQuery("nobody", true);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && screen.findViewById(R.id.txtNoPendingLeave).isShown());

        // clearing the search asks for the whole list again, as does every later load
        server.on("/api/faculty_leave/faculty_management_list2", (fields, files) -> {
            throw new IllegalStateException("server down");
        });
        search.setQuery("", false);
        waitFor(() -> screen.findViewById(R.id.lyt_no_connection).isShown());
        server.reset();
        server.data.leaves.facultyLeaves.remove(0);
        screen.findViewById(R.id.lyt_no_connection).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.isShown());
    }

    @Test
    public void processedStudentLeavesAreFilteredChangedAndDeleted() {
        // The processed list opens on a first page of 10 student leaves.
        Activity screen = openFromLauncher(R.string.processed_leaves_title);
        RecyclerView rows = screen.findViewById(R.id.rvFilterList);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // Option 2 of the filter dialog narrows the list to 5 rejected leaves, each labelled
        // leave_rejected.
        filter(screen, 2);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        RecyclerView shown = list(screen, R.id.rvFilterList);
        assertEquals(shown.getContext().getString(R.string.leave_rejected),
                ((TextView) shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtLeaveStatus)).getText().toString());

        // The primary button opens a status dialog; ticking the first parent SMS box and
        // confirming sets the server's third leave to status 1, and its row leaves the list: 5 →
        // 4.
        click(shown, 0, R.id.btnLeavePrimary);
        Dialog status = ShadowDialog.getLatestDialog();
        ((CheckBox) status.findViewById(R.id.chkSmsParent1)).setChecked(true);
        status.findViewById(R.id.btnStatusConfirm).performClick();
        waitFor(() -> server.data.leaves.studentLeaves.get(2).optInt("status") == 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 4 && !screen.findViewById(R.id.progressbar).isShown());

        // The secondary button, once confirmed, deletes the leave with id 6 on the server, and the
        // list shrinks to 3.
        click(list(screen, R.id.rvFilterList), 0, R.id.btnLeaveSecondary);
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertFalse(server.data.leaves.studentLeaves.stream().anyMatch(l -> l.optInt("id") == 6));

        // a filter with no rows says so; one with rows shows them again
        server.data.leaves.studentLeaves.removeIf(l -> l.optInt("status") == 2);
        filter(screen, 2);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && screen.findViewById(R.id.txtNoProcessedLeave).isShown());
        filter(screen, 1);
        // Switching to option 1 shows 7 rows again and hides the empty-state text.
        waitFor(() -> rows.getAdapter().getItemCount() == 7 && rows.isShown());
        assertFalse(screen.findViewById(R.id.txtNoProcessedLeave).isShown());
    }

    @Test
    public void leavingTheLeaveScreensWhileAnAnswerIsOnItsWayIsSafe() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // The endpoint blocks on the latch for up to 10 seconds and then answers with status 0 and
        // an empty list, so its answer can be held until the screen is gone.
        Endpoint held = (fields, files) -> {
            answer.await(10, TimeUnit.SECONDS);
            return new JSONObject().put("status", 0).put("data", new JSONArray()).toString();
        };
        List<String> finished = new CopyOnWriteArrayList<>();
        // The queue reports each request when it finishes, so the test can wait for an answer that
        // no longer has a live screen to reach.
        MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished.add(request.getUrl()));

        server.on("/api/student_leave/student_management_list", held);
        // The screen is built and then paused, stopped and destroyed while its list request is
        // still held.
        Robolectric.buildActivity(StudentLeaveManagementActivity.class).setup().pause().stop().destroy();
        answer.countDown();
        waitFor(() -> finished.stream().anyMatch(url -> url.endsWith("/student_management_list")));

        ActivityController<FacultyLeaveManagementActivity> pending = Robolectric.buildActivity(FacultyLeaveManagementActivity.class).setup().visible();
        RecyclerView rows = pending.get().findViewById(R.id.rvLeavePendingList);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        CountDownLatch approved = new CountDownLatch(1);
        server.on("/api/faculty_leave/leave_approve", (fields, files) -> {
            approved.await(10, TimeUnit.SECONDS);
            return new JSONObject().put("status", 0).toString();
        });
        click(list(pending.get(), R.id.rvLeavePendingList), 0, R.id.btnLeavePrimary);
        confirm();
        // Idling the main looper sends the approval request before the screen is torn down.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pending.pause().stop().destroy();
        approved.countDown();
        // The test passes when the held approval finishes after destroy without an exception.
        waitFor(() -> finished.stream().anyMatch(url -> url.endsWith("/leave_approve")));
    }

    /**
     * The chooser dialog lists the filter options in order, and option selects one by its
     * position.
     */
    private static void filter(Activity screen, int option) {
        screen.findViewById(R.id.btnFilter).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
    }
}
