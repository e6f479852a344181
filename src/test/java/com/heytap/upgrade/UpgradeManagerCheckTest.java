/*
 * A JDK HttpServer on a loopback port answers every path with the same JSON: versionCode 99,
 * versionName "9.9", upgradeFlag 0 and no download URL. Each test points UpgradeConfig's root
 * service URL at the server and registers a listener. The listener stores either the needUpgrade
 * flag or an "error N" string in a one-slot array. The test then starts checkUpgrade with its own
 * cache directory and waits through AppStart.idleUntil until the slot is filled. tearDown clears
 * both managers' listeners and the static root URL, because both managers come from getInstance.
 */
package com.heytap.upgrade;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.UpgradeConfig;
import com.heytap.yoli.AppStart;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A check whose reply offers a newer version without a package to download ends, in both upgrade
 * managers, with a result saying no upgrade is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerCheckTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        byte[] reply = "{\"versionCode\":99,\"versionName\":\"9.9\",\"upgradeFlag\":0}".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body length is known in advance, so it is sent as a fixed content length.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        UpgradeManager.getInstance(RuntimeEnvironment.getApplication()).setUpgradeCallback(null);
        UpgradeManager2.getInstance(RuntimeEnvironment.getApplication()).setCheckUpgradeListener(null);
        UpgradeConfig.setRootServiceUrl(null);
        // stop(0) shuts the server down without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void offerWithoutPackageUrlEndsAsNoUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        // The port is read only after start, since the server was bound to port 0.
        UpgradeConfig.setRootServiceUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/check");
        // The one-element array lets the anonymous callback hand back its outcome. It stays null
        // until a callback fires, and that is what ends the wait below.
        Object[] result = new Object[1];
        UpgradeManager manager = UpgradeManager.getInstance(app);
        manager.setUpgradeCallback(new UpgradeCallback() {
            @Override
            public void onUpgradeStart(int type) {
            }

            @Override
            public void onUpgradeError(int type, int error) {
                // An error is stored as text, so it fails the comparison with false and shows the
                // error code instead of passing.
                result[0] = "error " + error;
            }

            @Override
            public void onUpgradeResult(int type, boolean needUpgrade, UpgradeInfo info) {
                result[0] = needUpgrade;
            }
        });
        manager.checkUpgrade(UpgradeManager.TYPE_NORMAL, new File(app.getCacheDir(), "upgrade"));
        // Waits until either result callback has written the slot.
        AppStart.idleUntil("the check's result", () -> result[0] != null);

        assertEquals(false, result[0]);
    }

    @Test
    public void offerWithoutPackageUrlEndsAsNoUpgradeInTheServiceManager() {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeConfig.setRootServiceUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/check");
        Object[] result = new Object[1];
        UpgradeManager2 manager = UpgradeManager2.getInstance(app);
        manager.setCheckUpgradeListener(new UpgradeCheckListener() {
            @Override
            public void onStartCheck(int upgradeType) {
            }

            @Override
            public void onCheckError(int upgradeType, int errorCode) {
                result[0] = "error " + errorCode;
            }

            @Override
            public void onCompleteCheck(int upgradeType, boolean needUpgrade, UpgradeInfo info) {
                result[0] = needUpgrade;
            }
        });
        manager.checkUpgrade(UpgradeManager.TYPE_NORMAL, new File(app.getCacheDir(), "upgrade2"));
        AppStart.idleUntil("the check's result", () -> result[0] != null);

        assertEquals(false, result[0]);
    }
}
