/*
 * Toggles video on the live players in the current live info list by mic number. Players on the
 * chosen mic get the command's flag, and every other player gets the opposite flag.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

public class EnableVideoByMicNo extends EnableVideoCommand {

    private static final String TAG = "EnableVideoByMicNoId";
    private int micNo = -1;

    public EnableVideoByMicNo(boolean enable, int micNo){
        super(enable);
        this.micNo = micNo;
    }

    @Override
    public void onEnableVideo() {
        MLog.info(TAG,  "onDisableVideo: mEnable=" + isEnable() + ", mMicNo=" +micNo );

        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // The else branch makes the choice exclusive. With enable true and micNo 1, entries on
            // mics 0, 1 and 2 end with video off, on and off. A micNo that matches no entry gives
            // every player the inverse flag.
            if(liveInfo.micNo == micNo){
                livePlayer.setVideoEnabled(isEnable());
            }else{
                livePlayer.setVideoEnabled(!isEnable());
            }
        }
    }

    @Override
    public String toString() {
        return "EnableVideoByMicNoId{" +
                "mEnable=" + isEnable() +
                "mMicNo=" + micNo +
                '}';
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
