/*
 * Covers background uploads, push-token registration, notifications, launcher shortcuts and
 * switching institute. The upload services take their file lists and fields from Prefs, where
 * files() writes real files and stores them as a JSON array. The services post to the server,
 * whose recorded uploads are then checked along with the notification texts and broadcast actions
 * they produce. Each test starts with the same user, institute and class ids in Prefs.
 */
package com.dradaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.dradaria.Utils.AppPreferences;
import com.dradaria.Utils.InstituteSwitcher;
import com.dradaria.Utils.NotificationHelper;
import com.dradaria.Utils.ShortcutHelper;
import com.dradaria.activityViews.SplashScreenActivity;
import com.dradaria.calenderModule.AttendanceActivity;
import com.dradaria.services.UpdateFCMTokenService;
import com.dradaria.services.UploadDiscussionFileService;
import com.dradaria.services.UploadGalleryFileService;
import com.dradaria.services.UploadGalleryFileServiceNew;
import com.dradaria.services.UploadMaterialFileService;
import com.dradaria.services.UploadStoreFileService;
import com.dradaria.webserviceConstant.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.model.Institute;
import app.storage.prefs.Prefs;
import io.realm.Realm;

/**
 * Most checks either read the server's recorded data or inspect notifications and broadcasts
 * through the application and NotificationManager shadows.
 */
