/*
 * Shows the members of one class in a paged, searchable list, fetching them from the server when a
 * network is available and otherwise rebuilding them from locally stored class sections or a
 * cached response. onCreate reads the class from the intent, then either calls fetchMemberList or
 * fills the adapter offline. fetchMemberList posts the request, caches the raw JSON in Prefs and
 * passes it to fillMemberList, which appends members to memberList and creates or refreshes the
 * adapter. The scroll listener pages through loadMoreDataFromServer, gated by isLoading,
 * hasMoreData and searchQuery; membership calls reload the list from offset zero on status 0.
 */
package com.dradaria.discussionModule;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dradaria.Utils.RealmDataManager;
import com.dradaria.activity.BaseActivity;
import com.dradaria.calenderModule.utill.MultipartRequestJson;
import com.dradaria.classroom.adapter.MemberAdapter;
import com.dradaria.classroom.model.ClassMember;
import com.dradaria.classroom.model.ClassMemberInfo;
import com.dradaria.classroom.utill.CommonUtil;
import com.dradaria.common.DeviceIdProvider;
import com.dradaria.Utils.AppUtils;
import com.dradaria.webserviceConstant.ApiConstants;
import com.dradaria.webserviceConstant.MyApplication;
import com.dradaria.webserviceConstant.WebServiceUrls;
import com.google.android.material.appbar.AppBarLayout;
import com.myclasscampus.dradaria.R;

