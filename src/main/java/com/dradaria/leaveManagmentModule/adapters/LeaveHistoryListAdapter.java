/*
 * Lists the student's own leaves in two-button rows, Edit and Delete, without a name line, and
 * hands the tapped leave and its current position to LeaveHistoryItemListener's accept and reject.
 */
package com.dradaria.leaveManagmentModule.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.model.LeaveHistoryModel;
import com.myclasscampus.dradaria.R;

import java.util.List;

import app.leave.callback.LeaveHistoryItemListener;

/**
 * The student's own leaves: each row can be edited (accept) or deleted (reject).
 */
public class LeaveHistoryListAdapter extends RecyclerView.Adapter<LeaveRowHolder> {

    private final List<LeaveHistoryModel.DataBean.AllLeaveBean> leaves;
    private final LeaveHistoryItemListener listener;

    public LeaveHistoryListAdapter(Context context, List<LeaveHistoryModel.DataBean.AllLeaveBean> leaves, LeaveHistoryItemListener listener) {
        this.leaves = leaves;
        this.listener = listener;
    }

    @Override
    public LeaveRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveRowHolder(parent).twoActions(R.string.edit, R.string.delete);
    }

    @Override
    public void onBindViewHolder(LeaveRowHolder holder, int position) {
        LeaveHistoryModel.DataBean.AllLeaveBean leave = leaves.get(position);
        // A null title hides the name line; the leave's status picks the word, and any value
        // outside 0 to 2 is shown as pending.
        holder.show(null, leave.getFrom_date(), leave.getTo_date(), leave.getReason(), leave.getStatus());
        // The listener is set again on each bind, replacing the one left from the row's previous
        // leave.
        holder.primary.setOnClickListener(v -> listener.accept(leave, holder.getAdapterPosition()));
        holder.secondary.setOnClickListener(v -> listener.reject(leave, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }
}
