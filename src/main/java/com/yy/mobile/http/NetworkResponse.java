package com.yy.mobile.http;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

/**
 * Raw HTTP result handed to parseNetworkResponse. data is not final and may be replaced after
 * construction.
 */
public class NetworkResponse {
    /**
     * Creates a new network response.
     *
     * @param statusCode  the HTTP status code
     * @param data        Response body
     * @param headers     Headers returned with this response
     * @param notModified True if the data was not modified
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    public NetworkResponse(byte[] data) {
        // The shortcut constructors assume status 200 and notModified false. The data-only form
        // uses an immutable empty header map.
        this(HttpURLConnection.HTTP_OK, data, Collections.<String, String>emptyMap(), false);
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this(HttpURLConnection.HTTP_OK, data, headers, false);
    }

    /**
     * The HTTP status code.
     */
    public final int statusCode;

    /**
     * Raw byte arrays
     */
    public byte[] data;

    /**
     * HTTP headers
     */
    public final Map<String, String> headers;

    /**
     * True if the data was not modified.
     */
    public final boolean notModified;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ResponseData{");
        sb.append("statusCode=").append(statusCode);
        sb.append(", headers=").append(headers);
        sb.append(", notModified=").append(notModified);
        // Prints only the body length, never its bytes, and handles null data.
        sb.append(", dataSize=").append(data == null ? "null" : data.length);
        sb.append('}');
        return sb.toString();
    }
}
