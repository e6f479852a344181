/*
 * Runs a one-shot HTTP server on a loopback socket in its own thread, posts a JSON body to it
 * through NetManager, and checks what the server got and what the callback received. The server
 * reads headers up to the blank line and takes Content-Length from them. It then reads exactly
 * that many chars as the body and answers with a fixed JSON. The test thread idles the main looper
 * until an answer is set or ten seconds pass.
 */
package com.heytap.accountsdk.net.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.accountsdk.net.security.callback.StringResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * A post built through NetManager reaches the server with its body, and the parsed answer comes
 * back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    @Test
    public void postedContentIsAnsweredThroughTheCallback() throws Exception {
        final AtomicReference<String> received = new AtomicReference<>();
        final AtomicReference<String> answer = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back through getLocalPort. A
        // backlog of 1 fits the single connection.
        try (final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serverThread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Headers end at the first empty line; a null means the stream closed before
                    // that.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // The prefix check runs on a lower-cased copy so any header case
                            // matches. substring(15) skips the 15 characters of "content-length:".
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] body = new char[length];
                    int read = 0;
                    // read may return fewer chars than asked, so the loop repeats until the whole
                    // body is in. The length is counted in chars here, which equals the byte count
                    // only because this body is ASCII.
                    while (read < length) {
                        read += in.read(body, read, length - read);
                    }
                    received.set(new String(body));
                    byte[] reply = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    // Connection: close and an exact Content-Length let the client tell where the
                    // reply ends.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + reply.length + "\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    out.write(reply);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serverThread.start();

            NetManager.post().url("http://127.0.0.1:" + server.getLocalPort() + "/credit").content("{\"userToken\":\"t\"}")
                    .build().execute(new StringResponseParser() {
                        @Override
                        public void onError(Call call, Exception e, String tag) {
                            answer.set("error: " + e);
                        }

                        @Override
                        public void onResponse(String response, String tag) {
                            answer.set(response);
                        }
                    });

            long deadline = System.currentTimeMillis() + 10_000;
            // The callback is delivered through the main looper, which Robolectric runs only when
            // idled, so each round idles it. The deadline bounds the wait if no answer ever comes.
            while (answer.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Waiting for the server thread makes sure it has finished and stored the body before
            // it is checked.
            serverThread.join(10_000);
        }
        assertEquals("{\"userToken\":\"t\"}", received.get());
        assertEquals("{\"success\":true}", answer.get());
    }
}
