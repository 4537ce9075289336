/*
 * Builds and posts notifications that open a given Intent when tapped, optionally with a
 * downloaded picture. showNotification forwards to showNotificationWithImage with no image URL.
 * That method builds the PendingIntent and builder and picks the plain big-text layout. When the
 * URL passes a web-URL check, it instead downloads the bitmap and uses the big-picture layout on
 * Android N and later. Both layouts set the same icons and sound, create the high-importance
 * channel on Android O and later, and post the result.
 */
package com.dradaria.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.myclasscampus.dradaria.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {

    private Context context;

    /**
     * Channel id for every notification posted here. It is distinct from the downloaders' channel,
     * so these alerts keep high importance and vibration.
     */
    private String channelId  = "my_class_campus";

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String message, String image, Intent intent) {

        showNotificationWithImage(title, message, image, intent, null);
    }

    public void showNotificationWithImage(String title, String message, String image, Intent intent, String imageUrl) {

        // A null or empty message posts nothing.
        if(TextUtils.isEmpty(message)) {
            return;
        }

        // Clearing the top and reusing a running instance means a tap brings an existing target
        // activity forward instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent and
        // replaces it with one carrying this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // Sound for the notification, taken from the raw resource named notification in this
        // package.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        if(TextUtils.isEmpty(imageUrl)) {

            showSimpleNotification(mBuilder, R.mipmap.ic_launcher, title, message, image, pendingIntent, uri);

        } else {

            // The length check and the Patterns.WEB_URL match guard the network fetch.
            if(imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {

                // downloadBitmap blocks on the network, so this call waits until the image arrives
                // or fails.
                Bitmap bitmap = downloadBitmap(imageUrl);

                // A null bitmap falls back to the text layout.
                if(bitmap != null) {

                    // Notification with Image
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        showBigPictureNotification(bitmap, mBuilder, R.mipmap.ic_launcher, title, message, image, pendingIntent, uri);
                    } else {
                        showSimpleNotification(mBuilder, R.mipmap.ic_launcher, title, message, image, pendingIntent, uri);
                    }

                } else {

                    showSimpleNotification(mBuilder, R.mipmap.ic_launcher, title, message, image, pendingIntent, uri);
                }
            }
        }
    }

    private void showSimpleNotification(NotificationCompat.Builder mBuilder, int resIcon, String resTitle, String resValue, String resImage, PendingIntent resIntent, Uri resSound) {

        // BigTextStyle lets the whole message show when the notification is expanded, not just one
        // line.
        NotificationCompat.BigTextStyle mStyle = new NotificationCompat.BigTextStyle();
        mStyle.bigText(resValue);

        mBuilder.setSmallIcon(resIcon);
        mBuilder.setTicker(resTitle);
        mBuilder.setWhen(0L);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(resTitle);
        mBuilder.setContentIntent(resIntent);
        mBuilder.setSound(resSound);
        mBuilder.setStyle(mStyle);
        mBuilder.setWhen(System.currentTimeMillis());
        // This second small-icon call overrides resIcon, so the status bar shows the splash logo
        // while the large icon still comes from resIcon.
        mBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon));
        mBuilder.setContentText(resValue);
        Notification notification = mBuilder.build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists does not change its importance, so the first
        // creation's settings remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
            mChannel.setDescription("Divine International School Notification");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            manager.createNotificationChannel(mChannel);
        }

        // The current time, truncated to int, serves as the id, so each text notification gets its
        // own entry instead of replacing the last.
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    private void showBigPictureNotification(Bitmap bigBitmap, NotificationCompat.Builder mBuilder, int resIcon, String resTitle, String resValue, String resImage, PendingIntent resIntent, Uri resSound) {

        NotificationCompat.BigPictureStyle mStyle = new NotificationCompat.BigPictureStyle();
        mStyle.setBigContentTitle(resTitle);
        // The summary converts the message's HTML markup to plain text.
        mStyle.setSummaryText(Html.fromHtml(resValue).toString());
        mStyle.bigPicture(bigBitmap);

        mBuilder.setSmallIcon(resIcon);
        mBuilder.setTicker(resTitle);
        mBuilder.setWhen(0L);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(resTitle);
        mBuilder.setContentIntent(resIntent);
        mBuilder.setSound(resSound);
        mBuilder.setStyle(mStyle);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resIcon));
        mBuilder.setContentText(resValue);
        Notification notification = mBuilder.build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channelId, "My Notifications", importance);
            mChannel.setDescription("Divine International School Notification");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            manager.createNotificationChannel(mChannel);
        }

        // With the fixed id 101, each new picture notification replaces the previous one.
        manager.notify(101, notification);
    }

    /**
     * Returns null on any connection or decode failure; the stream and connection are closed here.
     */
    public Bitmap downloadBitmap(String url) {

        try {

            // connect() and getInputStream() throw on network errors or HTTP error statuses, and
            // the outer catch turns these into null.
            HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();

            // try-with-resources closes the stream first, then finally disconnects.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void playNotificationSound() {

        try {

            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            // getRingtone can return null. The catch also covers the resulting exception, so a
            // missing resource is only logged.
            ringtone.play();

        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
