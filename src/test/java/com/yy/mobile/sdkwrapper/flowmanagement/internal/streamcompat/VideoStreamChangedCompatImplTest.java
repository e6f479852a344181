/*
 * Subscribes to the arrive and stop events on FlowRxBus, resets the singleton
 * VideoStreamChangedCompatImpl and empties the singleton LiveInfoListHolder. It then adds and
 * removes one LiveInfo. At each step the holder is updated before the matching onAddLiveInfos or
 * onRemoveLiveInfos call on the stream tracker, and the uids collected from the bus are checked
 * after each step.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.streamcompat;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamStopEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.FlowRxBus;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stream that comes in the live infos is announced as arrived, and as stopped once it leaves. */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamChangedCompatImplTest {

    @Test
    public void newStreamArrivesAndLeavingStreamStops() {
        List<Long> arrived = new ArrayList<>();
        List<Long> stopped = new ArrayList<>();
        // Collects both subscriptions so that one dispose at the end releases them together.
        CompositeDisposable subscriptions = new CompositeDisposable();
        subscriptions.add(FlowRxBus.getInstance().register(VideoStreamArriveCompatEvent.class)
                .subscribe(e -> arrived.add(e.getUid())));
        subscriptions.add(FlowRxBus.getInstance().register(VideoStreamStopEvent.class)
                .subscribe(e -> stopped.add(e.getUid())));
        VideoStreamChangedCompatImpl streams = VideoStreamChangedCompatImpl.getInstance();
        // Both objects are process-wide singletons, so state left by earlier use is cleared before
        // events are counted.
        streams.reset();
        LiveInfoListHolder holder = LiveInfoListHolder.getInstance();
        holder.clearLiveInfoList();

        VideoInfo video = new VideoInfo(1, "s1", 0, false, 640, 360, 800, 0, 15, 0, null, null,
                false, null, new HashMap<>(), null);
        LiveInfo live = new LiveInfo(42L, 1, 0,
                Collections.singletonList(new StreamInfo(video, null, 0)), false);
        // The holder gets the live info before the tracker is told about it; removal below keeps
        // the same order.
        holder.addLiveInfoSet(Collections.singleton(live));
        streams.onAddLiveInfos(Collections.singletonList(live));
        assertEquals(Collections.singletonList(42L), arrived);

        holder.removeLiveInfoSet(Collections.singletonList(live));
        streams.onRemoveLiveInfos(Collections.singletonList(live));
        assertEquals(Collections.singletonList(42L), stopped);
        // Removal must not produce a second arrival, so arrived still holds only uid 42.
        assertEquals(1, arrived.size());
        // Disposing ends both subscriptions on the shared bus, so they stop collecting events from
        // later code.
        subscriptions.dispose();
    }
}
