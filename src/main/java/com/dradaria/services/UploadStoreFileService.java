/*
 * Uploads material store files from the "storeFileList" preference in one multipart request, using
 * CommonUtil helpers for its notifications. uploadStoreFiles shows a progress notification, builds
 * the files, names and comma-joined secure flags, and queues the request. Success, error and the
 * local catch each set the "store_upload" preference to false, cancel notification 101 and post a
 * result. Only a successful answer broadcasts the action formed from "7" and the stored upload id.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradaria.calenderModule.utill.MultipartRequestJson;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.common.DeviceIdProvider;
import com.dradaria.webserviceConstant.MyApplication;

import app.storage.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadStoreFileService extends IntentService {

    private static final String logTag = UploadStoreFileService.class.getSimpleName();

    public UploadStoreFileService() {
        super("UploadStoreFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        uploadStoreFiles();
    }

    /**
     * Runs on the IntentService worker thread and returns once the request is queued, so the
     * callbacks run after this call has ended.
     */
    public void uploadStoreFiles() {

        CommonUtil.showUploadProgressNotification();

        try {
            JSONArray object = new JSONArray(Prefs.getString("storeFileList", ""));
            File[] fileArray = new File[object.length()];
            for (int i = 0; i < object.length(); i++) {
                fileArray[i] = new File(object.optJSONObject(i).optString("file_path"));
            }
            List<String> fileList = new ArrayList<>();
            for (int i = 0; i < object.length(); i++) {
                fileArray[i] = new File(object.optJSONObject(i).optString("file_path"));
                fileList.add(fileArray[i].getName());

            }
            String fileNameList = TextUtils.join(", ", fileList);
            HashMap<String, String> params = new HashMap<String, String>();
            // The device id default is computed on every call, even when "user_id" is stored,
            // because Java evaluates arguments first.
            params.put("user_id", Prefs.getString("user_id", new DeviceIdProvider(MyApplication.getAppContext()).getDeviceId()));
            params.put("store_id", Prefs.getString("storeUploadId", ""));
            params.put("file_name_list", fileNameList);
            params.put("class_id", Prefs.getString("class_id", "0"));
            params.put("name", "demo");
            params.put("types", Prefs.getString("storeType", ""));

            List<String> secureList = new ArrayList<>();
            for (int i = 0; i < object.length(); i++) {
                fileArray[i] = new File(object.optJSONObject(i).optString("file_path"));
                fileList.add(fileArray[i].getName());
                secureList.add(object.optJSONObject(i).optString("secure"));
            }

            // For secure values "1" and "0" this yields "1,0", since the brackets and every space
            // are stripped.
            String fileSecureList = secureList.toString().replace("[", "").replace("]", "");
            fileSecureList = fileSecureList.replace(" ", "");
            params.put("secure", fileSecureList);

            // No progress listener is passed, so no byte counts are reported.
            Request<JSONObject> jsObjRequest = new MultipartRequestJson("https://uploads.example/api/upload_material", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Cleared here, in the error path and in the catch, so every ending resets it.
                    Prefs.putBoolean("store_upload", false);

                    Prefs.apply();

                    // The action joins "7" and the store id, so store id "42" gives "742", and a
                    // receiver must register for that exact string.
                    Intent intent = new Intent("7" + Prefs.getString("storeUploadId", ""));
                    MyApplication.getInstance().sendBroadcast(intent);

                    CommonUtil.cancelNotification(101);

                    // Fields missing from the answer arrive as empty strings through optString.
                    CommonUtil.showNotification(MyApplication.getAppContext(), response.optString("msg"),
                            response.optString("store_id"), "7", response.optString("class_id"));

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    Prefs.putBoolean("store_upload", false);

                    CommonUtil.cancelNotification(101);

                    Prefs.apply();

                    CommonUtil.showFailureNotification(MyApplication.getAppContext(), "Attachments uploading failed. Click to retry.",
                            "7", "");
                }
            }, fileArray, params, "materalfile[]");

            // A 300,000 ms timeout and 2 retries allow up to three attempts, and with multiplier
            // 1.0 each retry keeps the same timeout.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 2, 1.0f));
            // Access the RequestQueue
            MyApplication.getInstance().addToRequestQueue(jsObjRequest, "doUploadStore");

        } catch (Exception e1) {
            // Same cleanup and failure notification as the error listener, for errors raised
            // before the request is queued.
            e1.printStackTrace();
            Prefs.putBoolean("store_upload", false);
            Prefs.apply();
            CommonUtil.cancelNotification(101);
            CommonUtil.showFailureNotification(MyApplication.getAppContext(), "Attachments uploading failed. Click to retry.",
                    "7", "");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
