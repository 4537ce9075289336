/*
 * Uploads a discussion and its attached files as one multipart POST, either creating a new
 * discussion or editing an existing one. The intent's "check" extra picks the mode. Every form
 * field and the attachment list come from values the caller saved in Prefs beforehand, such as
 * "d_file_list" or "d_edit_file_list". On either outcome the service clears the shared upload
 * status and the temporary JSON kept for the current class. Success also broadcasts to that class
 * and shows a notification, and failure shows a retry notification.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dradaria.calenderModule.utill.MultipartRequestJson;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.common.UserSession;
import com.dradaria.webserviceConstant.MyApplication;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.storage.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDiscussionFileService extends IntentService {

    private String tag = UploadDiscussionFileService.class.getSimpleName();

    public UploadDiscussionFileService() {
        super("UploadDiscussionFileService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra means edit mode.
        Boolean check = intent.getBooleanExtra("check", false);
        uploadDiscussionFiles(MyApplication.getAppContext(), check);
    }

    public void uploadDiscussionFiles(Context context, final Boolean isNewDiscussion) {
        String url;
        String fileParamField;
        Map<String, String> map = new HashMap<>();
        try {
            JSONArray fileListJsonArray;
            if (isNewDiscussion) {
                url = "https://portal.example/api/add_discussion";
                // The file field name differs by mode: new discussions send files as
                // "attatchments[]" and edits send them as "attachment[]".
                fileParamField = "attatchments[]";
                // An empty or non-JSON list throws JSONException, so the caller must save the list
                // before starting this service.
                fileListJsonArray = new JSONArray(Prefs.getString("d_file_list", ""));
                // The session's institute user id is used only when Prefs holds no value for it.
                map.put("institute_user_id", Prefs.getString("institute_user_id", new UserSession(this).getInstituteUserId()));
                map.put("class_id", Prefs.getString("class_discusstion_id", ""));
                map.put("department_id", String.valueOf(Prefs.getInt("selected_dept_id", 0)));
                map.put("year_id", String.valueOf(Prefs.getInt("selected_year_id", 0)));
                map.put("institute_id", Prefs.getString("institute_id", ""));
                map.put("title", Prefs.getString("d_title", ""));
                // In this mode only the description is encoded; the edit branch encodes both the
                // title and the description.
                map.put("desc", com.dradaria.discussionModule.DiscussionTextUtils.encodeText(Prefs.getString("d_desc", "")));
                map.put("is_comment", Prefs.getString("d_can_comment", ""));
                map.put("rquest", "addDiscussion");
                map.put("types", Prefs.getString("d_type", ""));
            } else {
                fileListJsonArray = new JSONArray(Prefs.getString("d_edit_file_list", ""));
                url = "https://portal.example/api/edit_discussion";
                fileParamField = "attachment[]";
                map.put("did", Prefs.getString("d_edit_discussion_id", ""));
                map.put("institute_user_id", Prefs.getString("institute_user_id", new UserSession(this).getInstituteUserId()));
                map.put("c_title", com.dradaria.discussionModule.DiscussionTextUtils.encodeText(Prefs.getString("d_edit_title", "")));
                map.put("c_desc", com.dradaria.discussionModule.DiscussionTextUtils.encodeText(Prefs.getString("d_edit_desc", "")));
                map.put("is_comment", Prefs.getString("d_can_comment", ""));
                // The list of deleted attachments is sent as one string under a single array-style
                // key.
                map.put("del_attachments[]", Prefs.getString("d_edit_delete_file", ""));
                map.put("attchment_type", Prefs.getString("d_edit_type", ""));
                map.put("class_id", Prefs.getString("class_discusstion_id", ""));
                map.put("department_id", String.valueOf(Prefs.getInt("selected_dept_id", 0)));
                map.put("year_id", String.valueOf(Prefs.getInt("selected_year_id", 0)));
                map.put("institute_id", Prefs.getString("institute_id", ""));
                map.put("is_active", "1");
            }

            // Each list entry is expected to be an object holding "file_path".
            File[] file = new File[fileListJsonArray.length()];
            List<String> extensionList = new ArrayList<>();
            for (int i = 0; i < fileListJsonArray.length(); i++) {
                file[i] = new File(fileListJsonArray.optJSONObject(i).optString("file_path"));
                extensionList.add(file[i].getName());
            }
            // The list's toString with the brackets removed gives comma-separated names, so
            // [a.jpg, b.pdf] becomes "a.jpg, b.pdf".
            map.put("file_name_list", extensionList.toString().replace("[", "").replace("]", ""));

            Request<JSONObject> multiPartRequest = new MultipartRequestJson(url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            // Resetting the status and the "discussion_upload" flag marks that no
                            // upload is running; the error listener does the same.
                            MyApplication.discussionUploadStatus = 0;
                            Prefs.putBoolean("discussion_upload", false);
                            // Removes the JSON stored under "jsonObjectTemp" followed by the
                            // current class id.
                            Prefs.remove("jsonObjectTemp" + Prefs.getString("class_id", ""));
                            Prefs.apply();

                            // The broadcast action is "cd_" followed by the class id, so only
                            // receivers registered for that class see it.
                            Intent intent = new Intent("cd_" + Prefs.getString("class_id", ""));
                            MyApplication.getInstance().sendBroadcast(intent);

                            // The reply's text key depends on the mode ("message" or "msg"), and
                            // "5" or "6" marks the notification as a new or an edited discussion.
                            CommonUtil.showNotification(context, jsonObject.optString(isNewDiscussion ? "message" : "msg"), jsonObject.optString("discussion_id"), isNewDiscussion ? "5" : "6", "");

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            MyApplication.discussionUploadStatus = 0;
                            Prefs.putBoolean("discussion_upload", false);
                            Prefs.remove("jsonObjectTemp" + Prefs.getString("class_id", ""));
                            Prefs.apply();
                            // Uses the same mode value, "5" or "6", as the success notification.
                            CommonUtil.showFailureNotification(context, "Attachments uploading failed. Click to retry.", isNewDiscussion ? "5" : "6", "");

                        }
                    },
                    file, map, fileParamField);

            // A five-minute timeout and two retries give a large upload up to three attempts.
            multiPartRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 2, 1.0f));
            MyApplication.getInstance().addToRequestQueue(multiPartRequest, "doUpload");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
