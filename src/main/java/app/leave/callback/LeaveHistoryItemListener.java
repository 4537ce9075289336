/*
 * Callback pair for accepting or rejecting a leave history entry at a list position.
 */
package app.leave.callback;

import com.dradaria.model.LeaveHistoryModel;

public interface LeaveHistoryItemListener {
    void accept(LeaveHistoryModel.DataBean.AllLeaveBean allLeaveBean, int pos);

    void reject(LeaveHistoryModel.DataBean.AllLeaveBean allLeaveBean, int pos);
}
