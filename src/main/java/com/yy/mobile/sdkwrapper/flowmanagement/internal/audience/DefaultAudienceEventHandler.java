/*
 * Turns Audience SDK callbacks into wrapper state and EventBus events. Live info changes go
 * straight to LiveInfoEntranceImpl through the private notify helpers, and group info changes go
 * to GroupInfoEntranceImpl. Metadata is stored in AudienceMetadataManagerImpl before a
 * MetaDataUpdateEvent is posted. Transcoding configs are converted to wrapper entities and handed
 * to AnchorTransConfigHolder. Anchor volume callbacks are throttled per uid through the shared
 * mLastTimes map. The class is abstract, so a subclass supplies any listener methods not
 * implemented here.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.AudioStreamStatusProxy;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.GroupInfoEntranceImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoEntranceImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.metadata.AudienceMetadataManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.transconfig.AnchorTransConfigHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioSpeakersManager;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeInfo;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioRenderVolumeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioChannelStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.ChannelAudioStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.MetaDataUpdateEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.yylivekit.audience.AudienceEventListener;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 默认直播观看事件
 */
public abstract class DefaultAudienceEventHandler implements AudienceEventListener {
    private static final String TAG = "DefaultAudienceEventHandler";
    private static final String logSuffix = "lic==";
    /**
     * Milliseconds, because it is compared with differences of System.currentTimeMillis().
     */
    private static final long TIME_INTERVAL = 500;
    private long mLastUid = 0l;
    private long mLastTime = 0l;
    /**
     * Last posting time for each uid, stored under a Long key. Entries are only overwritten, never
     * removed, so the map holds one entry for each distinct uid seen.
     */
    private final Map<Long, Long> mLastTimes = new HashMap<>();

    @Override
    public void onUpdateMetaData(Map<Long, Map<Short, Long>> uid2Metadata) {
        MLog.info(TAG, "onUpdateMetaData: %s", uid2Metadata);
        // User存Metadata后,抛通知
        AudienceMetadataManagerImpl.getInstance().updateMetadata(uid2Metadata);
        // The event carries no payload, so subscribers read the new values from the metadata
        // manager, which was updated just above.
        EventBus.getDefault().post(new MetaDataUpdateEvent());
    }

