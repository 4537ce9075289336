// Stand-in for the chat server: a Socket.IO v2 server on this machine (netty-socketio; the app's socket.io-client
// 1.0.x speaks Engine.IO 3). Every packet travels as one string through the app's Crypto, both ways: it answers
// the "CU" login with "CUR" and the user's socket id, keeps what it receives, and pushes the packets a test or
// the start command hands it on "res".
package stubs;

import app.socket.crypto.Crypto;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {

    private final SocketIOServer server;
    private final int port;
    /** The packets received, decrypted. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public ChatServer() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("req", String.class, (client, data, ack) -> {
            JSONObject packet = new JSONObject(Crypto.decrypt(data));
            received.add(packet);
            if ("CU".equals(packet.optString("en"))) {
                JSONObject user = new JSONObject().put("_id", "su-" + packet.getJSONObject("data").optString("iui"));
                client.sendEvent("res", Crypto.encrypt(new JSONObject().put("en", "CUR").put("data", user).toString()));
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Pushes a packet to every connected app. */
    public void push(JSONObject packet) {
        server.getBroadcastOperations().sendEvent("res", Crypto.encrypt(packet.toString()));
    }

    public void stop() {
        server.stop();
    }
}
