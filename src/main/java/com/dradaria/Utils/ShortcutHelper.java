/*
 * Publishes launcher shortcuts on Android 7.1 and later. createShortcuts collects ShortcutInfo
 * objects and their ids in the instance lists. It adds a login shortcut when the user is logged
 * out, then one shortcut each for announcements, attendance and homework when the current
 * institute grants that permission. Before each publish, removeShortcuts disables pinned shortcuts
 * whose ids were not collected and clears the dynamic ones; setDynamicShortcuts then installs the
 * whole collected list.
 */
package com.dradaria.Utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import app.model.Institute;

import com.dradaria.HomeWorkModule.activities.AddHomeWorkActivity;
import com.dradaria.activityViews.SplashScreenActivity;
import com.dradaria.announcement.AnnouncementListActivity;
import com.dradaria.calenderModule.AttendanceActivity;
import com.myclasscampus.dradaria.R;

import java.util.ArrayList;

public class ShortcutHelper {

    /**
     * Instance state that is never cleared, so repeated calls on the same object add to what
     * earlier calls collected.
     */
    private ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
    /**
     * Ids of the collected shortcuts; removeShortcuts leaves pinned shortcuts with these ids
     * alone.
     */
    private ArrayList<String> shortcutIds = new ArrayList<>();

    public void createShortcuts(Activity context, boolean isLoggedIn) {
        // Shortcut APIs exist only from API 25, so on older devices this does nothing; any
        // exception below is printed and the method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                ShortcutManager manager = context.getSystemService(ShortcutManager.class);

                // When logged out, the login shortcut is published right away, and the method
                // still goes on to the institute checks below.
                if (!isLoggedIn) {
                    {
                        final String id = "shortCutSplashScreen";
                        // Shortcut 1
                        final Intent splashIntent = new Intent(context.getApplicationContext(), SplashScreenActivity.class);
                        splashIntent.setAction(Intent.ACTION_VIEW);

                        final ShortcutInfo shortcut1 = new ShortcutInfo.Builder(context, id)
                                .setIntent(splashIntent)
                                .setLongLabel(context.getString(R.string.Login_or_Register))
                                .setShortLabel(context.getString(R.string.Login_or_Register))
                                .setDisabledMessage("Please login to open this shortcut")
                                .setIcon(Icon.createWithResource(context, R.drawable.icon))
                                .build();
                        shortcuts.add(shortcut1);
                        shortcutIds.add(id);
                    }
                    // On a fresh instance only the login id is collected at this point, so any
                    // pinned feature shortcuts are disabled here.
                    removeShortcuts(context);
                    if (shortcuts.size() > 0) {
                        manager.setDynamicShortcuts(shortcuts);
                    }
                }

                // A null institute ends the method and leaves whatever was published above in
                // place.
                RealmDataManager dm = new RealmDataManager();
                Institute institute = dm.getCurrentInstitute();
                if (institute == null) {
                    return;
                }


                // Only a permission value of exactly 1 adds the shortcut; any other value leaves
                // it out.
                if (institute.getAnnouncementPermission() == 1) {
                    final String id = "shortCutAnnouncement";
                    final Intent intent = new Intent(context.getApplicationContext(), AnnouncementListActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);

                    final ShortcutInfo shortcut = new ShortcutInfo.Builder(context, id)
                            .setIntent(intent)
                            .setLongLabel(context.getString(R.string.announcement))
                            .setShortLabel(context.getString(R.string.announcement))
                            .setDisabledMessage("Please login to open this shortcut")
                            .setIcon(Icon.createWithResource(context, R.drawable.ic_announcement_svg))
                            .build();
                    shortcuts.add(shortcut);
                    shortcutIds.add(id);
                }


                if (institute.getAttendancePermission() == 1) {
                    final String id = "shortcutAttendance";
                    final Intent intent = new Intent(context.getApplicationContext(), AttendanceActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);

                    final ShortcutInfo shortcut = new ShortcutInfo.Builder(context, id)
                            .setIntent(intent)
                            .setLongLabel(context.getString(R.string.take_attendance))
                            .setShortLabel(context.getString(R.string.take_attendance))
                            .setDisabledMessage("Please login to open this shortcut")
                            .setIcon(Icon.createWithResource(context, R.drawable.ic_take_attendance))
                            .build();
                    shortcuts.add(shortcut);
                    shortcutIds.add(id);
                }

                if (institute.getHomeworkPermission() == 1) {
                    final String id = "shortcutHomework";
                    final Intent intent = new Intent(context.getApplicationContext(), AddHomeWorkActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);

                    final ShortcutInfo shortcut = new ShortcutInfo.Builder(context, id)
                            .setIntent(intent)
                            .setLongLabel(context.getString(R.string.add_homework))
                            .setShortLabel(context.getString(R.string.add_homework))
                            .setDisabledMessage("Please login to open this shortcut")
                            .setIcon(Icon.createWithResource(context, R.drawable.ic_homework))
                            .build();
                    shortcuts.add(shortcut);
                    shortcutIds.add(id);
                }

                // Runs again with the full id list, so pinned shortcuts for collected features are
                // left as they are and all others are disabled before the new set is published.
                removeShortcuts(context);
                // Skipped when nothing was collected, so the dynamic list stays empty after
                // removeShortcuts.
                if (shortcuts.size() > 0) {
                    manager.setDynamicShortcuts(shortcuts);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the API check so it can also be called directly. It disables the pinned shortcuts
     * whose ids were not collected, so pinned copies of features that no longer apply stop
     * working, then removes all dynamic shortcuts.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public void removeShortcuts(final Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
                ArrayList<String> staleIds = new ArrayList<>();
                // Checks each pinned shortcut against the collected ids and gathers the ones not
                // found.
                for (ShortcutInfo pinned : manager.getPinnedShortcuts()) {
                    if (!shortcutIds.contains(pinned.getId())) staleIds.add(pinned.getId());
                }
                // When every pinned id is known, the list is empty and nothing is disabled.
                manager.disableShortcuts(staleIds);
                manager.removeAllDynamicShortcuts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
