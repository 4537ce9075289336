/*
 * Shows the user's own leave requests as a paged list with summary counts, and lets the user
 * delete a request or open it for editing. onCreate first checks the user role. Allowed users go
 * through setupViews, which wires the list adapter, the endless-scroll listener on the scroll
 * view, swipe-to-refresh and a notification receiver; then loadLeaves fetches page 0. The list
 * calls are Volley POSTs that carry the institute, the user id, the selected year and the page.
 * pageIndex and itemOffset move forward together on scroll and go back to zero on refresh or
 * notification. Deleting removes the row locally and then fetches only the counts again.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradaria.Utils.AppUtils;
import com.dradaria.Utils.EndlessScrollListener;
import com.dradaria.activity.BaseActivity;
import com.dradaria.authenticationModule.brodCastReciverUtilsForNotification.NotificationReceiver;
import com.dradaria.authenticationModule.callback.ResultCallback;
import com.dradaria.common.DeviceIdProvider;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.leaveManagmentModule.adapters.LeaveHistoryListAdapter;
import com.dradaria.model.LeaveHistoryModel;
import com.dradaria.webserviceConstant.MyApplication;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.myclasscampus.dradaria.R;

import app.leave.callback.LeaveHistoryItemListener;

import app.storage.prefs.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the row callbacks: reject asks whether to delete the row, and accept opens it for
 * editing.
 */
