package app.socket.chat.store;

import com.dradaria.socket.roomDatabase.database.ChatDatabase;

import org.json.JSONObject;

/**
 * The chats' state the server pushes: a chat whose data the server cleared (DTCLR, by its topic id "tid") loses
 * its stored messages.
 */
public final class ChatStore {

    private static final ChatStore INSTANCE = new ChatStore();

    private ChatStore() {
    }

    public static ChatStore getInstance() {
        return INSTANCE;
    }

    public void handlePacket(JSONObject packet) {
        JSONObject data = packet.optJSONObject("data");
        if (data != null && data.has("tid")) {
            ChatDatabase.getInstance().getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM room_chat_msg_table WHERE topicId = ?", new Object[]{data.optString("tid")});
        }
    }
}
