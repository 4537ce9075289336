/*
 * Downloads a url into a directory and file name with Ion, shows progress in a notification and
 * through FileDownloadListener.onProgress, then hands the result to DownloadCompletionCallback.
 * Two ids are passed in: the second carries the progress notification and the first carries the
 * result notification. Each show method replaces the static builder and manager. downloadFile
 * keeps its own reference to the progress builder, while DownloadCompletionCallback reads the
 * package-visible manager. getDownloadPath builds a folder path under external storage.
 */
package com.dradaria.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import com.koushikdutta.ion.Ion;

import java.io.File;
import java.text.DecimalFormat;

public class FileDownloader2 {
    /**
     * Channel for every notification posted here, separate from the one DownloadNotifier2 uses.
     */
    private static String channelId = "FILE_DOWNLOADING";
    private static NotificationCompat.Builder notificationBuilder;
    /**
     * Package-visible so DownloadCompletionCallback can cancel the progress notification; each
     * show method sets it, so it is non-null once downloadFile has started.
     */
    static NotificationManager notificationManager;
    /**
     * Sub-folder under the app-name folder that getDownloadPath uses.
     */
    private static String folderName = "Download";


    /**
     * Callbacks for downloadFile; onFailure may receive a null exception when the file is missing.
     */
    public interface FileDownloadListener {
        void onSuccess(File file, String fileName);

        void onFailure(Exception exception, String fileName);

        /**
         * progress is the number of bytes received so far, not a percentage.
         */
        void onProgress(String fileName, int progress);
    }

    /**
     * @param notificatonId
     * @param notificationId
     * @param url            File URL
     * @param filePath       Directory path
     * @param fileName       File name
     * @param downloadListener
     */
    public static void downloadFile(int notificatonId, int notificationId, String url, String filePath, String fileName, FileDownloadListener downloadListener) {
        // Returns immediately while Ion downloads in the background. The target is filePath and
        // fileName joined as they are, so filePath must end with a separator.
        String progress = "0";
        String max = "100";

        // The progress bar is posted under notificationId, the second id; the first id is passed
        // along and used later for the result notification.
        showDownloadProgress(MyApplication.getAppContext(), notificatonId, notificationId, progress, max, url);
        // Captured right after showDownloadProgress so that progress updates keep using this
        // builder even when later show calls replace the static field.
        final NotificationCompat.Builder progressBuilder = notificationBuilder;
        Toast.makeText(MyApplication.getAppContext(), "Downloading...", Toast.LENGTH_SHORT).show();
        // Spaces in the url are encoded before loading; DownloadCompletionCallback gets
        // notificationId to cancel the bar and notificatonId for the result.
        Ion.with(MyApplication.getAppContext())
                .load(AppUtils.encodeSpaces(url))
                .progress((downloaded, total) -> {
                    // Longs are rounded to ints for setProgress; at 524,288 of 1,048,576 bytes the
                    // bar is half full and the text reads 0.50 MB / 1.00 MB.
                    progressBuilder.setProgress(Math.round(total), Math.round(downloaded), false);
                    progressBuilder.setContentText(formatMegabytes(downloaded) + " / " + formatMegabytes(total));
                    // Called on every progress tick with the rounded byte count, before the
                    // notification is updated.
                    downloadListener.onProgress(fileName, Math.round(downloaded));
                    notificationManager.notify(notificationId, progressBuilder.build());

                })
                .write(new File(filePath + fileName))
                .setCallback(new DownloadCompletionCallback(notificationId, notificatonId, url, downloadListener, fileName));
    }

    /**
     * Divides by 1024 twice and keeps two decimals, so 524,288 bytes gives 0.50 MB.
     */
    public static String formatMegabytes(long bytes) {
        double megabytes = (bytes / 1024.0) / 1024.0;
        String formattedText = new DecimalFormat("0.00").format(megabytes).concat(" MB");

        return formattedText;
    }


