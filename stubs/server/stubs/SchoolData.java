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
    public final UploadData uploads = new UploadData();

    SchoolData() throws Exception {
    }

    /** Vehicle location fixes taken by tracking_log_data. */
    public final List<JSONObject> vehicleLog = new ArrayList<>();

    /** Birthday greetings by id. */
    public final java.util.Map<String, JSONObject> birthdays = new java.util.LinkedHashMap<>();

    void install(SchoolServer server) throws Exception {
        birthdays.put("b1", new JSONObject().put("wish_title", "Happy Birthday!").put("wish_description", "Many happy returns of the day.")
                .put("institute_name", "Green Valley School").put("user_name", "Asha Rao"));
        server.files.put("/files/user.png", Pictures.png(0xFF26A69A));
        server.on("/api/tracking_log_data", (f, files) -> {
            if (f.getOrDefault("vehicle_id", "").isEmpty()) return status(0).put("msg", "vehicle_id is required").toString();
            vehicleLog.add(new JSONObject(f));
            return status(1).put("msg", "Stored").toString();
        });
        server.on("/api/admin_insights", (f, files) -> {
            JSONArray inTime = new JSONArray();
            JSONArray outTime = new JSONArray();
            JSONArray top = new JSONArray();
            if ("T1".equals(f.get("test_id"))) {
                String[] names = {"Asha Rao", "Ravi Kumar", "Meena Shah", "John Paul", "Farah Khan", "Vikram Das", "Lina George"};
                for (int i = 0; i < names.length; i++) {
                    JSONObject row = new JSONObject().put("rank", i + 1).put("user_name", names[i]).put("percentage", 95 - 5 * i)
                            .put("test_duration", i == 0 ? "00:00:00" : "00:1" + i + ":00").put("profile_pic", server.url() + "/files/user.png");
                    (i < 5 ? inTime : outTime).put(row);
                    if (i < 5) top.put(row);
                }
            }
            return new JSONObject().put("in_time", inTime).put("out_time", outTime).put("top5_rank", top).toString();
        });
        server.on("/api/single_class_details", (f, files) -> {
            JSONArray users = new JSONArray();
            java.util.List<JSONObject> members = classes.members.get(f.get("class_id"));
            if (members != null) for (JSONObject m : members) users.put(new JSONObject().put("name", m.optString("name")).put("mobile", m.optString("mobile")));
            return status(0).put("data", users).toString();
        });
        server.on("/api/birthday_detail", (f, files) -> {
            JSONObject wish = birthdays.get(f.get("birthday_id"));
            return wish == null ? status(1).put("msg", "No such greeting").toString() : status(0).put("data", wish).toString();
        });
        leaves.install(server);
        announcements.install(server);
        classes.install(server);
        uploads.install(server);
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
