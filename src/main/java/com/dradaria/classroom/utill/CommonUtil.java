package com.dradaria.classroom.utill;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.io.File;

/**
 * The classroom's notifications (upload and download progress under id 101, results, retries), its storage
 * folder and its user-event log. Types: "4" gallery upload, "5" new discussion, "6" edited discussion.
 */
public final class CommonUtil {

    public static final int PROGRESS_ID = 101;
    private static final String CHANNEL = "UPLOADNOTIFICATIONS";

    private CommonUtil() {
    }

    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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

    /** The app's own storage folder. */
    public static String getAppDirectoryPath(Context context) {
        File folder = context.getExternalFilesDir(null);
        return (folder != null ? folder : context.getFilesDir()).getAbsolutePath();
    }

    public static void logUserEvent(String event) {
        Log.i("UserEvent", event);
    }
}
