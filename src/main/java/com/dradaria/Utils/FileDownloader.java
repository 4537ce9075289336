/*
 * Downloads a URL to a file with Ion while showing an ongoing progress notification under the
 * caller's key, then reports the outcome through DownloadCallback. downloadFile first posts the
 * initial notification, which also sets the shared builder and manager fields. It then captures
 * that builder so Ion's progress callback keeps updating its own entry. On completion the progress
 * entry is removed. Success hands the file to onSuccess, while failure posts a "Download failed"
 * notification, deletes any partial file after 500 ms and calls onFailure after 1000 ms.
 */
package com.dradaria.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.text.DecimalFormat;

public class FileDownloader {

    /**
     * Each show method creates this channel on Android O and later, with low importance and no
     * sound or vibration, before it notifies.
     */
    private static String CHANNEL_ID = "NOTIABC";
    /**
     * Shared static state: a second download replaces the builder, so each download keeps the
     * builder of its own progress notification.
     */
    private static NotificationCompat.Builder notificationBuilder;
    /**
     * Set by each show method and read by the progress and completion callbacks, so
     * showDownloadNotification has to run before those callbacks fire.
     */
    private static NotificationManager notificationManager;

    public static void downloadFile(int key, String url, String filePath, DownloadCallback downloadCallback)
    {
        // The bar starts at 0 of 100. The URL is passed as the file name, and its extracted name
        // becomes the subtext.
        showDownloadNotification(MyApplication.getAppContext(),key,"0","100",url);
        final NotificationCompat.Builder progressBuilder = notificationBuilder;
        Toast.makeText(MyApplication.getInstance(),"Downloading...",Toast.LENGTH_SHORT).show();

        // Spaces in the URL are encoded before loading, and the request times out after 100000 ms.
        Ion.with(MyApplication.getInstance()).load(AppUtils.encodeSpaces(url)).setTimeout(100000)
                .progress((downloaded, total) -> {
                    // The bar's max and progress are the rounded byte counts. For example, 3145728
                    // of 10485760 bytes fills about 30% of the bar and reads "3.00 MB / 10.00 MB".
                    progressBuilder.setProgress(Math.round(total),  Math.round(downloaded), false);
                    progressBuilder.setContentText( formatMegabytes(downloaded) + " / " + formatMegabytes(total));
                    // Notifying with the same key updates the existing progress entry in place
                    // instead of adding another.
                    notificationManager.notify(key, progressBuilder.build());                }).write(new File(filePath))
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        try {
                            // The ongoing entry is removed before either outcome so that it does
                            // not remain after the download ends.
                            notificationManager.cancel(key);
                            // Success needs no exception and an existing file. Anything else takes
                            // the failure path, including a missing file with no exception.
                            if(e == null && file != null && file.exists())
                            {

                                downloadCallback.onSuccess(file);
                            }
                            else
                            {
                                 showResultNotification(MyApplication.getAppContext(),key,AppUtils.getFileNameFromUrl(url),"Download failed");
                                // Both delays run on the same Handler thread, 500 ms before 1000
                                // ms, so the partial file is already deleted when onFailure runs.
                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        if(file != null && file.exists())
                                        {
                                            file.delete();
                                        }
                                    }
                                }, 500);
                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        downloadCallback.onFailure(e);
                                    }
                                }, 1000);

                            }
                        }
                        catch (Exception ex){ex.printStackTrace();}

                    }
                });

    }

    /**
     * onSuccess gets the written file. onFailure gets the exception, which is null when Ion
     * reported none but the file was missing.
     */
    public interface DownloadCallback
    {
        void onSuccess(File file);
        void onFailure(Exception exception);
    }

    /**
     * Divides by 1024 twice and keeps two decimals, so 1572864 bytes gives "1.50 MB".
     */
    public static String formatMegabytes(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        double megaBytes = bytes / 1024D / 1024D;
        return df.format(megaBytes).concat(" MB");
    }

    public static void showDownloadNotification(Context context, int key, String current, String total, String fileName)
    {
        // Each call replaces the shared builder, which is why downloadFile copies the reference
        // right after calling this.
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Downloading...");
        notificationBuilder.setWhen(0L);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentTitle("Downloading...");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSound(null);
            notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
            // Empty strings fall back to a max of 100 and progress of 0. Non-numeric text makes
            // Integer.valueOf throw NumberFormatException.
            notificationBuilder.setProgress( total.isEmpty() ? 100 : Integer.valueOf(total), current.isEmpty() ? 0 :  Integer.valueOf(current), false);
            notificationBuilder.setContentText( total.isEmpty() ? "" : current + " / " + total);



        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "My Notifications", importance);
            notificationChannel.setDescription("Divine International School Notification");
            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        notificationBuilder.setSubText(AppUtils.getFileNameFromUrl(fileName));
        notificationManager.notify(key, notificationBuilder.build());
    }

    public static void showResultNotification(Context context, int key, String title, String message)
    {
        // Builds a non-ongoing notification under the same key, taking the slot of the cancelled
        // progress entry. It has no tap action.
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Downloading...");
        notificationBuilder.setWhen(0L);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSound(null);
        notificationBuilder.setContentText(message);



        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "My Notifications", importance);
            notificationChannel.setDescription("Divine International School Notification");
            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        notificationManager.notify(key, notificationBuilder.build());
    }

}
