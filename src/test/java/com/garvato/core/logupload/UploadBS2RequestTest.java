/*
 * Runs a full upload against a socket server on a loopback port. A background thread answers one
 * request per connection from a fixed script chosen by the request line. It records each request
 * line and keeps the PUT bodies. Meanwhile the test thread points the HTTP stack at that port,
 * writes a random 300 KB file and runs the main looper until the listener reports. The recorded
 * list then shows the order of the steps.
 */
package com.garvato.core.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvato.core.UriConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.config.HttpConfigImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The log upload job against a local store server, over the app's HttpManager and OkHttp: token,
 * file state, upload id, the file in 256 KB chunks, then the commit, whose ETag must be the SHA-1
 * of the file that the server put together from the chunks.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadBS2RequestTest {

    /**
     * Synchronized because the server thread adds to it while the test thread reads it in
     * assertion messages.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * PUT bodies are joined in arrival order. Their SHA-1 becomes the commit's ETag, so it matches
     * the file only if the chunks arrive in order and intact.
     */
    private final ByteArrayOutputStream stored = new ByteArrayOutputStream();

    /**
     * Serves one request per connection, and each reply carries "Connection: close". The loop runs
     * until the test closes the socket.
     */
    private void serve(ServerSocket server) throws Exception {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                String head = readHead(in);
                // The request line is everything before the first CR.
                String line = head.substring(0, head.indexOf('\r'));
                requests.add(line);
                int length = 0;
                for (String h : head.split("\r\n")) {
                    if (h.toLowerCase().startsWith("content-length:")) {
                        // 15 is the length of "content-length:". The header name is matched
                        // case-insensitively, and a missing header leaves length at 0.
                        length = Integer.parseInt(h.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                // read may return fewer bytes than asked for, so this keeps reading until the
                // whole body is in.
                for (int n = 0; n < length; ) {
                    n += in.read(body, n, length - n);
                }
                String reply = "";
                String extra = "";
                // Any request that none of these branches match gets a 200 with an empty body.
                if (line.startsWith("POST /token")) {
                    reply = "{\"result\":0,\"token\":\"tok\"}";
                } else if (line.contains("?fileinformationv2")) {
                    // The upload then goes on to ask for an upload id, as the recorded order
                    // shows.
                    reply = "{\"filestatus\":-1}";
                } else if (line.contains("?uploads")) {
                    // 262144 is 256 × 1024, so the 307200-byte file splits into two chunks: 262144
                    // bytes and 45056 bytes.
                    reply = "{\"zone\":\"z\",\"uploadid\":\"u1\",\"chunk\":262144}";
                } else if (line.startsWith("PUT ")) {
                    stored.write(body);
                } else if (line.startsWith("POST ") && line.contains("?uploadid=u1")) {
                    requests.add(new String(body, StandardCharsets.UTF_8));
                    // The ETag is computed from all stored bytes at commit time, after both PUTs.
                    extra = "ETag: " + sha1(stored.toByteArray()) + "\r\n";
                }
                byte[] out = reply.getBytes(StandardCharsets.UTF_8);
                OutputStream os = socket.getOutputStream();
                os.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\n" + extra
                        + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                os.write(out);
                os.flush();
            } catch (Exception e) {
                // Closing the socket makes accept throw, and that exception just ends the loop.
                // Any error while the socket is still open is rethrown.
                if (!server.isClosed()) {
                    throw e;
                }
            }
        }
    }

    /**
     * Reads one byte at a time up to the blank line, so the body stays unread in the stream. It
     * also stops at end of stream.
     */
    private static String readHead(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        while (!sb.toString().endsWith("\r\n\r\n")) {
            int c = in.read();
            if (c < 0) {
                break;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    /**
     * Returns lowercase hex with two digits per byte, so a SHA-1 gives 40 characters.
     */
    private static String sha1(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void logFileIsUploadedInChunksAndCommitted() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            try {
                serve(server);
            } catch (Exception ignored) {
                // the assertions report what did not arrive
            }
        });
        serving.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The upload's requests go through HttpManager, so it is set up with the app context
            // and a cache directory before the job starts.
            BasicConfig.getInstance().setAppContext(context);
            HttpConfigImpl config = new HttpConfigImpl();
            config.setContext(context);
            config.setCacheDir("http-test");
            HttpManager.instance().init(config);
            String address = InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort();
            // The token URL is a static field pointed at the local server. The other steps take
            // their address from the uploadInfo fields below.
            UriConfig.UPLOAD_TOKEN_URL = "http://" + address + "/token";

            // 300 × 1024 = 307200 bytes. Seed 7 gives the same content on every run.
            byte[] data = new byte[300 * 1024];
            new Random(7).nextBytes(data);
            File file = new File(context.getCacheDir(), "log.zip");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }

            Handler handler = new Handler(Looper.getMainLooper());
            // A one-element array lets the listener lambda store the result.
            final UploadResponseResult[] result = new UploadResponseResult[1];
            UploadBS2Request upload = new UploadBS2Request(handler);
            upload.setUploadManager(new UploadResultHandler(handler));
            upload.setUploadListener(status -> result[0] = status);
            upload.uploadInfo = new UploadBS2Info();
            upload.uploadInfo.uploadFilePath = file.getPath();
            upload.uploadInfo.filename = "log.zip";
            upload.uploadInfo.bucketname = "logupload";
            upload.uploadInfo.contentType = "application/zip";
            // The state query, the upload id request and the chunk uploads all go to the local
            // server.
            upload.uploadInfo.getStateIp = upload.uploadInfo.getUploadidIp = upload.uploadInfo.uploadChunkIp = address;
            upload.uploadInfo.getStateHost = upload.uploadInfo.getUploadidHost = upload.uploadInfo.uploadChunkHost = address;
            upload.initUploadInfo("", "", "", "", "", "", new UploadRequestInfo("", "", "s1"));

            // Results come back through a handler on the main looper, which Robolectric runs only
            // when idled. So the loop idles it every 10 ms until the listener fires or 20 s pass.
            long deadline = System.currentTimeMillis() + 20000;
            while (result[0] == null && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull("no upload result; requests: " + requests, result[0]);
            assertTrue(result[0] + " " + requests, result[0].success);
            assertEquals("http://logupload.download.storage.example/log.zip", result[0].uploadUrl);
            // Recorded order: 0 token, 1 state, 2 upload id, 3 first chunk, 4 second chunk, 5
            // commit line, 6 commit body.
            assertTrue(requests.toString(), requests.get(3).startsWith("PUT ") && requests.get(3).contains("partnumber=0"));
            assertTrue(requests.toString(), requests.get(4).startsWith("PUT ") && requests.get(4).contains("partnumber=1"));
            // A part count of "2" matches the two chunks the 307200-byte file needs.
            assertEquals("{\"partcount\":\"2\"}", requests.get(6));
        } finally {
            // Closing the socket ends the server thread's accept loop.
            server.close();
        }
    }
}
