/*
 * Compresses pictures to JPEG and sends videos unchanged, all in one upload. uploadGalleryFiles
 * posts the notification, builds the file array and its total size, queues the request and
 * returns. The answer, error and progress callbacks run later and all rework that same
 * notification. The static notificationManager and notificationBuilder are the state these parts
 * share, so showNotification must have set them before any callback touches them.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradaria.Utils.AppUtils;
import com.dradaria.calenderModule.utill.MultipartRequestJson;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.galleryModule.GalleryListActivity;
import com.dradaria.webserviceConstant.MyApplication;
import app.storage.prefs.Prefs;
import com.myclasscampus.dradaria.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the gallery files listed in stored preferences as one multipart request, showing byte
 * progress in notification 8008. The work runs in onHandleIntent, on the service's worker thread,
 * once for each start.
 */
public class UploadGalleryFileServiceNew extends IntentService {

    /**
     * Set by showNotification and used by the callbacks to cancel or repost the notification.
     */
    private static NotificationManager notificationManager;
    /**
     * Each showNotification call replaces this builder, and the progress listener keeps updating
     * whichever one it holds at that moment.
     */
    private static NotificationCompat.Builder notificationBuilder;
    private static final String logTag = UploadGalleryFileServiceNew.class.getSimpleName();

    public UploadGalleryFileServiceNew()
    {
        super("UploadGalleryFileServiceNew");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns as soon as the request is queued, so the upload and its callbacks outlive this
        // call.
        uploadGalleryFiles();
    }

    /**
     * Reads a JSON array from the "g_file_list" preference and takes each element's "file_path".
     * All files are sent in one request with four form fields that are also read from preferences.
     */
    public void uploadGalleryFiles()
    {
        // The progress listener and the answers update the notification this posts first.
        showNotification(getApplicationContext(), 8008, getString(R.string.gallery), getString(R.string.uploading));
        try {
            // Text that is not a JSON array makes this throw JSONException. The outer catch only
            // logs it, so no request is queued.
            JSONArray object = new JSONArray(Prefs.getString("g_file_list", "") ) ;
            File[] fileArray=new File[object.length()];
            List<String> fileList = new ArrayList<>();
            for (int i = 0; i < object.length(); i++)
            {
                String file_path = object.optJSONObject(i).optString("file_path");
                String ext = AppUtils.getFileExtension(file_path);

                // Videos are uploaded as they are, everything else is compressed as JPEG first
                if(ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("wmv") || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mpg") || ext.equalsIgnoreCase("mpeg") || ext.equalsIgnoreCase("3g2") || ext.equalsIgnoreCase("flv") || ext.equalsIgnoreCase("3gp")){
                    fileArray[i] = new File(object.optJSONObject(i).optString("file_path"));
                } else {
                    try {
                        // Writes a JPEG copy into the compressed folder under the app directory,
                        // and that copy, not the original, is what gets uploaded.
                        Compressor imageCompressor = new Compressor(getApplicationContext());
                        imageCompressor.setQuality(100);
                        imageCompressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        imageCompressor.setDestinationDirectoryPath(CommonUtil.getAppDirectoryPath(getApplicationContext()) + "/compressed/");
                        fileArray[i] = imageCompressor.compressToFile(new File(object.optJSONObject(i).optString("file_path")));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A picture that can't be compressed is sent as it is.
                        fileArray[i] = new File(object.optJSONObject(i).optString("file_path"));
                    }
                }

                fileList.add(fileArray[i].getName());
            }

            // Total bytes of all files, used as the progress maximum. For example, files of
            // 1,048,576 and 524,288 bytes give 1,572,864, shown as 1.50 MB.
            long file = 0;

            for (int count = 0; count < fileArray.length; count++) {
                File file1 = fileArray[count];
                if(file1 != null) {
                    file = file+file1.length();

                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("types", Prefs.getString("g_type", ""));
            params.put("albumId", Prefs.getString("g_albumid", ""));
            params.put("title", Prefs.getString("g_title", ""));
            params.put("user_id", Prefs.getString("user112", ""));

            long finalC = file;
            // All files go in one request under the repeated field "image[]", and the last
            // argument receives byte progress.
            Request<JSONObject> jsObjRequest = new MultipartRequestJson("https://uploads.example/api/upload_images", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Removes the progress notification before the same id is reused for the
                    // server's message.
                    notificationManager.cancel(8008);

                    try {
                        String msg = "Testing : " + response.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Posts the "msg" text from the answer. If the answer has no "msg", the
                        // JSONException is only logged and no result notification appears.
                        UploadGalleryFileServiceNew.showNotification(getApplicationContext(), 8008, getResources().getString(R.string.gallery), response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The list screen is told to refresh only while it is active, and setPackage
                    // keeps the broadcast inside this app.
                    if (GalleryListActivity.isActive()) {
                        Intent intent = new Intent("firebaseNotificationResponce");
                        intent.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(intent);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any request failure, including the 20 second timeout, ends in the same
                    // generic message.
                    notificationManager.cancel(8008);
                    UploadGalleryFileServiceNew.showNotification(getApplicationContext(), 8008, "Gallery",
                            getResources().getString(R.string.something_went_wrong_));
                }
            }, fileArray, params, "image[]", new MultipartRequestJson.IMultipartProgressListener() {
                @Override
                public void transferred(long transferred, int progress) {

                    // setProgress takes ints, so Math.round converts the long through float to
                    // int. 1,572,864 stays exact, while sizes past Integer.MAX_VALUE come out as
                    // Integer.MAX_VALUE.
                    notificationBuilder.setProgress(Math.round(finalC), Math.round(transferred), false);
                    notificationBuilder.setContentText(formatMegabytes(Math.round(transferred)) + " / " + formatMegabytes(finalC));

                    notificationManager.notify(8008, notificationBuilder.build());
                }
            });

            // A 20,000 ms timeout with zero retries gives each upload a single attempt; the 1.0
            // multiplier would only matter for retries.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            // Access the RequestQueue
            MyApplication.getInstance().addToRequestQueue(jsObjRequest, "doUpload1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Divides by 1024 twice, so 1,572,864 bytes give "1.50 MB". DecimalFormat uses the default
     * locale's decimal separator, giving "1,50 MB" in some locales.
     */
    public static String formatMegabytes(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        double sizeAsMegaBytes = bytes / 1024.0 / 1024.0;
        return df.format(sizeAsMegaBytes) + " MB";
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text in the device time zone to epoch milliseconds, and returns
     * 0 after logging when parsing fails.
     */
    private static long parseDate(String raw_date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        long timestamp = 0;
        try {
            Date date = format.parse(raw_date);
            timestamp = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    /**
     * Replaces both static fields with a fresh builder and the system manager. It then posts, or
     * replaces, notification id with the given title and text and no progress bar.
     */
    public static void showNotification(final Context context, int id, String title, String text) {

        String NOTIFICATION_CHANNEL_ID = "UPLOADNOTIFICATIONS";

        notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Uploading...");
        notificationBuilder.setWhen(0L);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setWhen(parseDate(""));
        notificationBuilder.setSound(null);
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from API 26, and below that the channel id given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            notificationChannel.setDescription("Sample Academy Notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(false);


            notificationChannel.setSound(null, null);

            // Creating a channel whose id already exists keeps the sound, light and vibration
            // settings it was first created with, so editing them here does not change existing
            // installs.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
    }

}