    /**
     * 发现新流
     */
    @Override
    public void didAddLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        MLog.info(TAG, "=========didAddLiveInfoSet=========, " + liveInfoSet + "   " + logSuffix);
        notifyAddLiveInfoSet(liveInfoSet);
    }

    /**
     * 流下线
     */
    @Override
    public void didRemoveLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        MLog.info(TAG, "=========didRemoveLiveInfoSet=========, " + liveInfoSet + "  " + logSuffix);
        notifyRemoveLiveInfoSet(liveInfoSet);
    }

    /**
     * 流信息变动
     */
    @Override
    public void didUpdateLiveInfoSet(Set<LiveInfo> fromSet, Set<LiveInfo> toSet) {
        MLog.info(TAG, "=========didUpdateLiveInfoSet=========: fromSet = [" + fromSet + "], toSet = [" + toSet + "]" + " %s", logSuffix);
        notifyUpdateLiveInfoSet(fromSet, toSet);
    }

    @Override
    public void didAddGroupInfoSet(Set<GroupInfo> groupInfoSet) {
        MLog.info(TAG, "=========didAddGroupInfoSet=========, %s %s", groupInfoSet, logSuffix);
        GroupInfoEntranceImpl.getInstance().addGroupInfoSet(groupInfoSet);
    }

    @Override
    public void didRemoveGroupInfoSet(Set<GroupInfo> groupInfoSet) {
        MLog.info(TAG, "=========didRemoveGroupInfoSet=========, %s %s", groupInfoSet, logSuffix);
        GroupInfoEntranceImpl.getInstance().removeGroupInfoSet(groupInfoSet);
    }

    @Override
    public void onAudioLinkInfoNotify(VideoSdkInfos.MediaLinkInfo audioLinkInfo) {
        MLog.info(TAG, "onAudioLinkInfoNotity called with: audioLinkInfo = [" + audioLinkInfo + "]");
        // A null link info is logged and nothing is posted.
        if (audioLinkInfo != null) {
            EventBus.getDefault().post(new ChannelAudioStateEvent(audioLinkInfo.state, audioLinkInfo.ip, audioLinkInfo.port));
        }
    }

    @Override
    public void onVideoViewerLossNotifyInfo(VideoSdkInfos.VideoViewLossNotifyInfo videoViewLossNotifyInfo) {
        MLog.info(TAG, "onVideoViewerLossNotifyInfo called with: videoViewLossNotifyInfo = [" + videoViewLossNotifyInfo + "]");
        // The loss statistics are forwarded as a UserVolumeInfo built from the uid and its stat
        // map.
        UserVolumeInfo userVolumeInfo = new UserVolumeInfo(videoViewLossNotifyInfo.uid, videoViewLossNotifyInfo.statMap);
        EventBus.getDefault().post(userVolumeInfo);
    }

    @Override
    public void onFirstFrameSeeNotify(VideoSdkInfos.FirstFrameSeeInfo firstFrameSeeInfo) {
        // Only logs; no event is posted for the first frame.
        MLog.info(TAG, "onFirstFrameSeeNotify called with: firstFrameSeeInfo = [" + firstFrameSeeInfo + "]");
    }

    /**
     * 数据层通知暂无直播流
     */
    @Override
    public void onNoLiveInfoNotify() {
        MLog.info(TAG, "onNoLiveInfoNotify called");
        NoLiveManager.getInstance().onNoLiveInfoSetNotify();
    }

    // 观看端收到主播音量的回调，同一 uid 在 TIME_INTERVAL 内只通知一次
    @Override
    public void onAudioRenderVolume(VideoSdkInfos.AudioRenderVolumeInfo audioRenderVolumeInfo) {

        long currentTime = System.currentTimeMillis();
        // A repeat of the same uid is dropped within 500 ms, tracked separately for each uid.
        // Example: A at 0 ms is posted, A at 300 ms is dropped, B at 350 ms is posted, and A at
        // 400 ms is dropped because A was last posted at 0 ms.
        Long lastTime = mLastTimes.get((long) audioRenderVolumeInfo.uid);
        // A null lastTime means this uid has not posted yet, so its first volume always goes
        // through.
        if (lastTime == null || (currentTime - lastTime >= TIME_INTERVAL)) {
            // Uses the same (long) cast as the lookup, so both box to Long. An Integer key would
            // never equal a stored Long.
            mLastTimes.put((long) audioRenderVolumeInfo.uid, currentTime);
            mLastUid = audioRenderVolumeInfo.uid;
            mLastTime = currentTime;
            AudioRenderVolumeEvent audioRenderVolumeEvent =
                    new AudioRenderVolumeEvent(audioRenderVolumeInfo.uid, audioRenderVolumeInfo.volume);
            EventBus.getDefault().post(audioRenderVolumeEvent);
        }
    }

    /**
     * 转码参数更新通知
     */
    @Override
    public void onTransConfigNotify(Set<TransConfig> transConfigs) {
        // An empty set returns early, so the holder keeps its previous configs.
        if (StringUtils2.empty(transConfigs)) {
            MLog.info(TAG, "onTransConfigNotify: empty transConfigs");
            return;
        }
        // Each SDK TransConfig is wrapped one to one. The HashSet drops entries that the wrapper
        // type considers equal.
        Set<com.yy.mobile.sdkwrapper.flowmanagement.base.entity.TransConfig> wrapperTransConfig = new HashSet<>();
        for (TransConfig transConfig : transConfigs) {
            wrapperTransConfig.add(new com.yy.mobile.sdkwrapper.flowmanagement.base.entity.TransConfig(transConfig));
        }
        AnchorTransConfigHolder.getInstance().updateTransConfig(wrapperTransConfig);
    }

    @Override
    public void onAudioStreamStatusInfo(VideoSdkInfos.LiveAudioStreamStatusInfo liveAudioStreamStatusInfo) {
        // The same status info goes first to the stream status proxy, then to the speakers
        // manager.
        AudioStreamStatusProxy.getInstance().acceptOriginData(liveAudioStreamStatusInfo);
        AudioSpeakersManager.getInstance().acceptSpeakerData(liveAudioStreamStatusInfo);

    }

    @Override
    public void onChannelAudioStateNotify(VideoSdkInfos.ChannelAudioStateInfo channelAudioStateInfo) {
        // Forwards the channel id, sub channel id and audio state as one event.
        EventBus.getDefault().post(new AudioChannelStateEvent(channelAudioStateInfo.sid, channelAudioStateInfo.subSid,
                channelAudioStateInfo.state));
    }

    /**
     * These three helpers forward the sets unchanged to LiveInfoEntranceImpl.
     */
    private void notifyAddLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        LiveInfoEntranceImpl.getInstance().addLiveInfoSet(liveInfoSet);
    }

    private void notifyRemoveLiveInfoSet(Set<LiveInfo> liveInfoSet) {
        LiveInfoEntranceImpl.getInstance().removeLiveInfoSet(liveInfoSet);
    }

    private void notifyUpdateLiveInfoSet(Set<LiveInfo> fromSet, Set<LiveInfo> toSet) {
        LiveInfoEntranceImpl.getInstance().updateLiveInfoSet(fromSet, toSet);
    }
}
