/*
 * Applies one video on/off flag to the live player of every entry in the current live info list,
 * with no filtering by mic or user.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;

public class EnableVideoWhatEver extends EnableVideoCommand {

    public static final String TAG = "EnableVideoWhatEverId";

    public EnableVideoWhatEver(boolean enable){
        super(enable);
    }

    @Override
    public void onEnableVideo() {
        MLog.info(TAG, "onDisableVideo: mEnable=" + isEnable());

        // Unlike the by-mic and by-uid commands, there is no inverse branch: every player gets the
        // same flag. An empty live info list changes nothing.
        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            livePlayer.setVideoEnabled(isEnable());
        }
    }


    @Override
    public String toString() {
        return "EnableVideoWhatEverId{" +
                "mEnable=" + isEnable() +
                "+}";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
