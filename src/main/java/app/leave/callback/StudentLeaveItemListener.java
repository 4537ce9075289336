/*
 * Callback pair for accepting or rejecting a student leave entry at a list position.
 */
package app.leave.callback;

import com.dradaria.model.StudentLeaveManagementModel;

public interface StudentLeaveItemListener {

    public void accept(StudentLeaveManagementModel.DataBean dataBean, int pos);

    public void reject(StudentLeaveManagementModel.DataBean dataBean, int pos);
}
