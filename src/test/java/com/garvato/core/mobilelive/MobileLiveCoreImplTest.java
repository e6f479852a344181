/*
 * Hands two kinds of replay replies, each wrapped in a ProtocolWrapper, to
 * MobileLiveCoreImpl.onReceive and reads the event the core posts on the default EventBus. A
 * user-record reply becomes a ReplayPageResult and an anchor history reply becomes a
 * ReplayListResult. In both, the record maps turn into replay entries and the page is marked as
 * the last one. Each test registers its observer before the reply goes in and then takes the first
 * value that observer received.
 */
package com.garvato.core.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReplayListResult;
import com.yy.mobile.plugin.main.events.ReplayPageResult;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.TestObserver;

/**
 * The live core as the channel hands a reply to it: a user's replay page reaches the replay list
 * with its records and last-page flag.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLiveCoreImplTest {

    @Before
    public void setUp() {
        // The core reads its preferences through the app context, as set at the app's start.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void userReplayReplyReachesTheReplayListAsItsLastPage() {
        MobileLiveCoreImpl core = new MobileLiveCoreImpl();
        // Registered before onReceive so that the event posted while the reply is handled is
        // caught; values() is read straight after the call.
        TestObserver<ReplayPageResult> page = EventBus.getDefault().register(ReplayPageResult.class).test();
        MobileLiveProtocol.PQueryUserRecordRes4Mobile reply = new MobileLiveProtocol.PQueryUserRecordRes4Mobile();
        reply.result = new Uint32(0);
        Map<String, String> record = new HashMap<>();
        record.put("uid", "42");
        record.put("title", "t1");
        reply.recordList = Collections.singletonList(record);
        // A has_more of 0 is expected to mark the page as the last. The result 0 is expected back
        // as the event's result.
        reply.extendInfo.put("has_more", "0");

        core.onReceive(new ProtocolWrapper(reply));

        ReplayPageResult event = page.values().get(0);
        assertEquals(0, event.getResult());
        assertTrue(event.isLastPage());
        // The uid string "42" in the record map is expected as the numeric anchorUid 42L.
        assertEquals(42L, event.getReplayInfo().replayList.get(0).anchorUid);
        assertEquals("t1", event.getReplayInfo().replayList.get(0).title);
    }

    @Test
    public void anchorReplayReplyWithoutMoreFlagReachesTheReplayListAsItsLastPage() {
        MobileLiveCoreImpl core = new MobileLiveCoreImpl();
        TestObserver<ReplayListResult> list = EventBus.getDefault().register(ReplayListResult.class).test();
        // No extendInfo entry is set here, so there is no has_more flag at all; the test expects
        // that to count as the last page too.
        MobileLiveProtocol.PQueryRecordHistoryRes reply = new MobileLiveProtocol.PQueryRecordHistoryRes();
        reply.anchorId = new Uint32(42);
        Map<String, String> record = new HashMap<>();
        record.put("uid", "42");
        reply.recordList = Collections.singletonList(record);

        core.onReceive(new ProtocolWrapper(reply));

        ReplayListResult event = list.values().get(0);
        // The event's uid is expected to come from the reply's anchorId, 42.
        assertEquals(42L, event.getUid());
        assertTrue(event.getRecordlist().isLastPage());
    }
}
