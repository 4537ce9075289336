/*
 * Callback for approving a faculty leave entry with remarks, id and position.
 */
package app.leave.callback;

import com.dradaria.model.FacultyLeaveManagementModel;

public interface FacultyLeaveApproveListener {

    public void onApprove(FacultyLeaveManagementModel.DataBean dataBean, String remarks, int id,int pos);

}