import app.model.ClassItem;
import app.storage.prefs.Prefs;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberListActivity extends BaseActivity {
    /**
     * Static copy of the loaded list, cleared and refilled from memberList after each server
     * response in fillMemberList. Because it is static, it is shared by every instance of this
     * screen and outlives it.
     */
    public static ArrayList<ClassMember> sharedMembers = new ArrayList<>();
    AppBarLayout appBarLayout;
    CoordinatorLayout coordinatorLayout;
    RecyclerView memberRecyclerView;
    ImageView classImageView;
    Toolbar toolbar;
    String className;
    private String userId;
    /**
     * Collects every loaded page in arrival order. Its size is sent as the offset of the next
     * page, so it is replaced with a fresh list only for non-paginated loads.
     */
    private ArrayList<ClassMember> memberList;
    /**
     * Sent as the limit on every member request. With 30, the first page asks for offset 0 and the
     * next for offset 30 once the first page has filled the list.
     */
    private int pageSize = 30;
    /**
     * classId comes from the class_id extra in onCreate and is used in the Prefs cache key and in
     * the membership and image-upload parameters.
     */
    private String logTag = "MemberListActivity", classId;
    MemberAdapter memberAdapter;
    MenuItem editMenuItem;
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Last text typed into the search view. Paging stops while it is non-empty and resumes once it
     * is cleared back to an empty string.
     */
    private String searchQuery = "";
    int previousScrollPosition = 0;
    /**
     * hasMoreData turns false for good once a response carries an empty member array. isLoading is
     * true from the start of a request until its response or error, so repeated scroll events
     * cannot queue duplicate page requests.
     */
    private boolean hasMoreData = true, isLoading = false;
    LinearLayoutManager layoutManager;
    private TextView noRightsText;
    /**
     * Requests the next page only when no search text is set and no request is in flight. Offline
     * it shows a toast instead, and once hasMoreData is false it does nothing at all.
     */
    private void loadMoreDataFromServer() {


        if (searchQuery.isEmpty() && !isLoading) {
            if (AppUtils.isNetworkAvailable(this)) {
                if (hasMoreData) {
                    fetchMemberList("https://portal.example/api/get_class_details", this, true);
                }
            } else {
                Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Read from the integer "type" extra with default 0; the value 3 makes fetchMemberList send
     * guest_class=1 and any other value sends 0.
     */
    private int classType;

    /**
     * Handles the photo picker result with request code 233: the first selected path is shown in
     * the header image and then uploaded. A null intent, a missing extra or an empty list throws
     * inside the try and is only logged, so nothing is shown or uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 233 && resultCode == RESULT_OK) {

            try {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                classImageView.setImageURI(Uri.fromFile(new File(selectedPhotos.get(0))));

                uploadClassImage(selectedPhotos.get(0));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        CommonUtil.logUserEvent("Member page");
        toolbar = (Toolbar) findViewById(R.id.tbMemberList);
        setSupportActionBar(toolbar);
        // The up button delivers android.R.id.home, which onOptionsItemSelected handles by
        // finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title comes from class_name, and classId from class_id feeds the cache key and the
        // membership and upload calls.
        if (getIntent() != null) {
            className = getIntent().getStringExtra("class_name");
            classId = getIntent().getStringExtra("class_id");
            String classCatId = getIntent().getStringExtra("class_catid");
            String classCategory = getIntent().getStringExtra("class_cat");
            String classCity = getIntent().getStringExtra("class_city");
            String classDesc = getIntent().getStringExtra("class_desc");
            String classtype = getIntent().getStringExtra("class_type");
            String classAmount = getIntent().getStringExtra("class_amount");
            String classCountryid = getIntent().getStringExtra("class_countryid");
            String classCityId = getIntent().getStringExtra("class_cityid");
            // Kept in a field because fetchMemberList reads it later when building request
            // parameters.
            classType = getIntent().getIntExtra("type", 0);
            getSupportActionBar().setTitle(className);
        }
        // The device id serves as user_id in the member and upload requests and forms part of the
        // Prefs cache key.
        userId = new DeviceIdProvider(this).getDeviceId();

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coMemberList);
        memberRecyclerView = (RecyclerView) findViewById(R.id.rvMemberList);
        noRightsText = findViewById(R.id.txtNoRights);
        layoutManager = new LinearLayoutManager(this);
        memberRecyclerView.setLayoutManager(layoutManager);
        // Before any adapter is set, LinearLayoutManager reports RecyclerView.NO_POSITION (-1)
        // here.
        previousScrollPosition = layoutManager.findFirstVisibleItemPosition();

        classImageView = (ImageView) findViewById(R.id.ivMemberList);

        // Attached before any data arrives; the isLoading flag set synchronously by
        // fetchMemberList keeps scroll callbacks from starting a second load during the first
        // request.
        attachScrollListener();


        if (Prefs.getBoolean("is_admin", false)) {
            classImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }

        // Online, the first page is requested at offset 0 with pagination off.
        if (AppUtils.isNetworkAvailable(this)) {
            fetchMemberList("https://portal.example/api/get_class_details", this, false);
        } else {
            // Offline: build the member list from the locally stored class data
            RealmDataManager realmDataManager = new RealmDataManager();
            // Offline, members come from the Realm sections stored for the class id and are
            // flattened into one list.
            List<ClassItem> classDetails = realmDataManager.getSectionsByClass(getIntent().getStringExtra("class_id"));
            memberList = new ArrayList<>();

            if (classDetails != null && classDetails.size() > 0) {
                // Sections are walked in order, so two sections with 3 and 4 members give 7 rows,
                // section by section. A user listed in both sections appears twice, since nothing
                // merges duplicates.
                for (int i = 0; i < classDetails.size(); i++) {
                    RealmList<ClassMemberInfo> classMemberInfos = classDetails.get(i).getMembers();
                    for (int j = 0; j < classMemberInfos.size(); j++) {
                        ClassMember classMember = new ClassMember();
                        classMember.setName(classMemberInfos.get(j).getName());
                        // Numeric user id and status are turned into Strings by concatenation with
                        // the empty string; the raw status is also kept through setStatusValue.
                        classMember.setUserId("" + classMemberInfos.get(j).getUserId());
                        classMember.setEmail(classMemberInfos.get(j).getEmail());
                        classMember.setMobile(classMemberInfos.get(j).getMobile());
                        classMember.setProfileImage(classMemberInfos.get(j).getProfileImage());
                        classMember.setStatus("" + classMemberInfos.get(j).getStatus());
                        classMember.setRole(classMemberInfos.get(j).getRole());
                        classMember.setJoinDate(classMemberInfos.get(j).getJoinDate());
                        classMember.setAddress(classMemberInfos.get(j).getAddress());
                        classMember.setRollNo(classMemberInfos.get(j).getRollNo());
                        classMember.setStatusValue(classMemberInfos.get(j).getStatus());
                        classMember.setMemberType(String.valueOf(classMemberInfos.get(j).getMemberType()));
                        memberList.add(classMember);

                    }
                }

                if (memberList != null) {
                    // The mobile-visibility and settings flags for the whole list are taken from
                    // the first section only.
                    memberAdapter = new MemberAdapter(this, memberList, classDetails.get(0).getIsViewMobile(), classDetails.get(0).getIsSetting());
                    memberRecyclerView.setAdapter(memberAdapter);
                    memberAdapter.notifyDataSetChanged();
                }

            } else {
                // With no stored sections, only a toast is shown and no adapter is attached.
                Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
            }
        }



    }


    /**
     * Inflates the menu with the edit item hidden, keeping a reference so setEditMenuVisible can
     * reach it once a server response arrives.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_memberlist, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        editMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu);

        return true;
    }


    /**
     * Home closes the screen, edit is consumed, and the search item gets its text listener each
     * time it is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.action_edit:
                return true;


            // The listener is installed on selection of the search item, so typing only filters
            // after the item has been opened. Submitting is consumed with no extra action.
            case R.id.action_search2:
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Storing the query pauses paging while filtering; the adapter's filter is
                        // skipped when no adapter exists yet, as in the offline case with no
                        // stored sections.
                        searchQuery = newText;
                        if (memberAdapter != null && memberAdapter.getFilter() != null) {
                            memberAdapter.getFilter().filter(newText);
                        }
                        return true;
                    }
                });
                // Breaking out lets the search item fall through to the superclass result, unlike
                // home and edit, which return true directly.
                break;


        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds the scroll listener that drives paging; the state-change callback only defers to the
     * superclass.
     */
    private void attachScrollListener() {
        memberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = MemberListActivity.this.layoutManager;
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Load more data when the user reaches the last visible item.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    loadMoreDataFromServer();
                }

                // Update the previous scroll position to the current position.
                int previousScrollPosition = MemberListActivity.this.previousScrollPosition;
                // Records the first visible position of this scroll event in the field.
                MemberListActivity.this.previousScrollPosition = firstVisibleItemPosition;
            }

        });
    }


    //send membership request
    public void sendMembershipRequest(final String requesterUserId, final Context context) {
        // Posts the requester's user id with classId. On status 0 it reloads the list from offset
        // 0 and shows the server message; statuses 1 and 101 only show the message, and other
        // statuses do nothing.
        String url = WebServiceUrls.membershipRequestUrl().toString();

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();

        // The progress dialog is dismissed on the error path, or on the success path when
        // AppUtils.isValidResponse accepts the body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (AppUtils.isValidResponse(response)) {
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("msg");
                        if (status == 0) {
                            fetchMemberList("https://portal.example/api/get_class_details", context, false);
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        } else if (status == 1) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        } else if (status == 101) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", requesterUserId);
                params.put("class_id", classId);
                return params;
            }
        };

        // 20 second timeout, zero retries and a backoff multiplier of 1, so each request is
        // attempted once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, "json_news_req");


    }


    //Method: uploadClassImage
    //Description: upload class image
    public void uploadClassImage(String img_path) {
        // Uploads one image as multipart form data under the field class_img, with user_id and
        // class_id as text parts. Either outcome dismisses the progress dialog through AppUtils;
        // any status shows the server message, and a response without status throws inside the try
        // and is only logged.
        String url = ApiConstants.baseUrl + "add_class_image.php";
        File file1 = null;

        file1 = new File(img_path);
        // The multipart request takes an array of files, so the single path is wrapped in a
        // one-element array.
        File[] files = new File[1];
        files[0] = file1;

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("user_id", userId);
        param.put("class_id", classId);
        MultipartRequestJson multipartRequest = new MultipartRequestJson(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                AppUtils.dismissProgressDialog();
                try {
                    int status = result.getInt("status");
                    if (status == 0) {


                        Toast.makeText(MemberListActivity.this, result.optString("msg"), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(MemberListActivity.this, result.optString("msg"), Toast.LENGTH_LONG).show();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.dismissProgressDialog();
                AppUtils.showNoInternetToast(MemberListActivity.this);
            }
        }, files, param, "class_img");

        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        MyApplication.getInstance().addToRequestQueue(multipartRequest, "doUpload");
    }


    //Make a request to fetch member
    private void fetchMemberList(String postUrl, final Context context, boolean isPagination) {
        // Online, it posts one page request and hands the response to fillMemberList. Offline, it
        // replays the last cached response as a first-page load, and does nothing if no cache
        // entry exists for this class and device.
        if (AppUtils.isNetworkAvailable(this)) {
            // Set before the request is queued, so scroll events during the request are ignored by
            // loadMoreDataFromServer.
            isLoading = true;
            final ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.show();
            // A non-paginated load starts from an empty list, dropping earlier rows, so the offset
            // sent is 0.
            if (!isPagination) {
                memberList = new ArrayList<>();
            }
            StringRequest stringRequest = new StringRequest(Request.Method.POST, postUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog and flag are cleared before the response is validated, so even a
                    // rejected body unblocks paging.
                    dialog.dismiss();
                    isLoading = false;
                    if (AppUtils.isValidResponse(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Store the response locally when nothing is stored for this class yet
                            RealmDataManager realmDataManager = new RealmDataManager();
                            // The local lookup uses the class id from the intent, as the request
                            // parameters do.
                            List<ClassItem> classDetails = realmDataManager.getSectionsByClass(getIntent().getStringExtra("class_id"));
                            if (classDetails == null || classDetails.size() <= 0) {
                                new RealmDataManager().deleteClass(response);
                            }

                            // The key joins the prefix, classId and userId; for example class "12"
                            // and device "ab" give "member_list12ab". Each page overwrites it, so
                            // it holds only the last response received.
                            Prefs.putString("member_list" + classId + userId, response);
                            Prefs.apply();

                            // Members are filled before the visibility switch, so the adapter is
                            // already in place when the list becomes visible.
                            fillMemberList(jsonObject, isPagination);

                            // Only is_view_name equal to 1 shows the list; any other value,
                            // including a missing key (optInt gives 0), shows the no-rights text
                            // instead.
                            if (jsonObject.optInt("is_view_name") == 1) {
                                memberRecyclerView.setVisibility(View.VISIBLE);
                                noRightsText.setVisibility(View.GONE);
                            } else {
                                memberRecyclerView.setVisibility(View.GONE);
                                noRightsText.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error, isLoading is cleared and an alert is shown
                    // whose OK button also closes the activity.
                    isLoading = false;
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle(getString(R.string.class_room));
                    alertDialog.setMessage(getString(R.string.error_from_server_));
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }

                // Volley reads these when it builds the request body, so the paginated offset is
                // the size of memberList at send time.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Adding parameters to request

                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", userId);
                    params.put("class_id", getIntent().getStringExtra("class_id"));
                    // With 60 members already loaded, a paginated call sends limit 30 and offset
                    // 60; a first load always sends offset 0.
                    if (isPagination) {
                        params.put("limit", "" + pageSize);
                        params.put("offset", "" + memberList.size());
                    } else {
                        params.put("limit", "" + pageSize);
                        params.put("offset", "0");
                    }
                    if (classType == 3) {
                        params.put("guest_class", "1");
                    } else {
                        params.put("guest_class", "0");
                    }

                    //returning parameters
                    return params;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
            //Adding request to the queue
            MyApplication.getInstance().addToRequestQueue(stringRequest, "member_info");
        } else {

            // The cached JSON is parsed and filled as a non-paginated load.
            if (Prefs.contains("member_list" + classId + userId)) {
                try {
                    JSONObject jsonObject = new JSONObject(Prefs.getString("member_list" + classId + userId, ""));
                    fillMemberList(jsonObject, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //Fills the member list and class image from the response
    private void fillMemberList(JSONObject jsonObject, boolean isPaginationCall) {

        // Sets the edit item and header image from the response, then appends each member object
        // to memberList. A missing member key throws inside the try and is only logged, as are
        // other parse errors.
        try {
            JSONArray infoArray = jsonObject.optJSONArray("info");
            JSONArray memberArray = jsonObject.optJSONArray("member");


            // An empty member array marks the end of the data: hasMoreData turns false and nothing
            // else in the response is applied.
            if (memberArray.length() != 0) {
                // The same is_setting and is_view_mobile flags go to the menu and to a newly built
                // adapter; missing keys read as 0.
                int isSetting = jsonObject.optInt("is_setting");
                if (isSetting == 1) {
                    setEditMenuVisible(true);
                } else {
                    setEditMenuVisible(false);
                }
                int isViewMobile = jsonObject.optInt("is_view_mobile");
                // Each info entry with a non-empty class_image is loaded into the header with
                // cover_bg as placeholder and error image; a later entry replaces an earlier one.
                for (int i = 0; i < infoArray.length(); i++) {
                    JSONObject infoObject;
                    infoObject = infoArray.getJSONObject(i);
                    if (infoObject != null) {
                        if (!infoObject.getString("class_image").equalsIgnoreCase("")) {
                            RequestCreator imageRequest = Picasso.with(getApplicationContext()).load(infoObject.optString("class_image"));
                            imageRequest.placeholder(R.drawable.cover_bg);
                            imageRequest.error(R.drawable.cover_bg);
                            imageRequest.into(classImageView);

                        }
                    }
                }
                if (memberArray != null && memberArray.length() > 0) {
                    for (int j = 0; j < memberArray.length(); j++) {
                        ClassMember classMember = new ClassMember(memberArray.getJSONObject(j));
                        memberList.add(classMember);


                    }

                    if (memberList != null) {
                        // A paginated response keeps the existing adapter and passes it the whole
                        // accumulated list. A first load builds a new adapter with this response's
                        // flags. Both paths replace the contents of sharedMembers with memberList.
                        if (isPaginationCall) {
                            sharedMembers.clear();
                            sharedMembers.addAll(memberList);
                            memberAdapter.updateList(memberList);
                        } else {
                            sharedMembers.clear();
                            sharedMembers.addAll(memberList);
                            memberAdapter = new MemberAdapter(this, memberList, isViewMobile, isSetting);
                            memberRecyclerView.setAdapter(memberAdapter);
                        }

                    }

                }
            } else {
                hasMoreData = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same flow as sendMembershipRequest but posted to the membership action URL: status 0 reloads
     * the list from offset 0 and shows the message, 1 and 101 only show it.
     */
    public void sendMembershipAction(final String requesterUserId, final Context context) {
        String url = WebServiceUrls.membershipActionUrl().toString();

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (AppUtils.isValidResponse(response)) {
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        String msg = jsonObject.optString("msg");
                        if (status == 0) {
                            fetchMemberList("https://portal.example/api/get_class_details", context, false);
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        } else if (status == 1) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        } else if (status == 101) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("user_id", requesterUserId);
                params.put("class_id", classId);
                return params;
            }
        };

        // Single attempt with a 20 second timeout, as with the other requests here.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1f));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, "json_news_req");


    }

    /**
     * Called from fillMemberList with whether is_setting was 1.
     */
    private void setEditMenuVisible(boolean show) {
        // An answer can arrive before the menu is created; the item starts hidden there anyway.
        if (editMenuItem == null) return;
        if (show) {
            editMenuItem.setVisible(false);
        } else {
            editMenuItem.setVisible(false);
        }
    }
}
