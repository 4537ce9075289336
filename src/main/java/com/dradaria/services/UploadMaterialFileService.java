/*
 * Uploads the material store files named in the "storeFileList" preference as one multipart
 * request, and shows progress and outcome under notification id 8003. uploadMaterialFiles first
 * posts an ongoing "Preparing..." bar, builds the files and form fields, and queues the request.
 * The form fields include comma-joined name and secure lists. The callbacks then update or replace
 * that notification. Each of the three static notification methods replaces the shared
 * notificationManager and notificationBuilder, which the callbacks and the catch block read
 * afterwards.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradaria.Utils.AppUtils;
import com.dradaria.calenderModule.utill.MultipartRequestJson;
import com.dradaria.materialStoreModule.activity.MaterialFilesListActivity;
import com.dradaria.materialStoreModule.adapter.MaterialStoreListAdapter;
import com.dradaria.webserviceConstant.MyApplication;
import app.storage.prefs.Prefs;
import com.myclasscampus.dradaria.R;

import java.io.File;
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

public class UploadMaterialFileService extends IntentService {

    /**
     * Set before the try by showProgressNotification, which lets the catch block cancel 8003 even
     * when reading the list fails.
     */
    private static NotificationManager notificationManager;
    /**
     * The progress listener updates whichever builder the latest show method stored.
     */
    private static NotificationCompat.Builder notificationBuilder;
    private static final String logTag = UploadMaterialFileService.class.getName();

    public UploadMaterialFileService()
    {
        super("UploadMaterialFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        uploadMaterialFiles();
    }

    /**
     * Called on the IntentService worker thread, and returns once the request is queued.
     */
    private void uploadMaterialFiles() {

        // Starts an ongoing bar at 0 of 100 until the first byte count arrives.
        UploadMaterialFileService.showProgressNotification(getApplicationContext(), 8003, "0", "100");

        try {
            // Text that is not a JSON array throws here. The catch below then cancels the
            // notification and nothing is sent.
            JSONArray object = new JSONArray(Prefs.getString("storeFileList", ""));
            File[] fileArray=new File[object.length()];
            for (int i = 0; i < object.length(); i++)
            {
                fileArray[i] = new File(object.optJSONObject(i).optString("file_path")) ;
            }
            List<String> fileList = new ArrayList<>();
            // Rebuilds the same File objects as the loop above and records each name for the
            // file_name_list field.
            for (int i = 0; i < object.length(); i++)
            {
                fileArray[i] = new File(object.optJSONObject(i).optString("file_path")) ;
                fileList.add(fileArray[i].getName());

            }
            // Joins the names as "a.jpg, b.pdf", brackets in a name kept.
            String fileNameList=TextUtils.join(", ", fileList);
            HashMap<String, String> params = new HashMap<String, String>();
            // Store and class ids come from static getters on the list adapter, so they hold
            // whatever values that class has at upload time.
            params.put("user_id", AppUtils.UserPrefs.getStoredUserId());
            params.put("store_id", String.valueOf(MaterialStoreListAdapter.getStoreId()));
            params.put("file_name_list", fileNameList);
            params.put("class_id", String.valueOf(MaterialStoreListAdapter.getClassId()));
            params.put("name", "demo");
            params.put("types", Prefs.getString("storeType", ""));

            // Collects each entry's "secure" value in list order, using an empty string when it is
            // absent.
            List<String> secureList = new ArrayList<>();
            for (int i = 0; i < object.length(); i++){
                fileArray[i] = new File(object.optJSONObject(i).optString("file_path")) ;
                fileList.add(fileArray[i].getName());
                secureList.add(object.optJSONObject(i).optString("secure"));
            }

            // List.toString gives "[1, 0]" for values "1" and "0". Removing the brackets and then
            // all spaces leaves "1,0", and spaces or brackets inside a value are removed too.
            String fileSecureList=secureList.toString().replace("[","").replace("]","");
            fileSecureList = fileSecureList.replace(" ", "");
            params.put("secure", fileSecureList);


            // Sum of file sizes in bytes, used as the maximum for the progress bar. A missing file
            // counts as 0.
            long finalC = 0;

            for (int count = 0; count < fileArray.length; count++) {
                File file1 = fileArray[count];
                if (file1 != null) {
                    finalC = finalC + file1.length();
                }
            }


            // Final copy so the anonymous progress listener can capture it.
            final long finalC1 = finalC;

            // All files travel in one request under the repeated field "materalfile[]", with a
            // listener for byte progress.
            Request<JSONObject> jsObjRequest = new MultipartRequestJson("https://uploads.example/api/upload_material", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Drops the ongoing bar so the same id can show the server's message.
                    notificationManager.cancel(8003);

                    try {
                        String msg = "Testing : " + response.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A missing "msg" key only logs the JSONException, leaving no notification
                        // after the cancel above.
                        UploadMaterialFileService.showUploadNotification(getApplicationContext(), 8003, getResources().getString(R.string.material_store), response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Broadcasts a refresh only while the files list screen is active, limited to
                    // this app's package.
                    if (MaterialFilesListActivity.isActive()) {
                        Intent intent = new Intent("firebaseNotificationResponce");
                        intent.setPackage(getApplicationContext().getPackageName());
                        sendBroadcast(intent);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every failure, including the 20 second timeout, shows one generic message.
                    notificationManager.cancel(8003);
                    UploadMaterialFileService.showUploadNotification(getApplicationContext(), 8003, "Material Store",
                            getResources().getString(R.string.something_went_wrong_));
                }
            }, fileArray, params, "materalfile[]", new MultipartRequestJson.IMultipartProgressListener() {
                @Override
                public void transferred(long transferred, int progress) {

                    // Math.round turns the long into an int through float, as setProgress needs
                    // ints. For example, 3,145,728 of 6,291,456 bytes draws the bar half full.
                    notificationBuilder.setProgress(Math.round(finalC1), Math.round(transferred), false);
                    notificationBuilder.setContentText(formatMegabytes(Math.round(transferred)) + " / " + formatMegabytes(finalC1));

                    notificationManager.notify(8003, notificationBuilder.build());
                }
            });

            // One attempt with a 20,000 ms timeout and no retries.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            // Access the RequestQueue
            MyApplication.getInstance().addToRequestQueue(jsObjRequest,"materialStoreUpload");

        } catch (Exception e1) {
            // Any exception while building or queuing the request lands here. The ongoing bar is
            // removed so it does not stay on screen.
            e1.printStackTrace();
            notificationManager.cancel(8003);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Binary megabytes with two decimals, so 6,291,456 bytes give "6.00 MB". The decimal sign
     * follows the default locale.
     */
    public static String formatMegabytes(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        double sizeAsMegaBytes = bytes / 1024.0 / 1024.0;
        return df.format(sizeAsMegaBytes) + " MB";
    }

    /**
     * Posts a result notification with no progress bar that is not ongoing, so the user can swipe
     * it away. It also replaces both static fields.
     */
    public static void showUploadNotification(final Context context, int id, String title, String text) {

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

        // Channels exist only from API 26, and earlier versions ignore the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            notificationChannel.setDescription("Sample Academy Notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(false);


            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
    }

    /**
     * Returns epoch milliseconds for "yyyy-MM-dd HH:mm:ss" text in the device time zone, or 0
     * after logging when parsing fails.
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
     * Builds the ongoing progress notification. progress and maxProgress are decimal strings,
     * where an empty one means 0 and 100 respectively, and any other non-numeric text throws
     * NumberFormatException.
     */
    public static void showProgressNotification(final Context context, int id, String progress, String maxProgress) {

        String NOTIFICATION_CHANNEL_ID = "UPLOADNOTIFICATIONS";

        notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");

        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        notificationBuilder.setTicker("Uploading...");
        notificationBuilder.setWhen(0L);
        notificationBuilder.setAutoCancel(false);
        // Ongoing, so the user cannot swipe the bar away while the upload runs. The callbacks
        // cancel it.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentTitle("Uploading...");
        notificationBuilder.setWhen(parseDate(""));
        notificationBuilder.setSound(null);
        notificationBuilder.setSmallIcon(R.mipmap.ic_splash_logo);
        // Arguments "0" and "100" give an empty bar out of 100, and false keeps it determinate.
        notificationBuilder.setProgress((maxProgress.isEmpty() ? 100 : Integer.valueOf( maxProgress)), (progress.isEmpty() ? 0 : Integer.valueOf(progress)), false);
        notificationBuilder.setContentText("Preparing...");

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            notificationChannel.setDescription("Sample Academy Notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(false);


            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = notificationBuilder.build();
        notificationManager.notify(id, notification);
    }

}
