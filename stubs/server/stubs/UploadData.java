// Stand-in school server's upload endpoints (see SchoolServer): the push token, discussions with attachments,
// gallery uploads (on both hosts), material-store uploads; each keeps what it received and answers with the fields
// the app reads.
package stubs;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadData {

    /** The push token of each user. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Each upload received: its fields, and the names of its files under "files". */
    public final List<JSONObject> discussions = new ArrayList<>();
    public final List<JSONObject> gallery = new ArrayList<>();
    public final List<JSONObject> material = new ArrayList<>();

    private static JSONObject received(Map<String, String> fields, Map<String, byte[]> files) throws Exception {
        JSONObject upload = new JSONObject(fields);
        upload.put("files", new org.json.JSONArray(files.keySet()));
        return upload;
    }

    void install(SchoolServer server) {
        server.on("/api/add_fcm_token", (f, files) -> {
            if (f.getOrDefault("fcm_token", "").isEmpty()) return new JSONObject().put("status", 1).put("msg", "No token").toString();
            pushTokens.put(f.get("user_id"), f.get("fcm_token"));
            return new JSONObject().put("status", 0).put("msg", "Token saved").toString();
        });
        server.on("/api/add_discussion", (f, files) -> {
            discussions.add(received(f, files));
            return new JSONObject().put("status", 0).put("message", "Discussion posted").put("discussion_id", discussions.size()).toString();
        });
        server.on("/api/edit_discussion", (f, files) -> {
            discussions.add(received(f, files));
            return new JSONObject().put("status", 0).put("msg", "Discussion updated").put("discussion_id", f.get("did")).toString();
        });
        server.on("/api/upload_images", (f, files) -> {
            gallery.add(received(f, files));
            String msg = files.size() + " files uploaded";
            return new JSONObject().put("status", 0).put("message", msg).put("msg", msg).toString();
        });
        server.on("/api/upload_material", (f, files) -> {
            material.add(received(f, files));
            return new JSONObject().put("status", 0).put("msg", files.size() + " files uploaded")
                    .put("class_id", f.get("class_id")).put("store_id", f.get("store_id")).toString();
        });
    }
}
