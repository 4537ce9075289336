package com.dradaria.leaveManagmentModule.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myclasscampus.dradaria.R;

/**
 * One row of the leave lists (R.layout.item_leave): who, the dates, the reason, the status, an optional remark
 * with its SMS choice, and up to three action buttons; each list shows the parts it uses.
 */
class LeaveRowHolder extends RecyclerView.ViewHolder {

    final TextView title;
    final TextView dates;
    final TextView reason;
    final TextView status;
    final EditText remark;
    final CheckBox sendSms;
    final Button primary;
    final Button secondary;
    final Button tertiary;

    LeaveRowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave, parent, false));
        title = itemView.findViewById(R.id.txtLeaveTitle);
        dates = itemView.findViewById(R.id.txtLeaveDates);
        reason = itemView.findViewById(R.id.txtLeaveReason);
        status = itemView.findViewById(R.id.txtLeaveStatus);
        remark = itemView.findViewById(R.id.edtLeaveRemark);
        sendSms = itemView.findViewById(R.id.chkLeaveSms);
        primary = itemView.findViewById(R.id.btnLeavePrimary);
        secondary = itemView.findViewById(R.id.btnLeaveSecondary);
        tertiary = itemView.findViewById(R.id.btnLeaveTertiary);
    }

    /** A row with two actions and no remark. */
    LeaveRowHolder twoActions(int primaryText, int secondaryText) {
        remark.setVisibility(View.GONE);
        sendSms.setVisibility(View.GONE);
        tertiary.setVisibility(View.GONE);
        primary.setText(primaryText);
        secondary.setText(secondaryText);
        return this;
    }

    /** Dates, reason and the status word of a leave (0 pending, 1 approved, 2 rejected). */
    void show(String titleText, String from, String to, String reasonText, int leaveStatus) {
        title.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        dates.setText(itemView.getContext().getString(R.string.leave_dates, from, to));
        reason.setText(reasonText);
        int[] words = {R.string.leave_pending, R.string.leave_approved, R.string.leave_rejected};
        status.setText(leaveStatus >= 0 && leaveStatus < words.length ? words[leaveStatus] : R.string.leave_pending);
    }

    /** The remark typed in the row, or null (with the field marked) when it is empty. */
    String requiredRemark() {
        String text = remark.getText().toString().trim();
        if (text.isEmpty()) {
            remark.setError(itemView.getContext().getString(R.string.remark_required));
            return null;
        }
        return text;
    }
}
