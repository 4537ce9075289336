/*
 * Collects a leave's from date, to date and reason, prefilled from the leave passed under
 * EXTRA_EDIT_LEAVE when editing. It posts them through the app's request queue together with the
 * institute, user and year read from Prefs. The same form serves both cases: an edited leave adds
 * its id and switches to the edit endpoint. When the reply's status is 0 the screen opens
 * StudentMyLeaveActivity and closes; otherwise only the reply's message is shown.
 */
package com.dradaria.leaveManagmentModule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.dradaria.Utils.AppUtils;
import com.dradaria.activity.BaseActivity;
import com.dradaria.common.DeviceIdProvider;
import com.dradaria.common.utils.JsonObjectRequest;
import com.dradaria.model.LeaveHistoryModel;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.util.HashMap;
import java.util.Map;

import app.storage.prefs.Prefs;

/**
 * Applies for a leave, or edits the one handed in as "EDIT_LEAVE_DATA_": its dates and reason go to the
 * school server, then My leave opens again with the list reloaded.
 */
public class ApplyLeaveActivity extends BaseActivity {

    public static final String EXTRA_EDIT_LEAVE = "EDIT_LEAVE_DATA_";

    private EditText edtFromDate;
    private EditText edtToDate;
    private EditText edtReason;
    private LeaveHistoryModel.DataBean.AllLeaveBean editedLeave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);
        setUpToolbar();
        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);
        edtReason = findViewById(R.id.edtReason);
        // Null when no leave was passed in, which selects apply mode for the title, the prefill
        // and the endpoint.
        editedLeave = (LeaveHistoryModel.DataBean.AllLeaveBean) getIntent().getSerializableExtra(EXTRA_EDIT_LEAVE);
        setTitle(editedLeave == null ? R.string.apply_leave_title : R.string.edit_leave_title);
        if (editedLeave != null) {
            edtFromDate.setText(editedLeave.getFrom_date());
            edtToDate.setText(editedLeave.getTo_date());
            edtReason.setText(editedLeave.getReason());
        }
        findViewById(R.id.btnSubmitLeave).setOnClickListener(v -> submit());
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        EditText[] fields = {edtFromDate, edtToDate, edtReason};
        String[] keys = {"from_date", "to_date", "reason"};
        // Fields are checked in order and the first empty one gets the error and stops the submit,
        // so with an empty from date and an empty reason only the from date is marked.
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getText().toString().trim();
            if (value.isEmpty()) {
                fields[i].setError(getString(R.string.field_required));
                return;
            }
            params.put(keys[i], value);
        }
        // Checked after validation, so form errors still show while offline; nothing is sent
        // without a network.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.msg_no_internet, Toast.LENGTH_LONG).show();
            return;
        }
        params.put("institute_id", Prefs.getString("institute_id", ""));
        // Role "4" sends the stored student id; any other role sends the stored user id, falling
        // back to the device id when none is stored.
        params.put("institute_user_id", "4".equals(Prefs.getString("role", "0")) ? Prefs.getString("student_i_id", "")
                : Prefs.getString("institute_user_id", new DeviceIdProvider(this).getDeviceId()));
        // A missing year is sent as "0".
        params.put("year_id", String.valueOf(Prefs.getInt("selected_year_id", 0)));
        String url = "https://school.example/api/student_leave/add";
        if (editedLeave != null) {
            params.put("leave_id", String.valueOf(editedLeave.getId()));
            url = "https://school.example/api/student_leave/edit";
        }
        // The dialog is hidden again in both the reply callback and the error callback.
        showProgressDialog();
        MyApplication.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, params, response -> {
            hideProgressDialog();
            Toast.makeText(this, response.optString("msg"), Toast.LENGTH_SHORT).show();
            if (response.optInt("status") == 0) {
                startActivity(new Intent(this, StudentMyLeaveActivity.class));
                finish();
            }
        }, error -> {
            hideProgressDialog();
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }), "callWebServiceApplyLeave");
    }
}
