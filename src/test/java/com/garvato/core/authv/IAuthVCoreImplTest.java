/*
 * Checks that the auth core answers a query from what it has already received. After onReceive
 * gets a reply with result code 0 that maps 42 to 3, a query for 42 posts one AuthVerifyResult
 * carrying that entry.
 */
package com.garvato.core.authv;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AuthVerifyResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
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
public class IAuthVCoreImplTest {

    @Test
    public void serverAnswerIsCachedForTheNextQuery() {
        AuthVProtocols.IAuthVRsp reply = new AuthVProtocols.IAuthVRsp();
        reply.resultCode = new Uint32(0);
        reply.authData.put(new Uint32(42), new Uint32(3));
        IAuthVCoreImpl core = new IAuthVCoreImpl();
        core.onReceive(new ProtocolWrapper(reply));

        List<AuthVerifyResult> posted = new ArrayList<>();
        // Subscribing just before the query and disposing just after keeps the captured list to
        // the posts this query makes.
        Disposable subscription = EventBus.getDefault().register(AuthVerifyResult.class, false, true).subscribe(posted::add);
        core.querySingerAuthVInfo(42L, null);
        subscription.dispose();

        // The test expects exactly one post, made from the cached reply.
        assertEquals(1, posted.size());
        assertEquals(0, posted.get(0).getResultCode());
        assertEquals(new Uint32(3), posted.get(0).getAuthVInfo().get(42L));
    }
}
