/*
 * Callback reporting a faculty leave status change with day count and position.
 */
package app.leave.callback;

import com.dradaria.model.FacultyLeaveManagementModel;

public interface FacultyLeaveStatusListener {

    public void onStatusChanged(FacultyLeaveManagementModel.DataBean dataBean, String noOfDays, int pos);

}
