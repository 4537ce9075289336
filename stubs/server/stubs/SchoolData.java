// Stand-in school server's data and endpoints (see SchoolServer): in memory, changed by the requests the app sends.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SchoolData {

    /** Hostel in/out records taken by the attendance upload. */
    public final List<JSONObject> hostelAttendance = new ArrayList<>();

    public final LeaveData leaves = new LeaveData();
    public final AnnouncementData announcements = new AnnouncementData();
    public final ClassData classes = new ClassData();

    SchoolData() throws Exception {
    }

    void install(SchoolServer server) {
        leaves.install(server);
        announcements.install(server);
        classes.install(server);
        server.on("/api/institute_hostel/hostel_user_attendance", (f, files) -> {
            JSONArray records = new JSONArray(f.getOrDefault("data", "[]"));
            if (records.length() == 0) return status(0).put("message", "No records to save").toString();
            for (int i = 0; i < records.length(); i++) {
                hostelAttendance.add(records.getJSONObject(i).put("hostel_id", f.get("hostel_id")));
            }
            return status(1).put("message", records.length() + " records saved").toString();
        });
        server.on("/institute_hostel/web_view/in_out_report", (f, files) -> {
            StringBuilder html = new StringBuilder("<html><body><h1>In/Out report</h1><ul>");
            for (JSONObject record : hostelAttendance) {
                if (record.optString("hostel_id").equals(f.get("hostel_id"))) {
                    html.append("<li>").append(record.optString("unique_id")).append(' ')
                            .append("1".equals(record.optString("in_out")) ? "IN" : "OUT").append(' ')
                            .append(record.optString("punch_time")).append("</li>");
                }
            }
            return html.append("</ul></body></html>").toString();
        });
    }

    static JSONObject status(int status) throws Exception {
        return new JSONObject().put("status", status);
    }
}
