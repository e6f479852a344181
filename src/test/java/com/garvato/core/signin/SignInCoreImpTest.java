/*
 * Passes a sign history reply to SignInCoreImp, with result 0 and an empty JSON object as data. It
 * expects exactly one SignHistoryResult on the default EventBus, reporting success and carrying a
 * non-null history.
 */
package com.garvato.core.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.model.SignHistoryResult;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignInCoreImpTest {

    @Test
    public void historyReplyReachesTheTypeThatTheSignDetailsScreenSubscribesTo() {
        List<SignHistoryResult> results = new ArrayList<>();
        // Subscribing to SignHistoryResult itself checks the type the core posts; a post of any
        // other type would leave the list empty.
        Disposable history = EventBus.getDefault().register(SignHistoryResult.class, false, true).subscribe(results::add);
        SignInProtocols.SignHistoryResp resp = new SignInProtocols.SignHistoryResp();
        resp.result = new Uint32(0);
        // An empty JSON object is expected to still give a history object, not null.
        resp.data = "{}";

        new SignInCoreImp().onReceive(new ProtocolWrapper(resp));
        history.dispose();

        assertEquals(1, results.size());
        assertTrue(results.get(0).getResult());
        assertNotNull(results.get(0).getSignHistory());
    }
}
