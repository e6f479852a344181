/*
 * Routes media player callbacks to the app's audience state and event bus. Stream sets go to
 * LiveInfoEntranceImpl. Group sets go to GroupInfoEntranceImpl. Stats are stored in
 * AudienceMetadataManagerImpl. Audio stream status is passed to AudioStreamStatusProxy and then to
 * AudioFlowHandler. Link, viewer loss, channel state and volume infos are copied into app event
 * objects and posted on EventBus. The only state the class keeps is the last uid and time for
 * volume events, which onSessionEvent uses to drop repeats.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience;

import com.norletix.video.MediaEvents;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.config.core.AnchorTransConfigHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.TransConfigEntity;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.LiveInfoEntranceImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.metadata.AudienceMetadataManagerImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.status.AudioStreamStatusProxy;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.status.GroupInfoEntranceImpl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioFlowHandler;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioLinkEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.AudioVolumeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.ChannelStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.MetaDataUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewerLossEvent;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.PlayerCallback;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Adapts the player callbacks to this app. Stream and group sets go to their holders; media events
 * are reposted on EventBus as app events. Callback names do not match their payloads, so the
 * log text names the payload instead.
 */
public abstract class AudienceEventHandler implements PlayerCallback {

    private static final String TAG = "DefaultAudienceEventHandler";

    /**
     * Appended to the stream and group log lines, so those lines can be picked out of the log.
     */
    private final static String logSuffix = "lic==";
    /**
     * Length in milliseconds of the window in which repeated volume events for the same uid are
     * dropped.
     */
    private static final long TIME_INTERVAL = 500;
    /**
     * The uid and time of the last volume event that was posted. Only onSessionEvent reads or
     * writes these two fields.
     */
    private long mLastUid = 0;
    private long mLastTime = 0;;

    @Override
    public void onStats(Map<Long, Map<Short, Long>> stats) {
        com.yy.mobile.util.log.MLog.info(TAG, "onUpdateMetaData: %s", stats);
        // The new stats are stored before the event is posted, so subscribers that read the
        // manager when the event arrives already see them.
        AudienceMetadataManagerImpl.getInstance().updateMetadata(stats);
        EventBus.getDefault().post(new MetaDataUpdateEvent());
    }

    @Override
    public void onStreamsAdded(Set<LiveInfo> infoSet) {
        com.yy.mobile.util.log.MLog.info(TAG, "=========didAddLiveInfoSet=========, %s   %s", infoSet, logSuffix);
        onLiveInfoAdded(infoSet);
    }

    @Override
    public void onStreamsRemoved(Set<LiveInfo> removeInfoSet) {
        com.yy.mobile.util.log.MLog.info(TAG, "=========didRemoveLiveInfoSet=========, %s  %s", removeInfoSet, logSuffix);
        onLiveInfoRemoved(removeInfoSet);
    }

    @Override
    public void onStreamsChanged(Set<LiveInfo> formSet, Set<LiveInfo> toSet) {
        com.yy.mobile.util.log.MLog.info(TAG, "=========didUpdateLiveInfoSet=========: fromSet = [" + formSet + "], toSet = [" + toSet + "] %s", logSuffix);
        onLiveInfoUpdated(formSet, toSet);
    }

    @Override
    public void onGroupsAdded(Set<GroupInfo> groupInfos) {
        com.yy.mobile.util.log.MLog.info(TAG, "=========didAddGroupInfoSet=========, %s %s", groupInfos, logSuffix);
        GroupInfoEntranceImpl.getInstance().onGroupSetAdded(groupInfos);
    }

    @Override
    public void onGroupsRemoved(Set<GroupInfo> groupInfos) {
        com.yy.mobile.util.log.MLog.info(TAG, "=========didRemoveGroupInfoSet=========, %s %s", groupInfos, logSuffix);
        GroupInfoEntranceImpl.getInstance().onGroupSetRemoved(groupInfos);
    }

    @Override
    public void onVideoEvent(MediaEvents.AudioLinkInfo audioLinkInfoEvent) {
        com.yy.mobile.util.log.MLog.info(TAG, "onAudioLinkInfoNotity called with: " + "audioLinkInfo = [" + audioLinkInfoEvent + "]");

        // A null info posts nothing, and only the log line above is written.
        if (audioLinkInfoEvent != null) {
            AudioLinkEvent audioLinkEvent = new AudioLinkEvent(audioLinkInfoEvent.state, audioLinkInfoEvent.ip, audioLinkInfoEvent.port);
            EventBus.getDefault().post(audioLinkEvent);
        }
    }

