// Stand-in school server's class endpoints (see SchoolServer): class members paged by offset and limit,
// membership requests and actions, and the offline data of departments and standards.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassData {

    /** Members of each class by class id; status 1 member, 0 asked to join, 2 not a member. */
    public final Map<String, List<JSONObject>> members = new LinkedHashMap<>();
    /** Users of each department, by department id, for the offline download. */
    public final Map<Integer, JSONArray> departmentUsers = new LinkedHashMap<>();
    /** Standards by id, for the audience download. */
    public final Map<String, JSONObject> standards = new LinkedHashMap<>();

    ClassData() throws Exception {
        List<JSONObject> classA = new ArrayList<>();
        for (int i = 1; i <= 35; i++) {
            classA.add(new JSONObject().put("user_id", 500 + i).put("name", "Student " + i).put("mobile", "98000000" + (10 + i))
                    .put("email", "student" + i + "@school.example").put("status", i == 2 ? 0 : i == 3 ? 2 : 1)
                    .put("role", "Student").put("member_type", 4));
        }
        members.put("C1", classA);
        for (int dept = 1; dept <= 2; dept++) {
            JSONArray users = new JSONArray();
            for (int u = 1; u <= 3; u++) {
                users.put(new JSONObject().put("user_id", dept * 100 + u).put("name", "Dept " + dept + " user " + u)
                        .put("classroom_id", 10 * dept + u).put("standard_id", dept)
                        .put("departments", new JSONArray().put(new JSONObject().put("id", dept).put("name", "Department " + dept))));
            }
            departmentUsers.put(dept, users);
        }
        for (int s = 1; s <= 3; s++) {
            standards.put(String.valueOf(s), new JSONObject().put("standard_id", s).put("standard_name", "Standard " + s)
                    .put("classrooms", "A,B"));
        }
    }

    void install(SchoolServer server) {
        server.files.put("/files/class.png", Pictures.png(0xFF5C6BC0));
        server.on("/api/get_class_details", (f, files) -> {
            List<JSONObject> list = members.get(f.get("class_id"));
            if (list == null) return new JSONObject().put("status", 1).put("msg", "No such class").toString();
            int offset = Integer.parseInt(f.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(f.getOrDefault("limit", "30"));
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(list.size(), offset + limit); i++) page.put(list.get(i));
            return new JSONObject().put("status", 0).put("class_id", f.get("class_id"))
                    .put("info", new JSONArray().put(new JSONObject().put("class_image", server.url() + "/files/class.png")))
                    .put("member", page).put("is_setting", 1).put("is_view_mobile", 1).put("is_view_name", 1).toString();
        });
        server.on("/api/membership_request", (f, files) -> membership(f, 0, "Membership requested"));
        server.on("/api/membership_action", (f, files) -> membership(f, 1, "Membership accepted"));
        server.on("/api/offlineuserdata_2", (f, files) -> {
            JSONArray users = departmentUsers.get(Integer.valueOf(f.getOrDefault("department_id", "0")));
            return users == null ? new JSONObject().put("status", 1).put("msg", "No users").toString() : users.toString();
        });
        server.on("/api/offlineuserdata_audience_temp", (f, files) -> {
            JSONObject standard = standards.get(f.get("standard_id"));
            if (standard == null) throw new IllegalArgumentException("no standard " + f.get("standard_id"));
            return standard.toString();
        });
    }

    private String membership(Map<String, String> f, int status, String msg) throws Exception {
        List<JSONObject> list = members.get(f.get("class_id"));
        if (list != null) {
            for (JSONObject member : list) {
                if (member.optString("user_id").equals(f.get("user_id"))) {
                    member.put("status", status);
                    return new JSONObject().put("status", 0).put("msg", msg).toString();
                }
            }
        }
        return new JSONObject().put("status", 1).put("msg", "Member not found").toString();
    }
}
