/*
 * Shows a paged, filterable and searchable list of processed student leave requests fetched with
 * Volley, and lets the user flip a leave between approved and rejected or delete it. loadLeaves is
 * the single fetch path. The filter dialog, search, swipe refresh, the host activity's filter
 * callback, scrolling to the end and a successful status change all set pageIndex and listMode and
 * then call it. Its response either replaces or appends rows in leaveList, the list the adapter
 * also holds. isLoading and hasMorePages gate the scroll-driven page loads, and each request is
 * tagged so onDestroyView can cancel it before the views are unbound.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradaria.Utils.AppUtils;
import com.dradaria.common.DeviceIdProvider;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.leaveManagmentModule.adapters.LeaveProcessedAdapter;
import com.dradaria.model.StudentLeaveManagementModel;
import com.dradaria.webserviceConstant.MyApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.myclasscampus.dradaria.R;

import app.leave.callback.SearchListener;
import app.leave.callback.SmsChoiceListener;
import app.leave.callback.StudentLeaveItemListener;
import app.shared.leave.dialog.StatusDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import app.storage.prefs.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The adapter gets this fragment as its item listener, so accept opens the status dialog and
 * reject opens the delete confirmation; onSearch receives query text.
 */
public class LeaveManagementProcessedFragment extends Fragment implements SearchListener, StudentLeaveItemListener {

