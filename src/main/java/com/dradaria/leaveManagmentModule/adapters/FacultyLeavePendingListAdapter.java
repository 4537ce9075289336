/*
 * Binds pending faculty leaves to LeaveRowHolder rows and turns the row buttons into calls on the
 * three listeners: approve with any remark, reject and cancel only with a non-empty remark.
 * Remarks and SMS ticks live in two collections keyed by the leave's random number. The row's tag
 * tells the watchers created in onCreateViewHolder which key to write. Reject and approve also
 * pass the SMS choice as 1 or 0; cancel does not.
 */
package com.dradaria.leaveManagmentModule.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradaria.model.FacultyLeaveManagementModel;
import com.myclasscampus.dradaria.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.leave.callback.FacultyLeaveApproveListener;
import app.leave.callback.FacultyLeaveRejectListener;
import app.leave.callback.FacultyLeaveStatusListener;

/**
 * Pending faculty leaves: each row takes a remark (and the SMS choice when SMS is available) and is
 * approved, rejected or cancelled with it; reject and cancel need a remark. The remark and the SMS tick are
 * kept per leave (by its random number), so a recycled row shows only what was entered for its own leave.
 */
public class FacultyLeavePendingListAdapter extends RecyclerView.Adapter<LeaveRowHolder> {

    private final List<FacultyLeaveManagementModel.DataBean> leaves;
    private final FacultyLeaveRejectListener rejectListener;
    private final FacultyLeaveApproveListener approveListener;
    private final FacultyLeaveStatusListener statusListener;
    /**
     * Holds the last text typed for each leave; a leave with no entry binds as an empty remark,
     * and two leaves with the same random number share one entry.
     */
    private final Map<String, String> remarks = new HashMap<>();
    private final Set<String> smsTicked = new HashSet<>();

    public FacultyLeavePendingListAdapter(Context context, List<FacultyLeaveManagementModel.DataBean> leaves,
                                          FacultyLeaveRejectListener rejectListener, FacultyLeaveApproveListener approveListener,
                                          FacultyLeaveStatusListener statusListener) {
        this.leaves = leaves;
        this.rejectListener = rejectListener;
        this.approveListener = approveListener;
        this.statusListener = statusListener;
    }

    @Override
    public LeaveRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeaveRowHolder holder = new LeaveRowHolder(parent);
        holder.primary.setText(R.string.approve);
        holder.secondary.setText(R.string.reject);
        holder.tertiary.setText(R.string.cancle);
        // The row's tag is the random number of the leave it shows, set once the row is bound.
        holder.remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes only while the tag is set, so text set during binding is not stored under
                // any leave.
                if (holder.itemView.getTag() != null) remarks.put((String) holder.itemView.getTag(), s.toString());
            }
        });
        holder.sendSms.setOnCheckedChangeListener((box, checked) -> {
            if (holder.itemView.getTag() == null) return;
            if (checked) smsTicked.add((String) holder.itemView.getTag());
            else smsTicked.remove(holder.itemView.getTag());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LeaveRowHolder holder, int position) {
        FacultyLeaveManagementModel.DataBean leave = leaves.get(position);
        holder.show(leave.getFaculty_name(), leave.getFrom_date(), leave.getTo_date(), leave.getReason(), 0);
        holder.sendSms.setVisibility(leave.getSms_availableD() == 1 ? View.VISIBLE : View.GONE);
        // Clearing the tag first matters: setText and setChecked below fire the watchers, and with
        // the old tag still set, a row recycled from leave A to leave B would store B's remark and
        // tick under A.
        holder.itemView.setTag(null);
        // remarks.get returns null for a leave with no entry, which clears the field.
        holder.remark.setText(remarks.get(leave.getRandom_no()));
        holder.sendSms.setChecked(smsTicked.contains(leave.getRandom_no()));
        holder.itemView.setTag(leave.getRandom_no());
        // The remark is read at click time and may be empty for approve; the position comes from
        // getAdapterPosition at that moment, so rows shifted by removals report where they are
        // now.
        holder.primary.setOnClickListener(v -> approveListener.onApprove(leave, holder.remark.getText().toString().trim(),
                holder.getAdapterPosition(), sms(holder)));
        holder.secondary.setOnClickListener(v -> {
            String remark = holder.requiredRemark();
            if (remark != null) rejectListener.onReject(leave, remark, holder.getAdapterPosition(), sms(holder));
        });
        holder.tertiary.setOnClickListener(v -> {
            String remark = holder.requiredRemark();
            if (remark != null) statusListener.onStatusChanged(leave, remark, holder.getAdapterPosition());
        });
    }

    private static int sms(LeaveRowHolder holder) {
        // A hidden checkbox counts as no SMS even if it was ticked earlier, so leaves without SMS
        // always send 0.
        return holder.sendSms.getVisibility() == View.VISIBLE && holder.sendSms.isChecked() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }
}
