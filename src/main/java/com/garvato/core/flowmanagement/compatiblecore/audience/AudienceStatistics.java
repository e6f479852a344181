/*
 * Collects audience playback statistics from bus events: first frame shown, play status changes,
 * stream arrival after a channel load, and viewer stat reports. A single lazily created instance
 * binds its handlers through AudienceStatistics$$EventBinder when init is called. Each handler
 * then ends or starts PerfManager timings and sends counters through StatisticReporter2 or
 * VideoStatisticCore. The only shared state is firstArriveAfterJoinChannel, which channel loads
 * clear and the first stream arrival sets.
 */
package com.garvato.core.flowmanagement.compatiblecore.audience;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.MediaInfoEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeDetailInfo;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.CoreFactory;
import com.garvato.core.media.VideoStatisticCore;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * @描述 兼容层统计类, 主要发送的一些统计相关事件
 * 1. 观众在直播 首屏到达以及播放相关统计
 * 2. SDK层视频相关回调
 * 3. 观众观看信息报告
 */

public class AudienceStatistics implements EventCompat {

    private static final String TAG = "AudienceStatistics";

    /**
     * The holder defers creating the instance until getInstance is first called; JVM class
     * initialization creates it once even when several threads make that first call at the same
     * time.
     */
    private static class AudienceStatisticsHolder {
        private static final AudienceStatistics instance = new AudienceStatistics();
    }

    private AudienceStatistics() {}

    /**
     * Handlers receive nothing until init or onEventBind has run; a repeated call reuses the same
     * binder, whose own guard adds no duplicate subscriptions.
     */
    public void init() {
        MLog.info(TAG, "init called");
        onEventBind();
    }

    public static AudienceStatistics getInstance() {
        return AudienceStatisticsHolder.instance;
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new AudienceStatistics$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Cleared on each ChannelInfoLoadEvent and set by the first stream arrival after it; while it
     * is true, further arrivals only log.
     */
    private boolean firstArriveAfterJoinChannel = false;


    /**
     * 首屏到达统计
     */
    @BusEvent(busName = "FlowRxBus", busType= 1, sync = true )
    public void onFirstFrameSee(FirstFrameEvent firstFrameSeeEvent) {
        MLog.info(TAG, "onFirstFrameSeeNotify");
        TimeCostStatistics.Companion.stopTask("videoLoadTimeCost");
        TimeCostStatistics.Companion.stopTask("portraitSlideTimeCost");
        TimeCostStatistics.Companion.stopTask("loadVideoComponentTimeCost");
        // shiping畅博播放耗时统计
        ChannelTimeRecorder.instance().firstFrametimeOver();
        ChannelTimeRecorder.instance().stop();
        // Ending video_broadcast_play_timecost here closes the timing that onVideoStreamArrive
        // starts, so that span runs from first stream arrival to first frame.
        PerfManager.instance().end(50036, "video_broadcast_play_timecost");
        PerfManager.instance().end(50036, "video_load_timecost");
        PerfManager.instance().end(50036, "live_studio_video_swipe_switch_timecost");
    }

    @BusEvent(sync = true)
    public void onVideoPlayStatusChanged(AudienceVideoPlayStatusEvent audienceVideoPlayStatusEvent) {
        VideoPlayInfo videoPlayInfo = audienceVideoPlayStatusEvent.videoPlayInfo;
        // Only PLAYING and STOP are reported, with types 2 and 3; any other status is ignored.
        // videoPlayInfo is dereferenced only inside these branches.
        if (audienceVideoPlayStatusEvent.playStatus == VideoPlayStatus.PLAYING) {
            PerfManager.instance().end(50036, "chn_video");
            CoreFactory.getCore(StatisticReporter2.class).sendSDKVideoDurationStatistic(
                    LoginUtil.getUid(), null, 2,
                    CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                    videoPlayInfo.streamId);
        } else if (audienceVideoPlayStatusEvent.playStatus == VideoPlayStatus.STOP) {
            CoreFactory.getCore(StatisticReporter2.class).sendSDKVideoDurationStatistic(
                    LoginUtil.getUid(), null, 3,
                    CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                    videoPlayInfo.streamId);
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfoLoadEvent ) {
        firstArriveAfterJoinChannel = false;
    }

    /**
     * 进入频道后首条流到达统计
     */
    @BusEvent(busName = "FlowRxBus", busType= 1, sync = true )
    public void onVideoStreamArrive(VideoStreamArriveCompatEvent videoStreamArriveEvent) {
        MLog.debug(TAG, "onVideoStreamArrive, mFirstArriveAfterJoinChannel=%b",
                firstArriveAfterJoinChannel);
        // Example: after a channel load, streams arrive twice. The first arrival sends type 1 with
        // stream id 0 and swaps the timings; the second only logs. The next ChannelInfoLoadEvent
        // clears the flag, so the statistic can be sent again.
        if (!firstArriveAfterJoinChannel) { // 避免跨子频道重复发送首条流到统计
            firstArriveAfterJoinChannel = true;
            CoreFactory.getCore(StatisticReporter2.class).sendSDKVideoDurationStatistic(
                    LoginUtil.getUid(), null, 1,
                    CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(),
                    0L);
            PerfManager.instance().end(50036,
                    "video_joinchannel_broadcast_timecost");
            // This starts the play timing that onFirstFrameSee ends, so the join-channel span and
            // the play span meet at first stream arrival.
            PerfManager.instance().start(50036,
                    "video_broadcast_play_timecost");
        }
    }

    @BusEvent
    public void onVideoViewerStatNotify(UserVolumeDetailInfo userVideoViewStatInfo) {
        MLog.info(TAG, "onVideoViewerStatInfo uid:" + userVideoViewStatInfo.uid + ", statMap:" + userVideoViewStatInfo.deviceParams + ", streamMap:" + userVideoViewStatInfo.streamParams);
        CoreManagerBase.getCore(VideoStatisticCore.class).reportVideoWatchStatistic(userVideoViewStatInfo);

        // After reporting, the same info object is posted again, wrapped in a MediaInfoEvent, on
        // the default EventBus.
        com.yy.mobile.EventBus.getDefault().post(new MediaInfoEvent(userVideoViewStatInfo));
    }

}
