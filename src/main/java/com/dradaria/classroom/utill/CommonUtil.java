/*
 * Static helpers for notifications, the storage folder and event logging. Each notification is
 * built on one low-importance channel with the app name as its title. Progress notifications use
 * the fixed PROGRESS_ID and stay ongoing until cancelNotification(PROGRESS_ID) is called. Result
 * and failure notifications use the type's hash as their id, so a newer one of the same type
 * replaces the older. Tapping a result reopens the app through the splash screen with the item's
 * extras; tapping a failure restarts the matching upload service.
 */
package com.dradaria.classroom.utill;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dradaria.activityViews.SplashScreenActivity;
import com.dradaria.services.UploadDiscussionFileService;
import com.dradaria.services.UploadGalleryFileService;
import com.dradaria.services.UploadStoreFileService;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.io.File;

/**
 * The classroom's notifications (upload and download progress under id 101, results, retries), its storage
 * folder and its user-event log. Types: "4" gallery upload, "5" new discussion, "6" edited discussion, "7" store upload.
 */
public final class CommonUtil {

    public static final int PROGRESS_ID = 101;
    private static final String CHANNEL = "UPLOADNOTIFICATIONS";

    private CommonUtil() {
    }

    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so doing this before every
            // notify is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "My Notifications", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    private static NotificationCompat.Builder builder(Context context, String text) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_splash_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text);
    }

    /**
     * Takes a string resource id. The indeterminate bar and the ongoing flag keep the notification
     * showing, and not swipeable, until it is cancelled.
     */
    private static void showProgress(int text) {
        Context context = MyApplication.getAppContext();
        manager(context).notify(PROGRESS_ID, builder(context, context.getString(text))
                .setProgress(0, 0, true).setOngoing(true).build());
    }

    public static void showUploadProgressNotification() {
        showProgress(R.string.uploading);
    }

    public static void showDownloadProgressNotification() {
        showProgress(R.string.downloading);
    }

    public static void cancelNotification(int id) {
        manager(MyApplication.getAppContext()).cancel(id);
    }

    /** The result of an upload; a tap opens the app at that item (extras "type", "id" and "extra"). */
    public static void showNotification(Context context, String message, String id, String type, String extra) {
        Intent open = new Intent(context, SplashScreenActivity.class).putExtra("type", type).putExtra("id", id)
                .putExtra("extra", extra).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // type.hashCode() is both the request code and the notification id, so results of the same
        // type share one PendingIntent. FLAG_UPDATE_CURRENT puts the newest extras into it.
        PendingIntent tap = PendingIntent.getActivity(context, type.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT);
        manager(context).notify(type.hashCode(), builder(context, message).setContentIntent(tap).setAutoCancel(true).build());
    }

    /** A failed upload; a tap starts that upload again. */
    public static void showFailureNotification(Context context, String message, String type, String extra) {
        // Example: type "4" restarts the gallery upload and "7" the store upload. Any other type
        // restarts the discussion upload, with check true only for "5".
        Intent retry = "4".equals(type) ? new Intent(context, UploadGalleryFileService.class)
                : "7".equals(type) ? new Intent(context, UploadStoreFileService.class)
                : new Intent(context, UploadDiscussionFileService.class).putExtra("check", "5".equals(type));
        // Uses getService because the retry target is a service. It shares showNotification's id
        // scheme, so a failure replaces a result notification of the same type.
        PendingIntent tap = PendingIntent.getService(context, type.hashCode(), retry, PendingIntent.FLAG_UPDATE_CURRENT);
        manager(context).notify(type.hashCode(), builder(context, message).setContentIntent(tap).setAutoCancel(true).build());
    }

    /** The app's own storage folder. */
    public static String getAppDirectoryPath(Context context) {
        File folder = context.getExternalFilesDir(null);
        // Falls back to internal storage when getExternalFilesDir returns null, that is, when
        // external storage is unavailable.
        return (folder != null ? folder : context.getFilesDir()).getAbsolutePath();
    }

    public static void logUserEvent(String event) {
        Log.i("UserEvent", event);
    }
}
