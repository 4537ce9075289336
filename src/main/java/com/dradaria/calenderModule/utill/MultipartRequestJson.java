/*
 * Volley request that uploads files and text fields in one multipart/form-data POST and parses the
 * reply as JSON. getBody builds the whole body in memory: each text field as its own part, then
 * each file under the same field name with its bytes read from disk, then the closing boundary. If
 * a progress listener was given, it is called once per 8192-byte step up to the full size before
 * the bytes are returned. The parsed JSON goes to the success listener; a reply that is not a JSON
 * object becomes a ParseError.
 */
package com.dradaria.calenderModule.utill;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * A multipart/form-data POST of files under one field name plus text fields; the answer comes back as a JSONObject.
 * The bytes written so far are reported through an {@link IMultipartProgressListener}.
 */
public class MultipartRequestJson extends Request<JSONObject> {

    /** Bytes of the body written so far, and that as a percentage of the whole body. */
    public interface IMultipartProgressListener {
        /**
         * progress is an integer percentage, 0 to 100, of the whole body.
         */
        void transferred(long transferred, int progress);
    }

    /**
     * Fixed once when the class loads, so every request in a run shares it. The multipart format
     * requires that it never appears inside any part's content.
     */
    private static final String BOUNDARY = "----dradaria" + System.currentTimeMillis();

    private final Response.Listener<JSONObject> listener;
    private final File[] files;
    private final Map<String, String> params;
    private final String fileField;
    private final IMultipartProgressListener progressListener;

    public MultipartRequestJson(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                File[] files, Map<String, String> params, String fileField) {
        // Without a progress listener, getBody skips the progress loop.
        this(url, listener, errorListener, files, params, fileField, null);
    }

    public MultipartRequestJson(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                File[] files, Map<String, String> params, String fileField,
                                IMultipartProgressListener progressListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.files = files;
        this.params = params;
        this.fileField = fileField;
        this.progressListener = progressListener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Memory use grows with the total file size, since every file is read fully into this
        // buffer.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> field : params.entrySet()) {
                // Field names and values are written unescaped as UTF-8, and each part ends in
                // CRLF before the next boundary.
                write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n"
                        + field.getValue() + "\r\n");
            }
            for (File file : files) {
                // All files share the one part name fileField; the server tells them apart by
                // filename.
                write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                body.write(Files.readAllBytes(file.toPath()));
                write(body, "\r\n");
            }
            // The closing boundary ends in -- and must come after the last part.
            write(body, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // A missing or unreadable file fails the whole request: Volley receives an
            // AuthFailureError wrapping the IOException and reports it to the error listener.
            throw new AuthFailureError("file not readable", e);
        }
        byte[] bytes = body.toByteArray();
        if (progressListener == null) return bytes;
        // The body is handed to the stack whole; the listener hears of it chunk by chunk.
        for (long sent = Math.min(8192, bytes.length); ; sent = Math.min(sent + 8192, bytes.length)) {
            // Worked example: a 20000-byte body reports 8192 (40%), then 16384 (81%), then 20000
            // (100%). The multiplication is done in long, and Math.max keeps the divisor at least
            // 1.
            progressListener.transferred(sent, (int) (sent * 100 / Math.max(bytes.length, 1)));
            if (sent >= bytes.length) break;
        }
        return bytes;
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply is decoded as UTF-8 whatever its charset header says; the cache headers
            // still come from the response.
            return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Runs on the thread Volley delivers on, which is the main thread by default.
        listener.onResponse(response);
    }
}
