/*
 * Callback delivering saved faculty leave details: entry, id, remarks, day count and list
 * position.
 */
package app.leave.callback;

import com.dradaria.model.FacultyLeaveManagementModel;

public interface FacultyLeaveDetailsListener {

        public void onDetailsSaved(FacultyLeaveManagementModel.DataBean dataBean, int id, String remarks, String noOfDays, int pos);

}
