/*
 * Declares the callbacks a player listener implements, each receiving one MediaEvents object,
 * LiveInfo or GroupInfo sets, TransConfig sets, statistics or a reset notice.
 */
package com.yy.yylivekit.audience;

import com.norletix.video.MediaEvents;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;

import java.util.Map;
import java.util.Set;

/**
 * 播放器回调类
 */
public interface PlayerCallback {

	void onAudioEvent(MediaEvents.AudioStreamStatusInfo event);
	void onVideoEvent(MediaEvents.AudioLinkInfo event);
	void onStatusEvent(MediaEvents.VideoViewLossNotifyInfo event);
	void onSessionEvent(MediaEvents.AudioVolumeInfo event);
	void onNetworkEvent(MediaEvents.ChannelStateInfo event);
	void onErrorEvent(MediaEvents.FirstFrameSeeInfo event);
	/**
	 * Both sets arrive in one call, so an implementer can handle arrivals and removals together.
	 */
	void onStreamsChanged(Set<LiveInfo> arrive, Set<LiveInfo> remove);
	void onReset();
	/**
	 * Statistics come as nested maps: Long keys, each holding a map from Short keys to Long
	 * values.
	 */
	void onStats(Map<Long, Map<Short, Long>> long2MapMap);

	void onStreamsAdded(Set<LiveInfo> infoSet);

	void onStreamsRemoved(Set<LiveInfo> infoSet);

	void onGroupsAdded(Set<GroupInfo> infoSet);
	void onGroupsRemoved	(Set<GroupInfo> infoSet);
	void onAudiosChanged(Set<TransConfig> audios);
}
