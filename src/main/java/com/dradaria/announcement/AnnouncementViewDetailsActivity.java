/*
 * Shows one announcement passed in through the launching intent: its text with a read-more toggle,
 * user and SMS counts, like and view counts, roles, institutes and last edit. After ButterKnife
 * binds the views, populateViews, setupRoles and setupInstituteList run in that order, because
 * setupRoles reads the roleNames list that populateViews builds. Toggling the like button posts
 * the new state and shows the like count the server returns. Tapping the like or view count loads
 * a paged list of users, with offset and loadMore shared with LikeViewResponseListener and
 * LoadMoreListener, which fill and extend likeUsersDialog page by page.
 */
package com.dradaria.announcement;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradaria.Utils.AppUtils;
import com.dradaria.Utils.ColorPalette;
import com.dradaria.activity.BaseActivity;
import com.dradaria.announcement.Utils.ExpandableTextView;
import com.dradaria.announcement.Utils.LikeUsersDialog;
import com.dradaria.announcement.UtilsLikeAnimation.LikeButton;
import com.dradaria.announcement.UtilsLikeAnimation.OnLikeListener;
import com.dradaria.announcement.adapters.AdapterAnnouncementViewDetailsInstitutes;
import com.dradaria.announcement.adapters.RolesAdapter;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.model.AnnouncementLikeViewModel;
import com.dradaria.model.AnnouncementListModel;
import com.dradaria.webserviceConstant.MyApplication;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.myclasscampus.dradaria.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * mContext, showProgressDialog and hideProgressDialog are inherited. Fields without private stay
 * package-visible so the listener classes in this package can read and write them.
 */
public class AnnouncementViewDetailsActivity extends BaseActivity {

    @BindView(R.id.imgActionInfo)
    ImageView imgActionInfo;

    @BindView(R.id.txtMessageNew)
    TextView txtMessageNew;

    @BindView(R.id.txtUserSelected)
    TextView txtUserSelected;

    @BindView(R.id.txtSMSStatus)
    TextView txtSMSStatus;

    @BindView(R.id.dummyLine)
    LinearLayout dummyLine;

    @BindView(R.id.thumb_button)
    LikeButton thumbButton;

    @BindView(R.id.txtCountLikes)
    TextView txtCountLikes;

    @BindView(R.id.txtWatchListViews)
    TextView txtWatchListViews;

    @BindView(R.id.card_bg)
    LinearLayout cardBg;

    @BindView(R.id.likeViewContainer)
    LinearLayout likeViewContainer;

    @BindView(R.id.cardContainer)
    CardView cardContainer;

    @BindView(R.id.txtAddAllAttechment)
    TextView txtAddAllAttechment;

    @BindView(R.id.txtRoles)
    TextView txtRoles;

    @BindView(R.id.rvRoles)
    RecyclerView rvRoles;

    @BindView(R.id.cardRoleContainer)
    CardView cardRoleContainer;

    @BindView(R.id.rvInstitute)
    RecyclerView rvInstitute;

    @BindView(R.id.txtEditedBy)
    TextView txtEditedBy;

    @BindView(R.id.txtEditedAt)
    TextView txtEditedAt;

    @BindView(R.id.editByContainer)
    LinearLayout editByContainer;

    /**
     * Set only from the VIEW_DETAILS intent extra; every populate and request method reads it, so
     * none of them may run when that extra is absent.
     */
    AnnouncementListModel.DataBean.InstituteDetailsBean announcement;
    /**
     * Latest parsed users reply, written by LikeViewResponseListener.
     */
    AnnouncementLikeViewModel likeViewModel;
    /**
     * One dialog instance serves every page of both the likes list and the views list.
     */
    LikeUsersDialog likeUsersDialog = new LikeUsersDialog();

    /**
     * Starts empty and is replaced in populateViews by the first institute's role names.
     */
    List<String> roleNames = new ArrayList<>();
    /**
     * Cleared on a first page and appended to on later pages by LikeViewResponseListener.
     */
    List<AnnouncementLikeViewModel.DataBean.UsersListBean> likeUsers = new ArrayList<>();

    /**
     * 1 after a like and 0 after an unlike; sent as the like parameter.
     */
    private int likeValue = 0;
    /**
     * List position from the launching intent, passed to ColorPalette for the card colour;
     * defaults to 0.
     */
    private int itemPosition = 0;
    private boolean likedStatus = false;
    /**
     * 1 while a follow-up page is requested (set by LoadMoreListener), 0 for a fresh list; it
     * decides whether the user list is cleared and whether an empty reply shows a toast.
     */
    int loadMore = 0;
    /**
     * Start of the requested page; grows by 10 per load-more, matching the limit of 10 sent in
     * loadLikeUsers, and is reset to 0 on each count tap.
     */
    int offset = 0;
    private ExpandableTextView expandableText;