    @Override
    public void onStatusEvent(MediaEvents.VideoViewLossNotifyInfo videoViewerLossEvent) {
        com.yy.mobile.util.log.MLog.info(TAG, "onVideoViewerLossNotifyInfo called with: " + "videoViewLossNotifyInfo = [" + videoViewerLossEvent + "]");
        VideoViewerLossEvent videoViewLossNotifyInfoEvent = new VideoViewerLossEvent(videoViewerLossEvent.uid, videoViewerLossEvent.lossRate);
        EventBus.getDefault().post(videoViewLossNotifyInfoEvent);
    }

    @Override
    public void onErrorEvent(MediaEvents.FirstFrameSeeInfo firstFrameSeeEvent) {
        // This info is only logged. No event is posted for it.
        com.yy.mobile.util.log.MLog.info(TAG, "onFirstFrameSeeNotify called with: " + "firstFrameSeeInfo = [" + firstFrameSeeEvent + "]");
    }

    @Override
    public void onReset() {
        MLog.info(TAG, "onNoLiveInfoNotify called");
        // A reset is forwarded to NoLiveManager as a "no live info" notice.
        NoLiveManager.getInstance().onNoLiveInfoSetNotify();
    }

    @Override
    public void onSessionEvent(MediaEvents.AudioVolumeInfo volumeMediaEvent) {
        //高频回调进行过滤
        long curTime = System.currentTimeMillis();
        // Example: uid 7 at t=1000 is posted. Uid 7 at t=1300 is dropped because 300 < 500. Uid 9
        // at t=1350 is posted and becomes the last uid. Uid 7 at t=1400 is posted because the uid
        // differs. The time is updated only when an event is posted, so a steady flow from one uid
        // is posted about once every 500 ms.
        if(mLastUid == volumeMediaEvent.uid && curTime - mLastTime < TIME_INTERVAL) {
            return;
        }

        mLastUid = volumeMediaEvent.uid;
        mLastTime = curTime;

        AudioVolumeEvent audioVolumeEvent = new AudioVolumeEvent(volumeMediaEvent.uid, volumeMediaEvent.volume);
        EventBus.getDefault().post(audioVolumeEvent);
    }

    @Override
    public void onAudiosChanged(Set<TransConfig> transConfigSet) {
        // An empty set returns here before the holder is called, so the configs the holder already
        // has stay in place.
        if (StringUtils2.empty(transConfigSet)) {
            MLog.info(TAG, "onTransConfigNotify: empty transConfigs");
            return;
        }


        // Each TransConfig is wrapped in a TransConfigEntity, and the whole set is handed to the
        // holder in one call.
        Set<TransConfigEntity> transConfigEntitySet = new HashSet<>();

        for (TransConfig transConfig : transConfigSet) {
            TransConfigEntity transConfigEntity = new TransConfigEntity(transConfig);

            transConfigEntitySet.add(transConfigEntity);
        }

        AnchorTransConfigHolder.getInstance().updateTransConfig2(transConfigEntitySet);
    }

    @Override
    public void onAudioEvent(MediaEvents.AudioStreamStatusInfo audioEvent) {
        // The proxy is updated first, and then AudioFlowHandler receives the same event object.
        AudioStreamStatusProxy.getInstance().updateStatus(audioEvent);
        AudioFlowHandler.getInstance().onAudioStreamStatus(audioEvent);
    }

    @Override
    public void onNetworkEvent(MediaEvents.ChannelStateInfo streamEvent) {
        // The sid, subSid and state are copied into the app event unchanged.
        ChannelStateEvent channelStateEvent = new ChannelStateEvent(streamEvent.sid, streamEvent.subSid, streamEvent.state);
        EventBus.getDefault().post(channelStateEvent);
    }

    /**
     * This helper and the two below it pass the stream sets unchanged to the LiveInfoEntranceImpl
     * singleton.
     */
    private void onLiveInfoAdded(Set<LiveInfo> liveInfos) {
        LiveInfoEntranceImpl.getInstance().addLiveInfos(liveInfos);
    }

    private void onLiveInfoRemoved(Set<LiveInfo> liveInfos) {
        LiveInfoEntranceImpl.getInstance().removeLiveInfos(liveInfos);
    }

    private void onLiveInfoUpdated(Set<LiveInfo> formSet, Set<LiveInfo> toSet) {
        LiveInfoEntranceImpl.getInstance().updateLiveInfoSet(formSet, toSet);
    }
}
