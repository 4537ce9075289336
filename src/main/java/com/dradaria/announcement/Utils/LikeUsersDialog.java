/*
 * Shows a titled dialog listing user names and asks for more rows as the user scrolls to the end.
 * The caller passes in the title, the list and a load-more listener. The adapter is created with
 * the fragment, so setUsersList can be called before the view exists. When the last row is bound,
 * the adapter records the current list length in askedAtCount and posts one onLoadMore call.
 * Binding that row again does not ask again until the list grows or setUsersList resets the marker
 * to -1.
 */
package com.dradaria.announcement.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.announcement.adapters.TextListAdapter;
import com.dradaria.model.AnnouncementLikeViewModel.DataBean.UsersListBean;
import com.myclasscampus.dradaria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who liked or viewed an announcement, under a title; when the list's last row comes into view it
 * asks its OnLoadMoreListener for the next page (once per list length).
 */
public class LikeUsersDialog extends DialogFragment {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final UsersAdapter adapter = new UsersAdapter();
    private String title = "";
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * List length at which onLoadMore was last requested; -1 means no request yet for the current
     * list. Example: binding row 19 of a 20-item list sets it to 20, and binding row 19 again is
     * skipped. If the same list grows to 40 items, binding row 39 asks again.
     */
    private int askedAtCount = -1;

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setUsersList(List<UsersListBean> users) {
        adapter.setItems(users);
        // A new list starts a fresh request cycle, even if it is as long as the old one.
        askedAtCount = -1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_like_users, container, false);
        ((TextView) view.findViewById(R.id.txtLikeUsersTitle)).setText(title);
        RecyclerView list = view.findViewById(R.id.rvLikeUsers);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    private class UsersAdapter extends TextListAdapter<UsersListBean> {

        UsersAdapter() {
            super(new ArrayList<>());
        }

        void setItems(List<UsersListBean> users) {
            // Keeps the caller's list object itself, so items the caller appends later are counted
            // by getItemCount.
            items = users;
        }

        @Override
        protected String text(UsersListBean user) {
            return user.getUser_name();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (position == items.size() - 1 && askedAtCount != items.size() && onLoadMoreListener != null) {
                askedAtCount = items.size();
                // Posted so the listener runs after the current bind pass rather than while
                // RecyclerView is still binding and laying out rows.
                holder.itemView.post(onLoadMoreListener::onLoadMore);
            }
        }
    }
}
