/*
 * Downloads a file with Ion under a progress notification, then replaces it with a tappable
 * "Download completed" notification that opens the file, or a "Download failed" one. downloadFile
 * posts the initial notification, which sets the shared builder and manager fields, and captures
 * that builder for the progress callback. On completion it cancels the progress entry before
 * showing the result under the same key. A type of 1 opens the file in PDFActivity; any other type
 * hands a FileProvider URI to an external viewer for the file's MIME type. Callers hear the
 * outcome through DownloadCallback, with the failure call delayed until after partial-file
 * cleanup.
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
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dradaria.pdfViewer.PDFActivity;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.text.DecimalFormat;

public class PdfFileDownloader {

    /**
     * This channel id is the same as the other downloader's, so both post to one low-importance,
     * silent channel.
     */
    private static String CHANNEL_ID = "NOTIABC";
    /**
     * Static and replaced by every show method. downloadFile keeps its own reference so that later
     * downloads do not redirect its progress updates.
     */
    private static NotificationCompat.Builder notificationBuilder;
    private static NotificationManager notificationManager;

    public static void downloadFile(int key, String url, String filePath, int type, DownloadCallback downloadCallback)
    {
        // Must run first, because it sets notificationManager, which the progress and completion
        // callbacks use.
        showDownloadNotification(MyApplication.getAppContext(),key,"0","100",url);
        final NotificationCompat.Builder progressBuilder = notificationBuilder;
        Toast.makeText(MyApplication.getInstance(),"Downloading...",Toast.LENGTH_SHORT).show();

        // No timeout is set here, so Ion's default applies.
        Ion.with(MyApplication.getInstance()).load(AppUtils.encodeSpaces(url))
                .progress((downloaded, total) -> {
                    // For example, 524288 of 2097152 bytes fills a quarter of the bar and reads
                    // "0.50 MB / 2.00 MB".
                    progressBuilder.setProgress(Math.round(total),  Math.round(downloaded), false);
                    progressBuilder.setContentText( formatMegabytes(downloaded) + " / " + formatMegabytes(total));
                    notificationManager.notify(key, progressBuilder.build());
                }).write(new File(filePath))
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        try {
                            // Cancelling first clears the ongoing entry. The completed or failed
                            // notification then reuses the same key.
                            notificationManager.cancel(key);
                            if(e == null && file != null && file.exists())
                            {
                                // The completion notification is posted before onSuccess, so it
                                // appears even if the caller's handler throws; the catch below
                                // only logs that exception.
                                showCompletedNotification(MyApplication.getAppContext(), file, key,
                                        AppUtils.getFileNameFromUrl(url), type, "Download completed");
                                downloadCallback.onSuccess(file);
                            }
                            else
                            {
                                showFailedNotification(MyApplication.getAppContext(),key,AppUtils.getFileNameFromUrl(url),"Download failed");
                                // The file is deleted at 500 ms and onFailure runs at 1000 ms on
                                // the same Handler thread, so the partial file is gone before the
                                // caller is told.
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
     * onFailure may receive null when Ion reported no exception but the file is missing.
     */
    public interface DownloadCallback
    {
        void onSuccess(File file);
        void onFailure(Exception exception);
    }

    /**
     * 5242880 bytes is 5 × 1024 × 1024, which formats as "5.00 MB".
     */
    public static String formatMegabytes(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        double megaBytes = bytes / 1024D / 1024D;
        return df.format(megaBytes).concat(" MB");
    }

    public static void showDownloadNotification(Context context, int key, String current, String total, String fileName)
    {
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
            // Empty strings fall back to 0 of 100. Other values must parse as integers.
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
        // The subtext shows the name extracted from the URL passed in as fileName.
        notificationBuilder.setSubText(AppUtils.getFileNameFromUrl(fileName));
        notificationManager.notify(key, notificationBuilder.build());
    }

    public static void showCompletedNotification(Context context, File file, int key, String title,
                                                 int fileType,  String message)
    {
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        String type = "";
        // The extension is the text after the first dot of the file name, so "notes.pdf" gives
        // "pdf" and the type "application/pdf".
        String extension = file.getName().substring(file.getName().indexOf(".") + 1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extension);

        PendingIntent pendingIntent = null;

        // Type 1 stays inside the app and passes the file path in an extra. Other types go to
        // whichever app handles the MIME type.
        if(fileType == 1)
        {
            Intent targetIntent = new Intent(context, PDFActivity.class);
            targetIntent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.getPath());
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification's own id as request code, and the current extras, so each PDF's
            // notification opens that PDF.
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext(), key, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
            notificationBuilder.setTicker("Downloading...");
            notificationBuilder.setWhen(0L);
            // Without auto-cancel, the entry stays after a tap until the user dismisses it. It is
            // not ongoing, so it can be swiped away.
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setSound(null);
            notificationBuilder.setContentText(message);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

            // The manager is fetched again here, so this method also works if
            // showDownloadNotification never ran.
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
            // Same key as the cancelled progress entry, so the result takes that download's slot.
            notificationManager.notify(key, notificationBuilder.build());

        }
        else {

            // The viewer gets a content URI of the app's FileProvider with read access.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            // The content URI is set as data together with the MIME type, so the system resolves
            // an app that opens that type.
            Intent intent = new Intent(Intent.ACTION_VIEW, fileUri);
            intent.setDataAndType(fileUri, type);
            // Without this read grant, the receiving app cannot open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // PendingIntents are matched by action, data, type, component and categories, not
            // extras. Each file's distinct URI therefore yields its own PendingIntent even with
            // request code 0.
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext(), 0, intent, 0);

            notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
            notificationBuilder.setTicker("Downloading...");
            notificationBuilder.setWhen(0L);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setSound(null);
            notificationBuilder.setContentText(message);
            notificationBuilder.setContentIntent(pendingIntent);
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

    public static void showFailedNotification(Context context, int key, String title, String message)
    {
        // A plain notification with no tap action, posted under the download's key in place of the
        // cancelled progress entry.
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
