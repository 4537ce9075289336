/*
 * Callback for rejecting a faculty leave entry with remarks, id and position.
 */
package app.leave.callback;

import com.dradaria.model.FacultyLeaveManagementModel;

public interface FacultyLeaveRejectListener {

    public void onReject(FacultyLeaveManagementModel.DataBean dataBean, String remarks, int id,int pos);
}
