/*
 * Drives the app's chat layer against a local ChatServer: a SocketManager logs in and receives
 * pushed events, the message DAO stores and queries rows, chat attachments download with
 * notifications, and the foreground service handles its start, next and stop actions. Before each
 * test a fresh ChatServer is started and the institute user id "U7" is stored, after the inherited
 * setup has already started the school server and cleared FileProvider's cached roots. Socket
 * answers and broadcasts arrive on the main looper, so each asynchronous step is awaited with
 * waitFor before it is asserted. The chat server is stopped after every test.
 */
package com.dradaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dradaria.socket.fileUtils.FileDownloadHelper;
import com.dradaria.socket.fileUtils.ForegroundService;
import com.dradaria.socket.roomDatabase.database.ChatDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.socket.SocketManager;
import app.socket.chat.model.ChatMessage;
import app.socket.dao.MessageDao;
import app.storage.prefs.Prefs;
import stubs.ChatServer;

public class ChatTest extends AppTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private ChatServer chat;

    @Before
    public void startChat() throws Exception {
        chat = new ChatServer();
        // The put is only readable once apply is called, so both steps are needed before the
        // socket login reads the id.
        Prefs.putString("institute_user_id", "U7");
        Prefs.apply();
    }

    @After
    public void stopChat() {
        // Stops this test's chat server so it does not outlive the test.
        chat.stop();
    }

    private List<String> broadcasts() {
        // Robolectric keeps every broadcast the application sent during the test, in sending
        // order; only the actions are compared here.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    @Test
    public void theAppLogsInReceivesPushesAndSends() throws Exception {
        // A one-element array lets the onConnect lambda reach the manager being built; a plain
        // local would not yet be assigned when the lambda is created.
        SocketManager[] manager = new SocketManager[1];
        // On connect the manager runs establishConnection, which sends the login packet the server
        // records as received.get(0).
        manager[0] = SocketManager.getBuilder().setUrl(chat.url()).setOnConnect(args -> manager[0].establishConnection()).build();
        manager[0].startListening();
        // The login is done once prefs hold the socket user id "su-U7" for the stored institute
        // user id "U7".
        waitFor(() -> "su-U7".equals(Prefs.getString("socket_user_id", "")));
        assertEquals("android", chat.received.get(0).getJSONObject("data").getString("det"));

        // Pushed event names map to broadcast actions: ATR to broadcastAction_ATR, TCR to
        // broadcastAction_DTCLR, GMSIR to broadcastAction_GMIR, as the assertion below expects, in
        // push order.
        chat.push(new JSONObject().put("en", "ATR"));
        chat.push(new JSONObject().put("en", "TCR").put("data", new JSONObject().put("gmd", new JSONObject().put("_id", "m1"))));
        chat.push(new JSONObject().put("en", "GMSIR").put("data", new JSONObject().put("tid", "t1")));
        // All three broadcasts arrive asynchronously, so the count is awaited before the list is
        // compared.
        waitFor(() -> broadcasts().size() == 3);
        assertEquals(List.of("broadcastAction_ATR", "broadcastAction_DTCLR", "broadcastAction_GMIR"), broadcasts());
        // Index 1 is the TCR broadcast; its messagePacket extra carries the whole pushed JSON, and
        // the intent is limited to the app's own package.
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        assertEquals("m1", new JSONObject(message.getStringExtra("messagePacket")).getJSONObject("data").getJSONObject("gmd").getString("_id"));
        assertEquals(ctx.getPackageName(), message.getPackage());

        // the server clears one chat's data: its stored messages go, another chat's stay
        MessageDao messages = ChatDatabase.getInstance().messageDao();
        // One row in c1 and one in c2, so the DTCLR push for c1 can be shown to delete only c1's
        // rows.
        messages.insertMessage("a1", "c1", 1, "{}", "U9", null);
        messages.insertMessage("b1", "c2", 1, "{}", "U9", null);
        chat.push(new JSONObject().put("en", "DTCLR").put("data", new JSONObject().put("tid", "c1")));
        // Deletion happens after the push is handled off the test thread, hence the wait rather
        // than an immediate check.
        waitFor(() -> messages.findMessagesByChat("c1").isEmpty());
        assertEquals(1, messages.findMessagesByChat("c2").size());

        manager[0].sendMessage(new JSONObject().put("en", "SM").put("data", new JSONObject().put("text", "Hello class")));
        // The server's received list grows from one packet, the login, to two once the sent
        // message arrives.
        waitFor(() -> chat.received.size() == 2);
        assertEquals("Hello class", chat.received.get(1).getJSONObject("data").getString("text"));
        // Disconnecting keeps the socket from running on into later tests.
        manager[0].socket.disconnect();
    }

    @Test
    public void messagesAreStoredAndFoundByTheirQueries() {
        MessageDao messages = ChatDatabase.getInstance().messageDao();
        List<ChatMessage> batch = new ArrayList<>();
        // Five messages in chat t1 with timestamps 1 to 5; even i gives "exam on monday i" (m2,
        // m4), odd i gives "hello i".
        for (int i = 1; i <= 5; i++) {
            ChatMessage m = new ChatMessage();
            m.messageId = "m" + i;
            m.topicId = "t1";
            m.message = i % 2 == 0 ? "exam on monday " + i : "hello " + i;
            m.messageTimeStamp = i;
            m.messageStatus = 1;
            batch.add(m);
        }
        messages.insertMessages(batch.toArray(new ChatMessage[0]));
        // A message in another chat, t2, whose third argument 3 is later required by
        // findMessageText.
        messages.insertMessage("x1", "t2", 3, "{\"enc\":true}", "U9", "2026-12-16");

        assertEquals(5, messages.findMessagesByChat("t1").size());
        // findMessagesBetween returns the messages of t1 stored before m3, oldest first: m1 and
        // m2.
        assertEquals(List.of("m1", "m2"), messages.findMessagesBetween("t1", "m3").stream().map(m -> m.messageId).collect(Collectors.toList()));
        // Pages are newest first: arguments 0 and 2 give m5 then m4.
        assertEquals(List.of("m5", "m4"), messages.findMessagesPage("t1", 0, 2).stream().map(m -> m.messageId).collect(Collectors.toList()));
        // Only m2 and m4 contain "exam"; newest first that is m4, m2, and with arguments 1 and 5
        // the result is m2 alone.
        assertEquals(List.of("m2"), messages.findMessagesPageFiltered("t1", 1, 5, "exam").stream().map(m -> m.messageId).collect(Collectors.toList()));
        assertEquals("hello 3", messages.findMessage("t1", "m3").message);
        // Lookups are scoped by chat: m3 exists only under t1, so asking under t2 yields null.
        assertNull(messages.findMessage("t2", "m3"));
        assertEquals("{\"enc\":true}", messages.findMessageText("t2", "x1", 3));
        // The third argument must match the stored value: 3 finds x1's text, 1 finds nothing.
        assertNull(messages.findMessageText("t2", "x1", 1));
        assertEquals("hello 1", messages.findMessageTextByType("t1", "m1", 0));

        // a message stored last lists last; one stored again with its id is replaced
        messages.insertMessage("m6", "t1", 1, "hello 6", "U9", "2026-12-16");
        // Listing is ascending, so m6, stored last, comes last after m1 to m5.
        List<ChatMessage> stored = messages.findMessagesByChat("t1");
        assertEquals(List.of("m1", "m2", "m3", "m4", "m5", "m6"), stored.stream().map(m -> m.messageId).collect(Collectors.toList()));
        stored.get(5).messageStatus = 2;
        // Inserting a row with an existing id replaces it: the count stays 6 and the row is now
        // found with status 2.
        messages.insertMessages(stored.get(5));
        assertEquals(6, messages.findMessagesByChat("t1").size());
        assertEquals("hello 6", messages.findMessageText("t1", "m6", 2));
    }

    @Test
    public void aChatFileDownloadsWithItsNotifications() throws Exception {
        // The school server serves these bytes at /files/notes.txt; 51 is the notification id
        // checked afterwards.
        byte[] file = "chat attachment".getBytes(StandardCharsets.UTF_8);
        server.files.put("/files/notes.txt", file);
        List<Object> results = new ArrayList<>();
        FileDownloadHelper.DownloadListener listener = new FileDownloadHelper.DownloadListener() {
            // Each callback adds one entry, a File or an Exception, so the list size counts
            // finished downloads.
            public void onSuccess(File f, String name) { results.add(f); }
            public void onFailure(Exception e, String name) { results.add(e); }
            public void onProgress(String name, int bytes) { }
        };
        // The trailing slash matters because the assertions build the saved path as folder plus
        // file name.
        String folder = ctx.getFilesDir().getPath() + "/";
        FileDownloadHelper.downloadFile(51, server.url() + "/files/notes.txt", folder, "notes.txt", listener);
        waitFor(() -> results.size() == 1);
        assertArrayEquals(file, Files.readAllBytes(new File(folder + "notes.txt").toPath()));
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download completed", shadowOf(manager).getNotification(51).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Port 1 on the loopback refuses the connection, so this download fails: onFailure runs,
        // notification 52 says "Download failed" and no file is left behind.
        FileDownloadHelper.downloadFile(52, "http://127.0.0.1:1/files/lost.txt", folder, "lost.txt", listener);
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof Exception);
        assertEquals("Download failed", shadowOf(manager).getNotification(52).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(new File(folder + "lost.txt").exists());
    }

    @Test
    public void theForegroundServiceShowsItsNotificationAndRemovesItOnStop() {
        // create runs onCreate; each startCommand then delivers the intent set by withIntent, with
        // start ids 1, 2 and 3 in order.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        service.withIntent(new Intent("com.marothiatechs.foregroundservice.action.startforeground")).startCommand(0, 1);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The start action shows a toast, posts one notification and puts the service in the
        // foreground under id 520.
        assertEquals("Service Started!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(manager).size());
        assertEquals(520, shadowOf(service.get()).getLastForegroundNotificationId());
        service.withIntent(new Intent("com.marothiatechs.foregroundservice.action.next")).startCommand(0, 2);
        assertEquals("Clicked Next!", ShadowToast.getTextOfLatestToast());
        // The stop action removes the notification, leaving none, and the service stops itself.
        service.withIntent(new Intent("com.marothiatechs.foregroundservice.action.stopforeground")).startCommand(0, 3);
        assertEquals(0, shadowOf(manager).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
