package com.garvato.core.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.layout.VideoLayoutConfig;
import com.yy.android.sniper.apt.darts.plugin_ent_live_core$$$DartsFactory$$$proxy;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UserReplayListEvent;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.TestObserver;

/**
 * The live core as the channel and the live-core Darts table hand work to it: a user's replay
 * page reaches the replay list with its records and last-page flag, and the video layout that the
 * table serves keeps the container ratio set on it.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLiveCoreImplTest {

    @Test
    public void userReplayReplyReachesTheReplayListAsItsLastPage() {
        MobileLiveCoreImpl core = new MobileLiveCoreImpl();
        TestObserver<UserReplayListEvent> page = EventBus.getDefault().register(UserReplayListEvent.class).test();
        MobileLiveProtocol.PQueryUserRecordRes4Mobile reply = new MobileLiveProtocol.PQueryUserRecordRes4Mobile();
        reply.result = new Uint32(0);
        Map<String, String> record = new HashMap<>();
        record.put("uid", "42");
        record.put("title", "t1");
        reply.recordList = Collections.singletonList(record);
        reply.extendInfo.put("has_more", "0");

        core.onReceive(new ProtocolWrapper(reply));

        UserReplayListEvent event = page.values().get(0);
        assertEquals(0, event.getResult());
        assertTrue(event.isLastPage());
        assertEquals(42L, event.getReplayInfo().replayList.get(0).anchorUid);
        assertEquals("t1", event.getReplayInfo().replayList.get(0).title);
    }

    @Test
    public void liveCoreTableServesTheVideoLayoutThatKeepsTheContainerRatio() {
        plugin_ent_live_core$$$DartsFactory$$$proxy table = new plugin_ent_live_core$$$DartsFactory$$$proxy();
        VideoLayoutConfig layout = (VideoLayoutConfig) table.getDartsMap().get(VideoLayoutConfig.class).getDartsInstance();

        layout.setVideoContainerRate(4f / 3);

        assertEquals(4f / 3, ((VideoLayoutConfig) table.getDartsMap().get(VideoLayoutConfig.class).getDartsInstance())
                .getVideoContainerRate(), 0f);
    }
}
