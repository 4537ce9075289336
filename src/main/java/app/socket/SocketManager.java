/*
 * Wraps a socket.io client connection that carries encrypted JSON packets between the app and a
 * chat server. A shared static SocketBuilder collects the URL and lifecycle listeners, and build()
 * opens a new connection right away. Outgoing packets go through sendMessage, which encrypts the
 * JSON text and emits it on "req". Incoming "res" payloads are decrypted, parsed and routed by
 * their "en" field in handleEvent to handlers that store a user id, hand the packet to ChatStore,
 * or broadcast it inside the app. startListening must run before establishConnection so the "CUR"
 * reply to its "CU" request is caught.
 */
package app.socket;

import android.content.Intent;

import com.dradaria.Utils.AppPreferences;
import com.dradaria.Utils.AppUtils;
import com.dradaria.Utils.RealmDataManager;
import com.dradaria.webserviceConstant.MyApplication;

import app.storage.prefs.Prefs;
import app.socket.chat.store.ChatStore;
import app.socket.crypto.Crypto;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {
    /**
     * Set by the constructor; stays null if IO.socket throws, because the catch below only prints
     * the exception and construction still returns.
     */
    public Socket socket;
    /**
     * One builder shared by every caller of getBuilder, so a URL and listeners set earlier carry
     * into later build() calls unless they are overwritten.
     */
    static SocketBuilder builder;
    private SocketManager(SocketBuilder builder) {
        try {
            IO.Options options = new IO.Options();
            // forceNew makes each build() open its own connection instead of reusing a cached
            // manager for the same URL.
            options.forceNew = true;
            options.timeout = -1L;
            options.reconnection = true;

            socket = IO.socket(builder.url, options);
            // Only listeners set on the builder are registered; unset ones stay null and are
            // skipped.
            if (builder.onConnect != null) socket.on("connect", builder.onConnect);
            if (builder.onDisconnect != null) socket.on("disconnect", builder.onDisconnect);
            if (builder.onConnectError != null) socket.on("connect_error", builder.onConnectError);
            if (builder.onConnectTimeout != null) socket.on("connect_timeout", builder.onConnectTimeout);
            if (builder.onReconnect != null) socket.on("reconnect", builder.onReconnect);
            // Connecting starts here, so build() returns a manager that is already connecting,
            // while the "res" handler is only added later by startListening.
            socket.connect();

            new RealmDataManager();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Creates the shared builder on first call and returns that same instance on every later call.
     */
    public static SocketBuilder getBuilder() {
        if (builder == null) {
            builder = new SocketBuilder();
        }
        return builder;
    }
    /**
     * Serializes the packet, encrypts the text with Crypto and emits it as the single argument of
     * a "req" event; a null msg throws NullPointerException.
     */
    public void sendMessage(JSONObject msg) {
        socket.emit("req", Crypto.encrypt(msg.toString()));
    }

    /**
     * Call once per manager: each call adds another set of listeners, and every "res" would then
     * be handled once per registration.
     */
    public void startListening() {
        socket.on("res", new Emitter.Listener() {
            @Override
            public void call(Object... os) {

                try {
                    // The payload is expected as an encrypted string in the first argument; a
                    // missing argument, a non-string, a failed decrypt or invalid JSON all land in
                    // the catch, and the packet is dropped.
                    String decryptedData = Crypto.decrypt((String) os[0]);
                    JSONObject messagePacket = new JSONObject(decryptedData);
                    handleEvent(messagePacket);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // These three handlers do nothing; the disconnect one runs alongside any onDisconnect set
        // on the builder, since the emitter keeps both.
        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... os) {
            }
        });
        socket.on("ping", new Emitter.Listener() {
            @Override
            public void call(Object... os) {
            }
        });
        socket.on("pong", new Emitter.Listener() {
            @Override
            public void call(Object... os) {

            }
        });
    }

    /**
     * Routes a decrypted packet by its "en" event name; for example
     * {"en":"CUR","data":{"_id":"u1"}} reaches doConnectionResponseOperation and stores u1.
     * Packets with no "en" return at once, unlisted names match no case and are ignored, and
     * "GUDR" is accepted but does nothing.
     */
    public void handleEvent( JSONObject messagePacket) {
        try {
            if (!messagePacket.has("en")) {
                return;
            }

            String event = messagePacket.getString("en");
            switch (event) {
                case "CUR":
                    doConnectionResponseOperation(messagePacket);
                    break;
                case "ATR":
                    doAppMessageResponseOperation(messagePacket);
                    break;
                case "AMR":
                    doTypingResponseOperation(messagePacket);
                    break;
                case "TMLR":
                    doTypingClearedResponseOperation(messagePacket);
                    break;
                case "DTCLR":
                    doChatDataClearedResponseOperation(messagePacket);
                    break;
                case "TITR":
                    doChatDataGroupTitleResponseOperation(messagePacket);
                    break;
                case "TCR":
                    doChatDataResponseOperation(messagePacket);
                    break;
                case "DTCR":
                    doDeleteChatResponseOperation(messagePacket);
                    break;
                case "GUDR":
                    break;
                case "GMSIR":
                    doGroupMemberShipUpdatedRequest(messagePacket);
                    break;
                case "RTR":
                    doGroupMemberRemovedRequest(messagePacket);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doGroupMemberShipUpdatedRequest(JSONObject packet) {
        try {
            // Broadcasts under its own action with the raw packet as a string extra; setPackage
            // keeps delivery to receivers inside this app's package.
            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_GMIR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            sendLevel.putExtra("messagePacket", packet.toString());
            MyApplication.getInstance().sendBroadcast(sendLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doGroupMemberRemovedRequest(JSONObject packet) {
        try {
            // Sends only isRemoved=true under the shared DTCLR action, with no messagePacket
            // extra, so receivers must check for the flag before reading a packet.
            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_DTCLR");
            sendLevel.putExtra("isRemoved", true);
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            MyApplication.getInstance().sendBroadcast(sendLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doConnectionResponseOperation(JSONObject packet) {
        try {
            // Stores data._id as the socket user id; a packet without data or _id throws, is
            // printed, and leaves the stored value unchanged.
            JSONObject data = packet.getJSONObject("data");
            String userId = data.getString("_id");
            Prefs.putString("socket_user_id", userId);
            Prefs.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doAppMessageResponseOperation(JSONObject packet) {
        try {
            // Broadcasts with no extras, so receivers learn only that this event arrived.
            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_ATR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            MyApplication.getInstance().sendBroadcast(sendLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doTypingResponseOperation(JSONObject packet) {
        try {
            Intent sendLevel = new Intent();
            // Several event names share this DTCLR action, so receivers tell them apart by the
            // "en" field inside the messagePacket string; the packet travels as text because an
            // Intent extra cannot hold a JSONObject directly.
            sendLevel.setAction("broadcastAction_DTCLR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            sendLevel.putExtra("messagePacket", packet.toString());
            MyApplication.getInstance().sendBroadcast(sendLevel);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doTypingClearedResponseOperation(JSONObject packet) {
        try {
            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_DTCLR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            sendLevel.putExtra("messagePacket", packet.toString());
            MyApplication.getInstance().sendBroadcast(sendLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doChatDataResponseOperation(JSONObject packet) {
        try {
            // Reading the message id fails for packets without message data, which skips the broadcast
            JSONObject data = packet.getJSONObject("data");
            JSONObject chatData = data.getJSONObject("gmd");
            String messageId = chatData.getString("_id");

            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_DTCLR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            sendLevel.putExtra("messagePacket", packet.toString());
            MyApplication.getInstance().sendBroadcast(sendLevel);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doDeleteChatResponseOperation(JSONObject packet) {
        try {
            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_DTCLR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            sendLevel.putExtra("messagePacket", packet.toString());
            MyApplication.getInstance().sendBroadcast(sendLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doChatDataClearedResponseOperation(JSONObject packet) {
        try {
            // This event goes to ChatStore directly instead of being broadcast; anything it throws
            // is printed here.
            ChatStore.getInstance().handlePacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void doChatDataGroupTitleResponseOperation(JSONObject packet) {
        try {
            Intent sendLevel = new Intent();
            sendLevel.setAction("broadcastAction_DTCLR");
            sendLevel.setPackage(MyApplication.getInstance().getPackageName());
            sendLevel.putExtra("messagePacket", packet.toString());
            MyApplication.getInstance().sendBroadcast(sendLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "CU" handshake {"en":"CU","data":{dbid, appid, iui, did, det:"android"}}, with did
     * holding the FCM token. The server's "CUR" reply is handled only if startListening has
     * already registered the "res" handler.
     */
    public void establishConnection() {
        try {
            JSONObject requestPacket = new JSONObject();
            requestPacket.put("en", "CU");
            JSONObject data = new JSONObject();
            data.put("dbid", AppUtils.UserPrefs.getDatabaseId());
            data.put("appid", AppUtils.UserPrefs.getDeviceConfigId());
            data.put("iui", AppUtils.UserPrefs.getInstituteUserId());
            data.put("did", new AppPreferences().getFcmToken());
            data.put("det", "android");
            requestPacket.put("data", data);
            sendMessage(requestPacket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fluent holder of the connection URL and optional lifecycle listeners; each setter returns
     * the builder for chaining.
     */
    public static class SocketBuilder {

        private String url;
        private Emitter.Listener onConnect;
        private Emitter.Listener onDisconnect;
        private Emitter.Listener onConnectError;
        private Emitter.Listener onConnectTimeout;
        private Emitter.Listener onReconnect;


        public SocketBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public SocketBuilder setOnConnectError(Emitter.Listener onConnectError) {
            this.onConnectError = onConnectError;
            return this;
        }

        public SocketBuilder setOnConnectTimeout(Emitter.Listener onConnectTimeout) {
            this.onConnectTimeout = onConnectTimeout;
            return this;
        }

        public SocketBuilder setOnDisconnect(Emitter.Listener onDisconnect) {
            this.onDisconnect = onDisconnect;
            return this;
        }

        public SocketBuilder setOnReconnect(Emitter.Listener onReconnect) {
            this.onReconnect = onReconnect;
            return this;
        }

        public SocketBuilder setOnConnect(Emitter.Listener onConnect) {
            this.onConnect = onConnect;
            return this;
        }


        /**
         * Every call opens a new connection from the builder's current values; any earlier
         * manager's socket is not closed here.
         */
        public SocketManager build() {
            return new SocketManager(this);
        }
    }


}
