// Stand-in for the school's servers (portal.example, school.example, school.campus.example, uploads.example,
// tenant.edu-portal.example): one small HTTP server on this machine that keeps its data in memory and does the
// work of each endpoint a job of the app calls. The app reaches it through MyApplication's "dradaria.server" setting.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SchoolServer {

    /** One endpoint: the request's fields and uploaded files in, the answer's body (JSON or HTML) out. */
    public interface Endpoint {
        String answer(Map<String, String> fields, Map<String, byte[]> files) throws Exception;
    }

    private static SchoolServer instance;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** The data the endpoints keep, for tests to look at. */
    public SchoolData data;
    /** Files served by GET under their path, for the downloads and images. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    /** The one server of this JVM, started on first use on a free port (or the given one), with its first data. */
    public static synchronized SchoolServer start(int port) throws IOException {
        if (instance == null) {
            instance = new SchoolServer(port);
        }
        instance.reset();
        return instance;
    }

    /** Back to the first data: every endpoint anew, no file served. */
    public void reset() {
        endpoints.clear();
        files.clear();
        try {
            data = new SchoolData();
            data.install(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static SchoolServer start() throws IOException {
        return start(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Endpoint endpoint = endpoints.get(path.trim());
            byte[] body;
            String type;
            if (endpoint != null) {
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String, byte[]> uploads = new LinkedHashMap<>();
                parseQuery(exchange.getRequestURI().getRawQuery(), fields);
                readBody(exchange, fields, uploads);
                String answer = endpoint.answer(fields, uploads);
                body = answer.getBytes(StandardCharsets.UTF_8);
                type = answer.startsWith("<") ? "text/html" : "application/json";
            } else if (files.containsKey(path)) {
                body = files.get(path);
                type = "application/octet-stream";
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, type, body);
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    /** Form fields (urlencoded) or multipart parts: text parts become fields, file parts uploads (name + "/" + file name). */
    private static void readBody(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> uploads) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (name == null) continue;
                if (fileName != null) {
                    uploads.put(name + "/" + fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.merge(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
