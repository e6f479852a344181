package com.heytap.yoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.heytap.login.LoginManager;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.api.TabChannelApi;
import com.heytap.yoli.init.AppInitializer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A first start of App, as a new process: the core init task runs at once, the ones that wait for
 * the privacy consent run once it is given, each once, and the login they start reaches the server
 * (here one on this machine, named by the yoli.server setting); when it has ended, a request of a
 * login domain goes out. The login manager and the domains are process-wide, so the test has a
 * sandbox of its own (its instrumented-package list differs from the other tests').
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = "com.heytap.login.yoli.YoliLoginManager")
public class AppStartTest {

    @Test
    public void consentRunsTheWaitingTasksOnceAndTheLoginReachesTheServer() throws Exception {
        assertEquals(1, stepsLogged("(registerReceiver)"));
        assertEquals(0, stepsLogged("(points)"));

        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String kkua = exchange.getRequestHeaders().getFirst("x-kkbrowser-ua");
            requests.add(exchange.getRequestURI().getPath() + (kkua == null ? " without kkua" : ""));
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("yoli.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ExecutorService network = Executors.newSingleThreadExecutor();
        try {
            AppPrefs.putPrivacyFlag("privacyAgree");
            AppPrefs.putStateFlag(true);
            AppInitializer.instance.init();
            AppInitializer.instance.init();
            assertEquals(1, stepsLogged("(points)"));
            assertEquals(1, stepsLogged("(registerReceiver)"));

            Future<?> channels = network.submit(() -> {
                try {
                    LoginManager.getInstance().blockingGetUserInfo(); // waits for the login to end
                } catch (RuntimeException loginError) {
                    // the server's answer is no login
                }
                return YoliDomains.MAIN().service(TabChannelApi.class).getChannelList(Collections.emptyMap()).blockingGet();
            });
            long deadline = System.currentTimeMillis() + 20_000;
            while (!channels.isDone() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(); // the account SDK answers on the main thread
                Thread.sleep(20);
            }
            int login = requests.indexOf("/v1/user/login");
            assertTrue(requests.toString(), login >= 0 && requests.indexOf("/video/getChannelList") > login);
        } finally {
            System.clearProperty("yoli.server");
            network.shutdownNow();
            server.stop(0);
        }
    }

    /** Each init step logs its time under launch_init, ending with its name. */
    private static long stepsLogged(String step) {
        return ShadowLog.getLogsForTag("launch_init").stream().filter(log -> log.msg.endsWith(step)).count();
    }
}
