/*
 * Checks that ChannelPKCoreImpl turns a cross-channel PK MVP seat notify into a PkSeatShowEvent on
 * the PluginBus even when no winner is known yet.
 */
package com.yy.mobile.channelpk.coremodule.core;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.channelpk.coremodule.event.PkSeatShowEvent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.telleren.PluginBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

/**
 * The MVP seat notify of a cross-channel PK reaches the seat module as a PkSeatShowEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPKCoreImplTest {

    @Test
    public void seatNotifyWithoutWinnerYetIsStillShown() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        ChannelPKCoreImpl core = new ChannelPKCoreImpl();
        // Registered before the notify so the event is caught; test() records every value.
        TestObserver<PkSeatShowEvent> seats = PluginBus.INSTANCE.get().register(PkSeatShowEvent.class).test();
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put("pkWmvp", "1001");
        extendInfo.put("pkTmvpTeam", "1");
        // Of the three extend keys, pkTmvp is 0, the no-winner-yet case the test name refers to;
        // both seat lists are empty.
        extendInfo.put("pkTmvp", "0");

        core.onPkMvpSeatInfoNotify(Collections.<Map<String, String>>emptyList(),
                Collections.<Map<String, String>>emptyList(), extendInfo);

        assertEquals(1, seats.valueCount());
        // The ace comes out as -1 in this case, yet the event is still sent.
        assertEquals(-1, seats.values().get(0).getAce());
    }
}
