/*
 * Runs one NetRequest over HttpURLConnection and hands back the response with its stream still
 * open. The connection is set up from the request (optional custom TLS factory, timeout, method,
 * headers), the body is streamed if there is one, and then the status and headers are read. On
 * success the connection stays open and its disconnect is wrapped in the response's Closeable, so
 * whoever closes the response owns the connection. On failure inside the send or read it is
 * disconnected and the exception is rethrown.
 */
package com.ixtavio.cmn.an.net;

import android.content.Context;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * 执行 NetRequest：经 HttpURLConnection 发出请求，返回状态码、响应头与响应体流。
 * 请求头原样发送，响应体不自动解压（调用方按 Content-Encoding 自行处理）。
 * 响应记在当前线程的任务码下，NetTool.shutDown 时关闭。
 */
public final class NetExecutor {

    private NetExecutor() {
    }

    /**
     * @param timeoutMills 连接与读取的超时，毫秒；不大于 0 时不设超时
     */
    public static NetResponse execute(Context context, long timeoutMills, NetRequest request) throws Exception {
        // A null request gives a null response, so callers have to check for null as well as
        // catching exceptions.
        if (request == null) {
            return null;
        }
        final HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        // The custom factory only applies to https connections; for http it is ignored.
        if (conn instanceof HttpsURLConnection && request.sslSocketFactory != null) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(request.sslSocketFactory);
        }
        if (timeoutMills > 0) {
            // The long is clamped to fit the int setters, so 3000000000 becomes Integer.MAX_VALUE
            // instead of wrapping to a negative value.
            int timeout = (int) Math.min(Integer.MAX_VALUE, timeoutMills);
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
        }
        conn.setRequestMethod(request.httpMethod);
        conn.setUseCaches(false);
        if (request.headerMap != null) {
            for (Map.Entry<String, String> header : request.headerMap.entrySet()) {
                // Entries with a null key or value are skipped, since setRequestProperty cannot
                // send them.
                if (header.getKey() != null && header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        try {
            // A null or zero-length body sends nothing and leaves output off, so a GET with no
            // data stays a plain request.
            if (request.data != null && request.data.length > 0) {
                conn.setDoOutput(true);
                // A fixed length sets Content-Length and streams the bytes without buffering the
                // whole body inside the connection.
                conn.setFixedLengthStreamingMode(request.data.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(request.data);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request if it is still pending and blocks until the status
            // line arrives.
            int code = conn.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                List<String> values = field.getValue();
                // The status line comes back under a null key and is skipped; for headers with
                // several values only the first is kept.
                if (field.getKey() != null && values != null && !values.isEmpty()) {
                    headers.put(field.getKey(), values.get(0));
                }
            }
            // For 4xx and 5xx the body is read from the error stream, because getInputStream
            // throws for those codes.
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            NetResponse response = new NetResponse(code, conn.getResponseMessage(), headers, body,
                    conn.getContentLengthLong(), new Closeable() {
                        @Override
                        public void close() {
                            // The connection outlives this method; closing the response is what
                            // finally disconnects it.
                            conn.disconnect();
                        }
                    });
            NetTool.register(response);
            return response;
        } catch (Exception e) {
            // Only failures in this block reach here; the connection is released before the
            // exception goes to the caller.
            conn.disconnect();
            throw e;
        }
    }
}
