/*
 * Registers a NorthPoleReceiver or a SouthPoleReceiver on the Robolectric application and sends it
 * the matching hand-over action twice. The first copy comes from another installed package's
 * context and must cause no logout. The second goes through the opposite pole's own send helper
 * and must cause exactly one. Logouts are counted by dynamic proxies of CombinedRepository and
 * AuthClient.
 */
package com.teldafen.mobile.magnet.core.crossprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.teldafen.mobile.magnet.core.MagnetClient;
import com.teldafen.mobile.magnet.core.c.LoginStateMachine;
import com.teldafen.mobile.magnet.core.init.CrossProcessMode;
import com.teldafen.mobile.magnet.core.init.ThirdPartyConfig;
import com.teldafen.mobile.magnet.core.init.UdbConfig;
import com.teldafen.mobile.magnet.core.login.AuthClient;
import com.teldafen.mobile.magnet.core.login.LoginListener;
import com.teldafen.mobile.magnet.core.login.LoginManager;
import com.teldafen.mobile.magnet.core.repo.CombinedRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

/**
 * The login hand-over broadcasts reach a pole only from an app that holds the hand-over permission.
 */
@RunWith(RobolectricTestRunner.class)
public class PoleReceiverPermissionTest {

    /**
     * Gives empty strings for tickets and tokens and throws from createClient, so any attempt by
     * the receivers to build an auth client fails the test.
     */
    private static class Magnet extends MagnetClient {
        @Override
        public String getTicket(String appid) {
            return "";
        }

        @Override
        public String getWebToken() {
            return "";
        }

        @Override
        public void insertVerifyAppid(String appid) {
        }

        @Override
        protected AuthClient createClient(Application application, boolean enableAutoLogin, String appName,
                CrossProcessMode crossProcessMode, UdbConfig udbConfig, ThirdPartyConfig thirdPartyConfig,
                List<LoginListener> stateListeners, LoginStateMachine stateMachine) {
            throw new AssertionError("not expected");
        }
    }

    /** Counts the calls of the named method; the others do nothing. */
    @SuppressWarnings("unchecked")
    private static <T> T counting(Class<T> type, String name, int[] calls) {
        // Proxy.newProxyInstance needs type to be an interface. The handler returns null for every
        // method, so calling a method with a primitive return type would throw on unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getName().equals(name)) {
                        // Matched by name only, so every overload of that name is counted.
                        calls[0]++;
                    }
                    return null;
                });
    }

    /**
     * Installs a package named com.example.other in the shadow package manager and returns a
     * context for it. Broadcasts sent from that context come from an app other than this one.
     */
    private static Context otherApp(Application app) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.other";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        return app.createPackageContext(info.packageName, 0);
    }

    /**
     * Both poles get the same appid and key, and handOver copies them onto each intent.
     */
    private static MagnetClient.UdbConfigImpl udbConfig() {
        MagnetClient.UdbConfigImpl udbConfig = new MagnetClient.UdbConfigImpl();
        udbConfig.setAppid("appid");
        udbConfig.setAppKey("appKey");
        return udbConfig;
    }

    private static Intent handOver(String action) {
        // The appid and key equal udbConfig's, so the sent-from-elsewhere broadcast differs from
        // the genuine one only in who sends it.
        return new Intent(action).putExtra("MAGNET_APP_ID", "appid").putExtra("MAGNET_APP_KEY", "appKey");
    }

    @Test
    public void northTakesPrepareLoginOnlyFromSouth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UdbConfig udbConfig = udbConfig();
        LoginStateMachine state = new LoginStateMachine(app, udbConfig);
        int[] logouts = {0};
        // Only the repository proxy counts logouts; the LoginManager gets an empty listener list.
        NorthPoleReceiver.Companion.register(new Magnet(), app, udbConfig, state,
                new LoginManager("test", state, Collections.emptyList()),
                counting(CombinedRepository.class, "logout", logouts));

        // The south pole's prepare-login action with uid 0, sent from the other package; the count
        // must stay 0.
        otherApp(app).sendBroadcast(handOver("com.teldafen.mobile.magnet.action.SOUTH_PREPARE_LOGIN")
                .putExtra("MAGNET_UID", 0L));
        // Drained so any delivery scheduled on the main thread has happened before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, logouts[0]);

        // The south pole's own helper sends the same action with uid 0, and this time exactly one
        // logout must follow.
        SouthPoleReceiver.Companion.sendPrepareLoginBroadcast(app, udbConfig, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logouts[0]);
    }

    @Test
    public void southTakesLogoutOnlyFromNorth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UdbConfig udbConfig = udbConfig();
        LoginStateMachine state = new LoginStateMachine(app, udbConfig);
        int[] logouts = {0};
        // getUid is overridden to return 42, while every broadcast here carries uid 0.
        SouthPoleReceiver.Companion.register(new Magnet() {
            @Override
            public long getUid() {
                return 42L;
            }
        }, app, udbConfig, counting(AuthClient.class, "logout", logouts), state);

        // The north action sent from the other package must not reach the AuthClient's logout.
        otherApp(app).sendBroadcast(handOver("com.teldafen.mobile.magnet.action.NORTH").putExtra("MAGNET_UID", 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, logouts[0]);

        // sendAuthBroadcast also takes the login state machine, and the genuine north broadcast
        // must lead to exactly one logout.
        NorthPoleReceiver.Companion.sendAuthBroadcast(app, udbConfig, state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logouts[0]);
    }
}
