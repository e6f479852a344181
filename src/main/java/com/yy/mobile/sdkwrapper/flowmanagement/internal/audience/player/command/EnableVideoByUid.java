/*
 * Toggles video on the live players in the current live info list by user id. Players whose uid is
 * in uidList get the command's flag, all others get its inverse, and the number of matched players
 * is logged.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerFactory;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class EnableVideoByUid extends EnableVideoCommand{

    public static final String TAG = "EnableVideoByUid";
    private List<Long> uidList;

    public List<Long> getUid() {
        return uidList;
    }

    public EnableVideoByUid(boolean enable, List<Long> uidList){
        super(enable);
        this.uidList = uidList;
    }

    @Override
    public void onEnableVideo() {
        MLog.info(TAG, "onDisableVideo: mEnable=" + isEnable() + ", mUidList="+uidList);

        int count = 0;
        for(LiveInfo liveInfo : LiveInfoListHolder.getInstance().getLiveInfoList()){
            LivePlayer livePlayer = LivePlayerFactory.getInstance().getOrCreateLivePlayer(liveInfo);
            // The size check comes before contains. If the list has no elements, nothing matches
            // and every player gets the inverse flag. Example: enable true, uidList [7] and
            // entries for uids 7 and 9 leave 7 on and 9 off, and the log shows count=1.
            if(CollectionUtils.size(uidList) > 0 && uidList.contains(liveInfo.uid)){
                count ++;
                livePlayer.setVideoEnabled(isEnable());
            }else{
                livePlayer.setVideoEnabled(!isEnable());
            }
        }
        MLog.info(TAG, "count="+count);
    }

    @Override
    public String toString() {
        return "EnableVideoByUid{" +
                "mEnable=" + isEnable() +
                "mUidList=" + uidList +
                '}';
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
