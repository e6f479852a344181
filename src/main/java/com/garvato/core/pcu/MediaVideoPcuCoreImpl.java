/*
 * Keeps one statistics reporter per playing video stream, keyed by stream id and uid, and drives
 * it from player state. The play-status listener registered in the constructor sends PLAYING and
 * STOP to onVideoPlaying and onVideoStop, which create or tear down entries in the shared map.
 * Leaving a channel stops and drops every entry, and an orientation change is passed to every live
 * entry. Creating an entry and reporting orientation are skipped while the channel state is
 * No_Channel.
 */
package com.garvato.core.pcu;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.PlayStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.c.Action2;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@DontProguardClass
@DartsRegister(dependent = MediaVideoPcuCore.class)
public class MediaVideoPcuCoreImpl extends AbstractBaseCore implements EventCompat, MediaVideoPcuCore {
    private static final String TAG = "MediaVideoPcuCoreImpl";
    private EventBinder mMediaVideoPcuCoreImplSniperEventBinder;
    /**
     * An entry lives from a PLAYING until the matching STOP or a channel leave. Because PcuKey
     * ignores a non-positive stream id when comparing, a play info with stream id 0 finds the
     * entry of the same uid.
     */
    private Map<PcuKey, StreamInfoPcuStatistics> mPcuStatisticsMap = new HashMap<>();

    public MediaVideoPcuCoreImpl() {
        CoreManagerBase.addClient(this);
        MLog.info(TAG, "init");
        PlayStatusManager.getInstance().addVideoPlayStatusListener(new VideoPlayStatusListener() {
            @Override
            public void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus status) {
                // Statuses other than PLAYING and STOP are ignored, so an entry survives any
                // in-between state.
                switch (status) {
                    case PLAYING:
                        onVideoPlaying(playInfo);
                        break;
                    case STOP:
                        onVideoStop(playInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onVideoPlaying(VideoPlayInfo playInfo) {
        if (shouldIgnore()) return;
        PcuKey key = new PcuKey(playInfo.streamId, playInfo.uid);
        StreamInfoPcuStatistics pcuInfo = mPcuStatisticsMap.get(key);
        MLog.info(TAG, "onVideoPlaying called with: playInfo = [" + playInfo + "], pcuInfo: %s, mPcuStatisticsMap: %s", pcuInfo, mPcuStatisticsMap);
        // A repeated PLAYING for a tracked key only swaps in the newer play info, so reporting is
        // not started twice for one stream.
        if (pcuInfo != null) {
            pcuInfo.setVideoPlayInfo(playInfo);
        } else {
            StreamInfoPcuStatistics newStatistics = new StreamInfoPcuStatistics(playInfo);
            // The entry is stored before its reporting starts, so a later STOP or channel leave
            // can find and stop it.
            mPcuStatisticsMap.put(key, newStatistics);
            newStatistics.doStartMediaVideoReport();
            newStatistics.doVideoRun();
        }
    }

    private void onVideoStop(VideoPlayInfo playInfo) {
        // This path is not gated by shouldIgnore, so entries are still stopped and removed once
        // the channel state is No_Channel.
        PcuKey key = new PcuKey(playInfo.streamId, playInfo.uid);
        StreamInfoPcuStatistics pcuInfo = mPcuStatisticsMap.get(key);
        MLog.info(TAG, "onVideoStop called with: playInfo = [" + playInfo + "], pcuInfo: %s", pcuInfo);
        if (pcuInfo != null ) {
            // The report is stopped and its pending callbacks dropped before removal, so no
            // scheduled work is left for an entry the map no longer holds.
            pcuInfo.doStopMediaVideoReport();
            pcuInfo.removeMediaVideoRunnableCallbacks();
            mPcuStatisticsMap.remove(key);
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent evt) {
        MLog.info(TAG, "leaveCurrentChannel mPcuStatisticsMap: " + mPcuStatisticsMap);
        loopMap(new Action2<StreamInfoPcuStatistics>() {
            @Override
            public void run(StreamInfoPcuStatistics pcuInfo) {
                pcuInfo.doStopMediaVideoReport();
                pcuInfo.removeMediaVideoRunnableCallbacks();
            }
        });
        // Clearing waits until after the loop, because removing entries while loopMap walks the
        // values view would break the iteration.
        mPcuStatisticsMap.clear();
    }

    @Override
    public void changeOrientation(int orientation) {
        if (shouldIgnore()) return;
        loopMap(new Action2<StreamInfoPcuStatistics>() {
            @Override
            public void run(StreamInfoPcuStatistics pcuInfo) {
                pcuInfo.doMediaVideoChanageOrientationReport(orientation);
            }
        });
    }

    /**
     * Runs the action on each non-null value of the live values view. The action must not add or
     * remove map entries during the walk.
     */
    private void loopMap(Action2<StreamInfoPcuStatistics> action) {
        Collection<StreamInfoPcuStatistics> values = mPcuStatisticsMap.values();
        for (StreamInfoPcuStatistics pcuInfo : values) {
            if (pcuInfo != null) {
                action.run(pcuInfo);
            }
        }
    }

    private boolean shouldIgnore() {
        // Returns true when the channel link core reports No_Channel, and logs each time it does.
        boolean shouldIgnore = CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.No_Channel;
        if (shouldIgnore) {
            MLog.info(TAG, "not in channel, ignore report pcu");
        }
        return shouldIgnore;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created on first bind and reused on every rebind.
        if (mMediaVideoPcuCoreImplSniperEventBinder == null) {
            mMediaVideoPcuCoreImplSniperEventBinder = new MediaVideoPcuCoreImpl$$EventBinder();
        }
        mMediaVideoPcuCoreImplSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mMediaVideoPcuCoreImplSniperEventBinder != null) {
            mMediaVideoPcuCoreImplSniperEventBinder.unBindEvent();
        }
    }
}
