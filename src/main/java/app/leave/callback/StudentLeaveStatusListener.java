/*
 * Callback reporting a student leave status change with day count and position.
 */
package app.leave.callback;

import com.dradaria.model.StudentLeaveManagementModel;

public interface StudentLeaveStatusListener {

    public void onStatusChanged(StudentLeaveManagementModel.DataBean dataBean, String noOfDays, int pos);
}
