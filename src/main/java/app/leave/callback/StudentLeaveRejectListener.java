/*
 * Callback for rejecting a student leave entry, passing its id as a string.
 */
package app.leave.callback;

import com.dradaria.model.StudentLeaveManagementModel;

public interface StudentLeaveRejectListener {

    public void onReject(StudentLeaveManagementModel.DataBean dataBean, String id, int pos);
}
