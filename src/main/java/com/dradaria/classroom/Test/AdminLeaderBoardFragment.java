/*
 * Shows an admin leaderboard for one test. It fetches insights for the stored test id with a
 * Volley POST, or reads the last cached response when offline, and renders them. showInsights
 * stores the in_time and out_time arrays in fields, fills the list from in_time, and builds a row
 * of rank cards from top5_rank. The two tab buttons then switch the list between those stored
 * arrays in onClick, so they show data only after showInsights has run. Each non-null response is
 * saved in Prefs under a per-test key, which the offline path reads back.
 */
package com.dradaria.classroom.Test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dradaria.classroom.insights.adapter.LeaderBoardAdapter;
import com.dradaria.Utils.AppUtils;
import app.storage.prefs.Prefs;
import com.dradaria.common.utils.CircleImageView;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminLeaderBoardFragment extends Fragment implements View.OnClickListener {
    TextView attendeesText;
    /**
     * Image loader from the application singleton, handed to each CircleImageView so it can fetch
     * profile pictures.
     */
    ImageLoader requestQueue = MyApplication.getInstance().getImageLoader();
    LinearLayout secondButton;
    LinearLayout topFiveLayout;
    LinearLayout firstButton;
    /**
     * Set by showInsights and read by onClick. Both stay null until a response has been shown;
     * out_time can stay null if the response lacks it.
     */
    JSONArray inTimeArray;
    JSONArray outTimeArray;
    View firstView;
    View secondView;
    LeaderBoardAdapter adapter;
    private ListView leaderBoardList;
    private TextView messageText;
    private TextView noDataText;
    private String tag = AdminLeaderBoardFragment.class.getSimpleName();
    /**
     * Shared by every click, fading the pressed view to 80% opacity as feedback.
     */
    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0F, 0.8F);

    /**
     * Precondition: the host activity must be an AppCompatActivity with a support action bar,
     * because onCreateView sets the title on it without a check.
     */
    private ActionBar getActionBarCompat() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void onActivityCreated(Bundle inState) {
        super.onActivityCreated( inState);
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu( true);
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.clickAnimation);
        switch (view.getId()) {
            // In-time tab: rebuilds the adapter from the array kept by the last showInsights, and
            // labels the count with its length, so 12 entries read as the label plus " 12".
            case R.id.llbutton1:

                if (inTimeArray != null && inTimeArray.length() > 0) {
                    leaderBoardList.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                    adapter = new LeaderBoardAdapter(getActivity(), inTimeArray,true);
                    leaderBoardList.setAdapter(adapter);
                    attendeesText.setText(getString(R.string.leaderBoardAttendees) + " " + inTimeArray.length());
                    leaderBoardList.setVisibility(View.VISIBLE);
                } else {
                    // Empty or missing array: the list is hidden and the no-data text and
                    // zero-attendees label are shown instead.
                    leaderBoardList.setVisibility(View.INVISIBLE);
                    attendeesText.setText(getString(R.string.leaderBoardAttendees0));
                    leaderBoardList.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
                // The two indicator views act as a tab underline; only the selected tab's view
                // stays visible.
                secondView.setVisibility(View.INVISIBLE);
                firstView.setVisibility(View.VISIBLE);
                break;

            // Out-time tab mirrors the in-time branch but uses the out_time array and moves the
            // underline to the second tab.
            case R.id.llbutton2:
                if (outTimeArray != null && outTimeArray.length() > 0) {
                    leaderBoardList.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                    adapter = new LeaderBoardAdapter(getActivity(), outTimeArray,true);
                    leaderBoardList.setAdapter(adapter);
                    attendeesText.setText(getString(R.string.leaderBoardAttendees) + " " + outTimeArray.length());
                    leaderBoardList.setVisibility(View.VISIBLE);

                } else {
                    leaderBoardList.setVisibility(View.INVISIBLE);
                    attendeesText.setText(getString(R.string.leaderBoardAttendees0));
                    leaderBoardList.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
                secondView.setVisibility(View.VISIBLE);
                firstView.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutView = inflater.inflate(R.layout.admin_leader_board_fragment, container, false);

        // Title comes from the stored test name, falling back to "Name" when none is stored.
        getActionBarCompat().setTitle(Prefs.getString("test_name","Name"));
        topFiveLayout = (LinearLayout) layoutView.findViewById(R.id.llTopFiveAdmin);
        attendeesText = (TextView) layoutView.findViewById(R.id.tvAttAdmin);
        firstView = layoutView.findViewById(R.id.View01);
        secondView = layoutView.findViewById(R.id.View02);
        // Hides the second tab's underline at start, matching showInsights, which loads the
        // in_time list first.
        secondView.setVisibility(View.INVISIBLE);
        firstButton = (LinearLayout) layoutView.findViewById(R.id.llbutton1);
        secondButton = (LinearLayout) layoutView.findViewById(R.id.llbutton2);
        messageText = (TextView) layoutView.findViewById(R.id.tvTestAppearMessage);
        secondButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        leaderBoardList = (ListView) layoutView.findViewById(R.id.lvLeaderboard);
        noDataText = (TextView) layoutView.findViewById(R.id.tvNoData);
        leaderBoardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

            }
        });
        getArguments();
        try {
            // Uses the same stored test_id that onResponse uses for its cache key, so the offline
            // branch reads back what a previous online load wrote.
            loadInsights(Prefs.getString("test_id", "1"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layoutView;
    }
    public void loadInsights(final String testId) {
        // Online path. The early return below keeps the cached copy from also being rendered while
        // the request is in flight.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("test_id", testId);
            AppUtils.logRequest(this.tag, "https://portal.example/api/admin_insights", params);
            // Dismissed in both the success and error callbacks. A null response only closes it
            // and leaves the screen unchanged.
            AppUtils.showProgressDialog(getActivity(), "get data...");
            Request<JSONObject> postRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/admin_insights", params, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    AppUtils.dismissProgressDialog();
                    if (response != null) {
                        Prefs.putString("test_inside" + Prefs.getString("test_id", "1"), response.toString());
                        Prefs.apply();
                       showInsights(response);
                    }
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    AppUtils.showNotFoundError( error, AdminLeaderBoardFragment.this.getActivity());
                    AppUtils.dismissProgressDialog();
                }
            });
            // Volley policy: 20-second timeout, zero retries and a backoff multiplier of 1, so a
            // slow server fails once rather than repeating the POST.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            MyApplication.getInstance().addToRequestQueue(postRequest, "insights");
            return;
        }
        // Offline: show the cached response for this test, if any
        try {
            if (Prefs.contains("test_inside" + testId)) {
                // With nothing cached, nothing is drawn. Invalid cached JSON only prints a stack
                // trace.
                showInsights(new JSONObject(Prefs.getString("test_inside" + testId, "")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @SuppressLint({"ResourceType"})
    public void showInsights(JSONObject response) {
        try {
            // Clears cards from any earlier call so repeated loads do not stack duplicates in the
            // top-five row.
            this.topFiveLayout.removeAllViews();
            // optJSONArray yields null when a key is absent or not an array. Only in_time is
            // replaced below; onClick null-checks out_time itself.
            this.inTimeArray = response.optJSONArray("in_time");
            this.outTimeArray = response.optJSONArray("out_time");
            // A missing "in_time" counts as an empty list.
            if (this.inTimeArray == null) this.inTimeArray = new JSONArray();
            // With an empty in_time the adapter is not replaced, and the label reads the general
            // text plus " 0".
            if (this.inTimeArray.length() > 0) {
                adapter = new LeaderBoardAdapter(getActivity(), this.inTimeArray,true);
                this.leaderBoardList.setAdapter(adapter);
            }
            this.attendeesText.setText(getString(R.string.leaderBoardAttendees) + " " + inTimeArray.length());
            JSONArray jsonArray = response.optJSONArray("top5_rank");
            // A missing "top5_rank" shows the no-rank message, as an empty one does.
            if (jsonArray != null && jsonArray.length() > 0) {
                messageText.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Inflated with no parent, so the XML root's layout params are not applied;
                    // the params built below are set explicitly instead.
                    LinearLayout rank = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.result_photo_element, null);
                    rank.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(3, 300, 3, 3);
                    // Weight 1 gives every card an equal share of the row's width.
                    layoutParams.weight = 1;
                    // Alternate entries between top and bottom alignment
                    if (i % 2 == 0) {
                        layoutParams.setMargins(0, 10, 0, 0);
                        layoutParams.gravity = Gravity.TOP;
                    } else {
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.setMargins(0, 0, 0, 10);
                    }
                    rank.setLayoutParams(layoutParams);
                    ((CircleImageView) rank.findViewById(R.id.ivUserImgLeader)).setImageUrl(jsonArray.optJSONObject(i).optString("profile_pic"),  requestQueue);
                    ImageView imgLeader = (ImageView) rank.findViewById(R.id.ivImgLeader);
                    // optInt gives 0 for a missing rank, and any rank outside 1 to 5 leaves the
                    // medal image without a background.
                    switch (jsonArray.optJSONObject(i).optInt("rank")) {
                        case 1:
                            imgLeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.first));
                            break;
                        case 2:
                            imgLeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.second));
                            break;
                        case 3:
                            imgLeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.third));
                            break;
                        case 4:
                            imgLeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.forth));
                            break;
                        case 5:
                            imgLeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth));
                            break;
                    }
                    ((TextView) rank.findViewById(R.id.tvNameLeader)).setText(jsonArray.optJSONObject(i).optString("user_name"));
                    ((TextView) rank.findViewById(R.id.tvPerLeader)).setText(jsonArray.optJSONObject(i).optString("percentage") + "%");
                    TextView leaderTimeTextView = (TextView) rank.findViewById(R.id.tvLeaderTime);
                    // A zero duration of "00:00:00" hides the time line. The comparison ignores
                    // case, though this value has no letters.
                    if (jsonArray.optJSONObject(i).optString("test_duration").equalsIgnoreCase("00:00:00")) {
                        leaderTimeTextView.setVisibility(View.GONE);
                    } else {
                        leaderTimeTextView.setVisibility(View.VISIBLE);
                        leaderTimeTextView.setText(jsonArray.optJSONObject(i).optString("test_duration"));
                    }
                    this.topFiveLayout.addView(rank);
                }

            } else {
                this.messageText.setText(getString(R.string.leaderBoardNoRankFound));
                this.messageText.setVisibility(View.VISIBLE);
                // The message view sits in the top-five row, which removeAllViews emptied above,
                // so it is added back there.
                this.topFiveLayout.addView(this.messageText);
            }
        } catch (Exception e) {
            // Any failure only prints the stack trace, so the screen can be left partly updated.
            e.printStackTrace();
        }
    }
}
