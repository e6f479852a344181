/*
 * Checks that a credit login for a uid that the state machine already shows as logged in succeeds
 * every time it is called. The test builds a real LoginStateMachine and moves it into
 * LoggedInState for uid 42. It then gives LoginAuthClient only that machine, a MagnetClient whose
 * createClient throws, and interface proxies that throw on any call. The callback counts
 * successes, and any onFail call fails the test.
 */
package com.teldafen.mobile.magnet.core.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.teldafen.mobile.magnet.core.MagnetClient;
import com.teldafen.mobile.magnet.core.a.AuthFlow;
import com.teldafen.mobile.magnet.core.c.LoggedInState;
import com.teldafen.mobile.magnet.core.c.LoginStateMachine;
import com.teldafen.mobile.magnet.core.init.CrossProcessMode;
import com.teldafen.mobile.magnet.core.init.ThirdPartyConfig;
import com.teldafen.mobile.magnet.core.init.UdbConfig;
import com.teldafen.mobile.magnet.core.repo.CombinedRepository;
import com.teldafen.mobile.magnet.core.repo.LoginResult;
import com.teldafen.mobile.magnet.core.repo.SelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Logins made through the auth client while a user is already logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginAuthClientTest {

    /**
     * Builds a JDK dynamic proxy for the interface type, so a class type gets
     * IllegalArgumentException from Proxy. Every call on the proxy, including toString, equals and
     * hashCode, goes through the handler and throws an AssertionError that names the method.
     */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    throw new AssertionError("not expected: " + method.getName());
                });
    }

    /**
     * MagnetClient with fixed answers and a no-op insertVerifyAppid. Its createClient throws, so
     * the test fails if the login path asks for a new AuthClient.
     */
    private static class Magnet extends MagnetClient {
        @Override
        public String getTicket(String appid) {
            return "";
        }

        @Override
        public String getWebToken() {
            return "web-token";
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

    @Test
    public void creditLoginWhileLoggedInCanBeRepeated() {
        LoginStateMachine state = new LoginStateMachine(RuntimeEnvironment.getApplication(),
                new MagnetClient.UdbConfigImpl());
        // The LoginResult's SelfInfo carries uid 42, and the result carries the same "credit"
        // string the test later passes to creditLogin.
        state.moveToState(new LoggedInState(new LoginResult(
                new SelfInfo(42L, "nick", "", "", "", "", "", "", ""), false, "credit", null)));
        LoginAuthClient client = new LoginAuthClient(new Magnet(), state, unused(ThirdPartyConfig.class),
                unused(CombinedRepository.class), unused(LoginListener.class), unused(AuthFlow.class));
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still needs to increment the counter.
        final int[] successes = {0};
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess(long yyUid, String ticket, boolean isNewUser) {
                // The uid reported on success must be the one already logged in.
                assertEquals(42L, yyUid);
                successes[0]++;
            }

            @Override
            public void onFail(String reason) {
                throw new AssertionError(reason);
            }
        };

        // Two identical calls in a row; the second must not be refused just because the first has
        // already run.
        client.creditLogin(42L, "credit", callback);
        client.creditLogin(42L, "credit", callback);

        // No looper is idled before this check, so both successes must already have been reported
        // when it runs: exactly one per call, none missing or doubled.
        assertEquals(2, successes[0]);
    }
}
