/*
 * Releases a SimpleMessageManager built with a null first argument and 100, then hands it a
 * one-message batch. There is no assertion, so it passes when addMessage after release does not
 * throw.
 */
package com.heytap.live.business_module.live_room.message_manager;

import com.heytap.live.business_module.live_room.model.RoomMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** A batch of chat messages arrives after the room released its message manager. */
@RunWith(RobolectricTestRunner.class)
public class SimpleMessageManagerTest {

    @Test
    public void batchAfterReleaseIsBuffered() {
        SimpleMessageManager manager = new SimpleMessageManager(null, 100);
        manager.release();
        manager.addMessage(new ArrayList<>(Collections.singletonList(new RoomMessage())));
    }
}
