/*
 * Downloads one department's offline user data in the background and reports progress to a
 * ResultReceiver that the caller supplies. onHandleIntent first sends code 0 with the requested
 * department id and name, then queues a Volley POST. On a reply, the listener stores the returned
 * users through RealmDataManager and sends code 1 with the department id taken from the reply. A
 * parse failure or a failed request sends code 2 instead. The intent carries the receiver, the
 * name, the ids and a list position, and the year comes from Prefs.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Toast;

import com.dradaria.Utils.AppUtils;
import com.dradaria.Utils.RealmDataManager;
import com.dradaria.webserviceConstant.MyApplication;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.storage.prefs.Prefs;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentDownloadService extends IntentService {

    String logTag = DepartmentDownloadService.class.getSimpleName();
    private ResultReceiver resultReceiver;
    private String departmentName = "Department";
    /**
     * Shared across intents; fetchOfflineData copies it so each request's callbacks fill their own
     * bundle.
     */
    Bundle resultBundle = new Bundle();

    public DepartmentDownloadService() {
        super(DepartmentDownloadService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry a "receiver" extra, because the send below depends on it.
        departmentName = intent.getStringExtra("departmentName");
        resultReceiver = intent.getParcelableExtra("receiver");
        resultBundle.putInt("department_id", intent.getIntExtra("department_id", 0));
        resultBundle.putString("departmentName", departmentName);
        // Code 0 tells the caller the download has started, before any network work is done.
        resultReceiver.send(0, resultBundle);
        fetchOfflineData(intent);
    }


    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    /**
     * The request is asynchronous, so onHandleIntent returns before the response arrives and the
     * callbacks run later on the queue's delivery thread. They report to this intent's receiver,
     * name, position and bundle, kept here so that a later intent does not replace them.
     */
    private void fetchOfflineData(Intent intent) {
        final ResultReceiver resultReceiver = this.resultReceiver;
        final String departmentName = this.departmentName;
        final Bundle resultBundle = new Bundle(this.resultBundle);
        String instituteId = intent.getStringExtra("i_id");
        String userId = intent.getStringExtra("user_id");
        final int requestPosition = intent.getIntExtra("position", 0);
        int selectedYearId = Prefs.getInt("selected_year_id", 0);
        int departmentId = intent.getIntExtra("department_id", 0);
        String url = "https://portal.example/api/offlineuserdata_2";

        // Method 1 is Volley's POST; the form fields come from getParams below.
        Request<String> offlineDataRequest = new StringRequest(
                1, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A null body sends nothing to the receiver.
                        if (response != null) {
                            AppUtils.dismissProgressDialog();
                            try {
                                JSONArray jsonArray = new JSONArray(response);

                                RealmDataManager realmDataManager = new RealmDataManager();
                                // Users are stored before the department lookup, so a reply whose
                                // users save but which has no "departments" entry still reports
                                // code 2, with the users already written.
                                realmDataManager.storeOfflineUsers(jsonArray);
                                //getting department obj json
                                JSONObject deptObj = jsonArray.getJSONObject(0).getJSONArray("departments").getJSONObject(0);
                                // Replaces the requested id with the one from the reply; a JSON
                                // value like {"id":12} is parsed as an Integer, so the cast yields
                                // 12.
                                resultBundle.putInt("department_id", (Integer) deptObj.get("id"));
                                resultBundle.putString("departmentName", departmentName);
                                resultBundle.putInt("position", requestPosition);
                                resultBundle.putString("status", "Success");
                                resultReceiver.send(1, resultBundle);

                            } catch (JSONException e) {
                                resultBundle.putInt("department_id", 0);
                                resultBundle.putString("departmentName", departmentName);
                                resultBundle.putInt("position", requestPosition);
                                resultBundle.putString("status", "Error");
                                resultReceiver.send(2, resultBundle);
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors also report code 2, after a short toast.
                Toast.makeText(getBaseContext(), "Data not found,Try again later.", Toast.LENGTH_SHORT).show();
                resultBundle.putInt("department_id", 0);
                resultBundle.putString("departmentName", departmentName);
                resultBundle.putInt("position", requestPosition);
                resultBundle.putString("status", "Error");
                resultReceiver.send(2, resultBundle);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("i_id", instituteId);
                map.put("user_id", userId);
                // Concatenation turns the int into text, so an unset year preference is sent as
                // "0".
                map.put("year_id", "" + selectedYearId);
                map.put("department_id", "" + departmentId);
                // Only role "4" adds a student id; every other role sends just the four fields
                // above.
                if (AppUtils.UserPrefs.getRole().equalsIgnoreCase("4")) {
                    map.put("student_id", "" + AppUtils.UserPrefs.getStudentId());
                }

                return map;
            }
        };
        // A 100-second timeout with zero retries means a slow reply fails once and is not sent
        // again.
        offlineDataRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0f));
        MyApplication.getInstance().addToRequestQueue(offlineDataRequest, "offlineData");
    }

}
