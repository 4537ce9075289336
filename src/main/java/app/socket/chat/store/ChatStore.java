package app.socket.chat.store;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chats' state the server pushes: when each chat's messages were cleared (DTCLR, by its topic id "tid").
 */
public final class ChatStore {

    private static final ChatStore INSTANCE = new ChatStore();

    /** Topic id to the time its messages were cleared. */
    private final Map<String, Long> clearedAt = new ConcurrentHashMap<>();

    private ChatStore() {
    }

    public static ChatStore getInstance() {
        return INSTANCE;
    }

    public void handlePacket(JSONObject packet) {
        JSONObject data = packet.optJSONObject("data");
        if (data != null && data.has("tid")) clearedAt.put(data.optString("tid"), System.currentTimeMillis());
    }
}
