/*
 * Checks that init, given a server map, still sends a login request carrying the login bytes it
 * was passed. The manager is subclassed so that requests are collected instead of sent.
 */
package com.bratevik.manager;

import static org.junit.Assert.assertTrue;

import com.bratevik.base.ProtoRequest;
import com.bratevik.message.ProtoConstants;
import com.bratevik.message.SignalProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Init with a debug server map still logs in with the given login buffer.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtoSdkManagerImplTest {

    @Test
    public void initWithServerMapSendsTheLogin() {
        List<ProtoRequest> sent = new ArrayList<>();
        // sendRequest records every request and returns 0 instead of sending anything.
        ProtoSdkManagerImpl manager = new ProtoSdkManagerImpl() {
            @Override
            public int sendRequest(ProtoRequest req) {
                sent.add(req);
                return 0;
            }
        };
        ProtoConstants.ResultBuffer login = new ProtoConstants.ResultBuffer();
        login.resultBytes = "login".getBytes();
        ProtoConstants.ProtoBuffer appInfo = new ProtoConstants.ProtoBuffer();
        appInfo.payload = "lib".getBytes();
        // An empty HashMap is the server map. appInfo carries a payload so that init has app info
        // to use.
        manager.init(RuntimeEnvironment.getApplication(), appInfo, login, new HashMap<>());
        // deInit runs before the check, so requests sent up to and including teardown are in the
        // list.
        manager.deInit();

        // Compared with ==, so mData must be the very array held in login.resultBytes, not a copy
        // of it.
        assertTrue(sent.stream().anyMatch(r -> r instanceof SignalProtocol.PropsBytesReq
                && ((SignalProtocol.PropsBytesReq) r).mData == login.resultBytes));
    }
}
