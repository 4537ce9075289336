/*
 * Shows a paged, searchable list of pending faculty leave requests and lets the user approve,
 * reject or cancel them through the network service. initViews binds the views, and loadLeaveList
 * posts the list query. Its answer either replaces the list (loadMode 1 at page 0, used by swipe
 * refresh, search, retry and after each status change) or appends the next page (loadMode 2, from
 * scrolling to the end). Row actions arrive through the listener callbacks, which store the
 * remark, SMS flag and actionType in fields before a confirm dialog; confirming posts the approve,
 * reject or cancel request, and success removes the row and reloads from page 0. Requests are
 * tagged so that onDestroyView can cancel them before the views are unbound.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradaria.Utils.AppUtils;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.leaveManagmentModule.adapters.FacultyLeavePendingListAdapter;
import com.dradaria.model.FacultyLeaveManagementModel;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import app.leave.callback.FacultyLeaveApproveListener;
import app.leave.callback.FacultyLeaveRejectListener;
import app.leave.callback.FacultyLeaveStatusListener;
import app.leave.callback.SearchListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own approve, reject and status listener: initViews passes this same instance to
 * the adapter for all three row callbacks.
 */
public class FacultyLeaveManagementPendingFragment extends Fragment implements SearchListener, FacultyLeaveRejectListener,
        FacultyLeaveApproveListener,
        FacultyLeaveStatusListener {
    private static final String TAG = FacultyLeaveManagementPendingFragment.class.getSimpleName();

    @BindView(R.id.rvLeavePendingList)
    RecyclerView rvLeavePendingList;
    @BindView(R.id.loadMoreProgressbar)
    ProgressBar loadMoreProgressbar;
    @BindView(R.id.include)
    LinearLayout include;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.leaveContainer)
    FrameLayout leaveContainer;
    @BindView(R.id.imgConnection)
    ImageView imgConnection;
    @BindView(R.id.txtConnectionTitle)
    TextView txtConnectionTitle;
    @BindView(R.id.txtNoPendingLeave)
    TextView txtNoPendingLeave;
    @BindView(R.id.lyt_no_connection)
    LinearLayout lytNoConnection;
    @BindView(R.id.no_connection_container)
    RelativeLayout noConnectionContainer;
    @BindView(R.id.valueContainer)
    FrameLayout valueContainer;
    /**
     * Returned by ButterKnife.bind in initViews; calling unbind in onDestroyView sets every bound
     * view field to null.
     */
    Unbinder unbinder;
    /**
     * Last parsed list answer; its sms_available value is copied into every row after each
     * successful page.
     */
    FacultyLeaveManagementModel leaveModel;
    /**
     * Approval remark, set by onApprove and sent as "remark" only when actionType is 0.
     */
    private String remark = "";
    /**
     * Sent as search_param with every list query; it stays empty until onSearch sets it, and later
     * pages and refreshes keep using it.
     */
    private String searchParam = "";
    /**
     * Rejection remark, set by onReject and sent as "remark" only when actionType is 1.
     */
    private String rejectRemark = "";
    /**
     * Cancellation remark, set by onStatusChanged and sent by cancelLeave.
     */
    private String cancelRemark = "";
    private LinearLayoutManager layoutManager;
    private FacultyLeavePendingListAdapter adapter;
    /**
     * Backing list shared with the adapter, which was given this same instance; it is changed in
     * place, so the adapter shows changes once a notify call follows.
     */
    private List<FacultyLeaveManagementModel.DataBean> leaveList;
    /**
     * 0 approve, 1 reject, 2 cancel. The callbacks set it, and the dialog and the status response
     * read it later, so it must stay unchanged from confirm until the response arrives.
     */
    private int actionType = 0;
    private String buttonLabel;
    private int pageIndex;
    /**
     * Sent as paginate. Page 0 shows the full-screen loader; higher pages show the bottom loader.
     */
    private int pageNumber = 0;
    private int itemOffset;
    private boolean refreshRequested;
    /**
     * 1 clears the list before a page-0 answer is added, 2 appends. The initial load keeps mode 2
     * at page 0, which appends to the empty list and gives the same result.
     */
    private int loadMode = 2;
    private int firstVisiblePosition;
    /**
     * Sent as send_sms with approve and reject requests; onApprove and onReject set it from the
     * row callback.
     */
    private int sendSms = 0;

    /**
     * Becomes false when a page returns no rows, the status is non-zero or the request fails,
     * which stops loadNextPage; a later answer with rows sets it true again.
     */
    private boolean hasMore = true;
    /**
     * True from queueing a list request until either listener runs; loadNextPage checks it so
     * repeated scroll events don't start overlapping page requests.
     */
    private boolean loading = false;
    /**
     * Set only when there is no saved state, and cleared by the first successful list answer.
     */
    private boolean firstLoad = false;


    /**
     * Requests the next page whenever the last item is on screen; loadNextPage's loading and
     * hasMore checks keep this from firing repeatedly.
     */
    private void setupScrollListener() {
        rvLeavePendingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The visible count, total count and first visible position.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Example: first visible 6 plus 4 visible children reaches a total of 10, so the
                // end is showing and the next page is requested.
                if (firstVisibleItem + visibleItemCount >= totalItemCount)
                    if (firstVisibleItem >= 0) {
                        loadNextPage();
                    }
                firstVisiblePosition = firstVisibleItem;
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faculty_leave_management_pending, container, false);
        // Must run before loadLeaveList, which uses the bound views, leaveList and the adapter.
        initViews(view, savedInstanceState);
        loadLeaveList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so the requests whose callbacks touch them are cancelled
        // first.
        MyApplication.getInstance().getRequestQueue().cancelAll("callWebServiceFacultyLeaveManagementList");
        MyApplication.getInstance().getRequestQueue().cancelAll("callWebServiceLeaveStatusUpdate");
        MyApplication.getInstance().getRequestQueue().cancelAll("callWebServiceMyLeaveDeleteLeave");
        // Unbind comes last so the cancelled requests cannot call back into cleared fields.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        FacultyLeaveApproveListener listener = (arrayList, approReason, pos, sms) -> {
            remark = approReason;
            sendSms = sms;
            updateLeaveStatus(arrayList, pos);
        };
    }

    //show dialog with confirm message
    private void showApproveRejectDialog(FacultyLeaveManagementModel.DataBean dataBean, int position) {
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        if (actionType == 1) {
            build.setTitle(getString(R.string.confirmRejectLeave));
            build.setMessage(getString(R.string.confirmRejectMessage));
            buttonLabel = getString(R.string.reject);
        } else if (actionType == 0) {
            build.setTitle(getString(R.string.confirmApprove));
            build.setMessage(getString(R.string.confirmApproveMessage));
            buttonLabel = getString(R.string.approve);
        }

        build.setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (actionType == 1) {
                    updateLeaveStatus(dataBean, position);
                } else if (actionType == 0) {
                    updateLeaveStatus(dataBean, position);
                }
            }
        });
        build.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }


    // call leave list api
    private void loadLeaveList() {

        // Offline: hides the loaders, hides the list and shows the tappable no-connection panel,
        // whose click handler retries from page 0.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            swipeRefresh.setRefreshing(false);
            progressbar.setVisibility(View.GONE);
            lytNoConnection.setVisibility(View.VISIBLE);
            leaveContainer.setVisibility(View.INVISIBLE);
            imgConnection.setImageDrawable(getResources().getDrawable(R.drawable.ic_signal_wifi_off));
            txtConnectionTitle.setText("No connection");
            return;
        } else {
            lytNoConnection.setVisibility(View.GONE);
        }

            /*try swipe refresh loader , pagination loader, default loader    */
        if (pageNumber == 0) {
            // Page 0 uses the full-screen loader and later pages use the bottom loader.
            progressbar.setVisibility(View.VISIBLE);
            loadMoreProgressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
            loadMoreProgressbar.setVisibility(View.VISIBLE);
        }

        // A swipe refresh already shows its own indicator, so the full-screen loader is hidden.
        if (swipeRefresh.isRefreshing()) {
            progressbar.setVisibility(View.GONE);
        }


        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("institute_id", AppUtils.UserPrefs.getInstituteId());
        mParams.put("year_id", AppUtils.UserPrefs.getSelectedYearId());
        // flag is always 0 in this list query.
        mParams.put("flag", String.valueOf(0));
        mParams.put("search_param", searchParam);
        mParams.put("paginate", String.valueOf(pageNumber));//pageNumber
        mParams.put("institute_user_id", AppUtils.UserPrefs.getInstituteUserId());

        // Set before queueing, and cleared in both the success and the error listener.
        loading = true;

        AppUtils.logRequest(TAG, "https://portal.example/api/faculty_leave/faculty_management_list2", mParams);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/faculty_leave/faculty_management_list2", mParams, response -> {
            try {
                loading = false;
                int status = response.optInt("status");
                // For this endpoint, status 0 means success.
                if (status == 0) {
                    leaveContainer.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    leaveModel = gson.fromJson(response.toString(), FacultyLeaveManagementModel.class);
                    // The list is cleared only on a reset load (loadMode 1 and page 0), also when the
                    // answer holds no rows; otherwise the new page is appended, so rows from earlier
                    // pages remain.
                    if (loadMode == 1 && pageNumber == 0) {
                        leaveList.clear();
                    }
                    // An empty page ends paging; any rows already loaded stay.
                    if (leaveModel.getData().size() > 0) {
                        hasMore = true;
                        progressbar.setVisibility(View.GONE);
                        loadMoreProgressbar.setVisibility(View.GONE);

                        leaveList.addAll(leaveModel.getData());

                        // Loops over the whole list, earlier pages included, so every row carries
                        // the latest sms_available value.
                        for (int i = 0; i < leaveList.size(); i++) {
                            leaveList.get(i).setSms_availableD(leaveModel.getSms_available());
                        }

                    } else {
                        hasMore = false;
                        progressbar.setVisibility(View.GONE);
                        loadMoreProgressbar.setVisibility(View.GONE);
                    }
                    // A full refresh, because the list may have been cleared as well as extended.
                    adapter.notifyDataSetChanged();
                    if (firstLoad) {
                        firstLoad = false;
                    }

                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }

                    // Swaps to the empty message when no rows remain, for example after a reset
                    // load that returned nothing.
                    if (leaveList.size() > 0) {
                        rvLeavePendingList.setVisibility(View.VISIBLE);
                        txtNoPendingLeave.setVisibility(View.GONE);
                    } else {
                        rvLeavePendingList.setVisibility(View.GONE);
                        txtNoPendingLeave.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A non-zero status stops paging and shows the server's msg; the current rows
                    // remain.
                    hasMore = false;
                    progressbar.setVisibility(View.GONE);
                    loadMoreProgressbar.setVisibility(View.GONE);
                    if (leaveList.size() > 0) {
                        rvLeavePendingList.setVisibility(View.VISIBLE);
                        txtNoPendingLeave.setVisibility(View.GONE);
                    } else {
                        rvLeavePendingList.setVisibility(View.GONE);
                        txtNoPendingLeave.setVisibility(View.VISIBLE);
                    }

                    Toast.makeText(getActivity(), response.optString("msg"), Toast.LENGTH_SHORT).show();


                }
            } catch (Exception e) {
                // Any exception while handling the answer is only printed; loading is already
                // false, so paging can resume.
                e.printStackTrace();
            }
        }, error -> {
            // A failed request replaces the list with the error panel; tapping that panel reloads
            // from page 0.
            loading = false;
            hasMore = false;
            leaveContainer.setVisibility(View.GONE);
            loadMoreProgressbar.setVisibility(View.GONE);
            lytNoConnection.setVisibility(View.VISIBLE);
            imgConnection.setImageDrawable(getResources().getDrawable(R.drawable.error_triangle));
            txtConnectionTitle.setText("Network Error");
            progressbar.setVisibility(View.GONE);

            /*try swipe refresh loader , pagination loader, default loader   */
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            } else {
                progressbar.setVisibility(View.GONE);
            }
        });
        // Initial timeout 30 * 10000 = 300000 ms, with 2 retries and the default backoff
        // multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonRequest, "callWebServiceFacultyLeaveManagementList");

    }


    /*load next page*/
    private void loadNextPage() {
        if (!loading) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                if (hasMore) {
                    // Example: after page 0 arrives with rows, scrolling to the end sends paginate
                    // 1 in append mode.
                    pageNumber++;
                    loadMode = 2;
                    loadMoreProgressbar.setVisibility(View.VISIBLE);
                    loadLeaveList();
                }
            } else {
                Toast.makeText(getActivity(),
                        R.string.msg_no_internet, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }


    //show dialog regrading cancel leave
    private void showCancelDialog(FacultyLeaveManagementModel.DataBean dataBean, int position) {
        // Confirming calls cancelLeave with the row and position; the remark was stored by
        // onStatusChanged.
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setTitle(getString(R.string.cancle));
        build.setMessage(getString(R.string.cancleMessage));
        build.setPositiveButton(getString(R.string.YesCancel), new DialogInterface.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelLeave(dataBean, position);
            }
        });
        build.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }

    // reject leave list
    @Override
    public void onReject(FacultyLeaveManagementModel.DataBean dataBean, String RejectReason, int pos, int smsavailable) {
        // Stores the reject state before the dialog, because the confirm button reads it only
        // later.
        actionType = 1;
        rejectRemark = RejectReason;
        sendSms = smsavailable;
        showApproveRejectDialog(dataBean, pos);
    }


    private void initViews(View v, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, v);
        // firstLoad is true only on a fresh creation, not when saved state is restored.
        if (savedInstanceState == null) {
            firstLoad = true;
        }

        leaveList = new ArrayList<>();
        leaveList.clear();

        layoutManager = new LinearLayoutManager(getActivity());
        rvLeavePendingList.setLayoutManager(layoutManager);
        // This fragment is passed for each of the three listener slots, so row actions return to
        // onReject, onApprove and onStatusChanged.
        adapter = new FacultyLeavePendingListAdapter(getActivity(), leaveList, this, this, this);
        rvLeavePendingList.setAdapter(adapter);
        setupScrollListener();

        // refresh layout load data
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 0 in replace mode, so the answer replaces all
                // rows.
                pageIndex = 0;
                itemOffset = 0;
                refreshRequested = true;
                pageNumber = 0;
                loadMode = 1;
                loadLeaveList();
            }
        });

        lytNoConnection.setVisibility(View.GONE);
        // Tapping the no-connection or error panel retries the list from page 0 in replace mode.
        lytNoConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressbar.setVisibility(View.VISIBLE);
                lytNoConnection.setVisibility(View.GONE);
                pageIndex = 0;
                itemOffset = 0;
                refreshRequested = true;
                pageNumber = 0;
                loadMode = 1;
                loadLeaveList();
            }
        });

    }

    @Override
    public void onSearch(String query) {

        // Resets to page 0 in replace mode, so the results for the new query replace the current
        // rows; the query stays for later pages.
        loadMode = 1;
        pageNumber = 0;
        searchParam = query;
        loadLeaveList();
    }


    /*** update leave status, approve or reject **/

    private void updateLeaveStatus(FacultyLeaveManagementModel.DataBean dataBean, int postition) {
        // Posts approve or reject for one row, chosen by actionType; on success the row is removed
        // and the list reloaded.
        AppUtils.hideSoftKeyboard(getActivity());
        if (!AppUtils.isNetworkAvailable(getActivity())) {

            swipeRefresh.setRefreshing(false);
            progressbar.setVisibility(View.GONE);
            lytNoConnection.setVisibility(View.VISIBLE);
            leaveContainer.setVisibility(View.INVISIBLE);
            imgConnection.setImageDrawable(getResources().getDrawable(R.drawable.ic_signal_wifi_off));
            txtConnectionTitle.setText("No connection");
            return;
        } else {
            leaveContainer.setVisibility(View.VISIBLE);
        }


        /*try swipe refresh loader , pagination loader, default loader    */
        if (pageNumber == 0) {
            progressbar.setVisibility(View.VISIBLE);
            loadMoreProgressbar.setVisibility(View.GONE);
        } else {
            progressbar.setVisibility(View.GONE);
            loadMoreProgressbar.setVisibility(View.VISIBLE);
        }


        Map<String, String> mParams = new HashMap<String, String>();

        String URL = null;
        // actionType selects both the endpoint and which stored remark is sent.
        if (actionType == 1) {
            mParams.put("remark", String.valueOf(rejectRemark));
            URL = "https://portal.example/api/faculty_leave/leave_reject";

        } else if (actionType == 0) {
            mParams.put("remark", String.valueOf(remark));
            URL = "https://portal.example/api/faculty_leave/leave_approve";
        }

        mParams.put("institute_id", AppUtils.UserPrefs.getInstituteId());
        mParams.put("send_sms", String.valueOf(sendSms));
        // The row's random number identifies the leave on the server.
        mParams.put("randomId", dataBean.getRandom_no());
        mParams.put("institute_user_id", AppUtils.UserPrefs.getInstituteUserId());

        AppUtils.logRequest(TAG, URL, mParams);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, URL, mParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                int status = response.optInt("status");
                // For approve and reject, status 0 means success; both outcomes remove the row at
                // once and then reload.
                if (status == 0) {
                    progressbar.setVisibility(View.GONE);
                    loadMoreProgressbar.setVisibility(View.GONE);

                    if (actionType == 1){
                        Toast.makeText(getActivity(), getString(R.string.leaveRejected), Toast.LENGTH_SHORT).show();
                        // Removes the row locally for quick feedback, then reloads the list from
                        // its first page, replacing the rows. The position given must still be
                        // valid in leaveList.
                        leaveList.remove(postition);
                        adapter.notifyItemRemoved(postition);
                        adapter.notifyItemRangeChanged(postition, leaveList.size());
                        // Page 0 in replace mode makes the reload clear the locally edited list
                        // instead of appending to it.
                        pageNumber = 0;
                        loadMode = 1;
                        loadLeaveList();
                    }
                    else  {
                        Toast.makeText(getActivity(), getString(R.string.leaveApproved), Toast.LENGTH_SHORT).show();
                        leaveList.remove(postition);
                        adapter.notifyItemRemoved(postition);
                        adapter.notifyItemRangeChanged(postition, leaveList.size());
                        pageNumber = 0;
                        loadMode = 1;
                        loadLeaveList();
                    }

                    /*try swipe refresh loader , pagination loader, default loader   */
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }

                } else {
                    progressbar.setVisibility(View.GONE);
                    loadMoreProgressbar.setVisibility(View.GONE);

                    Toast.makeText(getActivity(), response.optString("msg"), Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the list and shows the error panel, as a failed list
                // load does.
                leaveContainer.setVisibility(View.GONE);
                loadMoreProgressbar.setVisibility(View.GONE);
                lytNoConnection.setVisibility(View.VISIBLE);
                imgConnection.setImageDrawable(getResources().getDrawable(R.drawable.error_triangle));
                txtConnectionTitle.setText("Network Error");
                progressbar.setVisibility(View.GONE);
            }
        });
        // Same timeout and retry policy as the list request: 300000 ms, 2 retries.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonRequest, "callWebServiceLeaveStatusUpdate");
    }

    /*approve leave list */
    @Override
    public void onApprove(FacultyLeaveManagementModel.DataBean study, String RejectReason, int pos, int smsavailable) {
        // The reason text from the row is stored as the approval remark.
        actionType = 0;
        remark = RejectReason;
        sendSms = smsavailable;
        showApproveRejectDialog(study, pos);

    }

    // cancel leave list
    @Override
    public void onStatusChanged(FacultyLeaveManagementModel.DataBean dataBean, String Reason, int pos) {
        // actionType 2 marks a cancel; the reason is stored for cancelLeave.
        actionType = 2;
        cancelRemark = Reason;
        showCancelDialog(dataBean, pos);
    }


    /*call webservice cancel leave leave list*/
    private void cancelLeave(FacultyLeaveManagementModel.DataBean dataBean, int pos) {

        // Offline, only a toast is shown; the list and the panels stay as they were.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(),
                    R.string.msg_no_internet, Toast.LENGTH_LONG)
                    .show();
            return;
        } else {
            leaveContainer.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
        }

        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("institute_id", AppUtils.UserPrefs.getInstituteId());
        mParams.put("randomId", String.valueOf(dataBean.getRandom_no()));
        mParams.put("institute_user_id", AppUtils.UserPrefs.getInstituteUserId());
        mParams.put("remark", String.valueOf(cancelRemark));

        AppUtils.logRequest(TAG, "https://portal.example/api/faculty_leave/cancel_final", mParams);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/faculty_leave/cancel_final", mParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                int status = response.optInt("status");
                // For this endpoint, status 1 is handled as a refusal that only shows msg; any
                // other status removes the row and reloads.
                if (status == 1) {
                    leaveContainer.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), response.optString("msg"), Toast.LENGTH_SHORT).show();

                } else {
                    leaveContainer.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    // pos must still be a valid index in leaveList.
                    leaveList.remove(pos);
                    adapter.notifyDataSetChanged();
                    pageNumber = 0;
                    loadMode = 1;
                    loadLeaveList();
                    Toast.makeText(getActivity(), response.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows a toast, hides the loader and leaves the list as it was.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });
        // Same 300000 ms timeout with 2 retries; the tag used below matches onDestroyView.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonRequest, "callWebServiceMyLeaveDeleteLeave");

    }

}
