/*
 * Requests the announcements once in onCreate, passing the user's stored ids, role and selections,
 * and shows a progress dialog until Retrofit answers. A body with status 0 and data fills the list
 * through the inner Adapter. Any other result, including a null body or a failed call, shows the
 * empty message; when a body came back, its msg also shows as a toast. Tapping a row sends the
 * announcement, its liked flag and its row position to the details screen.
 */
package com.dradaria.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.Utils.AppUtils;
import com.dradaria.activity.BaseActivity;
import com.dradaria.model.AnnouncementListModel;
import com.dradaria.model.AnnouncementListModel.DataBean.InstituteDetailsBean;
import com.dradaria.retrofit.retrofitClasses.RetrofitHelper;
import com.myclasscampus.dradaria.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's announcements; a tap opens one in AnnouncementViewDetailsActivity.
 */
public class AnnouncementListActivity extends BaseActivity {

    private RecyclerView list;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);
        setUpToolbar();
        setTitle(R.string.announcement);
        list = findViewById(R.id.rvAnnouncements);
        empty = findViewById(R.id.txtNoAnnouncement);
        list.setLayoutManager(new LinearLayoutManager(this));
        showProgressDialog();
        RetrofitHelper.getApiInterface().getAnnouncementListing(AppUtils.UserPrefs.getInstituteId(),
                AppUtils.UserPrefs.getInstituteUserId(), AppUtils.UserPrefs.getStoredUserId(), AppUtils.UserPrefs.getRole(),
                AppUtils.UserPrefs.getSelectedYearId(), AppUtils.UserPrefs.getSubrole(), AppUtils.UserPrefs.getSelectedDeptId(),
                "0", "50").enqueue(new Callback<AnnouncementListModel>() {
            @Override
            public void onResponse(Call<AnnouncementListModel> call, Response<AnnouncementListModel> response) {
                hideProgressDialog();
                AnnouncementListModel body = response.body();
                // Status 0 is the only success case. A non-zero status or missing data is shown as
                // no announcements.
                if (body == null || body.getStatus() != 0 || body.getData() == null) {
                    empty.setVisibility(View.VISIBLE);
                    // Retrofit gives a null body for an HTTP error, so there is no server message
                    // to show then.
                    if (body != null) Toast.makeText(AnnouncementListActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<InstituteDetailsBean> items = body.getData().getInstitute_details();
                // An empty list still gets an adapter, so old rows are cleared while the empty
                // message shows.
                empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new Adapter(items));
            }

            @Override
            public void onFailure(Call<AnnouncementListModel> call, Throwable t) {
                // Failures such as no connection or an unparseable reply end in the same empty
                // state, with the generic network-error toast from AppUtils.
                hideProgressDialog();
                empty.setVisibility(View.VISIBLE);
                AppUtils.handleError(t);
            }
        });
    }

    private void open(InstituteDetailsBean announcement, int position) {
        Intent intent = new Intent(this, AnnouncementViewDetailsActivity.class);
        intent.putExtra("VIEW_DETAILS", announcement);
        // Sent as a boolean: an is_liked of 1 means liked, and any other value means not liked.
        intent.putExtra("LIKED_STATUS", announcement.getIs_liked() == 1);
        intent.putExtra("ITEM_POSITION", position);
        startActivity(intent);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<InstituteDetailsBean> items;

        Adapter(List<InstituteDetailsBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses Android's two-line row. An anonymous ViewHolder is enough because the text
            // views are looked up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InstituteDetailsBean item = items.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(
                    getString(R.string.likes_and_views, item.getLikes(), item.getViews()));
            // Reads the position at tap time rather than at bind time, so it stays right when rows
            // shift. It is -1 if the row is being removed.
            holder.itemView.setOnClickListener(v -> open(item, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
