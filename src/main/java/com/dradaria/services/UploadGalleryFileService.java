/*
 * Uploads the gallery files listed in Prefs to an album in one multipart POST, compressing
 * pictures first. uploadGalleryImages shows progress notification 101 and reads "g_file_list". It
 * sends video files, recognised by extension, unchanged and runs all other files through
 * Compressor into the app's compressed directory. It then queues the request with album, type,
 * title and user fields from Prefs. On success it broadcasts action "4", swaps the progress
 * notification for a result notification, and signals the gallery list while that screen is
 * active. On error it swaps the progress notification for a retry notification.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.dradaria.Utils.AppUtils;
import com.dradaria.calenderModule.utill.MultipartRequestJson;
import id.zelory.compressor.Compressor;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.galleryModule.GalleryListActivity;
import com.dradaria.webserviceConstant.MyApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.storage.prefs.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadGalleryFileService extends IntentService {

    private static final String logTag = UploadGalleryFileService.class.getSimpleName();

    public UploadGalleryFileService() {
        super("UploadGalleryFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        uploadGalleryImages();
    }

    public void uploadGalleryImages() {
        try {
            CommonUtil.showUploadProgressNotification();
            Context context = MyApplication.getAppContext();
            Toast.makeText(context, "uploading in background", Toast.LENGTH_SHORT).show();
            // A missing or malformed list throws before any request is made, and notification 101
            // stays shown.
            JSONArray fileListJsonArray = new JSONArray(Prefs.getString("g_file_list", ""));
            File[] file = new File[fileListJsonArray.length()];
            List<String> extensionList = new ArrayList<>();
            for (int i = 0; i < fileListJsonArray.length(); i++) {

                String extension = AppUtils.getFileExtensionLower(fileListJsonArray.optJSONObject(i).optString("file_path"));
                // The extension decides the path: "clip.mp4" is sent as it is, while "photo.png"
                // and any other non-video file go through the compressor.
                if (extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3g2") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("3gp")) {
                    file[i] = new File(fileListJsonArray.optJSONObject(i).optString("file_path"));
                } else {

                    try {
                        Compressor imageCompressor = new Compressor(getApplicationContext());
                        // Quality 100 keeps JPEG loss low, but the output is always JPEG whatever
                        // the input format.
                        imageCompressor.setQuality(100);
                        imageCompressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                        imageCompressor.setDestinationDirectoryPath(CommonUtil.getAppDirectoryPath(getApplicationContext()) + "/compressed/");
                        // The copy is written to the "compressed" folder under the app directory,
                        // and that copy is the file that gets uploaded.
                        file[i] = imageCompressor.compressToFile(new File(fileListJsonArray.optJSONObject(i).optString("file_path")));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A picture that can't be compressed is sent as it is.
                        file[i] = new File(fileListJsonArray.optJSONObject(i).optString("file_path"));
                    }


                }
                extensionList.add(file[i].getName());
            }

            String url = "https://portal.example/api/upload_images";
            Map<String, String> jsonParams = new HashMap<>();
            jsonParams.put("types", Prefs.getString("g_type", ""));
            jsonParams.put("albumId", Prefs.getString("g_albumid", ""));
            jsonParams.put("title", Prefs.getString("g_title", ""));
            jsonParams.put("user_id", Prefs.getString("user112", ""));

            MultipartRequestJson multiPartRequest = new MultipartRequestJson(url,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {

                            // Action "4" is the same code passed as the notification type below.
                            Intent intent = new Intent("4");

                            MyApplication.getInstance().sendBroadcast(intent);

                            CommonUtil.cancelNotification(101);

                            CommonUtil.showNotification(MyApplication.getAppContext(), jsonObject.optString("message"), Prefs.getString("g_albumid", ""), "4", "");

                            // This extra broadcast goes only to this app's package, and only while
                            // the gallery list screen reports itself active.
                            if (GalleryListActivity.isActive() ) {

                                Intent broadCastIntent = new Intent("firebaseNotificationResponce");

                                broadCastIntent.setPackage(getApplicationContext().getPackageName());
                                sendBroadcast(broadCastIntent);
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            CommonUtil.cancelNotification(101);
                            CommonUtil.showFailureNotification(MyApplication.getAppContext(), "Gallery photos uploading failed. Click to retry.", "4", "");
                        }
                    },
                    file, jsonParams, "image[]");

            // A five-minute timeout and two retries give up to three attempts.
            multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 2, 1.0f));
            MyApplication.getInstance().addToRequestQueue(multiPartRequest, "doUpload1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
