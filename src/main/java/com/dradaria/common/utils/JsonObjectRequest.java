/*
 * Volley request that sends a map of fields as the form body and parses the reply as a JSON
 * object. Volley calls getParams when building the body. The reply is decoded with the charset
 * from its Content-Type header, or UTF-8 if none is given. The parsed object goes to the listener;
 * a reply that is not JSON becomes a ParseError for the error listener.
 */
package com.dradaria.common.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request to the school's servers: the params go as a form, the answer comes back as a JSONObject.
 */
public class JsonObjectRequest extends Request<JSONObject> {

    private final Map<String, String> params;
    private final Response.Listener<JSONObject> listener;

    public JsonObjectRequest(int method, String url, Map<String, String> params,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map into the request body, so it is sent only for methods that
        // carry a body, such as POST and PUT.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // An unknown charset name in the header also ends in a ParseError, through the catch
            // below.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Called by Volley on its delivery thread, which is the main thread by default.
        listener.onResponse(response);
    }
}
