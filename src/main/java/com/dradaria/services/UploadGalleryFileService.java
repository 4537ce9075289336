package com.dradaria.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.dradaria.Utils.AppUtils;
import com.dradaria.calenderModule.utill.MultipartRequestJson;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.galleryModule.GalleryListActivity;
import com.dradaria.webserviceConstant.MyApplication;

import g.a.a.p_2;
import g.a.a.u;
import g.i.a.a;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compresses and uploads the pending gallery images in one multipart request; video files are sent
 * unchanged.
 */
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
            // The toast comes from the worker thread through the application context.
            Toast.makeText(context, "uploading in background", Toast.LENGTH_SHORT).show();
            JSONArray fileListJsonArray = new JSONArray(a.a("g_file_list", ""));
            File[] file = new File[fileListJsonArray.length()];
            List<String> extensionList = new ArrayList<>();
            for (int i = 0; i < fileListJsonArray.length(); i++) {

                String extension = AppUtils.getFileExtensionLower(fileListJsonArray.optJSONObject(i).optString("file_path"));
                // Extensions on this list are sent without compression; everything else goes
                // through the JPEG compressor.
                if (extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mpg") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3g2") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("3gp")) {
                    file[i] = new File(fileListJsonArray.optJSONObject(i).optString("file_path"));
                } else {

                    try {
                        j.a.a.a imageCompressor = new j.a.a.a(getApplicationContext());
                        // Quality 100 keeps JPEG quality at its maximum; output files go into the
                        // app's "compressed" directory.
                        imageCompressor.a(100);
                        imageCompressor.a(Bitmap.CompressFormat.JPEG);
                        imageCompressor.a(CommonUtil.getAppDirectoryPath(getApplicationContext()) + "/compressed/");
                        file[i] = imageCompressor.a(new File(fileListJsonArray.optJSONObject(i).optString("file_path")));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
                extensionList.add(file[i].getName());
            }

            String url = "https://portal.example/api/upload_images";
            Map<String, String> jsonParams = new HashMap<>();
            jsonParams.put("types", a.a("g_type", ""));
            jsonParams.put("albumId", a.a("g_albumid", ""));
            jsonParams.put("title", a.a("g_title", ""));
            jsonParams.put("user_id", a.a("user112", ""));

            MultipartRequestJson multiPartRequest = new MultipartRequestJson(url,

                    new p_2.b<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {

                            // The action string "4" is the same gallery type code passed to the
                            // notifications below.
                            Intent intent = new Intent("4");

                            MyApplication.getInstance().sendBroadcast(intent);

                            CommonUtil.cancelNotification(101);

                            CommonUtil.showNotification(MyApplication.getAppContext(), jsonObject.optString("message"), a.a("g_albumid", ""), "4", "");

                            // The extra refresh broadcast goes only to this package and only while
                            // the gallery list is on screen.
                            if (GalleryListActivity.isActivityVisible() ) {

                                Intent broadCastIntent = new Intent("firebaseNotificationResponce");

                                broadCastIntent.setPackage(getApplicationContext().getPackageName());
                                sendBroadcast(broadCastIntent);
                            }
                        }
                    },

                    new p_2.a() {
                        @Override
                        public void onErrorResponse(u error) {
                            CommonUtil.cancelNotification(101);
                            CommonUtil.showFailureNotification(MyApplication.getAppContext(), "Gallery photos uploading failed. Click to retry.", "4", "");
                        }
                    },
                    file, jsonParams, "image[]");

            // Timeout of 300000 ms with up to 2 retries and a backoff multiplier of 1.0.
            multiPartRequest.setRetryPolicy(new g.a.a.d_2(300000, 2, 1.0f));
            MyApplication.getInstance().addToRequestQueue(multiPartRequest, "doUpload1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
