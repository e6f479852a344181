/*
 * Serves a 300 KiB patterned body from a loopback HTTP server on a free port and runs the player's
 * cache managers against it, collecting finish and error callbacks in a blocking queue. Each test
 * initialises the player manager, registers the listener and calls startCache, then polls the
 * queue with a 20-second limit, waiting for one event per start. The server keeps the X-Token
 * header of the latest request, which shows whether headers given to startCache reach the network.
 * It answers 404 to any path that does not start with /video. The tests read the download cache
 * directly to confirm the bytes landed.
 */
package com.heytap.heytapplayer.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.heytap.heytapplayer.Globals;
import com.heytap.heytapplayer.HeytapPlayerConfig;
import com.heytap.heytapplayer.HeytapPlayerManager;
import com.heytap.heytapplayer.cache.service.RemoteCacheManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The player's cache managers as the app gets them: a URL from a local server is downloaded into
 * the player's download cache with the given headers, a second start finds it cached, a failing
 * URL reaches the listener as an error, and the remote manager does the same through its service.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private HttpServer server;
    /**
     * 300 × 1024 = 307200 bytes, filled so that byte i holds i mod 256, a non-constant pattern.
     */
    private final byte[] body = new byte[300 * 1024];
    /**
     * Each entry is an event tag and the URL, followed by either the already-cached and
     * newly-cached byte counts or the error message; assertArrayEquals compares them element by
     * element.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String lastToken;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastToken = exchange.getRequestHeaders().getFirst("X-Token");
            boolean found = exchange.getRequestURI().getPath().startsWith("/video");
            // A length of -1 sends no body, so a 404 has no content, while a 200 declares the
            // exact body length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * onCacheStart adds nothing, so the queue holds only the completion of each start, one event
     * per startCache.
     */
    private final CacheListener listener = new CacheListener() {
        @Override
        public void onCacheStart(String url) {
        }

        @Override
        public void onCacheFinish(String url, long contentLength, long alreadyCachedBytes, long newlyCachedBytes, long costMs) {
            events.add(new Object[]{"finish", url, alreadyCachedBytes, newlyCachedBytes});
        }

        @Override
        public void onCacheError(String url, int errorCode, String errorMessage) {
            events.add(new Object[]{"error", url, errorMessage});
        }
    };

    @Test
    public void cachesUrlOnceThenFindsItCachedAndReportsErrors() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HeytapPlayerManager.initialization(() -> new HeytapPlayerConfig.Builder(context).build());
        // Passes false, unlike the one-argument overload that the remote test uses to reach the
        // service.
        CacheManager manager = HeytapPlayerManager.getCacheManager(context, false);
        manager.registerCacheListener(listener);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Headers are a flat array of name and value; C.LENGTH_UNSET asks for the whole resource
        // from position 0.
        manager.startCache(base + "/video.mp4", new String[]{"X-Token", "abc"}, 0, C.LENGTH_UNSET);
        Object[] first = events.poll(20, TimeUnit.SECONDS);
        assertNotNull(first);
        // The first start finds 0 bytes cached and caches all 307200.
        assertArrayEquals(new Object[]{"finish", base + "/video.mp4", 0L, (long) body.length}, first);
        assertEquals("abc", lastToken);
        assertEquals(body.length, Globals.getDownloadCache().getCachedLength(base + "/video.mp4", 0, C.LENGTH_UNSET));

        // The same URL again, without headers: the finish reports 307200 already cached and 0 new,
        // so nothing is fetched a second time.
        manager.startCache(base + "/video.mp4", 0, C.LENGTH_UNSET);
        assertArrayEquals(new Object[]{"finish", base + "/video.mp4", (long) body.length, 0L},
                events.poll(20, TimeUnit.SECONDS));

        // The server answers this path with 404, and the error message must carry that status.
        manager.startCache(base + "/missing.mp4", 0, C.LENGTH_UNSET);
        Object[] error = events.poll(20, TimeUnit.SECONDS);
        assertNotNull(error);
        assertEquals("error", error[0]);
        assertTrue(String.valueOf(error[2]), String.valueOf(error[2]).contains("404"));
    }

    /** A range cached only in part is completed, not skipped. */
    @Test
    public void partlyCachedRangeIsCachedToItsEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HeytapPlayerManager.initialization(() -> new HeytapPlayerConfig.Builder(context).build());
        CacheManager manager = HeytapPlayerManager.getCacheManager(context, false);
        manager.registerCacheListener(listener);
        // This path is separate from the other tests' paths, so entries they cached under
        // /video.mp4 cannot change these counts.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video3.mp4";

        // Caches only bytes 0 to 1023 first: 0 were already cached and 1024 are new.
        manager.startCache(url, 0, 1024);
        assertArrayEquals(new Object[]{"finish", url, 0L, 1024L}, events.poll(20, TimeUnit.SECONDS));
        // Asking for the full length then reports 1024 already cached and 307200 − 1024 = 306176
        // new, so the partial range is extended rather than taken as complete.
        manager.startCache(url, 0, body.length);
        assertArrayEquals(new Object[]{"finish", url, 1024L, (long) body.length - 1024},
                events.poll(20, TimeUnit.SECONDS));
        assertEquals(body.length, Globals.getDownloadCache().getCachedLength(url, 0, body.length));
    }

    /** The default manager is the media process's service, reached over its binder. */
    @Test
    public void remoteManagerCachesThroughTheService() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        HeytapPlayerManager.initialization(() -> new HeytapPlayerConfig.Builder(context).build());
        // Builds the real service, takes its binder and registers it, so a bindService call for
        // that component gets this binder in-process.
        IBinder binder = Robolectric.buildService(RemoteCacheManagerService.class).create().get().onBind(new Intent());
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, RemoteCacheManagerService.class), binder);
        CacheManager manager = HeytapPlayerManager.getCacheManager(context);
        manager.registerCacheListener(listener);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/video2.mp4";

        manager.startCache(url, new String[]{"X-Token", "remote"}, 0, C.LENGTH_UNSET);
        // The bind result is delivered through the main looper, so the looper is idled before
        // waiting for the cache event.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[]{"finish", url, 0L, (long) body.length}, events.poll(20, TimeUnit.SECONDS));
        assertEquals("remote", lastToken);
    }
}
