/*
 * Starts audio playback on the live player of every entry in the current live info list, without
 * any mic or user filter.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

public class PlayWhatEver extends PlayCommand {

    public static final String TAG = "PlayWhatEverId";

    @Override
    public void onStartPlay() {
        // Unlike the other play commands, this one logs nothing. An empty live info list starts no
        // player.
        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            livePlayer.startPlay(ILivePlayer.PlayOption.Audio);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String toString() {
        return "PlayWhatEverId";
    }
}
