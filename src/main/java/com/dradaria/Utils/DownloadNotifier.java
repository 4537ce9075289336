/*
 * Downloads a URL to a file with Ion and shows the download in a system notification under one id
 * chosen by the caller. downloadFile posts an ongoing progress notification and updates it from
 * Ion's progress callback. When the download completes it cancels that notification, posts either
 * a notice that opens the file when tapped or a plain failure notice, and then reports to the
 * DownloadCallback. Each show method rebuilds the shared static builder and manager and registers
 * the same channel again, so those fields hold whatever the latest show call set.
 */
package com.dradaria.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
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

public class DownloadNotifier  {
    /**
     * Reassigned by each show method. The progress and completion callbacks read this field, so
     * they use whichever manager was fetched last.
     */
    private static NotificationManager notificationManager;
    private static String channelId = "NOTIABC";
    /**
     * Each show method replaces this builder, so code that keeps updating one notification must
     * hold its own reference, as downloadFile does.
     */
    private static NotificationCompat.Builder notificationBuilder;

    /**
     * notificationId ties together the progress, ready and failed notifications of one download,
     * and filePath is where the response is written. The callback gets onSuccess only if that file
     * exists afterwards; otherwise it gets onFailure.
     */
    public static  void downloadFile(final int notificationId, final String url, String filePath, final DownloadCallback callback){
        String log = "downloadFile:filePath = "+filePath;
        log = "downloadFile:url = "+url;

        // The progress notification must be shown first because it sets notificationManager and
        // notificationBuilder; onProgress keeps this download's own builder.
        showDownloadProgress(MyApplication.getAppContext(),notificationId,"0","100",url);
        final NotificationCompat.Builder progressBuilder = notificationBuilder;
        Toast.makeText(MyApplication.getAppContext(),"Downloading...",Toast.LENGTH_SHORT).show();
        // Only the request URL has its spaces encoded. The raw url is still used for the file
        // names shown in the notifications.
        Ion.with(MyApplication.getAppContext()).load(AppUtils.encodeSpaces(url))
                .progress((downloaded, total) -> {
                    // Ion reports byte counts as long. Math.round picks its float overload here
                    // and returns the int that setProgress needs, clamping counts above
                    // Integer.MAX_VALUE to that value.
                    progressBuilder.setProgress(Math.round(total), Math.round(downloaded), false);
                    // For example, 1572864 of 3145728 bytes reads "1.50 MB / 3.00 MB".
                    progressBuilder.setContentText(formatMegabytes(downloaded) + " / " + formatMegabytes(total));
                    notificationManager.notify(notificationId, progressBuilder.build());
                }).write(new File(filePath)).setCallback(new FutureCallback<File>() {

            @Override
            public void onCompleted(final Exception exception, final File file) {
                try {
                    // The progress notification is removed first, and the result notice posted
                    // next reuses the same id.
                    notificationManager.cancel(notificationId);
                    // The download counts as successful only when there is no exception, the file
                    // is non-null and the file is present on disk. Any other combination takes the
                    // failure path.
                    if (exception == null && file != null && file.exists()) {
                        showFileReady(MyApplication.getAppContext(),file,notificationId,AppUtils.getFileNameFromUrl(url),"Download completed");
                        callback.onSuccess(file);
                    } else {
                        // The failure notice is not auto-cancelled, so it stays until the user
                        // dismisses it or another notification replaces this id.
                        showNotification(MyApplication.getAppContext(),notificationId,AppUtils.getFileNameFromUrl(url),"Download failed");

                        //wait for 500 millisecond, then remove the partial file
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                            }
                        }, 500);

                        //To call failure callback in main thread after 1000 millisecond
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // exception can be null here when Ion reported no error but the
                                // file was missing, so onFailure implementations must accept a
                                // null argument.
                                callback.onFailure(exception);
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    // Anything thrown above, including by showFileReady before onSuccess is
                    // reached, is only printed, and in that case neither callback method runs.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Divides the byte count by 1024 twice and keeps two decimals, so 0 bytes becomes "0.00 MB".
     */
    public static String formatMegabytes(long value) {
        double megabytes = (double) value / 1024 / 1024;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(megabytes).concat(" MB");
    }


    /**
     * Starts a new ongoing progress notification and stores it, along with a freshly fetched
     * manager, in the shared fields before posting it. The progress strings are parsed as
     * integers, so a non-numeric value throws NumberFormatException. body is the URL and appears
     * only as its file name in the sub text.
     */
    public static void showDownloadProgress(Context context, int notificationId, String current_progress, String total_progress, String body) {
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        // Sound
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Downloading...");
        notificationBuilder.setWhen(0L);

        notificationBuilder.setAutoCancel(false);
        // Because the notification is ongoing and not auto-cancelled, the user cannot swipe it
        // away; downloadFile removes it with cancel when the download ends.
        notificationBuilder.setOngoing(true);


        notificationBuilder.setContentTitle("Downloading...");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSound(null);
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        // Progress Bar
        int totalProgress = Integer.valueOf(total_progress.isEmpty() ? "100" : total_progress);
        int currentProgress = Integer.valueOf(current_progress.isEmpty() ? "0" : current_progress);
        notificationBuilder.setProgress(totalProgress, currentProgress, false);
        notificationBuilder.setContentText(total_progress.isEmpty() ? "" : (current_progress + " / " + total_progress));

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // For Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
            mChannel.setDescription("Divine International School Notification");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

        }
        notificationBuilder.setSubText(AppUtils.getFileNameFromUrl(body));
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Posts an auto-cancelling notice that, when tapped, opens file in an app that handles its
     * MIME type. The type follows the file extension, and from API 23 the file is shared through a
     * content URI. Each matching app is granted access before the notice is built.
     */
    public static void showFileReady(Context context, File file, int notificationId,String title, String body) {
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");

        // Open File
        String selectedFilePath = file.getPath();
        String extension_str = AppUtils.getFileExtensionLower(selectedFilePath);
        // The spreadsheet type is the starting value, and the xls and xlsx branch below leaves it
        // unchanged.
        String extension = "application/vnd.ms-excel";
        if (extension_str.equalsIgnoreCase("jpeg") || extension_str.equalsIgnoreCase("jpg") || extension_str.equalsIgnoreCase("png")) {
            extension = "image/*";
        } else if (extension_str.equalsIgnoreCase("mov") || extension_str.equalsIgnoreCase("mp4")) {
            extension = "video/*";
        } else if (extension_str.length() > 0) {
            if (extension_str.equals("doc")) {
                extension = "application/msword";
            } else if (extension_str.equals("docx")) {
                extension = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            } else if (extension_str.equals("ppt") || extension_str.equals("pptx")) {
                extension = "application/vnd.ms-powerpoint";
            } else if (extension_str.equals("pdf")) {
                extension = "application/pdf";
            } else if (extension_str.equals("xlsx") || extension_str.equals("xls")) {
                // keeps the spreadsheet type set above
            } else if (extension_str.equals("rtf")) {
                extension = "application/rtf";
            } else {
                extension = "application/*";
            }
        } else {
            extension = "application/*";
        }

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);


        // From API 23 a FileProvider content URI with authority packageName + ".provider" is used,
        // so a provider with that authority must cover the file's directory. Older versions pass a
        // plain file URI.
        Uri attachmentUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider", file) : Uri
                .fromFile(file);


        intent.setDataAndType(attachmentUri, extension);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // To open the file without error, it requires permission for other application,
        //  app is going to access. for this we are required to give the permission using below code.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Every app that can handle the intent gets the grant, because a content URI alone gives
        // other apps no access to this app's file.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, attachmentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        PendingIntent pIntent = PendingIntent.getActivity(MyApplication.getAppContext(), 0, intent, 0);

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Downloading...");
        notificationBuilder.setWhen(0L);
        // Unlike the progress and failure notifications, this one is removed when tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSound(null);
        notificationBuilder.setContentText(body);
        notificationBuilder.setContentIntent(pIntent);
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // For Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
            mChannel.setDescription("Divine International School Notification");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Posts a plain text notification with no progress bar or tap action; downloadFile uses it for
     * the failure notice. It is neither ongoing nor auto-cancelled, so it stays until it is swiped
     * away or replaced under the same id.
     */
    public static void showNotification(Context context, int notificationId, String title, String body) {
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        // Sound
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");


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
        // For Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
            mChannel.setDescription("Divine International School Notification");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Interface for the download callbacks
     */
    public  interface DownloadCallback{
        /**
         * Receives the downloaded file, and is called only after the file was confirmed to exist.
         */
        void onSuccess(File file);
        /**
         * Called about one second after a failed download, once deletion of the partial file has
         * been scheduled; exp may be null.
         */
        void onFailure(Exception exp);
    }
}
