/*
 * Checks the app's groundwork against the school server: values put through Prefs become readable
 * through AppUtils.UserPrefs only after apply, a Volley request addressed to another host still
 * reaches the local server through the server setting AppTest sets, a Retrofit call comes back
 * parsed into its model, and a chosen language switches string resources. The language test
 * restores the JVM default locale in a finally block so later tests keep their language.
 */
package com.dradaria;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.android.volley.Request;
import com.dradaria.Utils.AppUtils;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.hostel.model.HostelUserDataFile;
import com.dradaria.retrofit.retrofitClasses.RetrofitHelper;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.LanguagePrefs;
import app.prefs.StudentPrefs;
import app.storage.prefs.Prefs;
import retrofit2.Response;

public class FoundationsTest extends AppTest {

    @Test
    public void aValueStoredThroughPrefsIsReadThroughTheUserPrefs() {
        Prefs.putString("institute_id", "7");
        Prefs.putInt("selected_year_id", 2024);
        // Before apply the put value cannot be read, so an empty string comes back.
        assertEquals("", AppUtils.UserPrefs.getInstituteId());
        Prefs.apply();
        assertEquals("7", AppUtils.UserPrefs.getInstituteId());
        // The int 2024 is read back as the string "2024".
        assertEquals("2024", AppUtils.UserPrefs.getSelectedYearId());
        new StudentPrefs(RuntimeEnvironment.getApplication()).setStudentId("s-9");
        assertEquals("s-9", AppUtils.UserPrefs.getStudentId());
    }

    @Test
    public void aVolleyRequestReachesTheServerThroughTheSetting() {
        // The handler echoes the posted name field under "got", with status 0.
        server.on("/api/echo", (fields, files) -> new JSONObject().put("status", 0).put("got", fields.get("name")).toString());
        Map<String, String> params = new HashMap<>();
        params.put("name", "Asha");
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // The URL's host is not the test server; the test expects the request to land on it
        // through the server setting AppTest sets.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                "https://portal.example/api/echo", params, answer::set, error -> { }), "test");
        waitFor(() -> answer.get() != null);
        assertEquals("Asha", answer.get().optString("got"));
    }

    @Test
    public void anApiCallComesBackAsItsModel() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("hostel_id", "3");
        params.put("data", "[{\"unique_id\":\"S1\",\"in_out\":\"1\"},{\"unique_id\":\"S2\",\"in_out\":\"0\"}]");
        // Uploading two attendance records gives status 1 and "2 records saved"; an empty array
        // gives status 0.
        Response<HostelUserDataFile> saved = RetrofitHelper.getApiInterface().gethostelUserAttendance(params).execute();
        assertEquals(1, saved.body().getStatus());
        assertEquals("2 records saved", saved.body().getMessage());
        params.put("data", "[]");
        assertEquals(0, RetrofitHelper.getApiInterface().gethostelUserAttendance(params).execute().body().getStatus());
    }

    @Test
    public void aChosenLanguageShowsItsTranslation() {
        Context ctx = RuntimeEnvironment.getApplication();
        // setLanguage may change the JVM default locale, so it is saved here and restored in
        // finally.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            new LanguagePrefs(ctx).setLanguage(ctx, "hi");
            // Once "hi" is chosen, please_wait resolves to its Hindi resource text.
            assertEquals("कृपया प्रतीक्षा करें…", ctx.getString(R.string.please_wait));
            assertEquals("hi", new LanguagePrefs(ctx).getLanguage());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
