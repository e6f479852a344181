/*
 * Declares the callbacks an audience-side consumer implements to hear about live-info and
 * group-info sets being added, removed or replaced, transcoding configurations, and media events
 * such as first frame seen, view loss, audio link, render volume, channel audio state, audio
 * stream status and metadata updates.
 */
package com.yy.yylivekit.audience;

import com.norletix.video.VideoSdkInfos;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;

import java.util.Map;
import java.util.Set;

public interface AudienceEventListener {
    void didAddLiveInfoSet(Set<LiveInfo> liveInfos);

    void didRemoveLiveInfoSet(Set<LiveInfo> liveInfos);

    /**
     * Receives both the previous and the replacement sets whole, not a computed difference.
     */
    void didUpdateLiveInfoSet(Set<LiveInfo> fromLiveInfos, Set<LiveInfo> toLiveInfos);

    void didAddGroupInfoSet(Set<GroupInfo> groupInfos);

    void didRemoveGroupInfoSet(Set<GroupInfo> groupInfos);

    void onTransConfigNotify(Set<TransConfig> transConfigs);

    void onFirstFrameSeeNotify(VideoSdkInfos.FirstFrameSeeInfo info);

    void onNoLiveInfoNotify();

    void onVideoViewerLossNotifyInfo(VideoSdkInfos.VideoViewLossNotifyInfo info);

    void onAudioLinkInfoNotify(VideoSdkInfos.MediaLinkInfo info);

    void onAudioRenderVolume(VideoSdkInfos.AudioRenderVolumeInfo info);

    void onChannelAudioStateNotify(VideoSdkInfos.ChannelAudioStateInfo info);

    void onAudioStreamStatusInfo(VideoSdkInfos.LiveAudioStreamStatusInfo info);

    void onUpdateMetaData(Map<Long, Map<Short, Long>> metaData);
}
