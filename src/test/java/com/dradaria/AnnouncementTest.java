/*
 * Robolectric tests of the announcement list and details screens, run against the server of
 * AppTest; signIn stores the user's prefs before each test. Most tests open the list from the
 * launcher, wait for its adapter, click a row, take the intent Robolectric records instead of
 * launching, and start the details activity themselves. They then check the shown texts, the like
 * toggle, the likers dialog and the empty states.
 */
package com.dradaria;

import static com.dradaria.LeaveTest.list;
import static com.dradaria.LeaveTest.openFromLauncher;
import static com.dradaria.LeaveTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.announcement.AnnouncementViewDetailsActivity;
import com.myclasscampus.dradaria.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.storage.prefs.Prefs;

public class AnnouncementTest extends AppTest {

    @Before
    public void signIn() {
        // "U7" is the user id that the like test later finds among the server's likers.
        Prefs.putString("institute_user_id", "U7");
        Prefs.putString("institute_id", "1");
        Prefs.apply();
        // the like sound, as the device's player would take it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.myclasscampus.dradaria/" + R.raw.like_main),
                new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not on screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity openFirstAnnouncement() {
        Activity screen = openFromLauncher(R.string.announcement);
        // The list fills asynchronously, so waitFor polls until the adapter is set before any row
        // is read.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvAnnouncements)).getAdapter() != null);
        RecyclerView rows = list(screen, R.id.rvAnnouncements);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of launching it; start then builds the
        // details activity from it.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnnouncementViewDetailsActivity.class.getName(), details.getComponent().getClassName());
        return start(details);
    }

    @Test
    public void anAnnouncementOpensFromTheListWithItsDetails() {
        Activity details = openFirstAnnouncement();
        TextView message = details.findViewById(R.id.txtMessageNew);
        // The shown message ends with the read-more label.
        assertTrue(message.getText().toString().endsWith(details.getString(R.string.read_more)));
        assertEquals(details.getString(R.string.user_selected) + " 120", text(details, R.id.txtUserSelected));
        assertEquals(View.VISIBLE, details.findViewById(R.id.txtSMSStatus).getVisibility());
        // Exact format: the count, two spaces, then the likes label.
        assertEquals("25  " + details.getString(R.string.likes), text(details, R.id.txtCountLikes));
        assertTrue(text(details, R.id.txtEditedBy).contains("Principal at 2026-12-01 10:00"));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rvRoles)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rvInstitute)).getAdapter().getItemCount());
    }

    @Test
    public void aLikeAndAnUnlikeChangeTheCount() {
        Activity details = openFirstAnnouncement();
        details.findViewById(R.id.thumb_button).performClick();
        // The trailing space in "26 " keeps a count such as 260 from matching.
        waitFor(() -> text(details, R.id.txtCountLikes).startsWith("26 "));
        // The server must hold U7 among the likers under 1, so the click reached it and was not
        // only counted on screen.
        assertTrue(server.data.announcements.likers.get(1).contains("U7"));
        details.findViewById(R.id.thumb_button).performClick();
        waitFor(() -> text(details, R.id.txtCountLikes).startsWith("25 "));
    }

    @Test
    public void theLikersPageThroughWithNoneSkipped() {
        Activity details = openFirstAnnouncement();
        details.findViewById(R.id.txtCountLikes).performClick();
        FragmentActivity host = (FragmentActivity) details;
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView users = dialog.getDialog().findViewById(R.id.rvLikeUsers);
        List<String> seen = new ArrayList<>();
        waitFor(() -> {
            // Each poll lays the list out at 480 by 20000 pixels, tall enough for every row to get
            // a view holder, or findViewHolderForAdapterPosition would return null for rows never
            // laid out.
            users.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            users.layout(0, 0, 480, 20000);
            return users.getAdapter().getItemCount() == 25;
        });
        for (int i = 0; i < 25; i++) seen.add(((TextView) users.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        // Names must run User 1 to User 25 in order; a skipped or repeated page would shift them.
        for (int i = 0; i < 25; i++) assertEquals("User " + (i + 1), seen.get(i));
    }

    @Test
    public void noViewersSaysNoData() {
        Activity screen = openFromLauncher(R.string.announcement);
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvAnnouncements)).getAdapter() != null);
        // The second announcement has no editor and no viewers.
        list(screen, R.id.rvAnnouncements).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = start(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.GONE, details.findViewById(R.id.editByContainer).getVisibility());
        details.findViewById(R.id.txtWatchListViews).performClick();
        waitFor(() -> "No data available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheAnnouncementTheDetailsSaySo() {
        // Started with no intent extras, the details screen has no announcement to show and only
        // toasts.
        Robolectric.buildActivity(AnnouncementViewDetailsActivity.class).setup();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
