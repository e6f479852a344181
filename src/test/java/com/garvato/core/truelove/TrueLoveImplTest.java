/*
 * Hands TrueLoveImpl a reply that carries a fans-group name but no nickname, and checks the
 * message it appends to the channel. The channel core is a dynamic proxy registered in DartsApi.
 * It records the first argument of each appendChannelMsg call and returns null from every method.
 */
package com.garvato.core.truelove;

import static org.junit.Assert.assertEquals;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrueLoveImplTest {

    /**
     * A subclass gives the test access to CoreManagerBase's context field so it can set and clear
     * it.
     */
    static class AppContext extends CoreManagerBase {
        static void set(android.content.Context c) {
            context = c;
        }
    }

    @After
    public void tearDown() {
        // The shared context is cleared after each test so the application object does not carry
        // into later tests.
        AppContext.set(null);
    }

    @Test
    public void welcomeWithoutNicknameReachesTheChannel() {
        AppContext.set(RuntimeEnvironment.getApplication());
        List<Object> appended = new ArrayList<>();
        BaseChannelCore channel = (BaseChannelCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseChannelCore.class}, (proxy, method, args) -> {
                    if ("appendChannelMsg".equals(method.getName())) {
                        appended.add(args[0]);
                    }
                    // Returning null fits a void appendChannelMsg. A proxied method with a
                    // primitive return type would throw on it, so the code under test may only
                    // call methods returning objects or void.
                    return null;
                });
        // The Darts entry maps BaseChannelCore to a supplier of the proxy, so a lookup of that
        // core during onReceive reaches the recorder.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                BaseChannelCore.class, new Darts<BaseChannelCore>(true, () -> channel))));
        TrueLoveProtocols.TLoveAnchorUidRsp rsp = new TrueLoveProtocols.TLoveAnchorUidRsp();
        rsp.extend.put("groupMedalName", "fans");

        new TrueLoveImpl().onReceive(new ProtocolWrapper(rsp));

        // With no nickname in the reply, the message's nickname is expected to be an empty string
        // rather than null.
        assertEquals("", ((TrueLoveMessage) appended.get(0)).nickname);
    }
}
