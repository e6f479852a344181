/*
 * Stops playback on the live players whose live info is on a chosen mic number, leaving players on
 * other mics running.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

public class StopByMicNo extends StopCommand {

    private int micNo = -1;
    public static final String TAG = "StopByMicNoId";

    public StopByMicNo(int micNo){
        this.micNo = micNo;
    }

    @Override
    public void onStopPlay() {
        MLog.info(TAG, "onStopPlay: mMicNo=" + micNo);

        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // A player is looked up for every entry before the mic test. If no entry matches
            // micNo, nothing stops. With micNo 2 and entries on mics 0, 2 and 2, both mic-2
            // players stop.
            if(liveInfo.micNo == micNo){
                livePlayer.stopPlay();
            }
        }
    }

    @Override
    public String toString() {
        return "StopByMicNoId:{" +
                "mMicNo=" + micNo +
                '}';
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
