// Stand-in school server's leave endpoints (see SchoolServer): student leaves (my list, apply, edit, delete,
// processed list, status change) and pending faculty leaves (list, approve, reject, cancel), in memory.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LeaveData {

    static final int PAGE = 10;

    public final List<JSONObject> studentLeaves = new ArrayList<>();
    public final List<JSONObject> facultyLeaves = new ArrayList<>();
    private int nextId = 1;

    LeaveData() throws Exception {
        String[] students = {"S100", "Asha Rao", "S200", "Ravi Kumar"};
        for (int i = 0; i < 12; i++) {
            addStudentLeave(students[0], students[1], "2026-11-" + (10 + i), "2026-11-" + (10 + i), "Reason " + (i + 1), i % 3);
        }
        for (int i = 0; i < 3; i++) {
            addStudentLeave(students[2], students[3], "2026-12-0" + (i + 1), "2026-12-0" + (i + 2), "Family visit " + (i + 1), 1 + i % 2);
        }
        String[] faculty = {"Meena Shah", "John Paul", "Farah Khan"};
        for (int i = 0; i < faculty.length; i++) {
            facultyLeaves.add(new JSONObject().put("random_no", "R" + (i + 1)).put("faculty_name", faculty[i])
                    .put("from_date", "2026-12-1" + i).put("to_date", "2026-12-1" + (i + 1)).put("reason", "Conference " + (i + 1))
                    .put("status", 0));
        }
    }

    private JSONObject addStudentLeave(String user, String name, String from, String to, String reason, int status) throws Exception {
        JSONObject leave = new JSONObject().put("id", nextId).put("leave_id", nextId).put("institute_user_id", user)
                .put("student_name", name).put("from_date", from).put("to_date", to).put("reason", reason).put("status", status);
        nextId++;
        studentLeaves.add(leave);
        return leave;
    }

    void install(SchoolServer server) {
        server.on("/api/student_leave/my_list", (f, files) -> {
            List<JSONObject> mine = select(studentLeaves, l -> l.optString("institute_user_id").equals(f.get("institute_user_id")));
            int[] count = new int[3];
            for (JSONObject leave : mine) count[leave.optInt("status")]++;
            JSONObject counts = new JSONObject().put("total", mine.size()).put("pending", count[0])
                    .put("approved", count[1]).put("disapproved", count[2]);
            return ok().put("data", new JSONObject().put("counts", counts).put("all_leave", page(mine, f))).toString();
        });
        server.on("/api/student_leave/add", (f, files) -> {
            if (f.getOrDefault("reason", "").isEmpty()) return fail("A reason is required");
            addStudentLeave(f.get("institute_user_id"), f.get("institute_user_id"), f.get("from_date"), f.get("to_date"), f.get("reason"), 0);
            return ok().put("msg", "Leave applied").toString();
        });
        server.on("/api/student_leave/edit", (f, files) -> {
            JSONObject leave = find(studentLeaves, "id", f.get("leave_id"));
            if (leave == null) return fail("Leave not found");
            leave.put("from_date", f.get("from_date")).put("to_date", f.get("to_date")).put("reason", f.get("reason"));
            return ok().put("msg", "Leave updated").toString();
        });
        server.on("/api/student_leave/delete", (f, files) -> {
            JSONObject leave = find(studentLeaves, "id", f.get("leave_id"));
            if (leave == null) return fail("Leave not found");
            studentLeaves.remove(leave);
            return ok().put("msg", "Leave deleted").toString();
        });
        server.on("/api/student_leave/student_management_list", (f, files) -> {
            int flag = Integer.parseInt(f.getOrDefault("flag", "3"));
            String search = f.getOrDefault("search_param", "").toLowerCase();
            List<JSONObject> processed = select(studentLeaves, l -> l.optInt("status") != 0
                    && (flag == 3 || l.optInt("status") == flag)
                    && l.optString("student_name").toLowerCase().contains(search));
            return ok().put("sms_available", 1).put("data", page(processed, f)).toString();
        });
        server.on("/api/student_leave/change_status", (f, files) -> {
            JSONObject leave = find(studentLeaves, "id", f.get("leave_id"));
            if (leave == null) return fail("Leave not found");
            leave.put("status", Integer.parseInt(f.get("flag")));
            return ok().put("msg", "Status changed").toString();
        });
        server.on("/api/faculty_leave/faculty_management_list2", (f, files) -> {
            String search = f.getOrDefault("search_param", "").toLowerCase();
            List<JSONObject> pending = select(facultyLeaves, l -> l.optInt("status") == 0
                    && l.optString("faculty_name").toLowerCase().contains(search));
            return ok().put("sms_available", 1).put("data", page(pending, f)).toString();
        });
        server.on("/api/faculty_leave/leave_approve", (f, files) -> decide(f, 1));
        server.on("/api/faculty_leave/leave_reject", (f, files) -> decide(f, 2));
        server.on("/api/faculty_leave/cancel_final", (f, files) -> {
            JSONObject leave = find(facultyLeaves, "random_no", f.get("randomId"));
            if (leave == null) return new JSONObject().put("status", 1).put("msg", "Leave not found").toString();
            leave.put("status", 3).put("remark", f.get("remark"));
            return ok().put("msg", "Leave cancelled").toString();
        });
    }

    private String decide(Map<String, String> f, int status) throws Exception {
        JSONObject leave = find(facultyLeaves, "random_no", f.get("randomId"));
        if (leave == null || leave.optInt("status") != 0) return fail("Leave not found");
        leave.put("status", status).put("remark", f.get("remark")).put("send_sms", f.get("send_sms"));
        return ok().put("msg", status == 1 ? "Leave approved" : "Leave rejected").toString();
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", 0);
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("status", 1).put("msg", msg).toString();
    }

    private static List<JSONObject> select(List<JSONObject> all, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : all) if (keep.test(item)) out.add(item);
        return out;
    }

    private static JSONObject find(List<JSONObject> all, String key, String value) {
        for (JSONObject item : all) if (item.optString(key).equals(value)) return item;
        return null;
    }

    /** The page that "paginate" names (0 first), PAGE rows each. */
    private static JSONArray page(List<JSONObject> rows, Map<String, String> f) {
        int first = Integer.parseInt(f.getOrDefault("paginate", "0")) * PAGE;
        JSONArray out = new JSONArray();
        for (int i = first; i < Math.min(rows.size(), first + PAGE); i++) out.put(rows.get(i));
        return out;
    }
}
