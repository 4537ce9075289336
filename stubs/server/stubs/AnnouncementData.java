// Stand-in school server's announcement endpoints (see SchoolServer): the list, likes kept per announcement,
// and the users who liked or viewed one, paged by offset and limit.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnnouncementData {

    public final List<JSONObject> announcements = new ArrayList<>();
    /** Who liked and who viewed each announcement, by its id. */
    public final Map<Integer, List<String>> likers = new LinkedHashMap<>();
    public final Map<Integer, List<String>> viewers = new LinkedHashMap<>();

    AnnouncementData() throws Exception {
        JSONArray roles = new JSONArray().put(new JSONObject().put("name", "Teacher")).put(new JSONObject().put("name", "Parent"));
        JSONArray institutes = new JSONArray().put(new JSONObject().put("institute_name", "Green Valley School").put("roles", roles))
                .put(new JSONObject().put("institute_name", "Green Valley College").put("roles", new JSONArray()));
        String[][] items = {
                {"Annual day", "The annual day will be held on Friday in the main hall. Parents are welcome from 5 pm; "
                        + "students should come in their house colours and be seated by 4.30 pm.", "1", "Principal", "2026-12-01 10:00"},
                {"Holiday", "School stays closed on Monday.", "0", "", ""},
        };
        for (int i = 0; i < items.length; i++) {
            int id = i + 1;
            announcements.add(new JSONObject().put("announcement_id", id).put("title", items[i][0]).put("description", items[i][1])
                    .put("user_count", 120 + i).put("send_sms", Integer.parseInt(items[i][2])).put("sms_count", 98)
                    .put("views", 0).put("likes", 0).put("is_liked", 0).put("del_flag", 0)
                    .put("edited_by", items[i][3]).put("edited_at", items[i][4]).put("institute_list", institutes));
            likers.put(id, new ArrayList<>());
            viewers.put(id, new ArrayList<>());
        }
        for (int u = 1; u <= 25; u++) likers.get(1).add("User " + u);
        for (int u = 1; u <= 12; u++) viewers.get(1).add("Viewer " + u);
    }

    void install(SchoolServer server) {
        server.on("/api/announcement/announcement_list", (f, files) -> {
            JSONArray list = new JSONArray();
            for (JSONObject item : announcements) {
                int id = item.getInt("announcement_id");
                list.put(new JSONObject(item.toString()).put("likes", likers.get(id).size()).put("views", viewers.get(id).size())
                        .put("is_liked", likers.get(id).contains(f.get("institute_user_id")) ? 1 : 0));
            }
            return new JSONObject().put("status", 0).put("data", new JSONObject().put("institute_details", list)).toString();
        });
        server.on("/api/announcement/like_announcement", (f, files) -> {
            List<String> users = likers.get(Integer.valueOf(f.getOrDefault("announcement_id", "0")));
            if (users == null) return new JSONObject().put("status", 1).put("msg", "Announcement not found").toString();
            String user = f.get("institute_user_id");
            users.remove(user);
            if ("1".equals(f.get("like"))) users.add(user);
            return new JSONObject().put("status", 0).put("likes", users.size()).toString();
        });
        server.on("/api/announcement/get_like_users", (f, files) -> {
            Map<Integer, List<String>> source = "view".equals(f.get("type")) ? viewers : likers;
            List<String> users = source.get(Integer.valueOf(f.getOrDefault("announcement_id", "0")));
            if (users == null) return new JSONObject().put("status", 1).put("msg", "Announcement not found").toString();
            int offset = Integer.parseInt(f.get("offset"));
            int limit = Integer.parseInt(f.get("limit"));
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(users.size(), offset + limit); i++) page.put(new JSONObject().put("user_name", users.get(i)));
            Object data = page.length() == 0 ? JSONObject.NULL : new JSONObject().put("users_list", page);
            return new JSONObject().put("status", 0).put("data", data).toString();
        });
    }
}
