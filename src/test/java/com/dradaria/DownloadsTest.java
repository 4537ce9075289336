/*
 * Downloads files from the school server into the app's files folder through five helpers,
 * DownloadNotifier, DownloadNotifier2, FileDownloader, FileDownloader2 and PdfFileDownloader,
 * checking the saved bytes, the notification texts and the intent a notification tap launches. The
 * files are registered in @Before; callbacks append a File or an Exception to results, whose size
 * the tests wait on to know how many downloads finished. Failures come from a URL on loopback port
 * 1, where nothing answers. A local halting HTTP server holds two downloads halfway so both
 * progress notifications can be seen at once.
 */
package com.dradaria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dradaria.Utils.DownloadNotifier;
import com.dradaria.Utils.DownloadNotifier2;
import com.dradaria.Utils.FileDownloader;
import com.dradaria.Utils.FileDownloader2;
import com.dradaria.Utils.PdfFileDownloader;
import com.dradaria.pdfViewer.PDFActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadsTest extends AppTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Begins with a PDF header; the downloaded bytes are compared with this array as-is.
     */
    private final byte[] report = "%PDF-1.4 report of term one".getBytes(StandardCharsets.ISO_8859_1);
    private final byte[] timetable = "timetable, week 1 to week 12".getBytes(StandardCharsets.ISO_8859_1);
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void serveFiles() {
        // AppTest starts a new server for each test before this runs, so the files must be
        // registered every time.
        server.files.put("/files/report.pdf", report);
        server.files.put("/files/timetable.txt", timetable);
    }

    private String url(String name) {
        return server.url() + "/files/" + name;
    }

    /** A URL nothing answers (a closed port on this machine). */
    private static String unreachable(String name) {
        // Nothing listens on port 1, so the connection is refused without waiting.
        return "http://127.0.0.1:1/files/" + name;
    }

    private File target(String name) {
        return new File(ctx.getFilesDir(), name);
    }

    private NotificationManager notifications() {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns null when no notification has this id; otherwise the EXTRA_TEXT, where
     * String.valueOf turns a missing text into "null".
     */
    private String text(int id) {
        Notification n = shadowOf(notifications()).getNotification(id);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static Intent tap(Notification n) {
        // Robolectric's shadow exposes the intent the notification's PendingIntent would launch
        // when tapped.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void downloadsWithProgressOpenOnTapAndFailForAMissingFile() throws Exception {
        DownloadNotifier.DownloadCallback callback = new DownloadNotifier.DownloadCallback() {
            public void onSuccess(File file) { results.add(file); }
            public void onFailure(Exception e) { results.add(e); }
        };
        // Notification 11 tracks this download and, once complete, its tap opens the file.
        DownloadNotifier.downloadFile(11, url("report.pdf"), target("a.pdf").getPath(), callback);
        waitFor(() -> results.size() == 1);
        assertArrayEquals(report, Files.readAllBytes(target("a.pdf").toPath()));
        assertEquals("Download completed", text(11));
        Intent open = tap(shadowOf(notifications()).getNotification(11));
        // The tap is an ACTION_VIEW intent with a content: URI, not a file: path.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());

        DownloadNotifier2.downloadFile(12, url("timetable.txt"), target("b.txt").getPath(), new DownloadNotifier2.DownloadCallback() {
            public void onSuccess(File file) { results.add(file); }
            public void onFailure(Exception e) { results.add(e); }
        });
        waitFor(() -> results.size() == 2);
        assertArrayEquals(timetable, Files.readAllBytes(target("b.txt").toPath()));
        assertEquals("Download completed", text(12));
        // DownloadNotifier2's tap URI names the saved file, so its path ends with the file's name.
        assertTrue(tap(shadowOf(notifications()).getNotification(12)).getData().getPath().endsWith("/b.txt"));

        DownloadNotifier.downloadFile(13, unreachable("missing.pdf"), target("c.pdf").getPath(), callback);
        waitFor(() -> results.size() == 3);
        assertTrue(results.get(2) instanceof Exception);
        assertEquals("Download failed", text(13));
        // A failed download leaves no file at the target path.
        assertFalse(target("c.pdf").exists());
    }

    /** A file server on this machine that sends the first half of each file when let, and the rest when let again. */
    private static String haltingServer(CountDownLatch first, CountDownLatch rest) throws IOException {
        // Port 0 lets the system pick a free port, with a backlog of 8, bound to the loopback
        // only.
        ServerSocket socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = socket.accept();
                    // Each client gets its own thread so two downloads can be held mid-transfer at
                    // the same time.
                    new Thread(() -> {
                        try (Socket c = client; OutputStream out = c.getOutputStream()) {
                            // Only the request line is read; the rest of the request is ignored.
                            new BufferedReader(new InputStreamReader(c.getInputStream())).readLine();
                            // Waits up to 10 seconds for the test to release the first half; after
                            // that it goes on anyway.
                            first.await(10, TimeUnit.SECONDS);
                            // Content-Length 2000 tells the client the total size while only 1000
                            // zero bytes come now.
                            out.write("HTTP/1.1 200 OK\r\nContent-Length: 2000\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                            out.write(new byte[1000]);
                            // Flushing makes the first 1000 bytes reach the client while this
                            // thread waits on the second latch.
                            out.flush();
                            rest.await(10, TimeUnit.SECONDS);
                            out.write(new byte[1000]);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }).start();
                } catch (IOException e) {
                    // accept failing ends the accept loop and its thread.
                    return;
                }
            }
        }).start();
        // The client gets the loopback address with the port the system chose.
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    @Test
    public void twoDownloadsAtOnceEachShowTheirOwnProgress() throws Exception {
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch rest = new CountDownLatch(1);
        // first lets both downloads receive their first half; rest lets them finish.
        String files = haltingServer(first, rest);
        DownloadNotifier.DownloadCallback callback = new DownloadNotifier.DownloadCallback() {
            public void onSuccess(File file) { results.add(file); }
            public void onFailure(Exception e) { results.add(e); }
        };
        DownloadNotifier.downloadFile(14, files + "/a.bin", target("a.bin").getPath(), callback);
        DownloadNotifier.downloadFile(15, files + "/b.bin", target("b.bin").getPath(), callback);
        first.countDown();
        // A text ending in "MB" is taken as a progress notification; String.valueOf keeps the
        // check working while text() still returns null.
        waitFor(() -> String.valueOf(text(14)).endsWith("MB") && String.valueOf(text(15)).endsWith("MB"));
        // The sub text holds each file's name, so the two concurrent notifications stay apart
        // under ids 14 and 15.
        assertEquals("a.bin", shadowOf(notifications()).getNotification(14).extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals("b.bin", shadowOf(notifications()).getNotification(15).extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        rest.countDown();
        // Once rest is released both downloads complete and report through the shared callback.
        waitFor(() -> results.size() == 2);
    }

    @Test
    public void aQuietDownloadReportsTheFile() throws Exception {
        FileDownloader.DownloadCallback callback = new FileDownloader.DownloadCallback() {
            public void onSuccess(File file) { results.add(file); }
            public void onFailure(Exception e) { results.add(e); }
        };
        // Two downloads run at once; the test checks only the files and callbacks, no
        // notifications.
        FileDownloader.downloadFile(21, url("timetable.txt"), target("q.txt").getPath(), callback);
        FileDownloader.downloadFile(22, url("report.pdf"), target("q.pdf").getPath(), callback);
        waitFor(() -> results.size() == 2);
        assertArrayEquals(timetable, Files.readAllBytes(target("q.txt").toPath()));
        assertArrayEquals(report, Files.readAllBytes(target("q.pdf").toPath()));
        FileDownloader.downloadFile(23, unreachable("gone.txt"), target("g.txt").getPath(), callback);
        waitFor(() -> results.size() == 3);
        assertTrue(results.get(2) instanceof Exception);
    }

    @Test
    public void aDownloadToTheAppsFolderOffersToOpenIt() throws Exception {
        // The returned folder is joined to the file name by plain concatenation, as the path
        // assertion below shows.
        String folder = FileDownloader2.getDownloadPath(ctx);
        List<String> progress = new ArrayList<>();
        FileDownloader2.FileDownloadListener listener = new FileDownloader2.FileDownloadListener() {
            public void onSuccess(File file, String name) { results.add(file); }
            public void onFailure(Exception e, String name) { results.add(e); }
            public void onProgress(String name, int bytes) { progress.add(name); }
        };
        // 31 is the notification checked for "Download completed"; 32 is not inspected.
        FileDownloader2.downloadFile(31, 32, url("report.pdf"), folder, "report.pdf", listener);
        waitFor(() -> results.size() == 1);
        File saved = (File) results.get(0);
        assertEquals(new File(folder + "report.pdf").getPath(), saved.getPath());
        assertArrayEquals(report, Files.readAllBytes(saved.toPath()));
        assertTrue(progress.contains("report.pdf"));
        assertEquals("Download completed", text(31));
        // On success the helper starts a chooser activity wrapping the view intent for the file.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the viewer gets a URI of the app's file provider that it may read, not a bare file path
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The viewer gets a content: URI with FLAG_GRANT_READ_URI_PERMISSION set.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content", tap(shadowOf(notifications()).getNotification(31)).getData().getScheme());

        FileDownloader2.downloadFile(33, 34, unreachable("none.pdf"), folder, "none.pdf", listener);
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof Exception);
    }

    @Test
    public void eachPdfsNotificationOpensThatPdfInTheViewer() {
        PdfFileDownloader.DownloadCallback callback = new PdfFileDownloader.DownloadCallback() {
            public void onSuccess(File file) { results.add(file); }
            public void onFailure(Exception e) { results.add(e); }
        };
        // With 1 the notification tap opens PDFActivity; with 0, used below for a text file, it
        // opens a content: view intent.
        PdfFileDownloader.downloadFile(41, url("report.pdf"), target("first.pdf").getPath(), 1, callback);
        waitFor(() -> results.size() == 1);
        server.files.put("/files/second.pdf", report);
        PdfFileDownloader.downloadFile(42, url("second.pdf"), target("second.pdf").getPath(), 1, callback);
        waitFor(() -> results.size() == 2);
        // Both taps are read after the second download, so each notification must keep its own
        // extras: first.pdf for 41, second.pdf for 42.
        Intent first = tap(shadowOf(notifications()).getNotification(41));
        Intent second = tap(shadowOf(notifications()).getNotification(42));
        assertEquals(PDFActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(target("first.pdf").getPath(), first.getStringExtra(PDFActivity.EXTRA_PDFFILENAME));
        assertEquals(target("second.pdf").getPath(), second.getStringExtra(PDFActivity.EXTRA_PDFFILENAME));

        // Opening the viewer with the second intent shows that file's name as the screen title.
        PDFActivity viewer = Robolectric.buildActivity(PDFActivity.class, second).setup().get();
        assertEquals("second.pdf", viewer.getTitle().toString());

        // another file opens in a viewer of its type, through the app's file provider
        PdfFileDownloader.downloadFile(43, url("timetable.txt"), target("week.txt").getPath(), 0, callback);
        waitFor(() -> results.size() == 3);
        Intent other = tap(shadowOf(notifications()).getNotification(43));
        assertEquals("content", other.getData().getScheme());
        assertTrue((other.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
