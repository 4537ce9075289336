/*
 * Handles the reply to a like or view users request. On status 0 it parses the JSON with Gson into
 * AnnouncementLikeViewModel, stores it in the activity and merges the returned users into the
 * activity's likeUsers list. The activity's loadMore and offset decide whether the list is reset,
 * whether an empty reply shows a toast, and whether the dialog opens. Each non-empty reply
 * attaches a LoadMoreListener built from this listener, which asks the activity for the next page.
 */
package com.dradaria.announcement;

import android.widget.Toast;

import com.android.volley.Response;
import com.dradaria.model.AnnouncementLikeViewModel;
import com.google.gson.Gson;
import com.myclasscampus.dradaria.R;

import org.json.JSONObject;

class LikeViewResponseListener implements Response.Listener<JSONObject> {
    final AnnouncementViewDetailsActivity outerActivity;
    final String title;
    final int announcementId;
    final String type;

    /**
     * title, announcementId and type are kept so that the next page repeats this same query.
     */
    LikeViewResponseListener(AnnouncementViewDetailsActivity outerActivity, String title, int announcementId, String type) {
        this.outerActivity = outerActivity;
        this.title = title;
        this.announcementId = announcementId;
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject response) {

        outerActivity.hideProgressDialog();

        // parsing JSON Response
        if (response.optInt("status") == 0) {
            Gson gson = new Gson();
            outerActivity.likeViewModel = gson.fromJson(response.toString(), AnnouncementLikeViewModel.class);

            if (outerActivity.likeViewModel.getData() == null) {
                // No data on a follow-up page ends paging silently; on a first page it shows a
                // toast.
                if (outerActivity.loadMore != 1)
                    Toast.makeText(outerActivity.mContext, outerActivity.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                return;
            }


            if (outerActivity.loadMore != 1) {
                outerActivity.likeUsers.clear();
            }


            outerActivity.likeUsers.addAll(outerActivity.likeViewModel.getData().getUsers_list());
            outerActivity.likeUsersDialog.getAdapter().notifyDataSetChanged();

            if (outerActivity.likeUsers.size() == 0) {
                if (outerActivity.loadMore != 1)
                    Toast.makeText(outerActivity.mContext, outerActivity.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            } else {

                // Only the first page (offset 0) hands the list to the dialog and shows it; later
                // pages just refresh the adapter.
                if (outerActivity.offset == 0) {
                    outerActivity.likeUsersDialog.setUsersList(outerActivity.likeUsers);
                    outerActivity.likeUsersDialog.setTitle(title);
                    outerActivity.likeUsersDialog.getAdapter().notifyDataSetChanged();
                    outerActivity.likeUsersDialog.show(outerActivity.getSupportFragmentManager(), "dialog");
                }
                outerActivity.likeUsersDialog.setOnLoadMoreListener(new LoadMoreListener(this));
            }


        } else {
            outerActivity.hideProgressDialog();
            Toast.makeText(outerActivity.mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
        }
    }
}