public class StudentMyLeaveActivity extends BaseActivity implements LeaveHistoryItemListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rv_leave_history_list)
    RecyclerView rvLeaveHistoryList;
    @BindView(R.id.fab_leave_add)
    FloatingActionButton fabLeaveAdd;
    /**
     * Both are set to this in setupViews, so they stay null on the no-rights path of onCreate.
     */
    private Activity hostActivity;
    private Context appContext;
    /**
     * One adapter over leaveList is attached to both recycler views, so both show the same rows.
     */
    private LeaveHistoryListAdapter leaveAdapter;


    @BindView(R.id.include)
    NestedScrollView include;
    @BindView(R.id.rvFacultyLeaveBalanceList)
    RecyclerView rvFacultyLeaveBalanceList;
    @BindView(R.id.txtLeaveTotalValue)
    TextView txtLeaveTotalValue;
    @BindView(R.id.txtLeavePendingValue)
    TextView txtLeavePendingValue;
    @BindView(R.id.txtLeaveRejectedValue)
    TextView txtLeaveRejectedValue;
    @BindView(R.id.txtLeaveAppearedValue)
    TextView txtLeaveAppearedValue;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.load_more_progressbar)
    ProgressBar loadMoreProgressbar;

    /**
     * Layout manager of the history list, also passed to EndlessScrollListener.
     */
    private LinearLayoutManager layoutManager;
    EndlessScrollListener endlessScrollListener;
    /**
     * Page number sent as paginate. Page 0 replaces the list and uses the full-screen spinner;
     * later pages append and use the load-more bar.
     */
    private int pageIndex = 0;
    /**
     * Grows by 10 with each page and is read only to tell, inside a list response, whether the
     * first page was loaded; for example, after two scroll loads pageIndex is 2 and itemOffset is
     * 20.
     */
    private int itemOffset = 0;

    @BindView(R.id.valueContainer)
    LinearLayout valueContainer;
    @BindView(R.id.txtNoRights)
    TextView txtNoRights;
    @BindView(R.id.leaveContainer)
    CoordinatorLayout leaveContainer;
    /**
     * Row chosen through reject, read later by the positive button of the delete dialog.
     */
    public LeaveHistoryModel.DataBean.AllLeaveBean selectedLeave;
    /**
     * Last parsed list response; both loaders overwrite it.
     */
    private LeaveHistoryModel leaveHistory;
    /**
     * Backing list shared with leaveAdapter, so every change to it must be followed by an adapter
     * notify call.
     */
    private List<LeaveHistoryModel.DataBean.AllLeaveBean> leaveList;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * True only on a fresh start; the first successful page-0 response clears it, so the entry
     * animation plays once.
     */
    private boolean animateOnLoad;
    /**
     * Created only in setupViews, so it stays null when the no-rights branch returns early.
     */
    private NotificationReceiver notificationReceiver;

    /**
     * Dispatches press of the hardware back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.hideSoftKeyboard(hostActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave);
        ButterKnife.bind(this);

        // Roles "1" and "2" get the no-rights message and nothing else. The return skips
        // setupViews, so no views are wired, no receiver is made and no request is sent.
        if (!AppUtils.UserPrefs.getRole().equalsIgnoreCase("1") && !AppUtils.UserPrefs.getRole().equalsIgnoreCase("2")) {
            txtNoRights.setVisibility(View.GONE);
            leaveContainer.setVisibility(View.VISIBLE);
        } else {
            txtNoRights.setVisibility(View.VISIBLE);
            leaveContainer.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_leave_title));
        getSupportActionBar().setElevation(0f);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setupViews(savedInstanceState);
        // Must follow setupViews, which creates leaveList, the adapter and endlessScrollListener
        // that the response handler uses.
        loadLeaves();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow in the action bar behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The flag is static, so it reflects whichever instance paused or resumed last.
        StudentMyLeaveActivity.markPaused();
        super.onPause();
    }

    @Override
    protected void onResume() {
        markResumed();
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The receiver only exists when the user has rights to see this screen
        if (notificationReceiver != null) {
            notificationReceiver.register();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Mirrors the register call in onStart, so the receiver is only active between start and
        // stop.
        if (notificationReceiver != null) {
            notificationReceiver.unregister();
        }
        super.onStop();
    }


    @OnClick(R.id.fab_leave_add)
    public void onViewClicked() {
        startActivity(new Intent(StudentMyLeaveActivity.this, ApplyLeaveActivity.class));
        // finish() closes this screen, so it is not kept under the form.
        finish();
    }

    /**
     * Deletes one leave on the server. On status 0 it removes the row at position, the index
     * passed in when the row was tapped, and then fetches the counts again.
     */
    private void deleteLeave(LeaveHistoryModel.DataBean.AllLeaveBean leaveModel, int position) {
        if (!AppUtils.isNetworkAvailable(appContext)) {
            Toast.makeText(hostActivity, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            return;
        }
        showProgress(true);

        Map<String, String> params = new HashMap<>();
        params.put("institute_id", Prefs.getString("institute_id", ""));
        // For role "4" the user id comes from student_i_id; otherwise it comes from
        // institute_user_id, with the device id as the default value.
        if (Prefs.getString("role", "0").equalsIgnoreCase("4")) {
            params.put("institute_user_id", Prefs.getString("student_i_id", ""));
        } else {
            params.put("institute_user_id", Prefs.getString("institute_user_id", new DeviceIdProvider(StudentMyLeaveActivity.this).getDeviceId()));
        }

        params.put("leave_id", String.valueOf(leaveModel.getId()));


        AppUtils.logRequest("MyLeaveActivity", "https://school.example/api/student_leave/delete", params);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://school.example/api/student_leave/delete", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // optInt returns 0 when status is missing, so a response without a status
                        // is treated as success.
                        int status = jsonObject.optInt("status");
                        if (status == 0) {
                            Toast.makeText(StudentMyLeaveActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                            showProgress(false);
                            leaveList.remove(position);
                            leaveAdapter.notifyItemRemoved(position);
                            // Re-binds the rows after the removed one so they pick up their
                            // shifted positions.
                            leaveAdapter.notifyItemRangeChanged(position, leaveList.size());
                            // Only the summary counts are fetched again; the list itself is not
                            // reloaded.
                            loadLeaveCounts();
                        } else {
                            showProgress(false);
                            Toast.makeText(StudentMyLeaveActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
                AppUtils.handleError(error);
            }
        });
        // Each attempt may wait 300000 ms (five minutes), with up to 2 retries and Volley's
        // default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request, "callWebServiceMyLeaveDeleteLeave");


    }

    /**
     * Shared by all instances; onResume and onPause set it, and isScreenResumed reads it.
     */
    private static boolean resumed;


    /**
     * Marks this Activity as paused.
     */
    public static void markPaused() {
        StudentMyLeaveActivity.resumed = false;
    }

    /**
     * Marks this Activity as resumed.
     */
    public static void markResumed() {
        StudentMyLeaveActivity.resumed = true;
    }


    /**
     * Fetches page pageIndex and fills both the counts and the list. onCreate, swipe refresh and
     * notifications call it for page 0, and loadNextPage calls it for later pages.
     */
    private void loadLeaves() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            swipeRefresh.setRefreshing(false);
            // Offline during a scroll load, the page number is rolled back so the same page is
            // asked for again.
            undoNextPage();
            return;
        }
        // Page 0 shows the full-screen spinner unless the swipe spinner is already running; later
        // pages show only the small bar at the bottom.
        if (pageIndex == 0) {
            if (!swipeRefresh.isRefreshing()) showProgress(true);
            loadMoreProgressbar.setVisibility(View.GONE);
        } else {
            showProgress(false);
            loadMoreProgressbar.setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("institute_id", Prefs.getString("institute_id", ""));
        if (Prefs.getString("role", "0").equalsIgnoreCase("4")) {
            params.put("institute_user_id", Prefs.getString("student_i_id", ""));
        } else {
            params.put("institute_user_id", Prefs.getString("institute_user_id", new DeviceIdProvider(StudentMyLeaveActivity.this).getDeviceId()));
        }
        // year_id is sent as 0 when no year has been selected.
        params.put("year_id", String.valueOf(Prefs.getInt("selected_year_id", 0)));
        params.put("paginate", String.valueOf(pageIndex));


        AppUtils.logRequest("MyLeaveActivity", "https://school.example/api/student_leave/my_list", params);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://school.example/api/student_leave/my_list", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        int status = jsonObject.optInt("status");
                        if (status == 0) {
                            Gson gson = new Gson();
                            leaveHistory = gson.fromJson(jsonObject.toString(), LeaveHistoryModel.class);


                            // The counts are replaced by each page response, not summed across
                            // pages.
                            txtLeaveTotalValue.setText(String.valueOf(leaveHistory.getData().getCounts().getTotal()));
                            txtLeaveAppearedValue.setText(String.valueOf(leaveHistory.getData().getCounts().getApproved()));
                            txtLeavePendingValue.setText(String.valueOf(leaveHistory.getData().getCounts().getPending()));
                            txtLeaveRejectedValue.setText(String.valueOf(leaveHistory.getData().getCounts().getDisapproved()));

                            // Only a non-empty page changes the list: page 0 clears it first and
                            // later pages append. notifyDataSetChanged redraws both recycler views
                            // because they share the adapter.
                            if (leaveHistory.getData().getAll_leave().size() > 0) {
                                if (pageIndex == 0) {
                                    leaveList.clear();
                                }
                                leaveList.addAll(leaveHistory.getData().getAll_leave());
                                leaveAdapter.notifyDataSetChanged();

                            }

                            if (pageIndex == 0) {
                                leaveContainer.setVisibility(View.VISIBLE);
                                showProgress(false);
                                loadMoreProgressbar.setVisibility(View.GONE);
                                // The flag is cleared before animating, so later page-0 reloads do
                                // not replay the entry animation.
                                if (animateOnLoad) {
                                    animateOnLoad = false;
                                    playEntryAnimation();
                                }
                            } else {
                                leaveContainer.setVisibility(View.VISIBLE);
                                showProgress(false);
                                loadMoreProgressbar.setVisibility(View.GONE);
                            }
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);

                            }
                            if (loadMoreProgressbar.getVisibility() == View.VISIBLE) {
                                loadMoreProgressbar.setVisibility(View.GONE);
                            }
                            // After a first-page result, the scroll listener's counters are set
                            // back to page 0, so scroll paging starts again over the freshly
                            // replaced list.
                            if (itemOffset == 0) {
                                endlessScrollListener.setCurrentPage(0);
                                endlessScrollListener.setPreviousTotal(0);
                                endlessScrollListener.setStartingPageIndex(0);
                                endlessScrollListener.setLoading(true);
                            }
                        } else {
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                            showProgress(false);
                            loadMoreProgressbar.setVisibility(View.GONE);
                            Toast.makeText(StudentMyLeaveActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                showProgress(false);
                loadMoreProgressbar.setVisibility(View.GONE);
                AppUtils.handleError(error);
                // Rolls the page back so a failed scroll load can be asked for again; for page 0
                // it does nothing.
                undoNextPage();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request, "callWebServiceMyLeave");

    }


    /**
     * Sends the same list request as loadLeaves for the current pageIndex but uses only the counts
     * and leaves leaveList untouched; deleteLeave calls it after removing a row. On a Volley error
     * it only hides the spinners.
     */
    private void loadLeaveCounts() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // Same spinner choice as loadLeaves, except the swipe spinner is not checked and the
        // container is set visible at once.
        if (pageIndex == 0) {
            leaveContainer.setVisibility(View.VISIBLE);
            showProgress(true);
            loadMoreProgressbar.setVisibility(View.GONE);
        } else {
            leaveContainer.setVisibility(View.VISIBLE);
            showProgress(false);
            loadMoreProgressbar.setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("institute_id", Prefs.getString("institute_id", ""));
        if (Prefs.getString("role", "0").equalsIgnoreCase("4")) {
            params.put("institute_user_id", Prefs.getString("student_i_id", ""));
        } else {
            params.put("institute_user_id", Prefs.getString("institute_user_id", new DeviceIdProvider(StudentMyLeaveActivity.this).getDeviceId()));
        }
        params.put("year_id", String.valueOf(Prefs.getInt("selected_year_id", 0)));
        params.put("paginate", String.valueOf(pageIndex));


        AppUtils.logRequest("MyLeaveActivity", "https://school.example/api/student_leave/my_list", params);
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://school.example/api/student_leave/my_list", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        int status = jsonObject.optInt("status");
                        if (status == 0) {
                            Gson gson = new Gson();
                            leaveHistory = gson.fromJson(jsonObject.toString(), LeaveHistoryModel.class);


                            txtLeaveTotalValue.setText(String.valueOf(leaveHistory.getData().getCounts().getTotal()));
                            txtLeaveAppearedValue.setText(String.valueOf(leaveHistory.getData().getCounts().getApproved()));
                            txtLeavePendingValue.setText(String.valueOf(leaveHistory.getData().getCounts().getPending()));
                            txtLeaveRejectedValue.setText(String.valueOf(leaveHistory.getData().getCounts().getDisapproved()));


                            if (pageIndex == 0) {
                                leaveContainer.setVisibility(View.VISIBLE);
                                showProgress(false);
                                loadMoreProgressbar.setVisibility(View.GONE);
                                if (animateOnLoad) {
                                    animateOnLoad = false;
                                    playEntryAnimation();
                                }
                            } else {
                                leaveContainer.setVisibility(View.VISIBLE);
                                showProgress(false);
                                loadMoreProgressbar.setVisibility(View.GONE);
                            }
                        } else {
                            showProgress(false);
                            loadMoreProgressbar.setVisibility(View.GONE);
                            Toast.makeText(StudentMyLeaveActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showProgress(false);
                loadMoreProgressbar.setVisibility(View.GONE);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request, "callWebServiceMyLeave");

    }

    /**
     * Returns whether this Activity is currently resumed.
     *
     * @return {@code true} if this Activity is currently resumed.
     */
    public static boolean isScreenResumed() {
        return StudentMyLeaveActivity.resumed;
    }


    /**
     * Called by the endless scroll listener; for example, from page 0, pageIndex becomes 1 and
     * itemOffset 10 before the request goes out.
     */
    private void loadNextPage() {
        pageIndex++;
        itemOffset += 10;
        loadLeaves();
    }

    /** A page that did not load is asked for again on the next scroll, not skipped. */
    private void undoNextPage() {
        // The guard leaves the first page at 0, since there is nothing to roll back there.
        if (pageIndex > 0) {
            pageIndex--;
            itemOffset -= 10;
            endlessScrollListener.setLoading(false);
        }
    }

    /**
     * Slides the scroll content up from 500 px below and the app bar down from 150 px above, both
     * fading in over 500 ms, and sets a fall-down layout animation on the history list.
     */
    private void playEntryAnimation() {
        include.setTranslationY(500);
        include.setAlpha(0f);
        include.animate().translationY(0).setDuration(500).alpha(1).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        appBar.setTranslationY(-150);
        appBar.setAlpha(0f);
        appBar.animate().translationY(0).setDuration(500).alpha(1).setInterpolator(new AccelerateDecelerateInterpolator()).start();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_fall_down);
        rvLeaveHistoryList.setLayoutAnimation(controller);
    }

    /**
     * Asks before deleting. The positive button passes selectedLeave, set by reject just before,
     * together with the row position.
     */
    private void confirmDelete(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.deleteMessage));
        builder.setPositiveButton(getString(R.string.DELETE), new DialogInterface.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteLeave(selectedLeave, position);
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void reject(LeaveHistoryModel.DataBean.AllLeaveBean leaveModel, int position) {
        selectedLeave = leaveModel;
        confirmDelete(position);
    }

    @Override
    public void accept(LeaveHistoryModel.DataBean.AllLeaveBean leaveModel, int position) {
        Intent intent = new Intent(StudentMyLeaveActivity.this, ApplyLeaveActivity.class);
        intent.putExtra("EDIT_LEAVE_DATA_", leaveModel);
        startActivity(intent);
        finish();
    }

    /**
     * Creates the list, the adapter and the listeners. It must run before any loader, since
     * loadLeaves and its handlers use the objects made here.
     */
    private void setupViews(Bundle savedInstanceState) {
        hostActivity = this;
        appContext = this;
        // Hidden but keeps its space until a list or count response sets it visible, which
        // overrides the VISIBLE set in onCreate.
        leaveContainer.setVisibility(View.INVISIBLE);
        rvLeaveHistoryList.setVisibility(View.VISIBLE);

        // A recreated activity has a saved state, so it skips the entry animation.
        if (savedInstanceState == null) {
            animateOnLoad = true;
        }


        leaveList = new ArrayList<>();
        leaveAdapter = new LeaveHistoryListAdapter(appContext, leaveList, this);
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling and paging is
        // watched on that view rather than on the recycler.
        rvLeaveHistoryList.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(rvLeaveHistoryList, false);

        layoutManager = new LinearLayoutManager(appContext);
        rvLeaveHistoryList.setLayoutManager(layoutManager);
        rvLeaveHistoryList.setAdapter(leaveAdapter);


        // Horizontal with reverseLayout set to true, showing the same adapter and rows as the
        // history list.
        rvFacultyLeaveBalanceList.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, true));
        rvFacultyLeaveBalanceList.setAdapter(leaveAdapter);


        // Each load-more event advances exactly one page; the page and count arguments are
        // ignored.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadNextPage();
            }
        };

        // The listener is attached to the NestedScrollView, since that view is the one that
        // scrolls.
        include.setOnScrollChangeListener(endlessScrollListener);

        // A notification reloads from the first page, as a swipe does, so the response replaces
        // the list.
        notificationReceiver = new NotificationReceiver(hostActivity, new ResultCallback<String>() {
            @Override
            public void onResult(String value) {
                pageIndex = 0;
                itemOffset = 0;
                loadLeaves();
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both counters makes the response replace the list and reset the scroll
                // listener.
                pageIndex = 0;
                itemOffset = 0;
                loadLeaves();
            }
        });
    }

    /**
     * Toggles only the full-screen spinner; callers handle the load-more bar separately.
     */
    private void showProgress(boolean show) {
        if (show) progressbar.setVisibility(View.VISIBLE);
        else progressbar.setVisibility(View.GONE);
    }
}
