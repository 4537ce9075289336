/*
 * Callback pair for cancelling or editing a leave entry at a given list position.
 */
package app.leave.callback;

import com.dradaria.model.FacultyMyLeaveModel;

public interface FacultyMyLeaveItemListener {

    public void cancel(FacultyMyLeaveModel.DataBean.AllLeaveBean dataBean, int pos);

    public void edit(FacultyMyLeaveModel.DataBean.AllLeaveBean dataBean, int pos);
}
