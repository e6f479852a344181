/*
 * Each test initialises the shared HttpManager first and then sends through send(), which waits up
 * to 10 s on a one-slot queue for whichever listener answers. Two tests use EchoStack, a static
 * stack that records every url it is handed. The cache test compares that count before and after
 * the second send. The third test starts a one-shot server on a loopback socket and installs
 * HttpConfigImpl, whose stack really dials it.
 */
package com.yy.mobile.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.HttpStack;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.ServerError;
import com.yy.mobile.http.a.HttpConfig;
import com.yy.mobile.http.config.HttpConfigImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * HttpManager's query requests as the app sends them: the query string is built from the params,
 * the body is decoded with the response's charset, server failures reach the error listener, and
 * a response the server allows to be cached answers the next identical request without the
 * network. With the app's HttpConfigImpl the request really goes over OkHttp to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerSendTest {

    /** Answers like a server: /fail fails, anything else echoes the url, cacheable for 60 s. */
    static class EchoStack implements HttpStack {
        /**
         * Synchronized because the stack may be called off the test thread; its size tells network
         * calls from cache hits.
         */
        final List<String> urls = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public ResponseData performRequest(Request2<?> request) throws RequestError {
            urls.add(request.getUrl());
            // Any url containing /fail throws ServerError, which the test expects to arrive at the
            // error listener.
            if (request.getUrl().contains("/fail")) {
                throw new ServerError("500");
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "text/plain; charset=utf-8");
            // max-age=60 makes the answer cacheable for a minute, which lets the second identical
            // query skip the stack.
            headers.put("Cache-Control", "max-age=60");
            // The body echoes the url, so the response text shows the query string the manager
            // built.
            return new ResponseData(200, ("echo " + request.getUrl()).getBytes(StandardCharsets.UTF_8), headers, false);
        }

        @Override
        public void abort() {
        }
    }

    /**
     * One instance for all tests, so urls grows across them; tests compare counts rather than
     * absolute sizes.
     */
    private static final EchoStack STACK = new EchoStack();

    /**
     * Called at the start of each test, re-initialising the singleton HttpManager with a config
     * whose stack is STACK.
     */
    private static void init() {
        final Context context = RuntimeEnvironment.getApplication();
        // As the app's start does before anything is sent.
        BasicConfig.getInstance().setAppContext(context);
        HttpManager.instance().init(new HttpConfig() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String getCacheDir() {
                // The cache this directory names is what answers the repeated query.
                return "http-test";
            }

            @Override
            public HttpStack getHttpStack() {
                return STACK;
            }
        });
    }

    private static Object send(String url, RequestParamsImpl params) throws InterruptedException {
        // One slot: the first listener result fills it; a second would make add throw.
        final BlockingQueue<Object> out = new ArrayBlockingQueue<>(1);
        // Both listeners feed the same queue, so the result is either the response String or the
        // RequestError.
        HttpManager.instance().submitStringQueryRequest(url, params, true, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                out.add(response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                out.add(error);
            }
        }, false);
        // Waits up to 10 seconds; null means neither listener was called, which the assert reports
        // with the url.
        Object result = out.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer for " + url, result != null);
        return result;
    }

    @Test
    public void queryIsSentDecodedAndThenServedFromCache() throws Exception {
        init();
        RequestParamsImpl params = new RequestParamsImpl();
        params.put("name", "a b");
        params.put("lang", "中");
        // Params appear in insertion order, the space as '+' and 中 as its UTF-8 bytes E4 B8 AD,
        // each percent-encoded.
        String expectedUrl = "http://example.test/q?name=a+b&lang=%E4%B8%AD";

        assertEquals("echo " + expectedUrl, send("http://example.test/q", params));
        // Stack calls after the first send; the second send must leave this count unchanged.
        int calls = STACK.urls.size();
        assertEquals("echo " + expectedUrl, send("http://example.test/q", params));
        assertEquals("second request came from the cache", calls, STACK.urls.size());
    }

    @Test
    public void serverFailureReachesErrorListener() throws Exception {
        init();
        Object result = send("http://example.test/fail", new RequestParamsImpl());
        // The ServerError thrown by the stack arrives as the result itself.
        assertTrue(result instanceof ServerError);
    }

    @Test
    public void appConfigSendsOverOkHttpToTheServer() throws Exception {
        // Port 0 picks a free port; the backlog is 1, and the socket listens on loopback only.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final BlockingQueue<String> head = new ArrayBlockingQueue<>(1);
        Thread serve = new Thread(new Runnable() {
            @Override
            public void run() {
                // Serves one connection: reads the request head, hands it to the test, then writes
                // a fixed 200 reply.
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder lines = new StringBuilder();
                    // Stops at the blank line that ends the headers, or at the end of the stream.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        lines.append(line).append('\n');
                    }
                    head.add(lines.toString());
                    byte[] body = "hello over okhttp".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    // Content-Length and Connection: close tell the client where the body ends.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                            + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception ignored) {
                    // the assertions below report what did not arrive
                }
            }
        });
        serve.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            BasicConfig.getInstance().setAppContext(context);
            HttpConfigImpl config = new HttpConfigImpl();
            config.setContext(context);
            config.setCacheDir("http-test");
            HttpManager.instance().init(config);
            // Built from the socket's own address and port, so the request reaches this server.
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort() + "/hi";

            assertEquals("hello over okhttp", send(url, new RequestParamsImpl()));
            // The head is queued before the reply is written, so it is already there once the
            // response has arrived; 5 s covers a slow server thread.
            String request = head.poll(5, TimeUnit.SECONDS);
            assertTrue(request, request.startsWith("GET /hi HTTP/1.1"));
            // Lower-cased so the header name matches whatever case it was sent in; the request
            // must carry an x-traceid header.
            assertTrue("trace id header missing: " + request, request.toLowerCase().contains("x-traceid: "));
        } finally {
            // Closing in finally also ends the server thread if accept is still waiting.
            server.close();
        }
    }
}
