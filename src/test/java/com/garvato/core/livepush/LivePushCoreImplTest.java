/*
 * Checks the request that onLivePushList sends through the ent core. A proxy EntService is put in
 * the core manager's static field and records the first argument of each send call. The test then
 * reads the page size and sub type from the first recorded request.
 */
package com.garvato.core.livepush;

import static org.junit.Assert.assertEquals;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.EntService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivePushCoreImplTest {

    /** Puts a recording service in place of the ent core that requests go through. */
    static class EntHook extends CoreManagerBase {
        static void set(EntService service) {
            entCore = service;
        }
    }

    @After
    public void tearDown() {
        // The field is static, so it is cleared after each test to keep the proxy out of later
        // tests.
        EntHook.set(null);
    }

    @Test
    public void pageSizeIsSentAsPageSize() {
        List<Object> sent = new ArrayList<>();
        EntHook.set((EntService) Proxy.newProxyInstance(EntService.class.getClassLoader(),
                new Class[]{EntService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("send")) {
                        sent.add(args[0]);
                    }
                    // null is returned for every method, including send.
                    return null;
                }));

        // The third argument, 20, is expected in pageSize, and subType is expected to be 0.
        new LivePushCoreImpl().onLivePushList(7, 2, 20);

        LivePushResultProtocol.LivePushListReq req = (LivePushResultProtocol.LivePushListReq) sent.get(0);
        assertEquals(20, req.pageSize.intValue());
        assertEquals(0, req.subType.intValue());
    }
}
