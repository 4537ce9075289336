/*
 * Lists processed student leaves in two-button rows titled with the student's name; Change status
 * maps to StudentLeaveItemListener.accept and Delete to reject, each given the leave and its
 * current position.
 */
package com.dradaria.leaveManagmentModule.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.model.StudentLeaveManagementModel;
import com.myclasscampus.dradaria.R;

import java.util.List;

import app.leave.callback.StudentLeaveItemListener;

/**
 * Processed student leaves: each row's status can be changed (accept) or the leave deleted (reject).
 */
public class LeaveProcessedAdapter extends RecyclerView.Adapter<LeaveRowHolder> {

    private final List<StudentLeaveManagementModel.DataBean> leaves;
    private final StudentLeaveItemListener listener;

    public LeaveProcessedAdapter(Context context, List<StudentLeaveManagementModel.DataBean> leaves, StudentLeaveItemListener listener) {
        this.leaves = leaves;
        this.listener = listener;
    }

    @Override
    public LeaveRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The remark, SMS box and third button are hidden, since these rows take no remark.
        return new LeaveRowHolder(parent).twoActions(R.string.change_status, R.string.delete);
    }

    @Override
    public void onBindViewHolder(LeaveRowHolder holder, int position) {
        StudentLeaveManagementModel.DataBean leave = leaves.get(position);
        holder.show(leave.getStudent_name(), leave.getFrom_date(), leave.getTo_date(), leave.getReason(), leave.getStatus());
        // getAdapterPosition is read at tap time, so after rows are removed it still matches the
        // list; it is -1 when the row is no longer bound to an item.
        holder.primary.setOnClickListener(v -> listener.accept(leave, holder.getAdapterPosition()));
        holder.secondary.setOnClickListener(v -> listener.reject(leave, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }
}