    /**
     * Posts the bar under notificationId. progressCount and total must be empty or integer
     * strings, because Integer.valueOf throws otherwise.
     */
    public static void showDownloadProgress(Context context, int notificatonId, int notificationId, String progressCount, String total, String title) {
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationBuilder.setTicker("Downloading...");

        notificationBuilder.setWhen(0L);

        notificationBuilder.setAutoCancel(false);

        // Ongoing and not auto-cancelling, so the bar stays until it is cancelled by id.
        notificationBuilder.setOngoing(true);

        notificationBuilder.setContentTitle("Downloading...");

        notificationBuilder.setWhen(System.currentTimeMillis());

        notificationBuilder.setSound(null);

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        // With the strings 100 and 0 from downloadFile this shows an empty bar out of 100 and the
        // text 0 / 100; an empty total gives a max of 100 and no text.
        notificationBuilder.setProgress(
                total.isEmpty() ? 100 : Integer.valueOf(total)
                , progressCount.isEmpty() ? 0 : Integer.valueOf(progressCount)
                , false);
        notificationBuilder.setContentText(
                total.isEmpty() ? "" : progressCount + " / " + total
        );
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_LOW;

        // Creating a channel that already exists keeps the user's settings, so these values apply
        // only when the channel is first made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);

            // Configure the notification channel.
            mChannel.setDescription("Divine International School Notification");

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            mChannel.enableVibration(false);

            mChannel.setSound(null, null);

            notificationManager.createNotificationChannel(mChannel);
        }

        // The sub-text is derived from the url passed in as title.
        notificationBuilder.setSubText(AppUtils.getFileNameFromUrl(title));

        //Send the notification. This will immediately display the notification icon in the notification bar.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Posts a plain text notification with no tap action; DownloadCompletionCallback uses it for
     * the failure message under the result id.
     */
    public static void showNotification(Context context, int notificatonId, String title, String body) {
        // Create the notification
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationBuilder.setTicker("Downloading...");

        notificationBuilder.setWhen(0L);

        notificationBuilder.setAutoCancel(false);

        notificationBuilder.setContentTitle(title);

        notificationBuilder.setWhen(System.currentTimeMillis());

        notificationBuilder.setSound(null);

        notificationBuilder.setContentText(body);

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_LOW;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);

            // Configure the notification channel.
            mChannel.setDescription("Divine International School Notification");

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            mChannel.enableVibration(false);

            mChannel.setSound(null, null);

            notificationManager.createNotificationChannel(mChannel);
        }
        //Send the notification. This will immediately display the notification icon in the notification bar.

        notificationManager.notify(notificatonId, notificationBuilder.build());
    }


    /**
     * Posts a notification that opens the downloaded file in a viewer chosen by its MIME type.
     */
    public static void showOpenFileNotification(Context context, File filePath, int notificatonId, String title, String body) {

        // Create the notification
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        // Takes the text after the last dot as the extension, so report.pdf gives pdf and
        // application/pdf. With no dot the whole name is looked up, and an unknown extension makes
        // type null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filePath.getName().substring(filePath.getName().lastIndexOf(".") + 1));

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationBuilder.setTicker("Downloading...");

        notificationBuilder.setWhen(0L);

        // Tapping both opens the file and dismisses the notification.
        notificationBuilder.setAutoCancel(true);

        notificationBuilder.setContentTitle(title);

        notificationBuilder.setWhen(System.currentTimeMillis());

        notificationBuilder.setSound(null);

        notificationBuilder.setContentText(body);

        // The viewer gets a content URI of the app's FileProvider with read access, not a bare file URI.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW, fileUri);
        intent.setDataAndType(fileUri, type);
        // NEW_TASK is required to start an activity from a notification; CLEAR_TOP and SINGLE_TOP
        // reuse the target activity if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Uses request code 0 and flags 0; intents that differ in data or type give separate
        // PendingIntents, so each file keeps its own target.
        PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getAppContext(), 0, intent, 0);
        notificationBuilder.setContentIntent(contentIntent);

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        //Create a channel for (API 26+) notification.
        //Note: We have created a common channel for all the notifications.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_LOW;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);

            // Configure the notification channel.
            mChannel.setDescription("Divine International School Notification");

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            mChannel.enableVibration(false);

            mChannel.setSound(null, null);

            notificationManager.createNotificationChannel(mChannel);
        }

        //Send the notification. This will immediately display the notification icon in the notification bar.
        notificationManager.notify(notificatonId, notificationBuilder.build());
    }

    /**
     * Makes sure the app-name/Download folder exists under external storage, then returns a path
     * inside it whose last segment is the current time in milliseconds. Nothing is created at that
     * last segment.
     */
    public static String getDownloadPath(Context context) {
        String filePath;
        filePath = context.getResources().getString(R.string.app_name)
                + "/" + folderName + "/";
        File file = new File(Environment.getExternalStorageDirectory(), filePath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.mkdirs();
        }
        // Rebuilds the absolute path from the storage root and appends the timestamp as the final
        // segment.
        filePath = Environment.getExternalStorageDirectory() + "/" + filePath + "/" + System.currentTimeMillis();

        return filePath;
    }

}