public class UploadsAndNotificationsTest extends AppTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // user_id and user112 both hold 77, and the push token is later found on the server under
        // 77.
        Prefs.putString("user_id", "77");
        Prefs.putString("user112", "77");
        Prefs.putString("institute_user_id", "U7");
        Prefs.putString("institute_id", "9");
        // Both class keys hold C1; the discussion broadcast action cd_C1 carries this value.
        Prefs.putString("class_id", "C1");
        Prefs.putString("class_discusstion_id", "C1");
        Prefs.apply();
    }

    /**
     * Writes each named file into the files directory: names ending in .png become a real 4x4 PNG,
     * others get short text. It returns a JSON array of objects with file_path and secure "0". A
     * repeated name overwrites the same file.
     */
    private String files(String... names) throws Exception {
        JSONArray list = new JSONArray();
        for (String name : names) {
            File file = new File(ctx.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (name.endsWith(".png")) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                else out.write(("content of " + name).getBytes());
            }
            list.put(new JSONObject().put("file_path", file.getPath()).put("secure", "0"));
        }
        return list.toString();
    }

    /**
     * Collects EXTRA_TEXT from every posted notification; String.valueOf turns a missing text into
     * "null" instead of throwing.
     */
    private List<String> notificationTexts() {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().stream()
                .map(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))).collect(Collectors.toList());
    }

    /**
     * Lists the actions of all broadcasts sent through the application, in the order they were
     * sent.
     */
    private List<String> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void thePushTokenIsRegistered() {
        // The token is stored first and the service sends it; the updated flag is set only after
        // the send, so the test waits on it before reading the server.
        new AppPreferences().setFcmToken("tok-123");
        Robolectric.buildIntentService(UpdateFCMTokenService.class, new Intent(ctx, UpdateFCMTokenService.class)).create().handleIntent();
        waitFor(() -> new AppPreferences().getFcmTokenUpdated());
        assertEquals("tok-123", server.data.uploads.pushTokens.get("77"));
    }

    @Test
    public void aDiscussionIsPostedAndEditedWithItsAttachments() throws Exception {
        // Title, description and two attachments for a new discussion; the description includes an
        // emoji to check the text encoding.
        Prefs.putString("d_file_list", files("notes.txt", "plan.pdf"));
        Prefs.putString("d_title", "Field trip");
        Prefs.putString("d_desc", "Bring water 💧");
        Prefs.apply();
        // This run carries check=true and yields "Discussion posted"; the later run, without it
        // and with the edit keys set, yields "Discussion updated".
        Robolectric.buildIntentService(UploadDiscussionFileService.class, new Intent(ctx, UploadDiscussionFileService.class).putExtra("check", true))
                .create().handleIntent();
        waitFor(() -> notificationTexts().contains("Discussion posted"));
        JSONObject posted = server.data.uploads.discussions.get(0);
        assertEquals("Field trip", posted.getString("title"));
        // The description arrives URL-encoded, and decoding it as UTF-8 must give back the emoji
        // unchanged.
        assertEquals("Bring water 💧", java.net.URLDecoder.decode(posted.getString("desc"), "UTF-8"));
        assertEquals(2, posted.getJSONArray("files").length());
        assertTrue(broadcasts().contains("cd_C1"));
        // The upload status field is back at 0 once the post is done.
        assertEquals(0, MyApplication.discussionUploadStatus);

        Prefs.putString("d_edit_file_list", files("extra.txt"));
        Prefs.putString("d_edit_discussion_id", "1");
        Prefs.apply();
        Robolectric.buildIntentService(UploadDiscussionFileService.class, new Intent(ctx, UploadDiscussionFileService.class))
                .create().handleIntent();
        waitFor(() -> notificationTexts().contains("Discussion updated"));
        // The second request is the edit, naming discussion 1 in did.
        assertEquals("1", server.data.uploads.discussions.get(1).getString("did"));
    }

    @Test
    public void galleryPhotosAndVideosAreUploaded() throws Exception {
        Prefs.putString("g_file_list", files("photo.png", "clip.mp4"));
        Prefs.putString("g_albumid", "A5");
        Prefs.apply();
        Robolectric.buildIntentService(UploadGalleryFileService.class, new Intent(ctx, UploadGalleryFileService.class)).create().handleIntent();
        waitFor(() -> server.data.uploads.gallery.size() == 1);
        JSONArray sent = server.data.uploads.gallery.get(0).getJSONArray("files");
        assertEquals(2, sent.length());
        // Each sent file is listed as the image[] field followed by its file name, in list order,
        // so the video is entry 1.
        assertEquals("image[]/clip.mp4", sent.getString(1));
        waitFor(() -> notificationTexts().contains("2 files uploaded"));
        // Besides the notification, the gallery upload sends a broadcast with action "4".
        assertTrue(broadcasts().contains("4"));

        // The controller is kept so the same service instance can handle a second start below.
        IntentServiceController<UploadGalleryFileServiceNew> uploads = Robolectric.buildIntentService(UploadGalleryFileServiceNew.class,
                new Intent(ctx, UploadGalleryFileServiceNew.class)).create();
        uploads.handleIntent();
        waitFor(() -> server.data.uploads.gallery.size() == 2);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The new service updates notification 8008 with the count of files uploaded.
        waitFor(() -> "2 files uploaded".equals(String.valueOf(shadowOf(manager).getNotification(8008).extras.getCharSequence(Notification.EXTRA_TEXT))));
        // each start uploads, also when the service is still there from the one before
        uploads.handleIntent();
        waitFor(() -> server.data.uploads.gallery.size() == 3);
    }

    @Test
    public void materialStoreFilesAreUploaded() throws Exception {
        // The material upload reads storeFileList, storeUploadId and storeType from Prefs; the
        // store id comes back on the server as store_id.
        Prefs.putString("storeFileList", files("lesson1.pdf", "lesson2.pdf"));
        Prefs.putString("storeUploadId", "S4");
        Prefs.putString("storeType", "pdf");
        Prefs.apply();
        Robolectric.buildIntentService(UploadMaterialFileService.class, new Intent(ctx, UploadMaterialFileService.class)).create().handleIntent();
        waitFor(() -> server.data.uploads.material.size() == 1);
        assertEquals("S4", server.data.uploads.material.get(0).getString("store_id"));
        assertEquals(2, server.data.uploads.material.get(0).getJSONArray("files").length());

        // The store service reuses the same stored list, uploads once more and broadcasts "7"
        // followed by the store id.
        Robolectric.buildIntentService(UploadStoreFileService.class, new Intent(ctx, UploadStoreFileService.class)).create().handleIntent();
        waitFor(() -> server.data.uploads.material.size() == 2);
        waitFor(() -> broadcasts().contains("7S4"));
    }

    @Test
    public void anEmptyFileListSendsNothing() {
        // An empty string in place of the JSON file list must lead to no upload from either
        // gallery service.
        Prefs.putString("g_file_list", "");
        Prefs.apply();
        Robolectric.buildIntentService(UploadGalleryFileServiceNew.class, new Intent(ctx, UploadGalleryFileServiceNew.class)).create().handleIntent();
        Robolectric.buildIntentService(UploadGalleryFileService.class, new Intent(ctx, UploadGalleryFileService.class)).create().handleIntent();
        // Idling the main looper lets any work posted by the services run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(server.data.uploads.gallery.isEmpty());
    }

    @Test
    public void pushNotificationsShowAndOpenTheirIntent() {
        // The bytes decoded from the embedded base64 image are served at /files/banner.png, so the
        // image notification has a picture to fetch.
        server.files.put("/files/banner.png", android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        Intent open = new Intent(ctx, AttendanceActivity.class);
        new NotificationHelper(ctx).showNotification("Holiday", "School is closed on Monday", "", open);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The plain notification is the only one posted so far, so it is taken as the first.
        Notification plain = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("School is closed on Monday", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Its content intent wraps the given intent, so a tap opens AttendanceActivity.
        assertEquals(AttendanceActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());

        // The image URL points at the server path registered above; this notification is posted
        // under id 101.
        new NotificationHelper(ctx).showNotificationWithImage("Sports day", "See the photos", "", open, server.url() + "/files/banner.png");
        Notification picture = shadowOf(manager).getNotification(101);
        assertNotNull(picture);
        assertEquals("Sports day", picture.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void launcherShortcutsFollowTheInstitutesModules() throws Exception {
        // One institute is stored in the default Realm with announcements and attendance allowed
        // and homework not; the transaction is committed before shortcuts are built from it.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObjectFromJson(Institute.class, new JSONObject().put("institute_id", "9").put("name", "Green Valley")
                .put("announcement_permission", 1).put("attendance_permission", 1).put("homework_permission", 0));
        realm.commitTransaction();
        realm.close();
        // The splash screen only provides an activity context for the shortcut calls.
        Activity launcher = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        new ShortcutHelper().createShortcuts(launcher, false);
        ShortcutManager shortcuts = launcher.getSystemService(ShortcutManager.class);
        List<String> ids = shortcuts.getDynamicShortcuts().stream().map(ShortcutInfo::getId).collect(Collectors.toList());
        // Dynamic shortcuts come in a fixed order: splash, then one per allowed module; homework
        // is absent because its permission is 0.
        assertEquals(List.of("shortCutSplashScreen", "shortCutAnnouncement", "shortcutAttendance"), ids);

        // a pinned shortcut of a module the institute has stays usable; one of a module it lacks is disabled
        shortcuts.requestPinShortcut(new ShortcutInfo.Builder(launcher, "shortCutAnnouncement").setShortLabel("A").build(), null);
        // Homework is pinned even though the institute lacks it, so the refresh below has to deal
        // with it.
        shortcuts.requestPinShortcut(new ShortcutInfo.Builder(launcher, "shortcutHomework").setShortLabel("H").build(), null);
        // With true, the pinned shortcuts are updated too: announcement stays enabled, homework is
        // disabled.
        new ShortcutHelper().createShortcuts(launcher, true);
        assertTrue(shortcuts.requestPinShortcut(new ShortcutInfo.Builder(launcher, "shortCutAnnouncement").setShortLabel("A").build(), null));
        // The shortcut manager rejects pinning a disabled id with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> shortcuts.requestPinShortcut(new ShortcutInfo.Builder(launcher, "shortcutHomework").setShortLabel("H").build(), null));
    }

    @Test
    public void switchingInstituteAsksStoresAndReports() {
        // Records the changed flag of each report, in order, so the three attempts below can be
        // checked together.
        List<Boolean> results = new ArrayList<>();
        // Only the status callback is overridden; the switching itself is inherited from
        // InstituteSwitcher.
        InstituteSwitcher switcher = new InstituteSwitcher() {
            @Override
            public void changeInstituteStatus(boolean changed, String tag) {
                results.add(changed);
            }
        };
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Switching first asks in a dialog; the positive button stores the new id and name in
        // Prefs and reports true.
        switcher.changeInstitute(screen, "Hill School", "12", "", null, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
        assertEquals("12", Prefs.getString("institute_id", ""));
        assertEquals("Hill School", Prefs.getString("institute_name", ""));

        // The neutral button declines: false is reported and the stored institute stays 12.
        switcher.changeInstitute(screen, "Lake School", "13", "", null, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the third attempt reports false without any dialog button being
        // pressed.
        shadowOf(manager).setActiveNetworkInfo(null);
        switcher.changeInstitute(screen, "Lake School", "13", "", null, null);
        assertEquals(List.of(true, false, false), results);
        // Neither failed attempt changed the stored institute, so it is still the one chosen
        // first.
        assertEquals("12", Prefs.getString("institute_id", ""));
    }
}
