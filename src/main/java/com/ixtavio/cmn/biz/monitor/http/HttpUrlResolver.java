/*
 * Runs an HttpRequest over HttpURLConnection on a network pool thread and delivers the outcome on
 * the main thread. resolve opens the connection, going through the mobile default proxy when one
 * is set, and applies a custom SSL factory for HTTPS. It then copies the method and headers,
 * writes a POST body, and lets readResponse turn the status, headers and body into an
 * HttpResponse. Any response that is read goes to onResult, whatever its status, while an
 * exception goes to onFail. The connection is disconnected either way.
 */
package com.ixtavio.cmn.biz.monitor.http;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.syssvc.net.NetworkUtil;
import com.ixtavio.cmn.an.threadpool.ThreadPool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpUrlResolver implements UrlResolver {
    private static final String TAG = "d";

    // On mobile networks the system's default proxy is used when one is configured.
    private HttpURLConnection openConnection(Context context, URL url) throws IOException {
        if (NetworkUtil.isMobileActive(context)) {
            String proxyHost = android.net.Proxy.getDefaultHost();
            if (!TextUtils.isEmpty(proxyHost)) {
                int proxyPort = android.net.Proxy.getDefaultPort();
                SocketAddress sa = new InetSocketAddress(proxyHost, proxyPort);
                return (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, sa));
            } else {
                return (HttpURLConnection) url.openConnection();
            }
        } else {
            return (HttpURLConnection) url.openConnection();
        }
    }

    private void configureSsl(Context context, HttpURLConnection connection) {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            SSLSocketFactory sslSocketFactory = null;

            // If the factory lookup throws or returns null, the connection keeps its default
            // socket factory and the request still proceeds.
            try {
                sslSocketFactory = ReflectUtil.getSslSocketFactory(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (sslSocketFactory != null) {
                httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
            }
        }
    }

    private HttpResponse readResponse(HttpURLConnection connection) throws IOException {
        int responseCode = connection.getResponseCode();
        Map<String, String> headerMap = new HashMap<String, String>();

        // getHeaderField(k) returns only the last value for a name, so a header sent more than
        // once ends up as a single entry.
        Set<String> keys = connection.getHeaderFields().keySet();
        for (String k : keys) {
            headerMap.put(k, connection.getHeaderField(k));
        }

        HttpResponse.ResponseBuilder responseBuilder =
                new HttpResponse.ResponseBuilder(responseCode).setHeaderMap(headerMap);

        int readLength = -1;
        int contentLength = connection.getContentLength();
        // The body is read only for status 200 with a known positive length. Other statuses, and
        // responses without Content-Length (length -1), leave the body null.
        if (HttpURLConnection.HTTP_OK == responseCode && contentLength > 0) {
            byte[] data = new byte[connection.getContentLength()];
            BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            int offset = 0;
            // read may return fewer bytes than requested, so offset advances until the buffer is
            // full. For example, length 10 might be filled by reads of 6 then 4. If the stream
            // ends early, read returns -1 and the remaining bytes stay zero.
            while (offset < data.length) {
                readLength = bufferedInputStream.read(data, offset, data.length - offset);
                if (readLength < 0) {
                    break;
                }
                offset += readLength;
            }
            responseBuilder.setData(data);
        }

        return responseBuilder.build();
    }

    @Override
    public void resolve(final Context context, final HttpRequest request, final ResolveCallback callback) {
        // The Handler is bound to the context's main looper, so both callbacks run on the main
        // thread rather than the pool thread.
        final Handler handler = new Handler(context.getMainLooper());

        ThreadPool.executeNetTask(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(request.getUrl());
                    connection = openConnection(context, url);
                    configureSsl(context, connection);

                    // The method and headers must be set before connect(). Afterwards
                    // HttpURLConnection rejects them with IllegalStateException, which would end
                    // in onFail.
                    connection.setRequestMethod(request.getRequestMethod());
                    for (Map.Entry<String, String> entry : request.getHeaderMap().entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }

                    connection.setDoInput(true);
                    if (request.getRequestMethod().equals(HttpRequest.METHOD_POST)) {
                        connection.setDoOutput(true);
                    }
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.connect();

                    // The body is written after connect() but before readResponse, because asking
                    // for the response code ends the request phase.
                    if (request.getRequestMethod().equals(HttpRequest.METHOD_POST) && request.getData() != null) {
                        BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
                        outputStream.write(request.getData());
                        outputStream.flush();
                    }

                    // The response is fully read here, before the finally block disconnects, so
                    // the callback receives buffered bytes, not a live stream.
                    final HttpResponse response = readResponse(connection);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(response);
                        }
                    });
                } catch (Exception e) {
                    CmnLogger.e(TAG, "resolve fail," + e.toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail();
                        }
                    });
                } finally {
                    // connection stays null if the URL is malformed or opening fails, leaving
                    // nothing to release.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

}
