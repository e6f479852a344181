/*
 * Stops playback on the live players whose live info uid is in a given list, and logs how many
 * entries were stopped.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class StopByUid extends StopCommand {

    public static final String TAG = "StopByUid";
    private List<Long> uidList;

    public StopByUid(List<Long> uidList){
        this.uidList = uidList;
    }

    @Override
    public void onStopPlay() {
        MLog.info(TAG, "onStartPlay: mUidList="+uidList);

        int count = 0;
        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // An empty list skips every entry, so no player stops and count=0 is logged. contains
            // only tests membership, so a uid listed twice still stops each matching entry once.
            if(CollectionUtils.size(uidList) > 0){
                if(uidList.contains(liveInfo.uid)){
                    count ++;
                    livePlayer.stopPlay();
                }
            }
        }
        MLog.info(TAG, "count="+count);

    }

    @Override
    public String toString() {
        return "StopByUid:{" +
                "mUidList=" + uidList +
                '}';
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
