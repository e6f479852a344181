/*
 * Checks that event delivery survives a watcher revoking itself while the event is being
 * delivered. The watcher registered after it must still get the event, once.
 */
package com.bratevik.login;

import static org.junit.Assert.assertEquals;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.message.EventIdMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Login events reach every watcher.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginImpTest {

    @Test
    public void watcherThatRevokesOnItsEventLeavesTheNextOneItsEvent() {
        // Built with null; the test uses only watch, revoke and sendEvent.
        LoginImp login = new LoginImp(null);
        List<ProtoEvent> received = new ArrayList<>();
        // A one-shot watcher stops watching once its reply has come.
        login.watch(new EventListener3() {
            @Override
            public void onEvent(ProtoEvent event) {
                // Revoking from inside onEvent changes the watcher set while this event is still
                // being delivered.
                login.revoke(this);
            }
        });
        login.watch(received::add);

        ProtoEvent event = new EventIdMapper.RequestMessage();
        login.sendEvent(event);

        // Exactly one delivery to the second watcher. A skipped or repeated delivery makes this
        // list differ.
        assertEquals(Collections.singletonList(event), received);
    }
}
