/*
 * Starts audio playback on the live players whose live info is on a chosen mic number, walking the
 * current live info list.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

public class PlayByMicNo extends PlayCommand {

    public static final String TAG = "PlayByMicNoId";

    /**
     * This field is public and mutable, so the target mic can change after construction; the
     * constructor always replaces the -1 default.
     */
    public int micNo = -1;

    public int getMicNo() {
        return micNo;
    }

    public PlayByMicNo(int micNo){
        this.micNo = micNo;
    }

    @Override
    public void onStartPlay() {
        MLog.info(TAG,  "onStartPlay: mMicNo=" + micNo );

        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // Players on other mics are left as they are rather than stopped, though a player is
            // still looked up for every entry before the test. Playback starts with the Audio
            // option.
            if(liveInfo.micNo == micNo)
                livePlayer.startPlay(ILivePlayer.PlayOption.Audio);
        }
    }

    @Override
    public String toString() {
        return "PlayByMicNoId{" +
                "mMicNo=" + micNo +
                '}';
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
