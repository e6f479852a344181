/*
 * Starts audio playback on the live players whose live info uid is in a given list, leaves other
 * players untouched, and logs how many entries matched.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class PlayByUid extends PlayCommand {

    public static final String TAG = "PlayByUid";
    private List<Long> uidList;

    /**
     * Returns the stored list itself, so later changes to it affect the next onStartPlay.
     */
    public List<Long> getUid() {
        return uidList;
    }

    public PlayByUid(List<Long> uidList){
        this.uidList = uidList;
    }

    @Override
    public void onStartPlay() {

        MLog.info(TAG, "onStartPlay: mUidList="+uidList);

        int count = 0;
        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // An empty uid list skips every entry, so nothing starts and count stays 0. With
            // uidList [7] and entries for uids 7, 7 and 9, two players start and count=2 is
            // logged.
            if(CollectionUtils.size(uidList) > 0){
                if(uidList.contains(liveInfo.uid)){
                    count ++;
                    livePlayer.startPlay(ILivePlayer.PlayOption.Audio);
                }
            }
        }
        MLog.info(TAG, "count="+count);

    }

    @Override
    public String toString() {
        return "PlayByUid: " +
                "mUidList=" + uidList;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