    Unbinder unbinder;
    /**
     * Holds the last successfully parsed list response and is overwritten on every successful
     * load.
     */
    StudentLeaveManagementModel leaveModel;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.rvFilterList)
    RecyclerView rvFilterList;
    @BindView(R.id.loadMoreProgressbar)
    ProgressBar loadMoreProgressbar;
    @BindView(R.id.btnFilter)
    FloatingActionButton btnFilter;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtNoProcessedLeave)
    TextView txtNoProcessedLeave;
    /**
     * This same instance is handed to the adapter, so it is only mutated in place (clear, addAll,
     * remove) and never reassigned, with the adapter notified after each change.
     */
    private List<StudentLeaveManagementModel.DataBean> leaveList;
    private LeaveProcessedAdapter leaveAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as the "paginate" parameter; 0 means a first-page load, which also decides which
     * progress bar is shown.
     */
    private int pageIndex = 0;
    /**
     * Sent as the "flag" parameter; the filter dialog maps choice 0 to 3, choice 1 to 1 and choice
     * 2 to 2.
     */
    private int statusFilter = 3; // 1 = Approved, 2 = Rejected, 3 = All
    /**
     * Checked row shown when the filter dialog is reopened; it matches the index into
     * filterOptions.
     */
    private int selectedFilterIndex = 0;
    private AlertDialog filterDialog;
    /**
     * Read when a list response arrives: 1 clears leaveList before the new rows are added, 2
     * appends them after the existing rows.
     */
    private int listMode = 2; // 1 = Replace : 2 = Add
    private int refreshPageIndex, refreshOffset;
    private boolean isRefreshing;
    /**
     * Updated on every scroll callback with the first visible adapter position.
     */
    private int lastScrollPosition;

    /**
     * 1 means the pending action is a reject and is sent as flag 2; 0 means approve and is sent as
     * flag 1. showStatusDialog derives it from the row's current status.
     */
    private int statusAction;

    private StatusDialog statusDialog;
    /**
     * Copied from each successful list response and passed to StatusDialog.
     */
    private int smsAvailable;
    /**
     * These four hold the latest choices from the status dialog and are sent as the send_sms
     * parameters. They start at 0 and keep their last values between status changes.
     */
    private int sendSms = 0;
    private int sendSmsParent1 = 0;
    private int sendSmsParent2 = 0;
    private int sendSmsNon = 0;

    //Search for leaves
    private String searchQuery = "";

    /**
     * Its order must match the cases in showFilterDialog: All, Approved, Rejected.
     */
    CharSequence[] filterOptions;
    /**
     * True only when the view is created without saved state. The first successful list response
     * clears it and plays the entry animation once.
     */
    private boolean isFirstLoad = false;

    // Pagination control
    private boolean hasMorePages = true;
    /**
     * True from the moment a list request is queued until its response or error arrives. Only
     * loadMoreLeaves checks it, so repeated scroll events cannot queue duplicate page requests.
     */
    private boolean isLoading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here because getResources needs the fragment to be attached to a context.
        filterOptions = new CharSequence[]{
                getResources().getString(R.string.allLeave),
                getResources().getString(R.string.approvedLeave),
                getResources().getString(R.string.rejectedLeave)
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_leave_management_processed, container, false);

        setupViews(rootView, savedInstanceState);
        // Puts the next loadLeaves call in replace mode, after setupViews has created the list and
        // adapter.
        listMode = 1;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The requests whose callbacks touch the bound views are cancelled before they are cleared.
        MyApplication.getInstance().getRequestQueue().cancelAll("callWebServiceStudentLeaveManagementList");
        // These tags must match the ones passed to addToRequestQueue in loadLeaves,
        // updateLeaveStatus and deleteLeave, or a pending request would not be cancelled and its
        // callback would touch unbound views.
        MyApplication.getInstance().getRequestQueue().cancelAll("callWebServiceLeaveStatusUpdate");
        MyApplication.getInstance().getRequestQueue().cancelAll("callWebServiceMyLeaveDeleteLeave");
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * ButterKnife wires this to the filter button when setupViews binds the view.
     */
    @OnClick(R.id.btnFilter)
    public void onViewClicked() {
        showFilterDialog();
    }

    /**
     * The position is captured when the row is tapped, and the same position is later removed from
     * leaveList if the delete succeeds. Cancel only dismisses the dialog.
     */
    private void confirmDelete(StudentLeaveManagementModel.DataBean data, int position) {
        AppUtils.hideSoftKeyboard(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.delete));
        builder.setMessage(getString(R.string.deleteMessage));
        builder.setPositiveButton(getString(R.string.DELETE), new DialogInterface.OnClickListener() {
            @SuppressLint("MissingPermission")
            public void onClick(DialogInterface dialog, int id) {
                deleteLeave(data, position);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Offline, a toast is shown and pageIndex is left unchanged. pageIndex advances only while
     * hasMorePages is true, and once an empty page clears that flag, only a non-empty response
     * from a later reset load turns paging back on.
     */
    private void loadMoreLeaves() {
        if (isLoading) return;

        if (AppUtils.isNetworkAvailable(getActivity())) {
            if (hasMorePages) {
                pageIndex++;
                listMode = 2;
                loadLeaves();
            }
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_internet, Toast.LENGTH_LONG).show();
        }
    }

    private void setupScrollListener() {
        rvFilterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: 10 rows in total, first visible row 4 and 6 rows on screen gives 6 + 4
                // = 10 >= 10, so the next page is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is visible
                boolean lastItem = visibleItemCount + firstVisibleItem >= totalItemCount;

                // findFirstVisibleItemPosition returns -1 when nothing is laid out, and that case
                // is excluded here.
                if (lastItem && firstVisibleItem >= 0) {
                    // This can fire on every scroll callback while the last row is visible; the
                    // isLoading check inside stops the repeats.
                    loadMoreLeaves();
                }

                lastScrollPosition = firstVisibleItem;
            }
        });
    }

    /**
     * Slides the list container up from 500 pixels below while fading it in over 500 ms. It also
     * sets the fall-down layout animation, which the RecyclerView plays on its next layout pass.
     */
    private void playEntryAnimation() {
        include.setTranslationY(500f);
        include.setAlpha(0f);
        include.animate()
                .translationY(0f)
                .setDuration(500)
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        rvFilterList.setLayoutAnimation(controller);
    }

    /**
     * Each choice resets to page 0, empties the list right away so rows from the old filter
     * disappear, and fetches again. Append mode gives the same result as replace mode here because
     * the list is already empty. The dialog closes after any choice.
     */
    public void showFilterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.leaveFilter));

        builder.setSingleChoiceItems(filterOptions, selectedFilterIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        statusFilter = 3;
                        pageIndex = 0;
                        selectedFilterIndex = which;
                        leaveList.clear();
                        leaveAdapter.notifyDataSetChanged();
                        listMode = 2;
                        loadLeaves();
                        break;
                    case 1:
                        // approve
                        statusFilter = 1;
                        pageIndex = 0;
                        selectedFilterIndex = which;
                        leaveList.clear();
                        leaveAdapter.notifyDataSetChanged();
                        listMode = 2;
                        loadLeaves();
                        break;
                    case 2:
                        // not approved
                        statusFilter = 2;
                        pageIndex = 0;
                        selectedFilterIndex = which;
                        leaveList.clear();
                        leaveAdapter.notifyDataSetChanged();
                        listMode = 2;
                        loadLeaves();
                        break;
                }
                // filterDialog is assigned below, before show, so it is always set by the time a
                // choice can be clicked.
                filterDialog.dismiss();
            }
        });

        filterDialog = builder.create();
        filterDialog.show();
    }

    private void setupViews(View rootView, Bundle savedInstanceState) {

        unbinder = ButterKnife.bind(this, rootView);
        include.setVisibility(View.INVISIBLE);

        // Check if first time loading
        if (savedInstanceState == null) {
            isFirstLoad = true;
        }

        leaveList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        rvFilterList.setLayoutManager(layoutManager);
        leaveAdapter = new LeaveProcessedAdapter(getActivity(), leaveList, this);
        rvFilterList.setAdapter(leaveAdapter);

        setupScrollListener();

        // Pull-to-refresh restarts from page 0 in replace mode, so the rows currently shown are
        // swapped for a fresh first page.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPageIndex = 0;
                refreshOffset = 0;
                isRefreshing = true;
                pageIndex = 0;
                listMode = 1;
                loadLeaves();
            }
        });

        ((StudentLeaveManagementActivity) getActivity()).setOnFilterChangeListener(filterType -> {
            if (filterType == 1) {
                pageIndex = 0;
                listMode = 1;
                loadLeaves();
            }
        });
    }

    @Override
    public void onSearch(String query) {
        listMode = 1;
        pageIndex = 0;
        searchQuery = query;
        loadLeaves();
    }

    /**
     * A role of "4" identifies the user by student_i_id. Any other role uses institute_user_id and
     * falls back to the device id when that preference is absent. On success the row at the
     * captured position is removed locally without refetching.
     */
    private void deleteLeave(StudentLeaveManagementModel.DataBean data, int position) {

        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            return;
        }

        progressbar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("institute_id", Prefs.getString("institute_id", ""));
        if (Prefs.getString("role", "0").equalsIgnoreCase("4")) {
            params.put("institute_user_id", Prefs.getString("student_i_id", ""));
        } else {
            String id = Prefs.getString("institute_user_id", new DeviceIdProvider(getActivity()).getDeviceId());
            params.put("institute_user_id", id);
        }
        params.put("leave_id", String.valueOf(data.getLeave_id()));

        AppUtils.logRequest("LeaveManagementProcesse", "https://portal.example/api/student_leave/delete", params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/student_leave/delete", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // Every endpoint in this class treats status 0 as success and shows the
                        // server's msg either way.
                        if (object.optInt("status") == 0) {
                            Toast.makeText(getActivity(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                            progressbar.setVisibility(View.GONE);
                            leaveList.remove(position);
                            leaveAdapter.notifyItemRemoved(position);
                            // Rebinding the rows after the removed one refreshes the positions
                            // their click callbacks report; removing row 2 of 5 shifts the old
                            // rows 3 and 4 to 2 and 3.
                            leaveAdapter.notifyItemRangeChanged(position, leaveList.size());
                        } else {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.setVisibility(View.GONE);
                AppUtils.handleError(error);
            }
        });
        // Arguments are a 300000 ms initial timeout, 2 retries and Volley's default backoff
        // multiplier; the same policy is used for all three requests.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request, "callWebServiceMyLeaveDeleteLeave");

    }

    /**
     * The flag sent is the opposite of the row's current status, and the four SMS values are the
     * ones the status dialog stored just before this call. On success the page is refetched rather
     * than patched.
     */
    private void updateLeaveStatus(StudentLeaveManagementModel.DataBean data, int position) {
        AppUtils.hideSoftKeyboard(getActivity());

        if (!AppUtils.isNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            return;
        }

        // Chooses between the full-screen and the load-more progress bar using the same pageIndex
        // rule as loadLeaves.
        if (pageIndex == 0) {
            progressbar.setVisibility(View.VISIBLE);
            loadMoreProgressbar.setVisibility(View.GONE);
        } else {
            if (include != null) {
                include.setVisibility(View.VISIBLE);
            }
            progressbar.setVisibility(View.GONE);
            loadMoreProgressbar.setVisibility(View.VISIBLE);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("institute_id", Prefs.getString("institute_id", ""));
        params.put("leave_id", String.valueOf(data.getLeave_id()));
        String instituteUserId = AppUtils.UserPrefs.getInstituteUserId();
        params.put("institute_user_id", instituteUserId);
        // Flag 2 means rejected and 1 means approved, the same values written into the row's
        // status on success.
        if (statusAction == 1) {
            params.put("flag", String.valueOf(2));
        } else if (statusAction == 0) {
            params.put("flag", String.valueOf(1));
        }
        params.put("send_sms", String.valueOf(sendSms));
        params.put("send_sms_parent1", String.valueOf(sendSmsParent1));
        params.put("send_sms_parent2", String.valueOf(sendSmsParent2));
        params.put("send_sms_non", String.valueOf(sendSmsNon));

        AppUtils.logRequest("LeaveManagementProcesse", "https://portal.example/api/student_leave/change_status", params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/student_leave/change_status", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        if (object.optInt("status") == 0) {

                            progressbar.setVisibility(View.GONE);
                            if (statusAction == 1) {
                                Toast.makeText(getActivity(), getString(R.string.leaveRejected), Toast.LENGTH_SHORT).show();

                                // The row is updated locally first, then loadLeaves refetches the
                                // first page and replaces the rows.
                                leaveList.get(position).setStatus(2);
                                leaveAdapter.notifyItemChanged(position);
                                leaveAdapter.notifyDataSetChanged();
                                // A first-page replace keeps the list consistent with the active
                                // filter after a row's status changes.
                                pageIndex = 0;
                                listMode = 1;
                                loadLeaves();

                            } else {
                                leaveList.get(position).setStatus(1);
                                Toast.makeText(getActivity(), getString(R.string.leaveApproved), Toast.LENGTH_SHORT).show();
                                leaveAdapter.notifyItemChanged(position);
                                leaveAdapter.notifyDataSetChanged();

                                pageIndex = 0;
                                listMode = 1;
                                loadLeaves();
                            }

                            // This clears a swipe spinner that a refresh may have left running.
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        } else {
                            progressbar.setVisibility(View.GONE);
                            loadMoreProgressbar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressbar.setVisibility(View.GONE);
                loadMoreProgressbar.setVisibility(View.GONE);
                AppUtils.handleError(error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request, "callWebServiceLeaveStatusUpdate");

    }

    /**
     * An approved leave (status 1) is offered for rejection and a rejected one (status 2) for
     * approval. For any other status, statusAction keeps its previous value and the callback sends
     * nothing.
     */
    private void showStatusDialog(StudentLeaveManagementModel.DataBean data, int position) {
        if (data.getStatus() == 1) {
            statusAction = 1; //Reject
        } else if (data.getStatus() == 2) {
            statusAction = 0; //Approve
        }

        // The dialog's callback stores the four SMS choices in fields before updateLeaveStatus
        // reads them.
        statusDialog = new StatusDialog(getActivity(), smsAvailable, statusAction, new SmsChoiceListener() {
            @Override
            public void onSmsChoices(int student, int parent1, int parent2, int others) {
                sendSms = student;
                sendSmsParent1 = parent1;
                sendSmsParent2 = parent2;
                sendSmsNon = others;

                if (data.getStatus() == 1) {
                    // Reject
                    statusAction = 1;
                    AppUtils.hideSoftKeyboard(getActivity());
                    updateLeaveStatus(data, position);
                } else if (data.getStatus() == 2) {
                    // Approve
                    statusAction = 0;
                    AppUtils.hideSoftKeyboard(getActivity());
                    updateLeaveStatus(data, position);
                }
            }
        });
        statusDialog.show();
    }

    @Override
    public void reject(StudentLeaveManagementModel.DataBean data, int position) {
        AppUtils.hideSoftKeyboard(getActivity());
        confirmDelete(data, position);
    }

    /**
     * Builds the request from the current pageIndex, statusFilter, searchQuery and the stored user
     * identity. The response then either replaces or extends leaveList according to listMode, and
     * updates hasMorePages, smsAvailable and the empty-state views.
     */
    private void loadLeaves() {

        if (!AppUtils.isNetworkAvailable(getActivity())) {
            // Stops any swipe spinner so an offline refresh does not keep spinning.
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            return;
        }

        // A first-page load hides the list and shows the central progress bar. A later page keeps
        // the list visible and shows the bottom progress bar instead.
        if (pageIndex == 0) {
            include.setVisibility(View.INVISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            loadMoreProgressbar.setVisibility(View.GONE);
        } else {
            include.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            loadMoreProgressbar.setVisibility(View.VISIBLE);
        }

        // While the swipe spinner is showing, the central bar is hidden so only one indicator
        // appears.
        if (swipeRefresh.isRefreshing()) {
            progressbar.setVisibility(View.GONE);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("year_id", String.valueOf(Prefs.getInt("selected_year_id", 0)));
        params.put("institute_id", Prefs.getString("institute_id", ""));
        params.put("paginate", String.valueOf(pageIndex));

        // statusFilter is sent as the flag when it is 1, 2 or 3; any other value sends no flag.
        if (statusFilter == 1) {
            params.put("flag", String.valueOf(statusFilter));
        } else if (statusFilter == 2) {
            params.put("flag", String.valueOf(statusFilter));
        } else if (statusFilter == 3) {
            params.put("flag", String.valueOf(statusFilter));
        }

        //Search for leaves
        params.put("search_param", searchQuery);

        // Uses the same identity choice as deleteLeave: student_i_id for role "4", otherwise
        // institute_user_id with the device id as fallback.
        if (Prefs.getString("role", "0").equalsIgnoreCase("4")) {
            params.put("institute_user_id", Prefs.getString("student_i_id", ""));
        } else {
            String id = Prefs.getString("institute_user_id", new DeviceIdProvider(getActivity()).getDeviceId());
            params.put("institute_user_id", id);
        }
        params.put("roleId", AppUtils.UserPrefs.getRole());
        params.put("subrole_id", AppUtils.UserPrefs.getSubrole());

        // Set just before queueing and cleared at the top of both listeners, so a failed request
        // never leaves paging blocked.
        isLoading = true;

        AppUtils.logRequest("LeaveManagementProcesse", "https://portal.example/api/student_leave/student_management_list", params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/student_leave/student_management_list", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        isLoading = false;
                        if (object.optInt("status") == 0) {
                            AppUtils.dismissProgressDialog();
                            Gson m = new Gson();
                            // Gson parses the whole response into the model, whose data list
                            // supplies the rows.
                            leaveModel = m.fromJson(object.toString(), StudentLeaveManagementModel.class);
                            smsAvailable = leaveModel.getSms_available();
                            // A page with rows re-enables paging. An empty page marks the end and
                            // shows the empty text only on a reset load (page 0).
                            if (leaveModel.getData().size() > 0) {
                                hasMorePages = true;
                                if (include != null) {
                                    include.setVisibility(View.VISIBLE);
                                }
                                progressbar.setVisibility(View.GONE);
                                // In replace mode the old rows are dropped first. A refresh
                                // showing 20 rows that receives 10 ends with 10, while append mode
                                // would end with 30.
                                if (listMode == 1) {
                                    leaveList.clear();
                                }
                                txtNoProcessedLeave.setVisibility(View.GONE);
                                rvFilterList.setVisibility(View.VISIBLE);
                                leaveList.addAll(leaveModel.getData());
                                leaveAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page ends paging. The empty text appears only on a
                                // page-0 load, so running off the end of a long list keeps its
                                // rows.
                                hasMorePages = false;
                                loadMoreProgressbar.setVisibility(View.GONE);
                                progressbar.setVisibility(View.GONE);
                                if (pageIndex == 0) {
                                    txtNoProcessedLeave.setVisibility(View.VISIBLE);
                                    rvFilterList.setVisibility(View.GONE);

                                }
                            }

                            if (isFirstLoad) {
                                isFirstLoad = false;
                                playEntryAnimation();
                            }

                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        } else {
                            // A non-zero server status also stops paging. The empty text replaces
                            // the list only in replace mode, so a failed append leaves the rows
                            // already shown.
                            hasMorePages = false;
                            progressbar.setVisibility(View.GONE);
                            loadMoreProgressbar.setVisibility(View.GONE);
                            if (listMode == 1) {
                                txtNoProcessedLeave.setVisibility(View.VISIBLE);
                                rvFilterList.setVisibility(View.GONE);
                            }
                            Toast.makeText(getActivity(), object.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                // A network error stops paging, so the next scroll to the end sends no request
                // until a reset load returns rows.
                hasMorePages = false;
                progressbar.setVisibility(View.GONE);
                loadMoreProgressbar.setVisibility(View.GONE);
                if (listMode == 1) {
                    txtNoProcessedLeave.setVisibility(View.VISIBLE);
                    rvFilterList.setVisibility(View.GONE);
                }
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressbar.setVisibility(View.GONE);
                }
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(request, "callWebServiceStudentLeaveManagementList");
    }

    @Override
    public void accept(StudentLeaveManagementModel.DataBean data, int position) {
        AppUtils.hideSoftKeyboard(getActivity());
        showStatusDialog(data, position);
    }
}
