/*
 * Plays a full-screen greeting with a looping sound, an animated image, a blinking title and a
 * description typed out character by character. The wish arrives either as JSON in the message
 * extra or, when that extra is absent, is fetched from the server by birthday id. Both paths end
 * in showWishDetails, which fills the views. The media player is created in initialization and
 * follows the lifecycle: it pauses in onPause, starts in onResume and is released in onDestroy.
 */
package com.dradaria.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dradaria.Utils.AppUtils;
import com.dradaria.common.utils.JsonObjectRequest;
import app.storage.prefs.Prefs;
import com.dradaria.common.DeviceIdProvider;
import com.dradaria.common.widget.TypeWriterTextView;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WishingOccasionActivity extends BaseActivity {

    private static final String TAG = WishingOccasionActivity.class.getSimpleName();
    private TypeWriterTextView typeWriterView;
    private MediaPlayer mediaPlayer;
    /**
     * Filled from the id extra and sent as birthday_id; appending "" turns a null extra into the
     * text "null".
     */
    private String birthdayId = "";
    private ImageView imageView;
    private String wishTitle, wishDescription, instituteName, userName;
    private TextView instituteNameView;
    private TextView wishTitleView;
    private TextView userNameView;
    private Activity activity;


    /**
     * Make blink the wish title
     */
    private void blinkWishTitle() {
        // The Handler binds to the calling thread, and onCreate runs on the main thread, so the
        // posted toggles can touch views there.
        final Handler handler = new Handler();

        // Each pass sleeps one second off the main thread, then toggles the title and starts the
        // next pass, so the title flips every second until the screen is destroyed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This ends the chain once the activity is destroyed; without it every
                        // pass would schedule another one forever.
                        if (isDestroyed()) return;
                        if (wishTitleView.getVisibility() == View.VISIBLE)
                            wishTitleView.setVisibility(View.INVISIBLE);
                        else
                            wishTitleView.setVisibility(View.VISIBLE);
                        blinkWishTitle();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wising_occasion);
        initialization();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // MediaPlayer.create returns null when it fails, which is why this method, onResume and
        // onDestroy all check for null.
        if (mediaPlayer != null)
            mediaPlayer.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initialization never calls start, so the first onResume after onCreate is what begins
        // the sound.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    private void initialization() {
        activity = this;
        instituteNameView = (TextView) findViewById(R.id.txtInstituteName);
        wishTitleView = (TextView) findViewById(R.id.txtWishTitle);
        userNameView = (TextView) findViewById(R.id.txtUserName);
        typeWriterView = (TypeWriterTextView) findViewById(R.id.typeWriterTextView);
        typeWriterView.setText("");
        // Sets the per-character delay that animateText in showWishDetails uses later.
        typeWriterView.setCharacterDelay(100);
        imageView = (ImageView) findViewById(R.id.imageView);
        Glide.with(this).load(Integer.valueOf(R.drawable.funk)).into(imageView);
        mediaPlayer = MediaPlayer.create(this, R.raw.mp);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(100, 100);
        // With a message extra the whole wish is passed as JSON text; without it only an id is
        // passed and the wish is fetched.
        if (getIntent().hasExtra("message")) {

            try {
                showWishDetails(new JSONObject(getIntent().getStringExtra("message")));
            } catch (JSONException e) {

                e.printStackTrace();
                // On malformed JSON the method returns before blinkWishTitle, so the title does
                // not blink.
                return;
            }
        } else {
            birthdayId = getIntent().getStringExtra("id");
            loadBirthdayDetail();

        }
        // On the fetch path the title is still empty here and only gains text when the response
        // arrives.
        blinkWishTitle();
    }

    /**
     * Show wishes details
     * @param object
     */
    private void showWishDetails(JSONObject object) {
        try {
            // All four keys are required: getString throws on the first missing one, and because
            // every setText comes after the reads, nothing is shown.
            wishTitle = object.getString("wish_title");
            wishDescription = object.getString("wish_description");
            instituteName = object.getString("institute_name");
            userName = object.getString("user_name");

            instituteNameView.setText(instituteName);
            userNameView.setText(userName);
            wishTitleView.setText(wishTitle);
            typeWriterView.animateText(wishDescription);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get birthday detail from server
     */
    private void loadBirthdayDetail() {
        final ProgressDialog loadingDialog = AppUtils.showProgressDialog(activity, "Loading...");
        loadingDialog.show();

        Map<String, String> params = new HashMap<>();
        // Falls back to this device's id when no institute_user_id is stored; institute_id falls
        // back to an empty string.
        params.put("user_id", Prefs.getString("institute_user_id", new DeviceIdProvider(this).getDeviceId()));
        params.put("institute_id", Prefs.getString("institute_id", ""));
        params.put("birthday_id", birthdayId + "");

        AppUtils.logRequest(TAG, "https://portal.example/api/birthday_detail", params);
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/birthday_detail", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Both listeners dismiss the dialog, so it closes whether the request
                        // succeeds or fails.
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        try {
                            // Only status 0 fills the views; any other status leaves them empty
                            // while the title keeps blinking.
                            if (response.optInt("status") == 0) {
                                // Rebuilds the response from its string form and takes its data
                                // object; a missing data key throws and is caught below.
                                showWishDetails(new JSONObject(String.valueOf(response)).getJSONObject("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
        // Volley adds timeout times the backoff multiplier on each retry, and the default
        // multiplier is 1, so the three attempts wait 300000, 600000 and 1200000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                300000, //set time for another request, now 5 minute.
                2, //number of retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest, "callWebServiceGetNotificationData");
    }
}
