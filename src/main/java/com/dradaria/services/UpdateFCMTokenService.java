/*
 * Sends the stored FCM token for the logged-in user to the server and records in AppPreferences
 * whether the server accepted it. Each intent makes one Volley POST. A status of 0 in the reply
 * marks the token as updated, while any other status or a request error marks it as not updated.
 */
package com.dradaria.services;

import android.app.IntentService;
import android.content.Intent;

import com.dradaria.Utils.AppUtils;
import com.dradaria.Utils.AppPreferences;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.webserviceConstant.MyApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.storage.prefs.Prefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateFCMTokenService extends IntentService {
    private static final String logTag = UpdateFCMTokenService.class.getSimpleName();

    public UpdateFCMTokenService() {
        super(UpdateFCMTokenService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        updateFcmToken();
    }

    private void updateFcmToken() {

        AppPreferences appPreferences = new AppPreferences();
        String userId = Prefs.getString("user_id", "");
        String fcmToken = appPreferences.getFcmToken();

        // When no user id is stored, no request is made and the updated flag keeps its current
        // value.
        if (userId.isEmpty()) {
            return;
        }
        String url = "https://portal.example/api/add_fcm_token";
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("user_id", userId );
        jsonParams.put("fcm_token", fcmToken);
        jsonParams.put("device_type", "android");

        AppUtils.logRequest(logTag, url, jsonParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when "status" is missing or is not a number, so a reply without
                // it counts as success.
                int status = response.optInt("status");
                if (status == 0) {
                    appPreferences.setFcmTokenUpdated(true);

                } else {
                    appPreferences.setFcmTokenUpdated(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                appPreferences.setFcmTokenUpdated(false);
            }
        });
        // A five-minute timeout per try and two retries give up to three attempts before the error
        // listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 2, 1.0f));
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, "callWebServiceUpdateFCMToken");
    }
}
