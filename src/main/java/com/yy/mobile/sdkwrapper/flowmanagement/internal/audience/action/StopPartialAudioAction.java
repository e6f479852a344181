/*
 * Mirror of PlayPartialAudioAction: mutes the players of the listed uids and turns audio on for
 * every other player, across all streams in LiveInfoListHolder. A player is created for a stream
 * if it has none yet.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.action;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.StringUtils;

import java.util.List;

/**
 * 停止部分声音的动作
 */
public class StopPartialAudioAction extends AudioAction {

    private static final String TAG = "StopPartionAudioAction";

    // 为空表示全部停止
    private List<Long> uids = null;

    /**
     * The list is kept as given and is read each time execute runs.
     */
    public StopPartialAudioAction(List<Long> uids) {
        this.uids = uids;
    }

    @Override
    public int execute() {
        int size = 0;
        List<LiveInfo> liveInfoList = LiveInfoListHolder.getInstance().getLiveInfoList();
        for (LiveInfo liveInfo : liveInfoList) {
            LivePlayer player = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // Example: uids [5] with streams for uids 5 and 6. Stream 5 is muted and counted, and
            // stream 6 is enabled, so execute returns 1. An empty list mutes every stream and
            // returns the stream count.
            if (StringUtils.size(uids) > 0 && !uids.contains(liveInfo.uid)) {
                // 不在停止列表中
                player.setAudioEnable(true);
            } else {
                size++;
                player.setAudioEnable(false);
            }
        }
        // The number of players whose audio was turned off.
        return size;
    }

    @Override
    public String getActionName() {
        return TAG;
    }
}