    /**
     * Needs announcement set; the adapter gets the announcement's institute list as it is.
     */
    private void setupInstituteList() {
        rvInstitute.setLayoutManager(new LinearLayoutManager(mContext));
        AdapterAnnouncementViewDetailsInstitutes instituteDetailsAdapter = new AdapterAnnouncementViewDetailsInstitutes(mContext, announcement.getInstitute_list());
        rvInstitute.setAdapter(instituteDetailsAdapter);
    }

    /**
     * Must run after populateViews, which swaps roleNames for a new list; run earlier, the adapter
     * would keep the empty initial list.
     */
    private void setupRoles() {
        FlexboxLayoutManager rolesLayoutManager = new FlexboxLayoutManager(mContext);
        rolesLayoutManager.setFlexDirection(0);
        rolesLayoutManager.setJustifyContent(0);
        rvRoles.setLayoutManager(rolesLayoutManager);

        RolesAdapter rolesAdapter = new RolesAdapter(mContext, roleNames);
        rvRoles.setAdapter(rolesAdapter);

    }

    /**
     * Assumes the theme supplies an action bar; the up arrow it enables is handled in
     * onOptionsItemSelected.
     */
    private void setupActionBar() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.announcement_status));
    }

    private void populateViews() {
        // Uses the read-more builder set up in initialization, so expandableText must already
        // exist.
        expandableText.addReadMoreTo(txtMessageNew, announcement.getDescription());
        txtUserSelected.setText(getResources().getString(R.string.user_selected) + " " + announcement.getUser_count());
        // The SMS line appears only when send_sms is exactly 1; any other value hides it.
        if (announcement.getSend_sms() == 1) {
            txtSMSStatus.setVisibility(View.VISIBLE);
            txtSMSStatus.setText(getResources().getString(R.string.sms_status) + " " + announcement.getSms_count() + " " + getResources().getString(R.string.sent));
        } else {
            txtSMSStatus.setVisibility(View.GONE);
        }

        String viewLike = announcement.getLikes() + "  " + getResources().getString(R.string.likes);
        txtCountLikes.setText(viewLike);
        String watchList = announcement.getViews() + "  " + getResources().getString(R.string.views);
        txtWatchListViews.setText(watchList);


        List<String> listRole = new ArrayList<>();
        // Only the first institute's roles are read, so institute_list must hold at least one
        // entry.
        for (AnnouncementListModel.DataBean.InstituteDetailsBean.InstituteListBean.RolesBean role : announcement.getInstitute_list().get(0).getRoles()) {
            listRole.add(role.getName());
        }

        // The names are joined and split again: roles Teacher and Parent give "[Teacher, Parent]",
        // then "Teacher, Parent", then the two names, with spaces around each comma dropped. With
        // no roles the result is one empty string. Arrays.asList yields a fixed-size list.
        roleNames = Arrays.asList(listRole.toString().replace("[", "").replace("]", "").split("\\s*,\\s*"));

        cardContainer.setBackgroundColor(new ColorPalette().getColor(mContext, itemPosition, false));

        txtCountLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts a new list: resetting paging makes the reply clear old users and
                // open the dialog.
                offset = 0;
                loadMore = 0;

                loadLikeUsers(announcement.getAnnouncement_id(), "like", "Likes");
            }
        });

        txtWatchListViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offset = 0;
                loadMore = 0;

                // Same reset as for likes, but asks for view users under the Views title.
                loadLikeUsers(announcement.getAnnouncement_id(), "view", "Views");
            }
        });


    }

    private void initialization() {
        // Must come first; every @BindView field is null until binding runs.
        ButterKnife.bind(this);

        // Built before populateViews, which needs expandableText.
        ExpandableTextView.Builder builder = new ExpandableTextView.Builder(mContext);
        builder.setMoreText(mContext.getResources().getString(R.string.read_more));
        builder.setLessText(mContext.getResources().getString(R.string.read_less));
        builder.setMoreColor(mContext.getResources().getColor(R.color.deep_blue_new));
        builder.setLessColor(mContext.getResources().getColor(R.color.deep_blue_new));
        builder.setLabelUnderline(false);
        builder.setMoreTextLength(40.0F);
        builder.setLessTextLength(40.0F);
        expandableText = builder.build();
        setupActionBar();

        // Without this extra nothing is filled in or wired up; only a toast is shown and the views
        // keep their layout defaults.
        if (getIntent().hasExtra("VIEW_DETAILS")) {
            announcement = getIntent().getExtras().getParcelable("VIEW_DETAILS");
            // Missing extras fall back to not liked and position 0.
            likedStatus = getIntent().getBooleanExtra("LIKED_STATUS", false);
            itemPosition = getIntent().getIntExtra("ITEM_POSITION", 0);
            populateViews();
            setupRoles();
            setupInstituteList();

            // The initial state comes from the caller, so the button matches the list it was
            // opened from.
            thumbButton.setLiked(likedStatus);
            thumbButton.setSoundEffectsEnabled(false);
            thumbButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void unLiked(LikeButton likeButton) {
                    likeValue = 0;
                    sendLikeStatus(announcement.getAnnouncement_id(), likeValue);
                }

                @Override
                public void liked(LikeButton likeButton) {
                    // Each like creates its own player, which releases itself when the clip
                    // finishes; unliking plays no sound.
                    MediaPlayer mp = MediaPlayer.create(mContext, R.raw.like_main);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();

                    likeValue = 1;
                    sendLikeStatus(announcement.getAnnouncement_id(), likeValue);
                }
            });
            // A del_flag of 1 disables liking, while the like and view counts stay tappable.
            if(announcement.getDel_flag() == 1){
                thumbButton.setEnabled(false);
            }

            int views = announcement.getViews();
            int likes = announcement.getLikes();

            // edited_by and edited_at must both be non-null; the edit line shows only when both
            // are non-empty. Html.fromHtml renders the bold label, giving e.g. "<b>label</b> name
            // at time".
            if (!announcement.getEdited_by().equalsIgnoreCase("") && !announcement.getEdited_at().equalsIgnoreCase("")) {
                editByContainer.setVisibility(View.VISIBLE);
                String html = "<b>" + getResources().getString(R.string.edited_by) + "</b> " + announcement.getEdited_by() + " at " + announcement.getEdited_at();
                txtEditedBy.setText(Html.fromHtml(html));
            } else {
                editByContainer.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong_), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_view_details);

        initialization();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; returning true marks the item as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // ********************************************************
    // webservice call for Like count
    // ********************************************************
    private void sendLikeStatus(int announcementId, int likeValue) {

        Map<String, String> params = new HashMap<>();
        // The institute and user ids come from saved user preferences; like goes as "0" or "1".
        params.put("institute_id", AppUtils.UserPrefs.getInstituteId());
        params.put("institute_user_id", AppUtils.UserPrefs.getInstituteUserId());
        params.put("announcement_id", String.valueOf(announcementId));
        params.put("like", String.valueOf(likeValue));


        String TAG = "callWebserviceAnnouncemetnLiked";

        AppUtils.logRequest(TAG, "https://portal.example/api/announcement/like_announcement", params);

        // JsonObjectRequest here is the project's class from common.utils and takes the form
        // parameters as a map.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/announcement/like_announcement", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        hideProgressDialog();

                        // Status 0 means success, and the label shows the server's like count
                        // rather than one counted locally. Any other status only toasts the
                        // server's msg, leaving the button as tapped.
                        if (response.optInt("status") == 0) {
                            txtCountLikes.setText(String.valueOf(response.optInt("likes")) + " " + mContext.getResources().getString(R.string.likes));
                        } else {
                            Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                error.printStackTrace();
                // The like was not saved, so the button goes back to what it was.
                thumbButton.setLiked(likeValue == 0);
                AppUtils.handleError(error);
            }
        });

        // Initial timeout of 300000 ms with at most 2 retries.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2, 1.0f));

        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    // ********************************************************
    // webservice call for Like and Views View More 
    // ********************************************************
    final void loadLikeUsers(final int announcementId, final String type, final String title) {

        // Asks for at most 10 users starting at offset; type selects like users or view users.
        Map<String, String> params = new HashMap<>();
        params.put("announcement_id", String.valueOf(announcementId));
        params.put("type", type);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(10));


        // The progress dialog is hidden by whichever listener handles the outcome.
        showProgressDialog();

        String TAG = "callWebserviceAnnouncemetnLikeView";

        AppUtils.logRequest(TAG, "https://portal.example/api/announcement/get_like_users", params);

        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "https://portal.example/api/announcement/get_like_users", params,
                new LikeViewResponseListener(this, title, announcementId, type), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, offset and loadMore keep the values set before the call.
                Toast.makeText(mContext, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                hideProgressDialog();
                error.printStackTrace();
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(300000, 2, 1.0f));

        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }


}
