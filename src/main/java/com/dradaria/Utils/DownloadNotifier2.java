/*
 * Downloads a url to a given path with Ion while showing a notification under one caller-given id.
 * The notification starts as an ongoing progress bar and ends as either a tap-to-open result or a
 * failure message, and the outcome is reported through DownloadCallback. The static builder and
 * manager are shared: every show method builds a new builder and refetches the manager, and the
 * progress callback in downloadFile updates through whichever builder is current. Each show method
 * also creates the low-importance, silent channel before posting, because from Android 8 a
 * notification on a channel that does not exist is not shown.
 */
package com.dradaria.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class DownloadNotifier2 {
    /**
     * This channel id differs from FileDownloader2's, so the system lists these notifications as a
     * separate channel.
     */
    private static String channelId = "NOTIABC";
    /**
     * Replaced on every show call; the progress callback in downloadFile posts through this field
     * rather than through a captured builder.
     */
    private static NotificationCompat.Builder notificationBuilder;
    /**
     * Refetched on every show call; the completion callback reads it, which works because
     * showDownloadProgress runs before the download starts.
     */
    private static NotificationManager notificationManager;


    /**
     * Returns at once, and Ion calls the progress and completion callbacks later. The same
     * notificatonId is used for the progress, result and failure notifications, so each one
     * replaces the one before.
     */
    public static void downloadFile(final int notificatonId, String url , String downloadPath, final DownloadNotifier2.DownloadCallback downloadCallback) {
        String progress = "0";
        String max = "100";

        // Posts the ongoing bar first with max 100 and progress 0, which also sets the static
        // builder and manager that the callbacks below use; the url is passed as the title so its
        // file name becomes the sub-text.
        showDownloadProgress(MyApplication.getAppContext(), notificatonId, progress, max, url);
        Toast.makeText(MyApplication.getAppContext(), "Downloading...", Toast.LENGTH_SHORT).show();
        // Spaces in the url are encoded before loading, and the body is written to downloadPath as
        // given, with no directory created here.
        Ion.with(MyApplication.getAppContext())
                .load(AppUtils.encodeSpaces(url))
                .progress((downloaded, total) -> {
                    // Ion reports byte counts as longs, and rounding turns them into the ints that
                    // setProgress takes. For example, a 2,097,152-byte file at halfway shows
                    // 1048576 of 2097152, with the text 1.00 MB / 2.00 MB.
                    notificationBuilder.setProgress(Math.round(total), Math.round(downloaded), false);
                    notificationBuilder.setContentText(formatMegabytes(downloaded) + " / " + formatMegabytes(total));

                    notificationManager.notify(notificatonId, notificationBuilder.build());

                })

                .write(new File(downloadPath))
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception exception, final File file) {
                        try {
                            // Success needs both no exception and an existing file. A write that
                            // ends without error but leaves no file takes the failure branch, and
                            // the callback then gets a null exception.
                            if (exception == null && file != null && file.exists()) {
                                // Cancelling first clears the ongoing progress notification before
                                // the result is posted under the same id.
                                notificationManager.cancel(notificatonId);
                                DownloadNotifier2.showDownloadComplete(MyApplication.getAppContext(), file, notificatonId, AppUtils.getFileNameFromUrl(url), "Download completed");

                                // Called after the notification is posted; anything it throws is
                                // caught and printed below, not passed back.
                                downloadCallback.onSuccess(file);
                            } else {
                                notificationManager.cancel(notificatonId);
                                DownloadNotifier2.showNotification(MyApplication.getAppContext(), notificatonId, AppUtils.getFileNameFromUrl(url), "Download failed");
                                android.os.Handler handler = new Handler();
                                Runnable mCallback = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (file != null && file.exists()) {
                                            file.delete();
                                        }
                                    }
                                };
                                // The partial file is removed at 500 ms, before onFailure runs at
                                // 1000 ms, so the callback never sees it; both handlers post to
                                // the current thread's Looper.
                                handler.postDelayed(mCallback, 500);
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadCallback.onFailure(exception);
                                    }
                                }, 1000);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })

        ;
    }

    /**
     * Receives the outcome of downloadFile; onFailure may get a null exception when the file is
     * simply missing.
     */
    public interface DownloadCallback {
        void onFailure(Exception exception);

        void onSuccess(File file);
    }

    /**
     * Divides by 1024 twice and keeps two decimals; for example, 1,572,864 bytes is 1.5 and
     * becomes 1.50 MB.
     */
    public static String formatMegabytes(long bytes) {
        double megabytes = (bytes / 1024.0) / 1024.0;
        String formattedText = new DecimalFormat("0.00").format(megabytes).concat(" MB");

        return formattedText;
    }


    /**
     * progressCount and total must be empty or integer strings, because Integer.valueOf throws on
     * anything else. An empty total means a max of 100 and no content text.
     */
    public static void showDownloadProgress(Context context, int notificatonId, String progressCount, String total, String title) {
        // Create the notification
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationBuilder.setTicker("Downloading...");

        // The later setWhen call overwrites this value, so the shown time is when this method
        // runs.
        notificationBuilder.setWhen(0L);

        notificationBuilder.setAutoCancel(false);

        // Ongoing and not auto-cancelling, so the user cannot dismiss the bar during the download;
        // it stays until it is cancelled by id.
        notificationBuilder.setOngoing(true);

        notificationBuilder.setContentTitle("Downloading...");

        notificationBuilder.setWhen(System.currentTimeMillis());

        notificationBuilder.setSound(null);
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        // With the defaults from downloadFile, the strings 100 and 0 give an empty bar out of 100
        // and the text 0 / 100.
        notificationBuilder.setProgress(
                total.isEmpty() ? 100 : Integer.valueOf(total)
                , progressCount.isEmpty() ? 0 : Integer.valueOf(progressCount)
                , false);
        notificationBuilder.setContentText(
                total.isEmpty() ? "" : progressCount + " / " + total
        )

        ;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_LOW;

        // Channels exist only from Android 8 onward. Creating a channel whose id already exists
        // keeps the user's settings for it, so these values take effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);

            // Configure the notification channel.
            mChannel.setDescription("Divine International School Notification");

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            // Vibration and sound are both off, so repeated progress updates stay silent.
            mChannel.enableVibration(false);

            mChannel.setSound(null, null);

            notificationManager.createNotificationChannel(mChannel);
        }

        // The sub-text is derived from the url passed in as title.
        notificationBuilder.setSubText(AppUtils.getFileNameFromUrl(title));

        //Send the notification. This will immediately display the notification icon in the notification bar.
        notificationManager.notify(notificatonId, notificationBuilder.build());
    }

    /**
     * Picks a MIME type from the file extension, builds a view intent for the file, and posts an
     * auto-cancelling notification that opens it when tapped.
     */
    public static void showDownloadComplete(Context context, File filePath, int notificatonId, String title, String body) {
        // Create the notification
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        String fileUrl = filePath.getPath();
        String extensionLowerCase = AppUtils.getFileExtensionLower(fileUrl);
        boolean isImageFile = false, isVideoFile = false;
        // Get the file extension type.
        String extensionType = null;

        // Image and video extensions are matched ignoring case; the document types further down
        // are matched exactly.
        if (extensionLowerCase.equalsIgnoreCase("jpeg")
                || extensionLowerCase.equalsIgnoreCase("jpg")
                || extensionLowerCase.equalsIgnoreCase("png")
        ) {
            extensionType = "image/*";
            isImageFile = true;
        }

        if ((extensionLowerCase.equalsIgnoreCase("mov"))
                || (extensionLowerCase.equalsIgnoreCase("mp4"))
        ) {
            extensionType = "video/*";
            isImageFile = false;
            isVideoFile = true;
        }

        if (!isImageFile && !isVideoFile)
            if (extensionLowerCase.length() > 0) {
                if (extensionLowerCase.equals("doc")) {
                    extensionType = "application/msword";
                } else if (extensionLowerCase.equals("docx")) {
                    extensionType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                } else if (extensionLowerCase.equals("ppt") || extensionLowerCase.equals("pptx")) {
                    extensionType = "application/vnd.ms-powerpoint";
                } else if (extensionLowerCase.equals("pdf")) {
                    extensionType = "application/pdf";
                } else if (extensionLowerCase.equals("xlsx") || extensionLowerCase.equals("xls")) {
                    extensionType = "application/vnd.ms-excel";
                } else if (extensionLowerCase.equals("rtf")) {
                    extensionType = "application/rtf";
                } else {
                    extensionType = "application/*"; // Otherwise, let the user decide
                }
            } else {
                extensionType = "application/*"; // Otherwise, let the user decide
            }

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Downloading...");
        notificationBuilder.setWhen(0L);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSound(null);
        notificationBuilder.setContentText(body);

        Intent notificationIntent = new Intent();

        notificationIntent.setAction(android.content.Intent.ACTION_VIEW);
        Uri fileUri;

        // From Android 6 on this uses a FileProvider content URI whose authority is the package
        // name plus .provider; getUriForFile throws if no provider with that authority covers the
        // file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider",
                    filePath);
        } else {
            fileUri = Uri.fromFile(filePath);
        }


        notificationIntent.setDataAndType(fileUri, extensionType);
        // Needed because the activity is started from a notification, outside any activity task.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The intent carries no grant flags, so read and write access to the URI is granted here
        // to each app that has an activity able to handle it.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(notificationIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String resPackageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(resPackageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // Uses request code 0 and flags 0; PendingIntents whose intents differ in data or type
        // stay separate, so each file keeps its own target.
        PendingIntent contentIntent = PendingIntent.getActivity(MyApplication.getAppContext(), 0, notificationIntent, 0);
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
     * Posts a plain text notification with no tap action; downloadFile uses it for the failure
     * message under the download's id.
     */
    public static void showNotification(Context context, int notificatonId, String title, String body) {
        // Create the notification
        notificationBuilder = new NotificationCompat.Builder(context, channelId);

        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationBuilder.setTicker("Downloading...");

        notificationBuilder.setWhen(0L);

        // Not ongoing, so the user can swipe it away, and with no content intent a tap does
        // nothing.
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


}
